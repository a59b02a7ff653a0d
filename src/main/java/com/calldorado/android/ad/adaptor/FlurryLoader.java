/*
 * A Flurry native ad loader. The constructor reads the API key and ad unit from the profile and,
 * for a valid profile, builds the Flurry agent with logging on. show creates a FlurryAdNative,
 * sets targeting from test mode, the last known location, and gender and age from the "allInOne"
 * profile, and registers this loader as its listener. loadAd then fetches the ad, and the Flurry
 * callbacks below report the result: onFetched wraps the ad in a FlurryNativeAd layout that
 * createAdView returns, onError reports fetch failures, and the other callbacks track stats. If
 * show has not created an ad, loadAd fails with "loader is null".
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.callerid.AdLoader2;
import app.callerid.AdProfileModel;
import app.callerid.CalldoradoManager;
import app.callerid.ContactDataUtils;
import app.callerid.ContactInfo;
import app.callerid.Logger;
import callerid.StatsEvent;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.flurry.android.ads.FlurryAdTargeting;
import com.flurry.android.ads.FlurryGender;

import java.util.Calendar;

public class FlurryLoader extends AdLoader2 implements FlurryAdNativeListener {
	private final String TAG = FlurryLoader.class
			.getSimpleName();
	private final String apiKey;
	/**
	 * Serializes show, loadAd and createAdView; the Flurry callbacks do not take this lock.
	 */
	private final Object lock = new Object();
	private RelativeLayout adLayout;
	private FlurryAdNative flurryAd = null;
	/**
	 * Limits failure reporting to once per show call; show resets it to false.
	 */
	private boolean errorReported = false;

	public FlurryLoader(Context context, AdProfileModel adUnitModel) {
		super(context);
		apiKey = adUnitModel.getApiKey();
		adUnitId = adUnitModel.getAdUnitId();
		providerName = "flurry";
		Logger.d(TAG, "API key: " + apiKey);
		Logger.d(TAG, "AdUnitId: " + adUnitId);
		if (adUnitModel.isValid()) {
			new FlurryAgent.Builder()
					.withLogEnabled(true)
					.withListener(new FlurryAgentListener() {

						@Override
						public void onSessionStarted() {

						}
					})
					.build(context, apiKey);

		}
	}

	@Override
	public void show() {
		synchronized (lock) {
			// If the ad unit id is empty or the API key is null, show does nothing and flurryAd
			// keeps its earlier value.
			if (!TextUtils.isEmpty(adUnitId) && apiKey != null) {
				flurryAd = new FlurryAdNative(context, adUnitId);
				FlurryAdTargeting targeting = new FlurryAdTargeting();
				targeting.setEnableTestAds(CalldoradoManager.getInstance(context).getSettings()
						.isTestMode());

				Location location = ContactDataUtils.getLastLocation(context);
				if (location != null) {
					targeting.setLocation((float) location.getLatitude(),
							(float) location.getLongitude());
				}

				String gender = null;
				ContactInfo contactInfo = CalldoradoManager.getInstance(context).getProfiles()
						.getProfile("allInOne");
				if(contactInfo != null){
					gender = contactInfo.gender;
				}

				// Gender matching is exact: "male" and "female" map to MALE and FEMALE, and any
				// other non-empty value, such as "Male", maps to UNKNOWN. An empty or null gender
				// leaves gender untargeted.
				if (!TextUtils.isEmpty(gender)) {
					FlurryGender targetGender = FlurryGender.UNKNOWN;
					if (gender.equals("male")) {
						targetGender = FlurryGender.MALE;
					} else if (gender.equals("female")) {
						targetGender = FlurryGender.FEMALE;
					}

					targeting.setGender(targetGender);
				}

				Calendar birthDate = null;
				ContactInfo contactInfo2 = CalldoradoManager.getInstance(context).getProfiles()
						.getProfile("allInOne");
				if(contactInfo2 != null){
					birthDate = ContactDataUtils.parseBirthDate(contactInfo2.birthDate);
				}
				int age = ContactDataUtils.getAge(birthDate);
				// A result of -1, including when no profile gave a birth date, leaves age
				// untargeted.
				if (age != -1) {
					targeting.setAge(age);
				}

				flurryAd.setTargeting(targeting);
				// Reset so that a failure for this new ad can be reported even if an earlier ad
				// already reported one.
				errorReported = false;
				flurryAd.setListener(this);
				FlurryAgent.onStartSession(context);
			}
		}
	}

	@Override
	public void loadAd(Context context) {
		synchronized (lock) {
			// A null API key fails without tracking a stats event, unlike the null-loader branch
			// below.
			if (apiKey == null) {
				listener.onFailed("API key is null");
			} else if (flurryAd != null) {
				try {
					flurryAd.fetchAd();
				} catch (Exception e) {
					e.printStackTrace();
					// An exception during fetch counts as the one failure report allowed for this
					// show call.
					if (listener != null && !errorReported) {
						trackEvent(context, StatsEvent.AD_FAILED, "flurry");
						listener.onFailed(e.getMessage());
						errorReported = true;
					}
				}
			} else {
				trackEvent(context, StatsEvent.AD_FAILED, "flurry");
				listener.onFailed("loader is null");
			}
		}
	}

	@Override
	public ViewGroup createAdView() {
		synchronized (lock) {
			return adLayout;
		}
	}

	@Override
	public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
		Logger.i(TAG, "Flurry onCloseFullscreen");
		trackEvent(context, StatsEvent.FULLSCREEN_CLOSED, "flurry");
	}

	@Override
	public void onAppExit(FlurryAdNative flurryAdNative) {
		Logger.i(TAG, "Flurry onAppExit");
		trackEvent(context, StatsEvent.AD_LEFT_APP, "flurry");
	}

	@Override
	public void onClicked(FlurryAdNative flurryAdNative) {
		markClicked(context, "flurry");
		Logger.i(TAG, "Flurry onClicked");
		super.trackAdClick(context, "Flurry");
	}

	@Override
	public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType errorType,
			int errorCode) {
		// Only FETCH errors are reported; errors of other types are ignored. A fetch error is also
		// ignored once responded is true, for example after a successful onFetched.
		if (errorType.equals(FlurryAdErrorType.FETCH)) {
			Logger.i(TAG, "onFailedToReceiveAd errorCode = " + errorCode);
			if (!responded) {
				responded = true;
				if (!errorReported) {
					trackEvent(context, StatsEvent.AD_FAILED, "flurry");
					if (errorType != null) {
						listener.onFailed(errorType.toString());
					} else {
						listener.onFailed("FlurryAdErrorType is null");
					}
					errorReported = true;
				}
			}
		}
	}

	@Override
	public void onFetched(FlurryAdNative flurryAd) {
		Logger.i(TAG, "Flurry onFetched");
		Logger.i(TAG, "onReceiveAd  "
				+ Thread.currentThread());
		trackEvent(context, StatsEvent.AD_LOADED, "flurry");
		// AD_LOADED is tracked before this check, so an expired ad is counted as loaded, but the
		// listener is never told.
		if (!flurryAd.isExpired()) {
			FlurryNativeAd nativeAd = new FlurryNativeAd(context);
			nativeAd.populateAd(flurryAd, 0);
			adLayout = nativeAd;
			// Registers the layout with the Flurry ad as its tracking view, and stores it in
			// adLayout before onLoaded so createAdView can return it.
			flurryAd.setTrackingView(adLayout);
			responded = true;
			listener.onLoaded();
		}
	}

	@Override
	public void onImpressionLogged(FlurryAdNative flurryAdNative) {
		Logger.i(TAG, "Flurry onImpressionLogged");
		trackEvent(context, StatsEvent.IMPRESSION, "flurry");
	}

	@Override
	public void onShowFullscreen(FlurryAdNative flurryAdNative) {
		Logger.i(TAG, "Flurry onShowFullscreen");
		trackEvent(context, StatsEvent.FULLSCREEN_OPENED, "flurry");
	}

	@Override
	public void onExpanded(FlurryAdNative ad) {
		Logger.i(TAG, "Flurry onExpanded");
		trackEvent(context, StatsEvent.EXPANDED, "flurry");
	}

	@Override
	public void onCollapsed(FlurryAdNative ad) {
		Logger.i(TAG, "Flurry onCollapsed");
		trackEvent(context, StatsEvent.COLLAPSED, "flurry");
	}

}
