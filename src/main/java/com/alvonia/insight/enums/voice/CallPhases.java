package com.alvonia.insight.enums.voice;

/**
 * Phase of a call when a measurement point was taken.
 */
public enum CallPhases {
    CallSetup,
    Connecting,
    Alerting,
    Ringing,
    Active
}
