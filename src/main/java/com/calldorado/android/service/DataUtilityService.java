package com.calldorado.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's scraping service. Only its type so far: BroadcastSender reports a scrap's errors and
 * timings from it; nothing in the code starts it.
 */
public class DataUtilityService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
