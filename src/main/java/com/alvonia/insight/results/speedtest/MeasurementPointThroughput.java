package com.alvonia.insight.results.speedtest;

import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.NetworkTypes;

/**
 * One step of a bandwidth test: its rate in bit/s, when it ended (ms since the test began) and
 * the radio and Wi-Fi link at that moment.
 */
public class MeasurementPointThroughput {

    public long Delta;
    /**
     * The rate is an int in bit/s.
     */
    public int ThroughputRate;
    public ConnectionTypes ConnectionType = ConnectionTypes.Unknown;
    public NetworkTypes NetworkType = NetworkTypes.Unknown;
    public int RxLev;
    /**
     * This stays 0 when no Wi-Fi sample was at hand.
     */
    public long WifiLinkSpeedBps;
}
