package com.alvonia.insight.enums.voice;

/**
 * MOC: a call the device made; MTC: a call it received.
 */
public enum CallDirections {
    MOC,
    MTC
}
