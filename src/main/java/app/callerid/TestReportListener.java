package app.callerid;

import com.alvonia.insight.measurement.tests.config.TestConfig;

/**
 * Gets progress and error callbacks from a running test; the error callback reports a
 * ConnectionStatus, not a TestState.
 */
public interface TestReportListener
{
    /**
     * Informs the listener what part of the test is currently in progress
     *
     * @param     testConfiguration Test settings and parameters
     * @param     currentTestState Current test state information
     */
    void testReportState(TestConfig testConfiguration, TestState currentTestState);

    /**
     * Informs the listener that an error occurred during the test
     *
     * @param     testConfiguration Test settings and parameters
     * @param     currentTestState Status at the time of the error
     * @param     errorReason More information about the error that occurred
     */
    void testReportError(TestConfig testConfiguration, ConnectionStatus currentTestState, String errorReason);
}
