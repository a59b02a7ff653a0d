package com.alvonia.insight.enums;

/**
 * How a latency result was measured.
 */
public enum MeasurementTypes {
    IPING
}
