package com.alvonia.insight.enums;

/**
 * Direction of measured traffic.
 */
public enum MeasurementDirections {
    Downlink,
    Uplink
}
