// Stand-in for Crashlytics' core kit (com.crashlytics.android.core.CrashlyticsCore): reports go to the Android log.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private static final String TAG = "Crashlytics";

    public void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
