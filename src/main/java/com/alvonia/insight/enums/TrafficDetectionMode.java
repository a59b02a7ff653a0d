/*
 * Chooses between two traffic detection modes, Auto and Legacy, with no further data.
 */
package com.alvonia.insight.enums;

public enum TrafficDetectionMode {
    Auto,
    Legacy
}
