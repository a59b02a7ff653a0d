package com.alvonia.insight.utils;

import android.net.TrafficStats;

/**
 * Mobile byte counters since boot; TrafficStats.UNSUPPORTED where the device does not count.
 */
public final class NetworkByteCounters {

    private NetworkByteCounters() {
    }

    public static long getMobileRxBytes() {
        // This returns TrafficStats.UNSUPPORTED (-1) where there is no counter, so check for it
        // before taking a difference of two readings.
        return TrafficStats.getMobileRxBytes();
    }

    public static long getMobileTxBytes() {
        return TrafficStats.getMobileTxBytes();
    }
}
