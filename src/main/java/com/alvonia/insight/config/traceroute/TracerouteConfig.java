package com.alvonia.insight.config.traceroute;

import com.alvonia.insight.measurement.tests.config.ServerInfo;
import com.alvonia.insight.measurement.tests.config.TestConfig;
import com.alvonia.insight.measurement.tests.config.TestType;

/**
 * Configuration container for the traceroute test.
 */
public class TracerouteConfig implements TestConfig {

    /**
     * Source port for the traceroute probes.
     */
    public int sourcePort = -1;

    /**
     * Timeout per probe in milliseconds.
     */
    public int timeoutMillis = 5000;

    /**
     * Probes per hop.
     */
    public int probesPerHop = 3;

    /**
     * Maximum number of hops to probe.
     */
    public int maxHops = 30;

    /**
     * Target server info.
     */
    public ServerInfo settings;
    /**
     * Identifies this container as the traceroute test so the runner can pick the matching
     * implementation; sourcePort stays at -1 unless set, which marks it as not chosen.
     */
    @Override
    public TestType getTestType(){ return TestType.TEST_TRACEROUTE; }
    @Override
    public ServerInfo getSettings(){ return settings; }

}
