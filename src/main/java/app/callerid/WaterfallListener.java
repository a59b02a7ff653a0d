package app.callerid;

/**
 * Receives an ad result.
 */
public interface WaterfallListener {
    /**
     * Implementations receive the outcome as an AdResultSet.
     */
    void onWaterfallResult(AdResultSet adObject);
}
