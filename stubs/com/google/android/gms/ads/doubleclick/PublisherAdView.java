// Stand-in for Google Mobile Ads' publisher banner (com.google.android.gms.ads.doubleclick.PublisherAdView);
// see com.google.android.gms.ads.AdListener. It stays empty; each load ends in a posted "no fill", unless a
// test has set a fill for the ad unit (com.google.android.gms.ads.TestFill): then it is loaded.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.TestFill;

public final class PublisherAdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Sizes are dropped, while the real view throws if loadAd comes before them.
     */
    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        TestFill.answer(adUnitId, () -> adListener);
    }
}
