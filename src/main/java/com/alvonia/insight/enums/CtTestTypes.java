package com.alvonia.insight.enums;

/**
 * Which truststore validated the connectivity test's server.
 */
public enum CtTestTypes {
    Unknown,
    SSLOwnTs,
    SSLSystemTs
}
