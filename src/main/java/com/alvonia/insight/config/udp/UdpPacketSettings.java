package com.alvonia.insight.config.udp;

/**
 * Configuration container for packet settings.
 */
public class UdpPacketSettings {
    /**
     * Defaults give ten packets of 508 bytes, one per second.
     */
    public int payloadBytes = 508;
    public int intervalMillis = 1000;
    public int packetCount = 10;
}
