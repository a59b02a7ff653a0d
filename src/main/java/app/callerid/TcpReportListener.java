/*
 * Callback contract for TCP test results: implementers get start and end times and local and
 * remote statistics keyed by id, each tied to a TcpReport.
 */
package app.callerid;

import com.alvonia.insight.speedtest.core.tests.TcpReport;

public interface TcpReportListener extends TestReportListener {
   void reportTcpEndtime(TcpReport report, long endTime);

   void reportTcpLocalStats(TcpReport report, int statId, long value);

   void reportTcpRemoteStats(TcpReport report, int statId, long firstValue, long secondValue, long[] values);

   void reportTcpStarttime(TcpReport report, long startTime);
}
