package com.alvonia.insight.results;

import com.alvonia.insight.results.speedtest.MeasurementPointUdpThroughput;

import java.util.ArrayList;

/**
 * A UDP test in both directions: the slots the client received and those the server received,
 * with the mean rate in bit/s and the share of packets lost on each side.
 */
public class UdpThroughputResult extends P3TestResult {

    public UdpThroughputResult(String projectId, String guid) {
        super(projectId, guid);
    }

    /**
     * The packet sizes in bytes used for each side's slots.
     */
    public int MeasurementPackageSizeClient;
    public int MeasurementPackageSizeServer;

    /**
     * This stays -1 until the client stats are calculated, and when there are no slots.
     */
    public double ThroughputAvgClient = -1;
    /**
     * Lost packets over sent packets, as a fraction: 5 lost of 200 sent gives 0.025.
     */
    public double PacketLossClient;
    public MeasurementPointUdpThroughput[] MeasurementPointsClient = new MeasurementPointUdpThroughput[0];

    public double ThroughputAvgServer = -1;
    public double PacketLossServer;
    public MeasurementPointUdpThroughput[] MeasurementPointsServer = new MeasurementPointUdpThroughput[0];

    public void calculateClientStats(ArrayList<MeasurementPointUdpThroughput> points) {
        // Calling this again replaces both the slots and their statistics.
        MeasurementPointsClient = points.toArray(new MeasurementPointUdpThroughput[points.size()]);
        double[] stats = stats(MeasurementPointsClient);
        ThroughputAvgClient = stats[0];
        PacketLossClient = stats[1];
    }

    public void calculateServerStats(ArrayList<MeasurementPointUdpThroughput> points) {
        MeasurementPointsServer = points.toArray(new MeasurementPointUdpThroughput[points.size()]);
        double[] stats = stats(MeasurementPointsServer);
        ThroughputAvgServer = stats[0];
        PacketLossServer = stats[1];
    }

    /**
     * Mean rate (-1 without slots) and lost packets over sent packets (0 when none were sent).
     */
    private static double[] stats(MeasurementPointUdpThroughput[] points) {
        // The rates go into a fresh array because summarize sorts in place. The stored slots keep
        // their order.
        int[] rates = new int[points.length];
        // Packet counts are summed as longs across all slots.
        long sent = 0, lost = 0;
        for (int i = 0; i < points.length; i++) {
            rates[i] = points[i].ThroughputRate;
            sent += points[i].SentPackets;
            lost += points[i].LostPackets;
        }
        double[] summary = summarize(rates);
        // Only the mean of summarize is used. When nothing was sent, the loss is 0 rather than
        // NaN.
        return new double[]{summary == null ? -1 : summary[1], sent == 0 ? 0 : (double) lost / sent};
    }
}
