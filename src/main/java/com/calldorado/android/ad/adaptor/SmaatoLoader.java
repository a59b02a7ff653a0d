package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.callerid.AdLoader2;
import app.callerid.AdProfileModel;
import app.callerid.Logger;

/**
 * Loader for Smaato profiles. The Smaato SDK is not part of this build, so there is no ad to build, and
 * every load reports a failure (posted, as a network answers), after which the waterfall tries the
 * next profile.
 */
public class SmaatoLoader extends AdLoader2 {
	private final String TAG = SmaatoLoader.class.getSimpleName();

	public SmaatoLoader(Context context, AdProfileModel adProfile) {
		super(context);
		providerName = "smaato";
		adUnitId = adProfile.getAdUnitId();
	}

	@Override
	public void show() {
	}

	@Override
	public void loadAd(Context context) {
		Logger.w(TAG, "Smaato SDK not included, no ad for " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailed("Smaato SDK not included");
				}
			}
		});
	}

	@Override
	public ViewGroup createAdView() {
		return null;
	}
}
