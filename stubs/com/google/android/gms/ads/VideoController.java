// Stand-in for Google Mobile Ads' video controller (com.google.android.gms.ads.VideoController); see AdListener.
package com.google.android.gms.ads;

public final class VideoController {

    /** No ad is served, so there is never video content. */
    public boolean hasVideoContent() {
        return false;
    }
}
