package com.alvonia.insight.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.database.DatabaseHelper;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.MeasurementDirections;
import com.alvonia.insight.enums.NetworkTechnologyType;
import com.alvonia.insight.results.NetworkTrafficThroughputResult;
import com.alvonia.insight.utils.JsonUtils;
import java.time.Duration;
import java.time.Instant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {

    private int rx = 1000000, tx = 500000;

    @Test
    public void quarterHourOfMobileTrafficIsStoredAcrossARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperator("26201");
        second(0);
        InsightCore.init(app, new InsightConfig() {
            @Override public boolean CONNECTIVITY_TEST_ENABLED() { return false; }
            @Override public boolean VOICEMANAGER_ENABLED() { return false; }
            @Override public boolean NTP_SYNC_ENABLED() { return false; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // A GPS fix sets the SDK's clock to 10:02 UTC; from then on it runs with the device's
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(Instant.parse("2026-12-14T10:02:00Z").toEpochMilli());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        for (int s = 0; s < 600; s++) {
            second(125000);
        }
        // Restart: the running monitor stops with the screen, a new one takes over its saved state
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        new TrafficMonitor(app).start();
        for (int s = 0; s < 240; s++) {
            second(250000);
        }

        NetworkTrafficThroughputResult downlink = null;
        for (DatabaseHelper.Entry entry : InsightCore.getDatabaseHelper().getEntries(100)) {
            NetworkTrafficThroughputResult result = JsonUtils.fromJson(entry.json, NetworkTrafficThroughputResult.class);
            if (entry.type == FileTypes.NTR && result.TrafficDirection == MeasurementDirections.Downlink) {
                downlink = result;
            }
        }
        assertEquals(NetworkTechnologyType.Mobile4G, downlink.Technology);
        assertTrue("samples " + downlink.Samples, downlink.Samples > 700);
        assertEquals(2000000, downlink.ThroughputRv); // the 99th percentile: a faster minute
        Cursor sums = InsightCore.getStatsDatabase().getReadableDatabase().rawQuery(
                "SELECT value FROM stats WHERE day = '2026-12-14' AND kind = 'Traffic' AND name = 'MobileRxBytes'", null);
        assertTrue(sums.moveToFirst());
        assertTrue(sums.getDouble(0) > 700 * 125000.0);
        sums.close();
    }

    /** One second passes, in which the phone receives rxBytes and sends a fifth of that. */
    private void second(int rxBytes) {
        rx += rxBytes;
        tx += rxBytes / 5;
        ShadowTrafficStats.setMobileRxBytes(rx);
        ShadowTrafficStats.setTotalRxBytes(rx);
        ShadowTrafficStats.setMobileTxBytes(tx);
        ShadowTrafficStats.setTotalTxBytes(tx);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
