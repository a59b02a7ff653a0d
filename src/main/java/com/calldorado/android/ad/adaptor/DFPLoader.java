package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.widget.RelativeLayout;

import app.callerid.AdProfileModel;
import app.callerid.Logger;
import app.callerid.MediaHeights;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * DFP banner: a PublisherAdView in the profile's ad sizes ("BANNER", "MEDIUM_RECTANGLE",
 * "SMART_BANNER" or "w:h", comma separated), requested with the publisher targeting.
 */
public class DFPLoader extends DFPBaseLoader {
	private final String TAG = DFPLoader.class.getSimpleName();

	private PublisherAdView adView;

	private final String adSizes;

	public DFPLoader(Context context, AdProfileModel adProfile) {
		super(context);
		// adUnitId is a field of the base class, set here.
		adUnitId = adProfile.getAdUnitId();
		adSizes = adProfile.getAdSize();
	}

	@Override
	public void buildAd() {
		// buildAd must run before requestAd, because without a view the request fails.
		adView = new PublisherAdView(context);
		setAdContainer(adView);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(layoutParams);
		Logger.d(TAG, "AdUnitID= " + adUnitId + ", sizes= " + adSizes);
		adView.setAdUnitId(adUnitId);
		// The sizes come from the profile's comma list, so "BANNER,320:50" gives two sizes.
		adView.setAdSizes(MediaHeights.parseAdSizes(adSizes));
		adView.setAdListener(createAdListener());
	}

	@Override
	public void requestAd(Context context) {
		// The cast holds only when getRequestBuilder returns a PublisherAdRequest.Builder;
		// anything else throws ClassCastException.
		PublisherAdRequest request = ((PublisherAdRequest.Builder) MediaHeights.getRequestBuilder(context, 0)).build();

		if (adView != null) {
			adView.loadAd(request);
		} else if (listener != null) {
			listener.onFailed(null);
		}
	}
}
