package com.alvonia.insight.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.database.DatabaseHelper;
import com.alvonia.insight.enums.FileTypes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import server.InsightServers;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityServiceTest {

    @Rule
    public TemporaryFolder work = new TemporaryFolder();

    private InsightServers servers;
    private Application app;

    @Before
    public void startServersAndSdk() throws Exception {
        servers = new InsightServers(new java.io.File("stubs/server/insight-data").toPath(), work.getRoot().toPath(), 8093, 443);
        servers.start();
        app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is active before init.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        InsightCore.init(app, new InsightConfig());
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Starts the service, lets its alarm come due and hands the service the alarm's start; the test's outcome. */
    private Boolean runOneInterval() throws Exception {
        final Boolean[] outcome = new Boolean[1];
        // The listener is set before the service is created, so no outcome is missed.
        InsightCore.setOnConnectivityTestListener(new InsightCore.ConnectivityTestListener() {
            @Override
            public void onTestStarted() {
            }

            @Override
            public void onTestFinished(boolean success) {
                outcome[0] = success;
            }
        });
        org.robolectric.android.controller.ServiceController<ConnectivityService> service = Robolectric.buildService(ConnectivityService.class).create();
        // Creating the service schedules this alarm; if none is scheduled, alarm is null and the
        // next line throws.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The clock moves exactly to the alarm's trigger time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(alarm.triggerAtTime - SystemClock.elapsedRealtime()));
        // The alarm's saved intent is delivered as its start would be.
        service.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 1);
        // Up to 1200 passes of 50 ms, 60 s in all; null is returned if the test never finishes.
        for (int i = 0; i < 1200 && outcome[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    @Test
    public void oneIntervalTestsTheHostOverTlsPingsItAndUploadsBothResults() throws Exception {
        assertEquals(Boolean.TRUE, runOneInterval());

        // The upload comes after the test finishes; this waits up to 10 s for it.
        for (int i = 0; i < 200 && servers.uploads().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonArray uploaded = JsonParser.parseString(servers.uploads().get(0)).getAsJsonArray();
        // The CT result comes first and the LTR second; the LTR's QuestionnaireName links it to
        // the CT by CtId.
        JsonObject ct = uploaded.get(0).getAsJsonObject();
        JsonObject ltr = uploaded.get(1).getAsJsonObject();
        assertEquals("LTR", ltr.get("FileType").getAsString());
        assertEquals(ct.get("CtId").getAsString(), ltr.get("QuestionnaireName").getAsString());
        assertEquals("CT", ct.get("FileType").getAsString());
        assertTrue(ct.toString(), ct.get("Success").getAsBoolean());
        assertEquals("SSLOwnTs", ct.get("TestType").getAsString());
        assertEquals("127.0.0.1", ct.get("ServerIp").getAsString());
        assertEquals(200, ct.get("HTTPStatus").getAsInt());
        assertEquals(36, ct.get("AmazonId").getAsString().length()); // the whole request id the host sent
        assertEquals("Loopback Net", ct.getAsJsonObject("IspInfo").get("IspName").getAsString());
    }

    @Test
    public void testHostDownGivesAStoredFailure() throws Exception {
        servers.stopTestHost();

        assertEquals(Boolean.FALSE, runOneInterval());

        List<DatabaseHelper.Entry> stored = InsightCore.getDatabaseHelper().getEntries(10);
        for (int i = 0; i < 200 && stored.size() < 2; i++) { // the ping of the server still runs
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            stored = InsightCore.getDatabaseHelper().getEntries(10);
        }
        assertEquals(2, stored.size());
        // Stored order matches the upload order: the CT first, the LTR second.
        assertEquals(FileTypes.LTR, stored.get(1).type);
        JsonObject ct = JsonParser.parseString(stored.get(0).json).getAsJsonObject();
        assertFalse(ct.get("Success").getAsBoolean());
        assertTrue(ct.get("ErrorReason").getAsString(), ct.get("ErrorReason").getAsString().contains("ConnectException"));
        // the configured host, then both hosts of the served list, were tried
        assertEquals(2, ct.getAsJsonArray("MultiCdnInfo").size());
        assertTrue(servers.uploads().isEmpty()); // a failed test uploads nothing
    }
}
