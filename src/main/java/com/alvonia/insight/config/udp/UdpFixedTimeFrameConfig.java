package com.alvonia.insight.config.udp;

import com.alvonia.insight.measurement.tests.config.TestType;

/**
 * Configuration container for the TEST_UDP_FIXEDTIMEFRAME test.
 */
public class UdpFixedTimeFrameConfig extends UdpTestConfigBase {

    /**
     * Duration for time slots, measuring throughput.
     */
    public long frameDurationMillis = 10000;

    /**
     * Interval between time slots.
     */
    public long frameIntervalMillis = 10000;

    /**
     * Throughput is measured in slots of frameDurationMillis spaced frameIntervalMillis apart,
     * both ten seconds by default.
     */
    @Override
    public TestType getTestType(){ return TestType.TEST_UDP_FIXEDTIMEFRAME; }
}
