package app.callerid;

import android.content.Context;

import com.calldorado.android.ad.interstitial.InterstitialHolderActivity$1;

/**
 * Base class for an ad type. Subclasses supply loadAd, isReady and show. The context, model,
 * config and listeners all start as null, so subclasses must allow for any of them being unset.
 */
public abstract class AdHandler {

    public Context context = null;
    public AdProfileModel adProfileModel = null;
    public AdBannerStorage adConfig = null;

    public abstract boolean show();
    public abstract void loadAd(Context context);
    public abstract boolean isReady();

    public InterstitialCallback listener = null;
    public AdCompletionListener adState = null;
    public Callback interstitialListener = null;
    /** Told when the user closes the interstitial; the one given to setInterface. */
    public InterstitialHolderActivity$1 closeListener = null;
    /** The targeting store, whose values (alternating keys and values) go with the request. */
    public AdCompletionListener targetingInfo = null;

    /**
     * Sets the ad completion listener.
     *
     * @param adState
     */
    public void setCompletionListener(AdCompletionListener adState) {
        this.adState = adState;
    }

    /**
     * set the Interstitial Callback
     *
     * @param interstitialCallback callback object.
     */
    public void setInterface(InterstitialHolderActivity$1 interstitialCallback) {
        this.interstitialListener = interstitialCallback;
        this.closeListener = interstitialCallback;
    }

    /**
     * Drops the loaded ad, so show has nothing to show until loadAd runs again.
     */
    public void release() {
    }

    /**
     * Drops the ad and the listeners.
     */
    public void destroy() {
        release();
        listener = null;
        adState = null;
        interstitialListener = null;
        closeListener = null;
    }
}
