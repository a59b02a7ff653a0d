// Stand-in for Google Mobile Ads' interstitial (com.google.android.gms.ads.InterstitialAd); see AdListener.
// A load never fills, so there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only logs: unlike the real ad, nothing loads and no listener hears of it.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + ": no fill");
    }
}
