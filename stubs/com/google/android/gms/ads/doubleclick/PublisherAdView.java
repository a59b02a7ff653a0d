// Stand-in for Google Mobile Ads' publisher banner (com.google.android.gms.ads.doubleclick.PublisherAdView):
// the SDK only checks that the class is there.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

public final class PublisherAdView extends FrameLayout {

    public PublisherAdView(Context context) {
        super(context);
    }
}
