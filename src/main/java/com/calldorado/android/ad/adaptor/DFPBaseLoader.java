/*
 * An abstract base for Google DFP ad loaders built on AdLoader2. Subclasses supply requestAd and
 * buildAd; the base calls buildAd from show and requestAd from loadAd, both under one shared lock.
 * createAdView returns the container a subclass stores through setAdContainer, reading it under
 * the same lock. createAdListener builds the AdListener the subclasses attach. It turns each SDK
 * callback into stat tracking, listener notifications and a "com.sdk.event.ad" broadcast limited
 * to the host app's package.
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.callerid.AdLoader2;
import app.callerid.BroadcastSender;
import app.callerid.Logger;
import callerid.StatsEvent;

import com.google.android.gms.ads.AdListener;

public abstract class DFPBaseLoader extends AdLoader2{
	private static final String TAG = DFPBaseLoader.class
			.getSimpleName();

	/**
	 * These names label SDK error codes 0 to 3 in onAdFailedToLoad; any other code gets
	 * errorGeneric.
	 */
	private final String errorInternal = "ERROR_CODE_INTERNAL_ERROR";
	private final String errorInvalidRequest = "ERROR_CODE_INVALID_REQUEST";
	private final String errorNetwork = "ERROR_CODE_NETWORK_ERROR";
	private final String errorNoFill = "ERROR_CODE_NO_FILL";
	private final String errorGeneric = "DFP Error";
	protected String adUnitId2;
	/**
	 * Ensures a failure is tracked and passed to the listener only once per loader instance, since
	 * nothing in this class resets it.
	 */
	protected boolean adFailed = false;
	private ViewGroup adContainer2;
	/**
	 * Serializes building, requesting and reading the container, so createAdView never runs in the
	 * middle of buildAd or requestAd.
	 */
	private final Object lock = new Object();

	public DFPBaseLoader(Context context) {
		super(context);
		this.providerName = "dfp";
	}

	@Override
	public void loadAd(Context context) {

		synchronized (lock) {
			requestAd(context);
		}
	}

	@Override
	public ViewGroup createAdView() {
		synchronized (lock) {
			return adContainer2;
		}
	}

	@Override
	public void show() {
		synchronized (lock) {
			buildAd();
		}
	}

	protected AdListener createAdListener() {
		return new AdListener() {
			@Override
			public void onAdLoaded() {
				BroadcastSender.broadcastDfpWaterfallStatus(context, "DFPLoader", "onAdLoaded()", "Ad succes");
				Logger.i(TAG, "onReceiveAd  "
						+ Thread.currentThread());
				trackEvent(context, StatsEvent.AD_LOADED, "dfp");
				// When no container has been set, the listener is not told about the load and
				// responded stays unchanged, but the broadcast below still goes out.
				if (createAdView() != null) {
					responded = true;
					listener.onLoaded();
				}
				Intent intent  = new Intent();
				// setPackage limits delivery of the broadcast to receivers inside the host app.
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				intent.putExtra("adEvent", "onAdLoaded");
				context.sendBroadcast(intent);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String errorReason;
				// Example: errorCode 3 gives ERROR_CODE_NO_FILL, and errorCode 7 falls to the
				// default "DFP Error".
				switch (errorCode) {
				case 0:
					errorReason = errorInternal;
					break;
				case 1:
					errorReason = errorInvalidRequest;
					break;
				case 2:
					errorReason = errorNetwork;
					break;
				case 3:
					errorReason = errorNoFill;
					break;
				default:
					errorReason = errorGeneric;
				}

				// A no-fill result is left out of the waterfall status broadcast, but it is still
				// logged, tracked and reported below.
				if (!errorNoFill.equals(errorReason)) {
					BroadcastSender.broadcastDfpWaterfallStatus(context, "DFPLoader", "onAdFailedToLoad()", "Ad errorcode=" + errorReason);
				}
				Logger.e(TAG, "onFailedToReceiveAd: "
						+ errorReason);
				// Only the first failure reaches stats and the listener; every failure is still
				// broadcast below.
				if (!adFailed) {
					trackEvent(context, StatsEvent.AD_FAILED, "dfp");
					listener.onFailed(errorReason);
					adFailed = true;
				}

				Intent intent  = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				// Example: errorCode 2 produces the extra
				// "onAdFailedToLoad#2#ERROR_CODE_NETWORK_ERROR".
				intent.putExtra("adEvent", "onAdFailedToLoad#" + errorCode + "#" + errorReason);
				context.sendBroadcast(intent);
			}

			@Override
			public void onAdLeftApplication() {
				Logger.d(TAG, "onLeaveApplication  "
						+ Thread.currentThread());
				trackEvent(context, StatsEvent.AD_LEFT_APP, "dfp");

				Intent intent = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				intent.putExtra("adEvent", "onAdLeftApplication");
				context.sendBroadcast(intent);
			}

			@Override
			public void onAdOpened() {
				BroadcastSender.broadcastDfpWaterfallStatus(context, "DFPLoader", "onAdOpened()", "clicked on ad");
				Logger.d(TAG, "onPresentScreen  "
						+ Thread.currentThread());

				Intent intent = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				intent.putExtra("adEvent", "onAdOpened");
				context.sendBroadcast(intent);
			}

			@Override
			public void onAdClosed() {
				Logger.d(TAG, "onDismissScreen  "
						+ Thread.currentThread());
				trackEvent(context, StatsEvent.AD_CLOSED, "dfp");

				Intent intent = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				intent.putExtra("adEvent", "onAdClosed");
				context.sendBroadcast(intent);
			}

			@Override
			public void onAdClicked() {
				// A click is both marked and tracked, while opening the ad only broadcasts a
				// status.
				markClicked(context,"dfp");
				trackAdClick(context, "DFP");
				Intent intent = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				intent.putExtra("adEvent", "onAdClicked");
				context.sendBroadcast(intent);
			}

			@Override
			public void onAdImpression() {
				Intent intent = new Intent();
				intent.setPackage(context.getPackageName());
				intent.setAction("com.sdk.event.ad");
				intent.putExtra("adEvent", "onAdImpression");
				context.sendBroadcast(intent);
			}
		};
	}

	public abstract void requestAd(Context context);

	public abstract void buildAd();

	/**
	 * Subclasses call this once their view exists; createAdView returns whatever was stored last.
	 */
	public void setAdContainer(ViewGroup adContainer) {
		this.adContainer2 = adContainer;
	}
}
