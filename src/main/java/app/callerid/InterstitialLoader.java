/*
 * Loads one interstitial ad for a named zone by walking that zone's ad profile list in order until
 * a handler reports a load. The constructor resolves the profile list and completion listener from
 * the shared manager; load starts at index 0, and each invalid profile, null handler or failed
 * load moves profileIndex forward through tryNextProfile. Passing the end of the list reports
 * onNoAdLoaded to the listener. showAd, destroy and setAdListener act on the most recently created
 * handler, which may belong to a profile that failed.
 */
package app.callerid;

import android.content.Context;

import com.calldorado.android.ad.interstitial.InterstitialHolderActivity$1;

public class InterstitialLoader {

    private static final String TAG = InterstitialLoader.class.getSimpleName();
    private final String zoneId;
    private Context context;
    private AdHandler interstitial;
    /**
     * Index into adProfiles of the profile being tried; it only ever increases, so each profile is
     * attempted at most once per loader.
     */
    private int profileIndex = 0;
    /**
     * Set when a load succeeds or the list runs out.
     */
    private boolean triedAllProfiles = false;
    private boolean adLoaded = false;
    private AdCompletionListener listener;
    private AdProfileList adProfiles;
    private CalldoradoManager appComponents;

    public InterstitialLoader(Context context, String zoneId) {
        this.context = context;
        this.zoneId = zoneId;

        appComponents = CalldoradoManager.getInstance(context);
        listener = appComponents.getAdCompletionListener();

        // Each link of the storage, zone list and zone chain may be null; if any is, adProfiles
        // stays null and load only logs.
        if (appComponents.getAdBannerStorage() != null
                && appComponents.getAdBannerStorage().getAdZoneList() != null
                && appComponents.getAdBannerStorage().getAdZoneList().getZone(zoneId) != null) {
            adProfiles = appComponents.getAdBannerStorage().getAdZoneList().getZone(zoneId).getProfileList();
        } else {
            Logger.w(TAG, "adProfileList is null");
        }
    }

    public void load() {
        // The waterfall starts only for a non-empty list when the client config reports premium;
        // every other case just logs which check failed.
        if (adProfiles != null && !adProfiles.isEmpty() && appComponents.getClientConfig().isPremium()) {
            Logger.d(TAG, "loading, adProfileList size = " + adProfiles.size());
            requestCurrentProfile();
        } else {
            if (adProfiles == null) {
                Logger.w(TAG, "adProfileList is null");
            } else if (adProfiles.isEmpty()) {
                Logger.w(TAG, "adProfileList is empty");
            } else {
                Logger.e(TAG, "Premium=" + appComponents.getClientConfig().isPremium());
            }
        }
    }

    private void requestCurrentProfile() {
        // Comparing with size guards against indexing past the end; the else path goes through
        // tryNextProfile, which then reports no ad.
        if (adProfiles != null && !adProfiles.isEmpty() && profileIndex != adProfiles.size()) {

            AdProfileModel profile = adProfiles.get(profileIndex);

            if (profile.isValid()) {
                Logger.d(TAG, "Adprofile is valid. Creating request");

                // Success ends the walk; failure advances to the next profile, so with three
                // profiles that all fail, the index goes 0, 1, 2, 3 and onNoAdLoaded fires at 3.
                interstitial = AdLoaderFactory.createAdHandler(profile, new InterstitialCallback() {
                    @Override
                    public void onLoaded() {
                        triedAllProfiles = true;
                        adLoaded = true;
                    }

                    @Override
                    public void onFailed() {
                        tryNextProfile();
                    }

                });

                // A null handler means this provider cannot be used, so move on
                if (interstitial != null) {
                    // Only the "dfp" provider gets the shared completion listener attached to its
                    // handler.
                    if ("dfp".equals(profile.getProvider())) {
                        interstitial.setCompletionListener(listener);
                    }

                    Logger.d(TAG, "Valid provider " + profile.getProvider() + ", requesting ad");
                    interstitial.loadAd(context);

                } else {
                    Logger.d(TAG, "mCurrentInterstitial == null, trying next");
                    tryNextProfile();
                }

            } else {
                Logger.w(TAG, "Adprofile is not valid. May be caused by the format of the AdUnit ID. " +
                        "Trying next in list");
                Logger.w(TAG, "" + profile.toString());
                tryNextProfile();
            }

        } else {
            tryNextProfile();
            Logger.e(TAG, "Trying next because list is null, empty or reached the end");
        }
    }

    public void tryNextProfile() {
        Logger.d(TAG, "Trying next adprofile model on index${} " + profileIndex);
        profileIndex++;
        // A null list is treated the same as reaching the end, so the listener is still told no ad
        // loaded.
        if (adProfiles == null || profileIndex >= adProfiles.size()) {
            triedAllProfiles = true;

            if (listener != null) {
                listener.onNoAdLoaded();
            }
        } else {
            requestCurrentProfile();
        }
    }

    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
        } else {
            Logger.e(TAG, "Cannot destroy current interstitial because it is null");
        }
    }

    /**
     * Returns false when no handler was ever created; otherwise passes on the handler's own show
     * result.
     */
    public boolean showAd() {
        boolean retval = false;

        if (interstitial != null) {
            Logger.d(TAG, "showing interstitial ");
            retval = interstitial.show();
        } else {
            Logger.e(TAG, "Cannot show current interstitial because it is null");
        }

        return retval;
    }

    public void setAdListener(InterstitialHolderActivity$1 adListener) {
        if (interstitial != null) {
            Logger.d(TAG, "Setting interface on interstitial ");
            interstitial.setInterface(adListener);
        } else {
            Logger.e(TAG, "Cannot set interface on current interstitial because it is null");
        }
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }
}
