package com.alvonia.insight.speedtest;

/**
 * Receives progress and status changes of the tests SpeedtestManager runs.
 */
public interface TestListener {

    void onPingProgress(float progress, int rtt);

    void onTransferProgress(float progress, int cycle);

    void onTestStatusChanged(TestStatus status, ErrorCode error, long duration);
}
