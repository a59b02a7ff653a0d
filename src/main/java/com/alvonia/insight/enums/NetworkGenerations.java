package com.alvonia.insight.enums;

/**
 * Mobile network generation of a network type.
 */
public enum NetworkGenerations {
    Unknown,
    Gen2,
    Gen3,
    Gen4
}
