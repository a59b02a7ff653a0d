package com.alvonia.insight.enums;

/**
 * Where a TimeInfo's time came from.
 */
public enum TimeSources {
    Device,
    NTP,
    GPS
}
