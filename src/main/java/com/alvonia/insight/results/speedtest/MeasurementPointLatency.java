package com.alvonia.insight.results.speedtest;

import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.NetworkTypes;

/**
 * One ping of a latency test: its round-trip time in ms (-1 when no reply came), when it was
 * taken (ms since the test began) and the radio at that moment.
 */
public class MeasurementPointLatency {

    /**
     * Delta is in ms since the test began.
     */
    public long Delta;
    /**
     * This defaults to -1 so that a point never filled reads as unanswered; LatencyResult's
     * statistics skip it.
     */
    public int Rtt = -1;
    /**
     * The radio fields stay Unknown, and RxLev stays 0, when no radio sample was at hand.
     */
    public ConnectionTypes ConnectionType = ConnectionTypes.Unknown;
    public NetworkTypes NetworkType = NetworkTypes.Unknown;
    public int RxLev;
}
