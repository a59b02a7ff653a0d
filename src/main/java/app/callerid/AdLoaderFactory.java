/*
 * Maps an ad profile's provider string to a banner ad loader, and, in the static createAdHandler,
 * to an interstitial handler. Before building a loader, most branches check that the provider's
 * SDK class can be loaded, and some check that the API level is high enough. They then compare the
 * SDK's version with one fixed expected version. For most providers a mismatch is only logged, but
 * for "flurry" it prevents the loader. When nothing fits, null is returned, so callers must handle
 * a missing loader.
 */
package app.callerid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.calldorado.android.ad.adaptor.DFPLoader;
import com.calldorado.android.ad.adaptor.DFPNativeExpressLoader;
import com.calldorado.android.ad.adaptor.DFPNativeLoader;
import com.calldorado.android.ad.adaptor.FacebookNativeLoader;
import com.calldorado.android.ad.adaptor.FlurryLoader;
import com.calldorado.android.ad.adaptor.MopubLoader;
import com.calldorado.android.ad.adaptor.SmaatoLoader;
import com.flurry.android.FlurryAgent;

import java.lang.reflect.Field;

/**
 * Creates the ad loader matching the provider of an ad profile
 */
public class AdLoaderFactory {
    private static final String TAG = AdLoaderFactory.class.getSimpleName();
    private Context context;
    private AdProfileModel adProfile;

    public AdLoaderFactory(Context context, AdProfileModel adProfile) {
        this.context = context;
        this.adProfile = adProfile;
    }

