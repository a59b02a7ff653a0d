package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.callerid.AdLoader2;
import app.callerid.AdProfileModel;
import app.callerid.Logger;

/**
 * Loader for the profiles of an ad network whose SDK is not part of this build: there is no ad to
 * build, and every load reports a failure (posted, as a network answers), after which the waterfall
 * tries the next profile.
 */
public abstract class MissingSdkLoader extends AdLoader2 {
	private final String TAG = getClass().getSimpleName();

	private final String failure;

	protected MissingSdkLoader(Context context, AdProfileModel adProfile, String provider, String sdk) {
		super(context);
		// providerName and adUnitId are fields of the base class.
		providerName = provider;
		adUnitId = adProfile.getAdUnitId();
		failure = sdk + " SDK not included";
	}

	@Override
	public void show() {
	}

	@Override
	public void loadAd(Context context) {
		Logger.w(TAG, failure + ", no ad for " + adUnitId);
		// The failure is posted, not called, so it reaches the listener on the main thread after
		// loadAd returns, as a network's answer would.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the post runs, so one set just after loadAd still
				// hears the failure.
				if (listener != null) {
					listener.onFailed(failure);
				}
			}
		});
	}

	@Override
	public ViewGroup createAdView() {
		// No view is ever built, and show does nothing.
		return null;
	}
}
