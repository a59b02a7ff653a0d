/*
 * A DFP loader for native content and app-install ads. buildAd initializes MobileAds with the
 * profile's publisher id and builds an AdLoader that handles both formats. Each format builds its
 * own holder layout, binds the ad, stores the resulting view as the container and notifies the
 * listener. Failures and other ad events go through the shared listener from the base class.
 * requestAd sends the request through that AdLoader, so buildAd, called from show, must run before
 * loadAd, or the listener receives onFailed(null).
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;

import app.callerid.AdProfileModel;
import app.callerid.AdViewHolder;
import app.callerid.AdsLogger;
import app.callerid.BroadcastSender;
import app.callerid.Logger;
import app.callerid.MediaHeights;
import app.callerid.NativeAdHolder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class DFPNativeLoader extends DFPBaseLoader {
	private final String TAG = DFPNativeLoader.class.getSimpleName();

	private NativeAdView nativeAdView;

	private AdLoader adLoader;

	/**
	 * These defaults are overwritten by the profile values in the constructor.
	 */
	private String appId = "/6499/example/native";
	private String nativeAdUnitId = "/6499/example/native";

	public DFPNativeLoader(Context context, AdProfileModel adProfile) {
		super(context);
		appId = adProfile.getPublisherId();
		nativeAdUnitId = adProfile.getAdUnitId();
	}

	@Override
	public void buildAd() {
		// MobileAds is initialized again on every buildAd call, using the publisher id as its app
		// id.
		MobileAds.initialize(context, appId);

		AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, nativeAdUnitId);
		Logger.d(TAG, "AdUnitID= " + nativeAdUnitId);
		adLoader = adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
			@Override
			public void onContentAdLoaded(NativeContentAd ad) {
				Logger.d(TAG, "Admob native content ad loaded -success");
				// Content ads use a NativeAdHolder, and install ads below use an AdsLogger holder.
				// In both cases the layout is built before the ad is bound to it.
				AdViewHolder adViewHolder = new NativeAdHolder(context);
				adViewHolder.buildLayout();
				adViewHolder.bindAd(ad);
				nativeAdView = adViewHolder.getView();
				setAdContainer(nativeAdView);
				BroadcastSender.broadcastFacebookWaterfallStatus(context, "AdmobNativeInstallLoader", "onAdLoaded()", "ad succes");
				// responded is set before onLoaded, so it is already true when the listener
				// reacts.
				responded = true;
				listener.onLoaded();
			}
		}).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				Logger.d(TAG, "Admob native install ad loaded -success");
				AdViewHolder adViewHolder = new AdsLogger(context);
				adViewHolder.buildLayout();
				adViewHolder.bindAd(ad);
				nativeAdView = adViewHolder.getView();
				setAdContainer(nativeAdView);
				BroadcastSender.broadcastFacebookWaterfallStatus(context, "AdmobNativeInstallLoader", "onAdLoaded()", "ad succes");
				responded = true;
				listener.onLoaded();
			}
		}).withAdListener(createAdListener()).build();
	}

	@Override
	public void requestAd(Context context) {
		AdRequest request = ((AdRequest.Builder) MediaHeights.getRequestBuilder(context, 1)).build();

		// A null adLoader means buildAd has not run yet; that case and a loadAd exception both
		// report onFailed(null).
		if (adLoader != null && request != null) {
			try {
				adLoader.loadAd(request);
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
