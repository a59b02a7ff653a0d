package app.callerid;

import android.content.Context;

import com.calldorado.android.ad.interstitial.InterstitialHolderActivity$1;

/**
 * Base class for an ad type. Subclasses supply initialize, isReady and show. The context, model,
 * config and listeners all start as null, so subclasses must allow for any of them being unset.
 */
public abstract class AdHandler {

    public Context context = null;
    public AdProfileModel adView = null;
    public AdBannerStorage adConfig = null;

    public abstract void show();
    public abstract void initialize(Context context);
    public abstract boolean isReady();

    public InterstitialCallback adLoader = null;
    public AdCompletionListener adState = null;
    public Callback interstitialListener = null;

    /**
     * Sets the ad completion listener.
     *
     * @param adState
     */
    public void setAdState(AdCompletionListener adState) {
        this.adState = adState;
    }

    /**
     * set the Interstitial Callback
     *
     * @param interstitialCallback callback object.
     */
    public void setInterstitialListener(InterstitialHolderActivity$1 interstitialCallback) {
        this.interstitialListener = interstitialCallback;
    }
}
