package me.lannolix.client.utils;

import android.util.Log;

import java.util.Locale;

/**
 * The app's logger: static calls to the Android log under one tag. A debug message with arguments
 * is a {@link String#format} pattern.
 */
public final class L {

    /**
     * One tag for every call, so all of the app's output can be filtered together.
     */
    private static final String TAG = "LannoLix";

    private L() {
    }

    public static void d(String message, Object... args) {
        // Without arguments the message is logged as is, so a literal '%' needs no escaping. With
        // arguments a stray '%' makes String.format throw. Locale.US gives the same number format
        // on every device.
        Log.d(TAG, args.length == 0 ? message : String.format(Locale.US, message, args));
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void e(Throwable throwable) {
        // getMessage() may be null; String.valueOf logs the text "null" in its place.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
