package com.alvonia.insight.enums;

/**
 * A yes/no value that may also be unknown.
 */
public enum ThreeState {
    Enabled,
    Disabled,
    Unknown
}
