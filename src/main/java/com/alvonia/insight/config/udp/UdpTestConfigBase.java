package com.alvonia.insight.config.udp;

import com.alvonia.insight.measurement.tests.config.ServerInfo;
import com.alvonia.insight.measurement.tests.config.TestConfig;

/**
 * Base class for all UDP based test runs. Do not use directly
 * but one of the subclasses instead.
 */
public abstract class UdpTestConfigBase implements TestConfig {

    /**
     * Send and receive packet settings are separate objects per config, so changing one direction
     * never alters the other.
     */
    public UdpPacketSettings receivePacket = new UdpPacketSettings();
    public UdpPacketSettings sendPacket = new UdpPacketSettings();
    public int packetSize = 100;
    public int packetCount = 100;
    public int timeoutMillis = 5000;
    public int port = 443;
    public ServerInfo settings;

    /**
     * Returns the target server as assigned; stays null until a caller sets settings.
     */
    @Override
    public ServerInfo getSettings() {
        return settings;
    }
}
