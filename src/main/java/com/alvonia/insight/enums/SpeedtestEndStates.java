package com.alvonia.insight.enums;

/**
 * Step a speed test had reached when it ended.
 */
public enum SpeedtestEndStates {
    Finish,
    ConnectingToControlServer,
    ConnectedToControlServer,
    ConnectingToTestServer,
    ConnectedToTestServer,
    TestStart,
    TestEnd
}
