package com.alvonia.insight.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.database.DatabaseHelper;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.results.LatencyResult;
import com.alvonia.insight.speedtest.ErrorCode;
import com.alvonia.insight.speedtest.TestListener;
import com.alvonia.insight.speedtest.TestStatus;
import com.alvonia.insight.utils.JsonUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedtestManagerTest {

    @Test
    public void pingToLoopbackStoresItsRoundTripStatistics() throws Exception {
        // Connectivity tests and NTP sync are turned off, so the only stored entry is this ping's
        // and get(0) can rely on it.
        InsightCore.init(RuntimeEnvironment.getApplication(), new InsightConfig() {
            @Override public boolean CONNECTIVITY_TEST_ENABLED() { return false; }
            @Override public boolean NTP_SYNC_ENABLED() { return false; }
        });
        List<TestStatus> statuses = new ArrayList<>();
        SpeedtestManager manager = new SpeedtestManager(new TestListener() {
            @Override public void onPingProgress(float progress, int rtt) { }
            @Override public void onTransferProgress(float progress, int cycle) { }
            @Override public void onTestStatusChanged(TestStatus status, ErrorCode error, long duration) {
                statuses.add(status);
            }
        }, RuntimeEnvironment.getApplication());

        // Pinging loopback means no ping should be lost, so every measurement point should be a
        // success.
        manager.startPingTest("127.0.0.1", 5, 200, 1000, 56);
        // Up to 100 passes of 100 ms, 10 s in all, idling the main looper each pass so work posted
        // there runs.
        for (int i = 0; i < 100 && !statuses.contains(TestStatus.END); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(statuses.toString(), statuses.contains(TestStatus.END));
        DatabaseHelper.Entry entry = InsightCore.getDatabaseHelper().getEntries(10).get(0);
        assertEquals(FileTypes.LTR, entry.type);
        LatencyResult result = JsonUtils.fromJson(entry.json, LatencyResult.class);
        assertTrue(result.Success);
        assertEquals("127.0.0.1", result.Server);
        assertEquals(5, result.SuccessfulPings);
        assertEquals(5, result.MeasurementPoints.length);
        // Loopback times vary, so only the ordering of the statistics is checked.
        assertTrue(result.RttMin >= 0 && result.RttMin <= result.RttMedian && result.RttMedian <= result.RttMax);
        assertTrue(result.RttAvg >= result.RttMin && result.RttAvg <= result.RttMax);
    }
}
