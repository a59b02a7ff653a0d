// Stand-in for Google Mobile Ads' content ad view (com.google.android.gms.ads.formats.NativeContentAdView):
// it holds the asset views the SDK assigns.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public final class NativeContentAdView extends NativeAdView {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View logoView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getLogoView() {
        return logoView;
    }

    public void setLogoView(View logoView) {
        this.logoView = logoView;
    }

    /**
     * Dropped, unlike the real view, which shows the ad's media in it.
     */
    public void setMediaView(MediaView mediaView) {
    }
}
