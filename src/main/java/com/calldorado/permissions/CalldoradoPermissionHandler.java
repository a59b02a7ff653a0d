package com.calldorado.permissions;

import android.content.Context;

import app.callerid.CalldoradoManager;

/**
 * The SDK's permission and opt-in flow.
 */
public class CalldoradoPermissionHandler {

    /** From the job service (source 1), with no screen to ask from: the SDK starts as it is. */
    public static void init(Context context) {
        CalldoradoManager.getInstance(context).startSdk(context);
    }
}
