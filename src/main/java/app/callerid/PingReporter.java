/*
 * Listener that receives each ping's report together with its number and measured time.
 */
package app.callerid;

import com.alvonia.insight.speedtest.core.tests.PingReport;

public interface PingReporter
        extends TestReportListener
{
    void reportPingTime(PingReport report, int pingNumber, long pingTime);
}
