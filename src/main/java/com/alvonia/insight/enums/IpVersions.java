package com.alvonia.insight.enums;

/**
 * IP family of the speed test's servers.
 */
public enum IpVersions {
    Unknown,
    IPv4,
    IPv6
}
