package app.callerid;

/**
 * Called by an engine with the tests it is about to run.
 */
public interface TestRunListener {

    /**
     * All tests are passed in one array; the boolean answer goes back to the calling engine.
     */
    boolean runForegroundTests(ForegroundTest[] foregroundTests);
}
