/*
 * Builds inputs for Google Mobile Ads requests: banner sizes parsed from a comma-separated string,
 * a banner height in pixels taken from the screen, and a request builder filled with the stored
 * contact's location, gender, birthday and keywords. createRequester does most of the work. It
 * reads the contact info stored under "allInOne" from the shared settings. For the
 * publisher-request type only, it also attaches custom targeting pairs, which getCustomTargeting
 * reads from settings and buildTargetingBundle URL-encodes. getRequestBuilder and getMediaHeight
 * simply call createRequester and getBannerHeight.
 */
package app.callerid;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MediaHeights {
	private static final String logTag = MediaHeights.class.getSimpleName();

	/**
	 * Splits on commas and maps each token through getAdSize, keeping input order, so
	 * "320:50,SMART_BANNER" gives a 320x50 size and then SMART_BANNER. Tokens are not trimmed, so
	 * " SMART_BANNER" falls through to the BANNER default.
	 */
	public static AdSize[] parseAdSizes(String adSizes) {
		String[] adSizesSplit = adSizes.split(",");
		int i = 0;
		AdSize[] adSizeArray = new AdSize[adSizesSplit.length];
		for (String size : adSizesSplit) {
			Logger.debug(logTag,size);
			adSizeArray[i] = getAdSize(size);
			i++;
		}

		return adSizeArray;
	}

	/**
	 * A token without a colon is matched as a size name, and any unknown name becomes BANNER. A
	 * token with a colon is read as width:height in that order. Non-numeric parts make
	 * Integer.parseInt throw NumberFormatException, which neither this method nor parseAdSizes
	 * catches.
	 */
	private static AdSize getAdSize(String size) {
		AdSize adsize;
		if (!size.contains(":")) {
			switch (size) {
				case "MEDIUM_RECTANGLE":
					adsize = AdSize.MEDIUM_RECTANGLE;
					break;
				case "SMART_BANNER":
					adsize = AdSize.SMART_BANNER;
					break;
				default:
					adsize = AdSize.BANNER;
					break;
			}
		} else {
			String[] wxh = size.split(":");
			int width = Integer.parseInt(wxh[0]);
			int height = Integer.parseInt(wxh[1]);
			adsize = new AdSize(width, height);
		}
		return adsize;
	}

	/**
	 * Returns a quarter of the display height in pixels, so a display 1920 px tall gives 480. The
	 * 150 dp fallback is used only when that result is 0: either no window manager came back, or
	 * the reported height is under 4 px.
	 */
	public static int getBannerHeight(Context context) {
		int bannerHeight = 0;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			bannerHeight = metrics.heightPixels / 4;
		}

		if (bannerHeight == 0) {
			if (context != null) {

				int valueInPixels = 0;
				int valueInDp = 150;
				Resources r = context.getResources();
				// Converts 150 dp to pixels using the device density and rounds up, so density 2.0
				// gives 300.
				valueInPixels = (int) Math.ceil(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, valueInDp,
						r.getDisplayMetrics()));
				bannerHeight = valueInPixels;

			}
		}

		return bannerHeight;
	}

	private static Bundle buildTargetingBundle(Context context) {
		Bundle bundle = new Bundle();
		Hashtable<String, String> customTargeting = getCustomTargeting(context);
		for (String key : customTargeting.keySet()) {
			try {
				String val = customTargeting.get(key);
				// Values are URL-encoded as UTF-8 before being stored, so "a b" becomes "a+b". An
				// encoding failure skips only that key and is reported through the waterfall
				// exception broadcast.
				String enc = URLEncoder.encode(val, "UTF-8");
				bundle.putString(key, enc);
				Logger.debug(logTag,key + "=" +  enc);
			} catch (UnsupportedEncodingException e) {
				BroadcastSender.broadcastWaterfallException(context,
						"DFPLoader", "setTargetingInfo()", e.toString());
				e.printStackTrace();
			}
		}

		return bundle;
	}

	private static Hashtable<String, String> getCustomTargeting(
			Context context) {
		Hashtable<String, String> customTargeting = new Hashtable<String, String>();
		List<String> customTargetingList = CalldoradoManager.getInstance(
				context).getSettings().getCustomTargeting();

		if (customTargetingList != null) {
			Iterator<String> iterator = customTargetingList.iterator();
			// The settings list is read as alternating keys and values: ["age","30","city","Oslo"]
			// yields age=30 and city=Oslo. With an odd count the last next() throws, the catch
			// reports it, and the loop then ends. A repeated key keeps its last value, and a null
			// value makes Hashtable.put throw, which is also caught.
			while (iterator.hasNext()) {
				try {
					String key = iterator.next();
					String val = iterator.next();
					customTargeting.put(key, val);
				} catch (Exception e) {
					BroadcastSender.broadcastWaterfallException(context,
							"DFPLoader", "getCustomTargeting()", e.toString());
					e.printStackTrace();
				}
			}
		}

		return customTargeting;
	}

	/**
	 * Returns an unbuilt builder typed as Object, so the caller must cast it. Type 0 gives a
	 * PublisherAdRequest.Builder, type 1 an AdRequest.Builder, and any other value logs an error
	 * and returns null. Both builders get the same location, gender, birthday and keyword data,
	 * but only type 0 gets the custom targeting extras.
	 */
	public static Object createRequester(Context context, int type) {
		String keywords = null;
		Object requesterObj = null;
		if (type == 0) {
			PublisherAdRequest.Builder requester = new PublisherAdRequest.Builder();

			Location location = ContactDataUtils.getLastLocation(context);
			if (location != null) {
				requester.setLocation(location);
			}

			String gender = null;
			ContactInfo contactInfo = CalldoradoManager.getInstance(context).getSettings().getContactInfo("allInOne");
			if (contactInfo != null){
				gender = contactInfo.gender;
			}

			if (!TextUtils.isEmpty(gender)) {
				// "male" maps to 1 and "female" to 2. Any other non-empty text sends 0, while an
				// empty or absent gender sets nothing.
				int requestGender = 0;
				if (gender.equals("male")) {
					requestGender = 1;
				} else if (gender.equals("female")) {
					requestGender = 2;
				}
				requester.setGender(requestGender);
			}

			Calendar ca = null;
			contactInfo = CalldoradoManager.getInstance(context).getSettings().getContactInfo("allInOne");
			if (contactInfo != null){
				ca = ContactDataUtils.parseBirthDate(contactInfo.birthDate);
			}

			if (ca != null) {
				requester.setBirthday(ca.getTime());
			}

			contactInfo = CalldoradoManager.getInstance(context).getSettings().getContactInfo("allInOne");
			if (contactInfo != null){
				keywords = contactInfo.keywords;
			}

			if (!TextUtils.isEmpty(keywords)) {
				String[] keywordsListArray = keywords.split(",");

				for (String keyword : keywordsListArray) {
					requester.addKeyword(keyword);
				}
			}

			AdMobExtras adMobExtras = new AdMobExtras(buildTargetingBundle(context));
			requester.addNetworkExtras(adMobExtras);
			// This loop only logs each encoded extra and leaves the request unchanged.
			for (String k : adMobExtras.getExtras().keySet()){
				Logger.debug(logTag,"Request extras bundle key: " + k + ", val: " + adMobExtras.getExtras().getString(k));
			}

			requesterObj = requester;
		} else if (type == 1) {
			AdRequest.Builder requester = new AdRequest.Builder();

			Location location = ContactDataUtils.getLastLocation(context);
			if (location != null) {
				requester.setLocation(location);
			}

			String gender = null;
			ContactInfo contactInfo = CalldoradoManager.getInstance(context).getSettings().getContactInfo("allInOne");
			if (contactInfo != null){
				gender = contactInfo.gender;
			}


			if (!TextUtils.isEmpty(gender)) {
				int requestGender = 0;
				if (gender.equals("male")) {
					requestGender = 1;
				} else if (gender.equals("female")) {
					requestGender = 2;
				}
				requester.setGender(requestGender);
			}

			Calendar ca = null;
			contactInfo = CalldoradoManager.getInstance(context).getSettings().getContactInfo("allInOne");
			if (contactInfo != null){
				ca = ContactDataUtils.parseBirthDate(contactInfo.birthDate);
			}


			if (ca != null) {
				requester.setBirthday(ca.getTime());
			}

			contactInfo = CalldoradoManager.getInstance(context).getSettings().getContactInfo("allInOne");
			if (contactInfo != null){
				keywords = contactInfo.keywords;
			}

			if (!TextUtils.isEmpty(keywords)) {
				String[] keywordsListArray = keywords.split(",");

				for (String keyword : keywordsListArray) {
					requester.addKeyword(keyword);
				}
			}
			requesterObj = requester;

		} else {
			Logger.error(logTag,"No requester found!");
		}
		return requesterObj;
	}

	public static Object getRequestBuilder(Context context, int type) {
		return createRequester(context, type);
	}

	public static int getMediaHeight(Context context) {
		return getBannerHeight(context);
	}
}
