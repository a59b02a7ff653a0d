/*
 * Starts an initialization once per process on a background thread. Callers can either block until
 * it finishes or continue straight away. A static one-count CountDownLatch is the shared state: it
 * is created by the first init or initAsync call, and its reaching zero marks the initialization
 * as done.
 */
package me.lannolix.client.utils;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;

import java.util.concurrent.CountDownLatch;

public class AppodealUtils {

    private static CountDownLatch initLatch;

    /**
     * Blocks the calling thread until the latch reaches zero; an interrupt just ends the wait.
     */
    public static void init(Activity activity){
        startInitializationIfNecessary(activity);
        try {
            initLatch.await();
        } catch (InterruptedException e) {
        }
    }

    public static void initAsync(Activity activity){
        startInitializationIfNecessary(activity);
    }

    /**
     * Returns false before any init call, because the latch is still null then.
     */
    public static boolean isAppodealInitialized() {
        return initLatch != null && initLatch.getCount() == 0;
    }

    private static void startInitializationIfNecessary(Activity activity){
        if (initLatch == null) {
            initLatch = new CountDownLatch(1);
            new Thread(new InitRunnable(activity, true)).start();
        }
    }

    private static class InitRunnable implements Runnable {
        private Activity activity;
        private boolean notifyOnFailure;

        public InitRunnable(Activity activity, boolean notifyOnFailure) {
            this.activity = activity;
            this.notifyOnFailure = notifyOnFailure;
        }

        @Override
        public void run() {
            try {
                initLatch.countDown();
            } catch (Exception e) {
                if (notifyOnFailure) {
                    Crashlytics.log("Can't initialize appodeal. Activity: " + activity);
                    Crashlytics.logException(e);
                }
            }
        }
    }

}
