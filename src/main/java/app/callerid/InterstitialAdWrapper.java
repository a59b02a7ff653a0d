/*
 * Loads and shows a Google Mobile Ads publisher interstitial for the ad unit in an AdProfileModel.
 * loadAd creates the ad, wires its AdListener to the InterstitialCallback and the inherited
 * closeListener, then builds a PublisherAdRequest from the last known location, the stored
 * allInOne contact info (gender, birth date, comma-separated keywords), a family flag and
 * URL-encoded targeting extras. show and isReady succeed only once the ad reports isLoaded, and
 * release drops the ad so loadAd must run again before anything can be shown.
 */
package app.callerid;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InterstitialAdWrapper extends AdHandler {

	private static final String tag = InterstitialAdWrapper.class.getSimpleName();
	/**
	 * Created afresh by each loadAd and set to null by release; show and isReady check for null
	 * first.
	 */
	private PublisherInterstitialAd interstitialAd;

	public InterstitialAdWrapper(AdProfileModel adProfileModel,
								 InterstitialCallback listener) {
		this.adProfileModel = adProfileModel;
		this.listener = listener;
	}

	@Override
	public void loadAd(final Context context) {
		// Stored before anything else because buildTargetingExtras, called later in this method,
		// reads this.context.
		this.context = context;

		interstitialAd = new PublisherInterstitialAd(context);
		// Without a profile no ad unit id is set before loading.
		if (adProfileModel != null) {
			Logger.debug(tag, "adProfileModel.getAdunitID() = "
					+ adProfileModel.getAdUnitId());
			interstitialAd.setAdUnitId(adProfileModel.getAdUnitId());
		}
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Logger.info(tag, "Interstitial ready");

				if (listener != null) {
					listener.onLoaded();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
				String errMsg = "Unknown error";
				// Codes other than the four handled keep "Unknown error"; the raw code is logged
				// either way and the listener only learns of the failure through onFailed.
				switch (errorcode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        errMsg = "Internal error";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        errMsg = "Invalid request";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        errMsg = "Network Error";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        errMsg = "No fill";
                        break;
				}

				Logger.error(tag, "An errorcode " + errorcode
						+ " = " + errMsg);
				if (listener != null) {
					listener.onFailed();
				}
			}

			@Override
			public void onAdClosed() {
				Logger.debug(tag, "onAdClosed");
				// closeListener is inherited from AdHandler and may be null, so it is checked
				// before use.
				if (closeListener != null) closeListener.onClosed();
				super.onAdClosed();
			}

			@Override
			public void onAdLeftApplication() {
				Logger.debug(tag, "onAdLeftApplication");
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				Logger.debug(tag, "onAdOpened");
				super.onAdOpened();
			}

			@Override
			public void onAdClicked() {
				Logger.debug(tag, "onAdClicked");
				super.onAdClicked();
			}

			@Override
			public void onAdImpression() {
				Logger.debug(tag, "onAdImpression");
				super.onAdImpression();
			}
		});
		AdMobExtras extras = new AdMobExtras(
				buildTargetingExtras());

		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

		Location location = ContactDataUtils.getLastLocation(context);
		if (location != null) {
			builder.setLocation(location);
		}

		// Gender
		ContactInfo info = CalldoradoManager.getInstance(context).getConfigStore().getContactInfo("allInOne");
		String gender = null;
		if (info != null) {
			gender = info.gender;
		}

		if (!TextUtils.isEmpty(gender)) {
			// Matching is exact and case-sensitive: a non-empty gender such as "Male" or "other"
			// is sent as GENDER_UNKNOWN.
			int genderInt = PublisherAdRequest.GENDER_UNKNOWN;
			if (gender.equals("male")) {
				genderInt = PublisherAdRequest.GENDER_MALE;
			} else if (gender.equals("female")) {
				genderInt = PublisherAdRequest.GENDER_FEMALE;
			}
			builder.setGender(genderInt);
		}

		// date of birth
		Calendar dob = null;
		info = CalldoradoManager.getInstance(context).getConfigStore().getContactInfo("allInOne");
		if (info != null) {
			dob = ContactDataUtils.parseBirthDate(info.birthDate);
		}
		// Without a parsed birth date the request carries no birthday.
		if (dob != null) {
			builder.setBirthday(dob.getTime());
		}

		// designed for families
		boolean markForChildren = ContactDataUtils.isParent(context);
		// isParent's result is passed straight through as the designed-for-families flag.
		builder.setIsDesignedForFamilies(markForChildren);

		// keywords
		String keywords = null;
		info = CalldoradoManager.getInstance(context).getConfigStore().getContactInfo("allInOne");
		if (info != null) {
			keywords = info.keywords;
		}

		if (!TextUtils.isEmpty(keywords)) {
			// Split on commas without trimming, so "sports, news" adds the keywords "sports" and "
			// news".
			String[] items = keywords.split(",");
			for (String item : items) {
				builder.addKeyword(item);
			}
		}

		builder.addNetworkExtras(extras);
		// Build the request.
		PublisherAdRequest adRequest = builder.build();

		if (interstitialAd != null)
			interstitialAd.loadAd(adRequest);
	}

	@Override
	public boolean show() {
		boolean displayed = false;

		if (interstitialAd == null) {
			Logger.warning(tag, "Can't display interstitial because it is null");
		} else {
			Logger.debug(tag, "Trying to display interstitial");
			// Showing only happens once loaded; otherwise false is returned and the caller can try
			// again after onLoaded.
			if (interstitialAd.isLoaded()) {
				Logger.debug(tag, "Displaying loaded interstitial");
				interstitialAd.show();
				displayed = true;
			} else {
				Logger.warning(tag, "Interstitial not loaded");
			}
		}

		return displayed;
	}

	@Override
	public boolean isReady() {
		return interstitialAd != null && interstitialAd.isLoaded();
	}

	@Override
	public void release() {
		// After this, show and isReady both return false until loadAd creates a new ad.
		interstitialAd = null;
		System.gc();
	}

	private Bundle buildTargetingExtras() {
		// Refreshes the inherited targetingInfo field so getTargetingInfo reads the current
		// targeting config.
		targetingInfo = CalldoradoManager.getInstance(context).getTargetingConfig();
		Bundle extras = new Bundle();

		Hashtable<String, String> targetingInfo = getTargetingInfo();
		Set<String> keys = targetingInfo.keySet();
		for (String key : keys) {
			try {
				// Each value is URL-encoded as UTF-8, so "New York" is stored as "New+York"; an
				// encoding failure drops only that key.
				String value2 = URLEncoder.encode(
						targetingInfo.get(key), "UTF-8");
				extras.putString(key, value2);
				Logger.debug(tag, "Tageting info: " + key + "="
						+ value2);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return extras;
	}

	private Hashtable<String, String> getTargetingInfo() {
		Hashtable<String, String> targetingParams = new Hashtable<String, String>();

		List<String> list = null;
		if (targetingInfo != null) {
			list = targetingInfo.getValues();
		}

		if (list != null) {
			// The list holds alternating key and value entries
			Iterator<String> iterator = list.iterator();
			while (iterator.hasNext()) {
				try {
					// Entries are consumed in pairs: ["age","30","city","Oslo"] gives age=30 and
					// city=Oslo, and a repeated key keeps its last value. With an odd count the
					// final next() throws NoSuchElementException, which is caught and ends the
					// loop, so the unpaired key is dropped; a null key or value makes
					// Hashtable.put throw, and that pair is skipped.
					targetingParams.put(iterator.next(), iterator.next());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return targetingParams;
	}
}
