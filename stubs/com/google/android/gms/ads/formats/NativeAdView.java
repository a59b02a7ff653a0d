// Stand-in for Google Mobile Ads' native ad view (com.google.android.gms.ads.formats.NativeAdView): a plain frame.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real view binds the ad for clicks and impressions.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
