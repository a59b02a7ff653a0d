package com.calldorado;

import app.callerid.Logger;

/**
 * The SDK's load state as the host can see it: the start of loading (the first "config" request of a
 * device without a handshake) is noted here.
 */
public class CalldoradoEventsManager {

    private static final String TAG = "CalldoradoEventsManager";
    private static CalldoradoEventsManager instance;

    private long loadingStartedAt;

    /**
     * synchronized keeps two first callers from making two instances.
     */
    public static synchronized CalldoradoEventsManager getInstance() {
        if (instance == null) {
            instance = new CalldoradoEventsManager();
        }
        return instance;
    }

    public void startLoadingSDK() {
        // This is wall-clock time, so a change of the device clock shifts it.
        loadingStartedAt = System.currentTimeMillis();
        Logger.debug(TAG, "SDK loading started at " + loadingStartedAt);
    }
}
