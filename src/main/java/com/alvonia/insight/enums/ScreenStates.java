package com.alvonia.insight.enums;

/**
 * Screen on or off.
 */
public enum ScreenStates {
    Unknown,
    On,
    Off
}
