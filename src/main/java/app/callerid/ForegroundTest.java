/*
 * Describes a foreground test: it holds a test config, says via canRun whether an engine config
 * permits it, starts, and reports its running and finished state.
 */
package app.callerid;

import com.alvonia.insight.measurement.tests.config.TestConfig;

public interface ForegroundTest {

    public void setTestConfig(TestConfig testConfig);

    public boolean isFinished();

    boolean canRun(EngineConfig engineConfig);

    public boolean isRunning();

    public TestConfig getTestConfig();

    /**
     * Default alias that returns whatever getTestConfig returns.
     */
    default TestConfig getConfig() {
        return getTestConfig();
    }

    public void start();

    public TestReportListener getReportListener();
}
