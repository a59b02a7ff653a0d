package me.lannolix.client.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.raizlabs.android.dbflow.sql.language.Select;
import java.util.Arrays;
import me.lannolix.client.receiver.PhoneCalls;
import me.lannolix.orm.model.BlockedPhoneNumber;
import me.lannolix.orm.model.ProcessedCall;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    @Rule
    public final PhoneCalls phone = new PhoneCalls();

    @Test
    public void atNinePmFiveCallsAreReportedAndCleared() throws Exception {
        // A call from this number counts as blocked, not as identified.
        new BlockedPhoneNumber("+12125550199", "Spam").save();
        // Of these five calls, three are identified and one is blocked; the unknown caller is not
        // stored.
        for (String number : new String[]{"+16505550100", "+16505550142", "+12125550199", "+16505550100", "+12125550100"}) {
            phone.ring(number);
            phone.hangup();
        }
        // the unknown caller is not counted; one more identified call makes five
        assertEquals(4, new Select().from(ProcessedCall.class).where().query().getCount());
        phone.ring("+16505550142");
        phone.hangup();

        // 21:00: the alarm the app's start scheduled fires
        ShadowAlarmManager alarms = shadowOf((AlarmManager) phone.app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Only the alarm carrying force_show fires, so other scheduled alarms cannot change
            // the report.
            if (shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("force_show", false)) {
                alarms.fireAlarm(alarm);
            }
        }
        // Runs the service and tasks the alarm starts until they finish.
        phone.settle();

        // If several notifications have this title, the last one in the list is kept.
        Notification report = null;
        for (Notification n : shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("Your daily call report".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                report = n;
            }
        }
        assertEquals("5 calls in 1 days", report.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // 4 identified plus 1 blocked gives the 5 calls in the text above.
        assertArrayEquals(new String[]{"4 calls identified in 1 days", "1 calls blocked in 1 days"},
                Arrays.stream(report.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)).map(String::valueOf).toArray());
        // Sending the report empties the stored calls.
        assertEquals(0, new Select().from(ProcessedCall.class).where().query().getCount());
    }
}
