package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.callerid.AdLoader2;
import app.callerid.AdProfileModel;
import app.callerid.Logger;

/**
 * Loader for MoPub profiles. The MoPub SDK is not part of this build, so there is no ad to build, and
 * every load reports a failure (posted, as a network answers), after which the waterfall tries the
 * next profile.
 */
public class MopubLoader extends AdLoader2 {
	private final String TAG = MopubLoader.class.getSimpleName();

	public MopubLoader(Context context, AdProfileModel adProfile) {
		super(context);
		providerName = "mopub";
		adUnitId = adProfile.getAdUnitId();
	}

	@Override
	public void show() {
	}

	@Override
	public void loadAd(Context context) {
		Logger.w(TAG, "MoPub SDK not included, no ad for " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailed("MoPub SDK not included");
				}
			}
		});
	}

	@Override
	public ViewGroup createAdView() {
		return null;
	}
}
