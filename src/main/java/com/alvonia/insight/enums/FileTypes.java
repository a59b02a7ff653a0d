/*
 * Defines twenty-four file-type codes as a plain enum with no fields or methods.
 */
package com.alvonia.insight.enums;

public enum FileTypes {
    AUS,
    CT,
    CTDB,
    IA,
    NIR,
    NF,
    NFST,
    RSS,
    ST,
    VC,
    TEST,
    MSG,
    WEB,
    RPL,
    TTR,
    NTR,
    MPV,
    MPA,
    REG,
    BWR,
    LTR,
    UTR,
    UIR,
    VWT
}
