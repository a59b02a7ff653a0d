// Stand-in for Google Mobile Ads (com.google.android.gms.ads, 11.8 API): no registry serves it, and an
// ad service is not rebuilt here. Every load ends in a posted "no fill"; only a test's own call to
// TestFill makes the native loader and the publisher banner fill.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
