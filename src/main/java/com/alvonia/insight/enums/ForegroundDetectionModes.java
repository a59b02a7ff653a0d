package com.alvonia.insight.enums;

/**
 * Mode a ForegroundDetector runs in.
 */
public enum ForegroundDetectionModes {
}
