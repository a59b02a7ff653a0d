// Stand-in for Google Mobile Ads' native ad (com.google.android.gms.ads.formats.NativeAd). The stand-in
// serves no ad, so no native ad is ever created; the types exist for the SDK's ad views.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
