package app.callerid;

/**
 * Progress of a single test, reported through TestReportListener.testReportState.
 */
public enum TestState {
    /**
     * Ordinals follow declaration order, so reordering these changes ordinal() and compareTo.
     */
    CONNECT,
    REGISTER,
    SETUP_SOCKETS,
    RUNNING,
    FINISHED
}
