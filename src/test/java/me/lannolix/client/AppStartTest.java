package me.lannolix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import java.util.Calendar;
import me.lannolix.client.service.DailyReportService;
import me.lannolix.client.utils.AppUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInjectsTheGraphAndSchedulesTheDailyReport() {
        // Robolectric creates the application and runs its start-up before each test, so these
        // fields are already set here.
        LannoLixBaseApp app = (LannoLixBaseApp) RuntimeEnvironment.getApplication();
        assertEquals("US", app.countryCode);
        assertEquals(30, app.lookupPerMinuteLimit);

        // Android runs the service the application started
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DailyReportService.class.getName(), started.getComponent().getClassName());
        // The start request is only recorded, not run; building the service with that intent and
        // calling startCommand delivers it so the service can set its alarm.
        Robolectric.buildService(DailyReportService.class, started).create().startCommand(0, 1);
        // Idling every looper runs work the service posted elsewhere before the alarm is read.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }

        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, due.get(Calendar.HOUR_OF_DAY));
        // The alarm must lie ahead, since an RTC alarm whose time has already passed fires at
        // once.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        Intent report = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyReportService.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("force_show", false));
    }

    @Test
    public void peerHostFollowsTheCountrysContinentAndFallsBackToNorthAmerica() {
        LannoLixBaseApp app = (LannoLixBaseApp) RuntimeEnvironment.getApplication();
        ((SharedPreferenceActions) Esperandro.getPreferences(MainPrefs.class, app)).clear(); // the instance AppUtil reads: esperandro keeps it across tests
        AppUtil.getInstance().init(app, "de", 30);
        assertEquals("europe.peers.example", AppUtil.getInstance().peerHostName());

        ((SharedPreferenceActions) Esperandro.getPreferences(MainPrefs.class, app)).clear(); // the instance AppUtil reads: esperandro keeps it across tests
        // "ZZ" matches no country, so the host must fall back to North America.
        AppUtil.getInstance().init(app, "ZZ", 30);
        assertEquals("namerica.peers.example", AppUtil.getInstance().peerHostName());
    }
}
