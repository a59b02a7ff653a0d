package com.alvonia.insight.speedtest;

/**
 * Progress of a speed test as reported to its TestListener.
 */
public enum TestStatus {
    INIT,
    CONNECT_CONTROL,
    REQUEST,
    CONNECT,
    REGISTER,
    PING,
    RUN,
    END,
    ABORTED,
    ERROR
}
