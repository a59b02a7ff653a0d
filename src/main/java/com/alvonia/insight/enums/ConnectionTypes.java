package com.alvonia.insight.enums;

/**
 * Kind of the active data connection.
 */
public enum ConnectionTypes {
    Unknown,
    Mobile,
    WiFi
}
