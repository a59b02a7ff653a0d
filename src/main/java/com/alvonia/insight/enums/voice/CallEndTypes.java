package com.alvonia.insight.enums.voice;

/**
 * How a call ended; Unknown until the monitor can tell.
 */
public enum CallEndTypes {
    Unknown,
    Missed,
    Remote,
    Local,
    Dropped,
    DroppedInWindow
}
