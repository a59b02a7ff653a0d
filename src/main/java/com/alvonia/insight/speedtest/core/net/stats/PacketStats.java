package com.alvonia.insight.speedtest.core.net.stats;

/**
 * Packet counts of one UDP measurement slot and the slot's start and end time in ms.
 */
public class PacketStats {

    public long sentPackets;
    public long receivedPackets;
    public long lostPackets;
    /**
     * The difference between the two times is the slot length in ms. Passed as start and end to
     * createUdpThroughputPoint, equal times give a rate of 0.
     */
    public long startTime;
    public long endTime;
}
