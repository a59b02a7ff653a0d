package app.callerid;

import android.content.Context;

import com.calldorado.analytics.CalldoradoStatsReceiver;

/**
 * Records a user's choice on one of the SDK's screens as a stats event.
 */
public class EventTracker {

    public static void track(Context context, String event) {
        CalldoradoStatsReceiver.sendStat(context, event);
    }
}