    /**
     * Provider names are compared case-insensitively, except "admobnativeexpress", which must
     * match exactly. Returns null for a null profile, an unknown provider, a missing SDK class, a
     * too-low API level or a Flurry version mismatch.
     */
    public AdLoader2 createLoader() {
        AdLoader2 thisAdLoader = null;

        if (adProfile != null) {
            Logger.debug(TAG, "adProfileModel = " + adProfile.toString());

            String provider = adProfile.getProvider();
            if ("dfp".equalsIgnoreCase(provider)) {

                Logger.debug(TAG, "AdProfileModel=" + adProfile.toString());
                Logger.debug(TAG, "adSize=" + adProfile.getAdSize());
                Logger.debug(TAG, "config=" + adProfile.getConfig());

                // An ad size containing "NATIVE" selects the native loader without any class
                // check. Any other size, including a null one, requires the publisher view class;
                // if that class is missing, the result is null.
                if (adProfile.getAdSize() != null && adProfile.getAdSize().contains("NATIVE")) {

                    Logger.info(TAG, "Using native DFP");
                    // The version check here only logs; the loader is built whatever it returns.
                    if (!checkProviderVersion(CLIENT_VERSION_DFP)) {
                        Log.e("Ringvista", "Different version of google ads detected, unexpected behavior might occur on ad loading");
                    }
                    thisAdLoader = new DFPNativeLoader(context, adProfile);

                } else if (isClassAvailable("com.google.android.gms.ads.doubleclick.PublisherAdView")) {

                    if (!checkProviderVersion(CLIENT_VERSION_DFP)) {
                        Log.e("Ringvista", "Different version of google ads detected, unexpected behavior might occur on ad loading");
                    }

                    Logger.info(TAG, "Using normal DFP");
                    thisAdLoader = new DFPLoader(context, adProfile);
                }
            } else if ("facebook".equalsIgnoreCase(provider)) {

                // The facebook and mopub branches build a loader only from API level 16 upward.
                // Lower levels log a warning and fall through to return null.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (isClassAvailable("com.facebook.ads.Ad")) {
                        if (!checkProviderVersion(CLIENT_VERSION_FACEBOOK)) {
                            Log.e("Ringvista", "Different version of facebook ads detected, unexpected behavior might occur on ad loading");
                        }
                        thisAdLoader = new FacebookNativeLoader(context, adProfile);
                    }
                } else {
                    Logger.warn(TAG, "Skipped trying to load banner from Facebook as we know it will fail to load on older device. Trying to load other ad.");
                }

            } else if ("mopub".equalsIgnoreCase(provider)) {

                if (Build.VERSION.SDK_INT >= 16) {
                    if (isClassAvailable("com.mopub.mobileads.MoPubView")) {
                        if (!checkProviderVersion(CLIENT_VERSION_MOPUB)) {
                            Log.e("Ringvista", "Different version of Mopub ads detected, unexpected behavior might occur on ad loading");
                        }
                        thisAdLoader = new MopubLoader(context, adProfile);
                    }
                } else {
                    Logger.warn(TAG, "Skipped trying to load banner from Mopub as we know it will fail to load on older device. Trying to load other ad.");
                }

            } else if ("smaato".equalsIgnoreCase(provider)) {
                if (isClassAvailable("com.smaato.soma.BannerView")) {
                    if (!checkProviderVersion(CLIENT_VERSION_SMAATO)) {
                        Log.e("Ringvista", "Different version of Smaato ads detected, unexpected behavior might occur on ad loading");
                    }
                    thisAdLoader = new SmaatoLoader(context, adProfile);
                }
            } else if ("flurry".equalsIgnoreCase(provider)) {
                //Flurry doesn't work on API's below 17 due to the WebView getDefaultAgent issue that was added in API level 17
                if (Build.VERSION.SDK_INT <= 16) {
                    Logger.warn(TAG, "Flurry doesn't work on API's below 17 due to the WebView getDefaultAgent issue that was added in API level 17");
                    // Rejects API level 16 and below, one level stricter than the facebook and
                    // mopub branches.
                    return thisAdLoader;
                }

                if (isClassAvailable("com.flurry.android.ads.FlurryAdNative")) {
                    // Unlike the other providers, a failed version check here means no loader is
                    // created.
                    if (checkProviderVersion(CLIENT_VERSION_FLURRY)) {
                        thisAdLoader = new FlurryLoader(context, adProfile);
                    }
                }
            } else if ("admobnativeexpress".equals(provider)) {
                new DFPNativeExpressLoader(context, adProfile);
                // This provider is served by the native DFP loader, with no class, API level or
                // version check.
                thisAdLoader = new DFPNativeLoader(context, adProfile);
            }
        }

        if (thisAdLoader != null) {
            Logger.debug(TAG, "Current adloader instanciated=" + thisAdLoader.toString());
        }

        return thisAdLoader;
    }

    // Provider ids used by checkProviderVersion
    private static final int CLIENT_VERSION_DFP = 0;
    private static final int CLIENT_VERSION_FACEBOOK = 1;
    private static final int CLIENT_VERSION_MOPUB = 2;
    private static final int CLIENT_VERSION_SMAATO = 3;
    private static final int CLIENT_VERSION_FLURRY = 4;

    /**
     * Very simple check to see if used library version is the version it suppose to be
     */
    private boolean checkProviderVersion(int provider) {
        // Starts as a match and is cleared by any failed check. An id outside the five constants
        // counts as a mismatch.
        boolean isVersionGood = true;
        switch (provider) {
            case CLIENT_VERSION_DFP: {
                Bundle bundle = null;
                String googleGmsVersion = null;
                try {
                    // Reads the app's manifest meta-data. If there is none, metaData is null,
                    // getInt throws NullPointerException, and the version stays null, which counts
                    // as a mismatch.
                    bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    // Bundle.getInt returns 0 when the key is absent, giving "0". Its length of 1
                    // then fails the length check below.
                    googleGmsVersion = String.valueOf(bundle.getInt("com.google.android.gms.version"));
                    Logger.debug(TAG, "googleGmsVersion=" + googleGmsVersion);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.warn(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
                } catch (NullPointerException e) {
                    Logger.warn(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
                } catch (ClassCastException e) {
                    Logger.warn(TAG, "Failed to cast to string, trying int instead, ClassCastException: " + e.getMessage());
                    if (bundle != null) {
                        googleGmsVersion = String.valueOf(bundle.getInt("com.google.android.gms.version"));
                        Logger.warn(TAG, "Trying to get int from google version");
                    }
                }
                // a missing or too short version counts as a mismatch
                if (googleGmsVersion == null || googleGmsVersion.length() <= 2) {
                    isVersionGood = false;
                } else { // compare the first two digits of the installed version with the required version without dots
                    final String googleGmsVersionStripped = googleGmsVersion.substring(0, 2);
                    Logger.debug(TAG, "googleGmsVersionStripped=" + googleGmsVersionStripped);
                    // The required value becomes "1180", and only two-digit prefixes are compared,
                    // so only installed versions starting with "11" pass. Example: 11800000 gives
                    // "11", a prefix of "1180", and matches; 12451000 gives "12" and fails.
                    String requiredGoogleGmsVersion = "11.8.0".replace(".", "");
                    if (!requiredGoogleGmsVersion.startsWith(googleGmsVersionStripped)) {
                        isVersionGood = false;
                        Logger.warn(TAG, "DFP google version for Ringvista does not match. Used version is:" + googleGmsVersion + " Ringvista needs:" + "11.8.0");
                    }
                }

            }
            break;
            case CLIENT_VERSION_FACEBOOK: {
                // These libraries are checked through the static VERSION_NAME field of their
                // BuildConfig class, compared case-insensitively with one exact version. A missing
                // class or field yields null, which never matches.
                String libVersion = getLibraryVersion("com.facebook.ads.BuildConfig");

                if (!"4.27.0".equalsIgnoreCase(libVersion)) {
                    isVersionGood = false;
                    Logger.warn(TAG, "Facebook version for Ringvista does not match. Used version is:" + libVersion + " Ringvista needs:" + "4.27.0");
                }
                Logger.info(TAG, "Current facebook version detected is=" + libVersion);
            }
            break;
            case CLIENT_VERSION_MOPUB: {
                String libVersion = getLibraryVersion("com.mopub.mobileads.banner.BuildConfig");

                if (!"4.15.0".equalsIgnoreCase(libVersion)) {
                    isVersionGood = false;
                    Logger.warn(TAG, "Mopub version for Ringvista does not match. Used version is:" + libVersion + " Ringvista needs:" + "4.15.0");
                }
            }
            break;
            case CLIENT_VERSION_SMAATO: {
                String libVersion = getLibraryVersion("com.smaato.soma.BuildConfig");

                if (!"6.1.1".equalsIgnoreCase(libVersion)) {
                    isVersionGood = false;
                    Logger.warn(TAG, "Smaato version for Ringvista does not match. Used version is:" + libVersion + " Ringvista needs:" + "6.1.1");
                }
            }
            break;
            case CLIENT_VERSION_FLURRY: {
                String libVersion = FlurryAgent.getReleaseVersion();
                Logger.info(TAG, "Flurry version=" + libVersion);

                if (libVersion == null) {
                    isVersionGood = false;
                } else {
                    String flurryLastChunk = null;
                    // Only the text after the last underscore is compared. Example: "a_b_8.2.0"
                    // splits into three chunks, and the last one, "8.2.0", matches; a string
                    // without underscores is compared whole.
                    String[] flurrySplitted = libVersion.split("_");
                    if (flurrySplitted.length > 0) {
                        flurryLastChunk = flurrySplitted[flurrySplitted.length - 1];
                        Logger.info(TAG, "flurrySplitted chunks=" + flurrySplitted.length + ", last chunk is=" + flurryLastChunk);

                        if (!"8.2.0".equalsIgnoreCase(flurryLastChunk)) {
                            isVersionGood = false;
                            Logger.warn(TAG, "Flurry version for Ringvista does not match. Used version is:" + flurryLastChunk + " Ringvista needs:" + "8.2.0");
                        }
                    } else {
                        // Reached when the string holds only underscores, because split then drops
                        // every trailing empty chunk and returns an empty array.
                        isVersionGood = false;
                    }
                }
            }
            break;
            default:
                isVersionGood = false;
                break;
        }

        if (!isVersionGood) {
            // The logged provider is the numeric id, for example 1 for the Facebook check.
            Logger.warn(TAG, "The ad providers(" + provider + ") version does not match the version used in Ringvista, this can lead to unexpected behaviour");
        }

        return isVersionGood;
    }

    /**
     * Only "dfp" and "facebook" get interstitial handlers; every other provider gets null. No
     * class or version check is done here, and adProfile must not be null because getProvider is
     * called on it directly.
     */
    public static AdHandler createAdHandler(AdProfileModel adProfile, InterstitialCallback listener) {
        AdHandler handler = null;
        String provider = adProfile.getProvider();
        if ("dfp".equalsIgnoreCase(provider)) {
            handler = new InterstitialAdWrapper(adProfile, listener);
        } else if ("facebook".equalsIgnoreCase(provider)) {
            handler = new FacebookAdHandler(adProfile, listener);
        }

        return handler;
    }

    /**
     * Class.forName also initializes the class it finds. Only ClassNotFoundException is caught; it
     * is logged and gives false.
     */
    private boolean isClassAvailable(String classStringPath) {
        boolean isClassAvailable = false;
        try {
            Class.forName(classStringPath);
            isClassAvailable = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.warn(TAG, e.toString());
        }
        return isClassAvailable;
    }

    /**
     * Loads the class by name through this class's own loader and reads its public VERSION_NAME
     * field. field.get(null) only works for a static field. Each caught failure is logged and
     * gives null, and a null field value becomes the string "null" through String.valueOf.
     */
    private String getLibraryVersion(String classpath) {
        String libVersion = null;
        ClassLoader cl = this.getClass().getClassLoader();
        Class catClass = null;
        try {
            catClass = cl.loadClass(classpath);
            Field field = catClass.getField("VERSION_NAME");
            libVersion = String.valueOf(field.get(null));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.warn(TAG, e.toString());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Logger.warn(TAG, e.toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.warn(TAG, e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.warn(TAG, e.toString());
        }
        return libVersion;
    }
}
