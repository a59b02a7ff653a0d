/*
 * IntentService that either only reschedules the daily report alarm or shows the report and then
 * reschedules. A report is shown only when reports are enabled in preferences and at least five
 * ProcessedCall rows exist. It counts blocked and unblocked rows, works out how many days they
 * span from the oldest row, posts one inbox notification and then deletes every ProcessedCall row,
 * so the next report starts from zero. The alarm is always set for the next 21:00 local time and
 * fires this service with force_show true.
 */
package me.lannolix.client.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import me.lannolix.client.R;
import me.lannolix.client.ui.AppActivity;
import me.lannolix.orm.model.ProcessedCall;

public class DailyReportService extends IntentService {

    private static final String TAG = DailyReportService.class.getName();

    private static final String FORCE_SHOW_EXTRA = "force_show";

    /**
     * Compared against all ProcessedCall rows, blocked and unblocked together.
     */
    private static final int REPORT_THRESHOLD_CALLS = 5;

    /**
     * Set in onCreate, which runs before onHandleIntent, and used only by scheduleAlarm.
     */
    private AlarmManager alarmManager;

    /**
     * The boolean extra selects between reschedule-only (false) and show-then-reschedule (true).
     */
    public static Intent makeIntent(Context context, boolean forceShow) {
        Intent result = new Intent(context, DailyReportService.class);
        result.putExtra(FORCE_SHOW_EXTRA, forceShow);
        return result;
    }

    public DailyReportService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing at all, not even rescheduling.
        if (intent != null) {
            boolean forceSync = intent.getBooleanExtra(FORCE_SHOW_EXTRA, false);
            // Both branches end by scheduling the alarm; only the forced path may show a report
            // first.
            if (!forceSync) {
                scheduleAlarm();
            } else {
                // run daily report
                if (isDailyReportsEnabled() && hasEnoughDataToShowDailyReport()) {
                    showDailyReport();
                }
                scheduleAlarm();
            }
        }
    }

    private boolean isDailyReportsEnabled() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to enabled when the user has never changed the setting.
        return preferences.getBoolean(getString(R.string.pref_show_daily_report_key), true);
    }

    private boolean hasEnoughDataToShowDailyReport() {
        // Counts every row regardless of the blocked column.
        long processedCallsCount = new Select().from(ProcessedCall.class).where().query().getCount();
        return processedCallsCount >= REPORT_THRESHOLD_CALLS;
    }

    private void showDailyReport() {
        long detectedCalls = new Select().from(ProcessedCall.class)
                .where(Condition.column("blocked").eq(false)).query().getCount();
        long blockedCalls = new Select().from(ProcessedCall.class)
                .where(Condition.column("blocked").eq(true)).query().getCount();

        // Skipping when both counts are zero means there are rows for the oldest-call query below
        // to return.
        if (detectedCalls != 0 || blockedCalls != 0) {

            // Ascending order on "date" makes the single result the oldest call.
            ProcessedCall oldestCall = new Select().from(ProcessedCall.class)
                    .where().orderBy(true, "date").querySingle();

            // The +1 counts the current partial day. For example, an oldest call 30 hours ago
            // gives 1 + 1 = 2 days, and one 2 hours ago gives 1.
            long reportedDays = TimeUnit
                    .MILLISECONDS
                    .toDays(System.currentTimeMillis() - oldestCall.getDate()) + 1;

            Intent resultIntent = new Intent(this, AppActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(AppActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes its extras instead
            // of creating a new one each report.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(-1, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.setBigContentTitle(getString(R.string.daily_report_content_title));

            style.addLine(getString(R.string.daily_report_calls_detected, detectedCalls, reportedDays));
            style.addLine(getString(R.string.daily_report_calls_blocked, blockedCalls, reportedDays));

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.logo_notification)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(getString(R.string.daily_report_content_title))
                    .setContentText(getString(R.string.daily_report_content_text,
                                    detectedCalls + blockedCalls, reportedDays))
                    .setStyle(style)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id makes each new report replace the previous notification rather than
            // stacking.
            notificationManager.notify(TAG.hashCode(),
                    notificationBuilder.build());

            // Clears all processed calls after posting, so counts and reportedDays cover only
            // calls since this report.
            new Delete().from(ProcessedCall.class).where().query();
        }
    }

    private void scheduleAlarm() {
        // Targets today at 21:00:00. Milliseconds are not reset, so the current millisecond value
        // carries over.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // If 21:00 has passed, the alarm moves to tomorrow. For example, at 22:15 it fires
        // tomorrow at 21:00; at 20:59 it fires today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }

        try {
            // Request code 0 and the same intent give the same PendingIntent each time, so cancel
            // removes any earlier alarm before the new one is set.
            PendingIntent showReportIntent = PendingIntent.getService(this, 0,
                    makeIntent(this, true),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.cancel(showReportIntent);

            // RTC does not wake the device; the service starts at the first wake after the time.
            alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), showReportIntent);
        } catch(Exception e) {
            Crashlytics.log("Failed to schedule alarm");
            Crashlytics.logException(e);
        }
    }
}
