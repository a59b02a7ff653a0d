/*
 * Reports the fixed-receive-data UDP test type; payload bounds, packet settings and target server
 * are inherited.
 */
package com.alvonia.insight.config.udp;

import com.alvonia.insight.measurement.tests.config.TestType;

/**
 * Configuration container for the TEST_UDP_FIXEDRECEIVEDATA test.
 */
public class UdpFixedReceiveConfig extends UdpFixedDataConfig {
    @Override
    public TestType getTestType(){ return TestType.TEST_UDP_FIXEDRECEIVEDATA; }
}
