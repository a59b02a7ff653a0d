package com.alvonia.insight.enums;

/**
 * Service state of the mobile network.
 */
public enum ServiceStates {
    Unknown,
    InService,
    OutOfService,
    EmergencyOnly,
    PowerOff
}
