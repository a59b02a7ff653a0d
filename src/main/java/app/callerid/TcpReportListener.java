package app.callerid;

import com.alvonia.insight.e.a.e.f;

/**
 * Receives TCP test start/end times and local and remote stats for report f.
 */
public interface TcpReportListener extends TestReportListener {
   void reportTcpEndtime(f report, long endTime);

   void reportTcpLocalStats(f report, int statId, long value);

   void reportTcpRemoteStats(f report, int statId, long firstValue, long secondValue, long[] values);

   void reportTcpStarttime(f report, long startTime);
}
