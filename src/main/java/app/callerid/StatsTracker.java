package app.callerid;

import android.content.Context;

import com.calldorado.analytics.CalldoradoStatsReceiver;

/**
 * Follows the phone's call state for the stats: the events the in-call window held during one state
 * are written when the state changes.
 */
public class StatsTracker {

    /**
     * The context is only passed on; no call state is read here.
     */
    public void updateCallState(Context context) {
        CalldoradoStatsReceiver.flushEvents(context);
    }
}
