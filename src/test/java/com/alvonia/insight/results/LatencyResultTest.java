package com.alvonia.insight.results;

import static org.junit.Assert.assertEquals;

import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.NetworkTypes;
import com.alvonia.insight.results.speedtest.MeasurementPointLatency;
import java.util.ArrayList;
import org.junit.Test;

public class LatencyResultTest {

    @Test
    public void lostPingsStayOutOfTheStatisticsButCountInTheRatShares() {
        ArrayList<MeasurementPointLatency> points = new ArrayList<>();
        // -1 marks a lost ping. The statistics use 40, 10, 30 and 20: min 10, max 40, average 25,
        // median (20 + 30) / 2 = 25.
        int[] rtts = {40, -1, 10, 30, 20};
        for (int i = 0; i < rtts.length; i++) {
            MeasurementPointLatency point = new MeasurementPointLatency();
            point.Rtt = rtts[i];
            // Shares count all five points, the lost one included: LTE 2/5 = 0.4, HSPA 2/5 = 0.4,
            // WiFi 1/5 = 0.2.
            point.ConnectionType = i < 4 ? ConnectionTypes.Mobile : ConnectionTypes.WiFi;
            point.NetworkType = i < 2 ? NetworkTypes.LTE : i < 4 ? NetworkTypes.HSPA : NetworkTypes.WiFi;
            points.add(point);
        }
        LatencyResult result = new LatencyResult("p", "g");

        result.calculateStats(points);
        result.calcRatShare(result.MeasurementPoints);

        assertEquals(10, result.RttMin, 0);
        assertEquals(25, result.RttAvg, 0);
        assertEquals(25, result.RttMedian, 0);
        assertEquals(40, result.RttMax, 0);
        assertEquals(5, result.MeasurementPoints.length);
        assertEquals(0.4, result.RatShare4G, 1e-9);
        assertEquals(0.4, result.RatShare3G, 1e-9);
        assertEquals(0.2, result.RatShareWiFi, 1e-9);
        assertEquals(0, result.RatShareUnknown, 1e-9);
    }
}
