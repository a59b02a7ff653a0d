package com.calldorado.android.actionreceiver.chain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callerid.CalldoradoManager;

/**
 * After an update of this app (MY_PACKAGE_REPLACED), the SDK starts again (INITSDK).
 */
public class OreoReplacedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read, so any broadcast that reaches this receiver starts the SDK.
        CalldoradoManager.getInstance(context).startSdk(context);
    }
}
