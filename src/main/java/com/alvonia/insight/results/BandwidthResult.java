package com.alvonia.insight.results;

import com.alvonia.insight.results.speedtest.MeasurementPointThroughput;

import java.util.ArrayList;

/**
 * A TCP or FTP download or upload test: its steps and their rate statistics in bit/s (-1 while
 * no step was measured).
 */
public class BandwidthResult extends P3TestResult {

    public BandwidthResult(String projectId, String guid) {
        super(projectId, guid);
    }

    public long BytesTransmitted;
    /** ms */
    public int MeasurementDuration;

    /**
     * -1 marks that no step was measured, so it is not confused with a measured 0 bit/s.
     */
    public double ThroughputMin = -1;
    public double ThroughputAvg = -1;
    public double ThroughputMedian = -1;
    public double ThroughputMax = -1;

    public MeasurementPointThroughput[] MeasurementPoints = new MeasurementPointThroughput[0];

    /**
     * Keeps the measured steps and works out their statistics.
     */
    public void calculateStats(ArrayList<MeasurementPointThroughput> points) {
        ArrayList<MeasurementPointThroughput> measured = new ArrayList<>();
        for (MeasurementPointThroughput point : points) {
            // Null steps are dropped, so MeasurementPoints holds only measured ones.
            if (point != null) {
                measured.add(point);
            }
        }
        MeasurementPoints = measured.toArray(new MeasurementPointThroughput[measured.size()]);
        int[] rates = new int[MeasurementPoints.length];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = MeasurementPoints[i].ThroughputRate;
        }
        double[] stats = summarize(rates);
        // When summarize gives null the stats keep their values, -1 if never set.
        if (stats != null) {
            ThroughputMin = stats[0];
            ThroughputAvg = stats[1];
            ThroughputMedian = stats[2];
            ThroughputMax = stats[3];
        }
    }
}
