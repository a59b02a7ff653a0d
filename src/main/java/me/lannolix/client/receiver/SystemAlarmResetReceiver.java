/*
 * Starts DailyReportService with forceShow false on any broadcast, which only reschedules the
 * 21:00 report alarm.
 */
package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.lannolix.client.service.DailyReportService;

public class SystemAlarmResetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(DailyReportService.makeIntent(context, false));
    }
}
