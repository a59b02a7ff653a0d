// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): no registry serves it.
// Reports and log lines go to the Android log instead of a crash server.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        INSTANCE.core.logException(throwable);
    }

    public static void log(String message) {
        INSTANCE.core.log(message);
    }
}
