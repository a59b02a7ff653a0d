package com.alvonia.insight.speedtest;

import app.callerid.ConnectionStatus;

import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.results.speedtest.MeasurementPointLatency;
import com.alvonia.insight.results.speedtest.MeasurementPointThroughput;
import com.alvonia.insight.results.speedtest.MeasurementPointUdpThroughput;

import java.util.ArrayList;

/**
 * Builds the measurement points of the speed tests from the engine's reports and the radio and
 * Wi-Fi samples taken meanwhile.
 */
public final class MeasurementFactory {

    private MeasurementFactory() {
    }

    /**
     * The radio sample covering offsetMs, when one is taken every stepMs; the last one past the
     * end, null when there is none.
     */
    public static RadioInfo radioInfoAt(int offsetMs, int stepMs, ArrayList<RadioInfo> samples) {
        // This returns null when no radio sample was taken.
        return sampleAt(offsetMs, stepMs, samples);
    }

    public static WifiInfo wifiInfoAt(int offsetMs, int stepMs, ArrayList<WifiInfo> samples) {
        return sampleAt(offsetMs, stepMs, samples);
    }

    private static <T> T sampleAt(int offsetMs, int stepMs, ArrayList<T> samples) {
        if (samples.isEmpty()) {
            return null;
        }
        // Each sample covers one step: an offset of 2500 ms with 1000 ms steps gives index 2, the
        // third sample. A non-positive step always picks the first sample.
        int index = stepMs > 0 ? offsetMs / stepMs : 0;
        // The index is clamped, so an offset past the end takes the last sample and a negative one
        // takes the first.
        return samples.get(Math.max(0, Math.min(index, samples.size() - 1)));
    }

    /**
     * A point for a ping answered after rtt ms; null when rtt is negative, i.e. there was no answer.
     */
    public static MeasurementPointLatency createLatencyPoint(long rtt, RadioInfo radioInfo, long delta) {
        // An unanswered ping yields no point at all. Callers must skip the null.
        if (rtt < 0) {
            return null;
        }
        MeasurementPointLatency point = new MeasurementPointLatency();
        point.Rtt = (int) rtt;
        point.Delta = delta;
        // Without a radio sample the point keeps Unknown types and an RxLev of 0.
        if (radioInfo != null) {
            point.ConnectionType = radioInfo.ConnectionType;
            point.NetworkType = radioInfo.NetworkType;
            point.RxLev = radioInfo.RXLevel;
        }
        return point;
    }

    /**
     * A point for bytes moved in a step of stepMs, its rate in bit/s; null for a step without
     * length.
     */
    public static MeasurementPointThroughput createThroughputPoint(long bytes, long stepMs, RadioInfo radioInfo, WifiInfo wifiInfo, long delta) {
        // A step without length gives null here, whereas the UDP path gives a point with rate 0.
        if (stepMs <= 0) {
            return null;
        }
        return fill(new MeasurementPointThroughput(), bytes, stepMs, radioInfo, wifiInfo, delta);
    }

    /**
     * A point for a UDP slot from start to end (ms): the rate counts the packets that arrived.
     */
    public static MeasurementPointUdpThroughput createUdpThroughputPoint(long sent, long received, int packetSize, long start, long end, long lost, RadioInfo radioInfo, WifiInfo wifiInfo, int delta) {
        // Only received packets count as bytes: 100 packets of 1000 bytes over 1000 ms give 800000
        // bit/s. The slot length is end - start.
        MeasurementPointUdpThroughput point = fill(new MeasurementPointUdpThroughput(), received * packetSize, end - start, radioInfo, wifiInfo, delta);
        point.SentPackets = sent;
        point.ReceivedPackets = received;
        point.LostPackets = lost;
        return point;
    }

    private static <T extends MeasurementPointThroughput> T fill(T point, long bytes, long durationMs, RadioInfo radioInfo, WifiInfo wifiInfo, long delta) {
        point.Delta = delta;
        // Multiplying before dividing keeps the ms precision: 125000 bytes in 500 ms gives 125000
        // * 8 * 1000 / 500 = 2000000 bit/s.
        point.ThroughputRate = durationMs > 0 ? (int) (bytes * 8 * 1000 / durationMs) : 0;
        if (radioInfo != null) {
            point.ConnectionType = radioInfo.ConnectionType;
            point.NetworkType = radioInfo.NetworkType;
            point.RxLev = radioInfo.RXLevel;
        }
        if (wifiInfo != null) {
            point.WifiLinkSpeedBps = wifiInfo.WifiLinkSpeedBps;
        }
        return point;
    }

    /**
     * The error code of an engine status: OK for SUCCESS, else the code of the same name.
     */
    public static ErrorCode toErrorCode(ConnectionStatus status) {
        if (status == ConnectionStatus.SUCCESS) {
            return ErrorCode.OK;
        }
        // valueOf throws IllegalArgumentException for a status whose name ErrorCode lacks.
        return ErrorCode.valueOf(status.name());
    }
}
