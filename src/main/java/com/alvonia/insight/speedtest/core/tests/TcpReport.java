package com.alvonia.insight.speedtest.core.tests;

import com.alvonia.insight.measurement.tests.config.TestType;

/**
 * Report handed to TcpReportListener for the TCP download and upload tests.
 */
public class TcpReport {

    /**
     * The test type is fixed at construction and tells the listener which TCP test the report
     * belongs to.
     */
    private final TestType testType;

    public TcpReport(TestType testType) {
        this.testType = testType;
    }

    public TestType getTestType() {
        return testType;
    }
}
