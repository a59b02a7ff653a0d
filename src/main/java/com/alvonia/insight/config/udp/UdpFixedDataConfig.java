package com.alvonia.insight.config.udp;

/**
 * Base class for tests that use a data set instead of a time frame.
 * Do not use directly but one of the subclasses instead.
 */
public abstract class UdpFixedDataConfig extends UdpTestConfigBase {
    /**
     * With min and max both 140, every payload has the same size.
     */
    public int minPayloadSize = 140;
    public int maxPayloadSize = 140;
}
