package com.alvonia.insight.enums;

/**
 * Order in which the ping test tries its servers.
 */
public enum LtrCriteriaTypes {
    CTItem,
    NoChange,
    TotalTests,
    FullSuccessful,
    Random
}
