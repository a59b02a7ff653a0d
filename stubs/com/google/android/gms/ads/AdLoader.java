// Stand-in for Google Mobile Ads' native ad loader (com.google.android.gms.ads.AdLoader); see AdListener.
// Each load ends in a posted "no fill", unless a test has set a fill for the ad unit (TestFill): then the
// matching native-ad listener gets the test's ad, posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored here, while the real loader sends its targeting with the load.
     */
    public void loadAd(AdRequest request) {
        final NativeAd ad = TestFill.get(builder.adUnitId);
        if (ad instanceof NativeContentAd && builder.contentListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> builder.contentListener.onContentAdLoaded((NativeContentAd) ad));
        } else if (ad instanceof NativeAppInstallAd && builder.appInstallListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> builder.appInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) ad));
        } else {
            NoFill.post(() -> builder.adListener);
        }
    }

    public static final class Builder {

        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
