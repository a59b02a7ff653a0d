/*
 * Logs the event name, then sends it as a broadcast Intent with action "fabricReportEvents" and
 * the name in the "event" extra.
 */
package app.callerid;

import android.app.Activity;
import android.content.Intent;

public final class FabricEventReporter {
    public static void sendEvent(Activity context, String eventName) {
        Logger.d("FabricReporter", "casting event for app! " + eventName.toString());
        Intent intent = new Intent();
        intent.setAction("fabricReportEvents");
        intent.putExtra("event", eventName);
        context.sendBroadcast(intent);
    }
}
