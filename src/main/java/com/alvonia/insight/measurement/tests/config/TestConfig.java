package com.alvonia.insight.measurement.tests.config;

/**
 * Settings of one speed test: its type and the server it runs against.
 */
public interface TestConfig {

    TestType getTestType();

    ServerInfo getSettings();

    /**
     * Implementations need only getSettings; both names return the same server.
     */
    default ServerInfo getServerInfo() {
        return getSettings();
    }
}
