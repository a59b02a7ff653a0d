package app.callerid;

/**
 * Hears the one answer to an interstitial's load (AdHandler.loadAd).
 */
public interface InterstitialCallback {
    void onLoaded();

    void onFailed();
}
