package com.calldorado.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callerid.CalldoradoManager;
import app.callerid.Logger;
import app.callerid.StatEventDatabase;
import app.callerid.StatsParams;

import java.util.ArrayList;

/**
 * The SDK's stats. The static hooks record an event (StatsParams.buildEventQuery: name, time and,
 * where the caller gives one, a label in the ad-unit slot) in StatEventDatabase, while the server's
 * "stats-enable" allows it; the call hooks' names are short, the others take the event name. The
 * receiver gets the ACTION_PHONE_HANGUP alarm that CallStateHandler sets a minute after a call, and
 * then CalldoradoStatsCommunicationService sends what is stored.
 */
public class CalldoradoStatsReceiver extends BroadcastReceiver {

    private static final String TAG = CalldoradoStatsReceiver.class.getSimpleName();

    /** Events addEvent holds until flushEvents stores them together. */
    private static final ArrayList<String> held = new ArrayList<String>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "onReceive " + intent.getAction());
        // Any other action is only logged.
        if ("ACTION_PHONE_HANGUP".equals(intent.getAction())) {
            sendPendingStats(context);
        }
    }

    /** Starts the upload of the stored events. */
    public static void sendPendingStats(Context context) {
        // The flag is checked here too, so the service is not started while stats are off; the
        // service checks it again along with the address.
        if (CalldoradoManager.getInstance(context).getClientConfig().isStatsEnabled()) {
            context.startService(new Intent(context, CalldoradoStatsCommunicationService.class));
        }
    }

    /**
     * A null event is dropped without a trace.
     */
    private static boolean enabled(Context context, String event) {
        return event != null && CalldoradoManager.getInstance(context).getClientConfig().isStatsEnabled();
    }

    private static void record(Context context, String event, long time, String label) {
        if (enabled(context, event)) {
            // A null label is stored as an empty one.
            StatEventDatabase.getInstance(context).insertEvent(StatsParams.buildEventQuery(event, time, label != null ? label : ""));
        }
    }

    public static void sendStat(Context context, String event, String label) {
        record(context, event, System.currentTimeMillis(), label);
    }

    public static void sendStat(Context context, String event) {
        sendStat(context, event, null);
    }

    /**
     * This name and the ones below only forward to sendStat.
     */
    public static void sendStats(Context context, String event, String label) {
        sendStat(context, event, label);
    }

    public static void sendEvent(Context context, String event, String label) {
        sendStat(context, event, label);
    }

    public static void sendEvent(Context context, String event) {
        sendStat(context, event, null);
    }

    public static void sendStatEvent(Context context, String event) {
        sendStat(context, event, null);
    }

    /** An event at the time given (the ad waterfall's start and end). */
    public static void sendStatAt(Context context, String event, long time) {
        // This is like sendStat, but it uses the caller's time instead of the current time.
        record(context, event, time, null);
    }

    /** Holds an event until flushEvents. */
    public static void addEvent(Context context, String event, String label) {
        // The flag is checked when an event is held, not when it is flushed. An event held while
        // stats were on is stored even if they are off by flushEvents.
        if (enabled(context, event)) {
            synchronized (held) {
                // The time is taken when the event is held, so flushed events keep their own
                // times.
                held.add(StatsParams.buildEventQuery(event, System.currentTimeMillis(), label != null ? label : ""));
            }
        }
    }

    /** Stores the events addEvent holds. */
    public static void flushEvents(Context context) {
        ArrayList<String> events;
        // The copy and the clear happen under one lock, so an event added during the database
        // write waits for the next flush; none is lost or stored twice.
        synchronized (held) {
            events = new ArrayList<String>(held);
            held.clear();
        }
        // An empty hold makes no database call.
        if (!events.isEmpty()) {
            StatEventDatabase.getInstance(context).insertEvents(events);
        }
    }

    /** A call started: it rings, or an outgoing call goes off hook. */
    public static void sendCallStarted(Context context) {
        sendStat(context, "call_started");
    }

    /** The phone went idle. */
    public static void sendCallIdle(Context context) {
        sendStat(context, "call_idle");
    }

    /** The call's end was handled. */
    public static void sendCallEnd(Context context) {
        sendStat(context, "call_end");
    }

    /** The call had a hidden number. */
    public static void sendCallHiddenNumber(Context context, long time) {
        // The time is the caller's, not the time of recording.
        record(context, "call_hidden_number", time, null);
    }

    /** No result, and the no-result screen was not shown. */
    public static void sendAftercallNoResultSkipped(Context context, long time) {
        record(context, "aftercall_no_result_skipped", time, null);
    }

    /** The after-call screen is started. */
    public static void sendAftercallStarted(Context context) {
        sendStat(context, "aftercall_started");
    }

    /** The settings did not let the after-call screen show. */
    public static void sendAftercallNotShown(Context context) {
        sendStat(context, "aftercall_not_shown");
    }

    /** All caller-ID screens are off. */
    public static void sendSdkDeactivated(Context context) {
        sendStat(context, "sdk_deactivated");
    }

    /** The phone booted. */
    public static void sendBoot(Context context) {
        sendStat(context, "boot");
    }
}
