package com.alvonia.insight.speedtest.core.tests;

/**
 * Report handed to PingReporter.reportPingTime for each ping of a TCP ping test.
 */
public class PingReport {
}
