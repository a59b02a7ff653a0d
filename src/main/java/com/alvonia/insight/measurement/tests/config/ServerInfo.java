package com.alvonia.insight.measurement.tests.config;

/**
 * Test server of a TestConfig: its addresses, IPv4 and IPv6 mixed.
 */
public class ServerInfo {

    /**
     * Both families share one array; check each entry's family before use.
     */
    public String[] addresses;
}
