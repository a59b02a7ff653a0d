package com.alvonia.insight.enums;

/**
 * Order in which the connectivity test tries the hosts of its list.
 */
public enum CtCriteriaTypes {
    Random,
    TotalTests,
    DNSSuccessful,
    TCPSuccessful,
    FullSuccessful,
    NoChange
}
