package app.callerid;

import com.alvonia.insight.e.a.e.g;

/**
 * Adds per-ping timing to the TestReportListener callbacks.
 */
public interface PingReporter
        extends TestReportListener
{
    /**
     * pingNumber tells apart repeated pings belonging to the same report.
     */
    void reportPingTime(g report, int pingNumber, long pingTime);
}
