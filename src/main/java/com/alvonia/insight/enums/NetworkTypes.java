package com.alvonia.insight.enums;

/**
 * Radio access technology, as TelephonyManager's NETWORK_TYPE values name them, plus WiFi.
 */
public enum NetworkTypes {
    Unknown,
    GPRS,
    EDGE,
    UMTS,
    CDMA,
    EVDO_0,
    EVDO_A,
    RTT1x,
    HSDPA,
    HSUPA,
    HSPA,
    IDEN,
    EVDO_B,
    LTE,
    EHRPD,
    HSPAP,
    GSM,
    TD_SCDMA,
    IWLAN,
    NR,
    WiFi
}
