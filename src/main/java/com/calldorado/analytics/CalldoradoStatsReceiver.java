package com.calldorado.analytics;

import android.content.Context;

import app.callerid.StatEventDatabase;

/**
 * The SDK's stats hooks. Here only the one the ad waterfall calls (its start and end); the call
 * hooks, the receiver and the upload come with the stats issue [C7].
 */
public class CalldoradoStatsReceiver {

    /**
     * Stores the event with its time among the SDK's events (StatEventDatabase), in the format the
     * stats upload sends; a null event is not stored.
     */
    public static void ˊ(Context context, String event, long time) {
        if (event != null) {
            StatEventDatabase.getInstance(context).insertEvent("event=" + event + ";time=" + time + ";");
        }
    }
}
