package com.alvonia.insight.measurement.tests.config;

/**
 * The kinds of speed test a TestConfig describes.
 */
public enum TestType {
    /**
     * BandwidthResult covers the TCP and FTP download and upload kinds.
     */
    TEST_TCPPING,
    TEST_TCPDOWNLOAD,
    TEST_TCPUPLOAD,
    TEST_FTPDOWNFILESIZE,
    TEST_FTPDOWNPERIOD,
    TEST_FTPUPFILESIZE,
    TEST_FTPUPPERIOD,
    TEST_UDP_FIXEDRECEIVEDATA,
    TEST_UDP_FIXEDSENDDATA,
    TEST_UDP_FIXEDTIMEFRAME,
    TEST_TRACEROUTE
}
