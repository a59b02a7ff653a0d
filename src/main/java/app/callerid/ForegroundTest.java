package app.callerid;

import com.alvonia.insight.e.a.e.b_2;

/**
 * Test that takes its settings through setTestConfig and reports results through the listener
 * returned by getReportListener.
 */
public interface ForegroundTest {

    public void setTestConfig(b_2 testConfig);

    public boolean isFinished();

    boolean canRun(EngineConfig engineConfig);

    public boolean isRunning();

    public b_2 getTestConfig();

    public void start();

    public TestReportListener getReportListener();
}
