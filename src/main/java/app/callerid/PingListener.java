/*
 * Adds nothing to TestReportListener; it gives that type a second name.
 */
package app.callerid;

public interface PingListener extends TestReportListener{
}
