package com.alvonia.insight.data;

/**
 * Byte counters of the device since boot; -1 where the device does not count.
 */
public class TrafficInfo {

    /**
     * Check for -1 before subtracting two readings; otherwise the difference means nothing.
     */
    public long TrafficRxBytes;
    public long TrafficTxBytes;
    public long TrafficMobileRxBytes;
    public long TrafficMobileTxBytes;
}
