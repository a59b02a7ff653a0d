/*
 * A DFP loader for native express ads. buildAd, called through show, creates a
 * NativeExpressAdView, registers it as the container and attaches the shared listener from the
 * base class. requestAd, called through loadAd, loads a request into that view. Because requestAd
 * reports failure immediately when adView is null, show must run before loadAd.
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.widget.RelativeLayout;

import app.callerid.AdProfileModel;
import app.callerid.MediaHeights;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

public class DFPNativeExpressLoader extends DFPBaseLoader {
    private final String TAG = DFPNativeExpressLoader.class.getSimpleName();

    private NativeExpressAdView adView;

    private String expressAdUnitId = "";

    /**
     * Height in dp, paired with AdSize.FULL_WIDTH, so the ad fills the available width at 250 dp
     * tall.
     */
    private int adHeight = 250;

    private VideoController videoController;

    public DFPNativeExpressLoader(Context context, AdProfileModel adProfile) {
        super(context);
        expressAdUnitId = adProfile.getAdUnitId();
    }

    @Override
    public void buildAd() {
        adView = new NativeExpressAdView(context);
        setAdContainer(adView);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(expressAdUnitId);
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, adHeight));
        // Video ads start muted.
        adView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
        videoController = adView.getVideoController();

        adView.setAdListener(createAdListener());
    }

    @Override
    public void requestAd(Context context) {
        // The builder helper returns a generic type that is cast to AdRequest.Builder here.
        AdRequest request = ((AdRequest.Builder) MediaHeights.getRequestBuilder(context, 1)).build();

        // A missing view or request and an exception from loadAd all end the same way: the
        // listener receives onFailed(null).
        if (adView != null && request != null) {
            try {
                adView.loadAd(request);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailed(null);
                }
            }
        } else {
            if (listener != null) {
                listener.onFailed(null);
            }
        }
    }
}
