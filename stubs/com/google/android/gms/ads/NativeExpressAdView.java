// Stand-in for Google Mobile Ads' native express view (com.google.android.gms.ads.NativeExpressAdView);
// see AdListener. Each load ends in a posted "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class NativeExpressAdView extends FrameLayout {

    private final VideoController videoController = new VideoController();
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    /**
     * Unit, size and video options are dropped; the real view loads with them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(() -> adListener);
    }
}
