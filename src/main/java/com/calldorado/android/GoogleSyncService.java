package com.calldorado.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.callerid.Logger;

/**
 * Started by InitReceiver when the sync mode is not "0" (nothing sets another mode here): no
 * Google account sync is on this device, so the service only stops itself.
 */
public class GoogleSyncService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(GoogleSyncService.class.getSimpleName(), "no sync in this build");
        // A later start ID keeps the service running, and START_NOT_STICKY stops the system from
        // restarting it after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
