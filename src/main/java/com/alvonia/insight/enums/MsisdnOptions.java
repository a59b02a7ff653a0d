package com.alvonia.insight.enums;

/**
 * How much of the other party's number a voice result keeps.
 */
public enum MsisdnOptions {
    None,
    Full
}
