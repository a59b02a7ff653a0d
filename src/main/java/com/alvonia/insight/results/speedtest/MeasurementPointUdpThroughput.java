package com.alvonia.insight.results.speedtest;

/**
 * One slot of a UDP test: its packet counts and the rate of the packets that arrived, in bit/s.
 */
public class MeasurementPointUdpThroughput extends MeasurementPointThroughput {

    /**
     * ThroughputRate here counts only received packets; lost ones show up only in these counts.
     */
    public long SentPackets;
    public long ReceivedPackets;
    public long LostPackets;
}
