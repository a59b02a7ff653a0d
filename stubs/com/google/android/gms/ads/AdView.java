// Stand-in for Google Mobile Ads' banner (com.google.android.gms.ads.AdView); see AdListener.
// Inflatable from a layout; it stays empty and each load ends in a posted "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This needs no ad size or unit ID, while the real view throws without them.
     */
    public void loadAd(AdRequest request) {
        NoFill.post(() -> adListener);
    }
}
