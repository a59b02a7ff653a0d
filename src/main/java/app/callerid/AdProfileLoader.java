package app.callerid;

import android.content.Context;

import java.util.Observable;

/**
 * Loads one profile of a waterfall: the network's loader (AdLoaderFactory) builds the ad, then
 * requests it. Its one answer goes to the observers as an AdResultSet, filled or not (with the
 * network's reason), whose priority is the profile's place in the zone.
 */
public class AdProfileLoader extends Observable implements BaseAdLoader.AdLoadListener {

    private static final String TAG = AdProfileLoader.class.getSimpleName();

    private final Context context;
    private final AdProfileModel profile;
    private final int index;
    private final AdResultSet.LoadTrigger trigger;
    private AdLoader2 loader;

    public AdProfileLoader(Context context, AdProfileModel profile, int index, AdResultSet.LoadTrigger trigger) {
        this.context = context;
        this.profile = profile;
        this.index = index;
        this.trigger = trigger;
    }

    /** A profile loads when its config is valid and this build has a loader for its network. */
    public boolean canLoad() {
        if (profile == null || !profile.isValid()) {
            Logger.w(TAG, "profile not valid: " + profile);
            return false;
        }
        // canLoad also builds the loader, so load must only follow a true canLoad. Otherwise
        // loader is null.
        loader = new AdLoaderFactory(context, profile).createLoader();
        return loader != null;
    }

    /** Call after canLoad. The debug setting "force no fill" answers no fill without a request. */
    public void load() {
        // The profile counts as requested even on a forced no fill, before any network call.
        profile.setDidSendRequest(true);
        if (CalldoradoManager.getInstance(context).getClientConfig().isForceNoFill()) {
            onFailed("forced no fill");
            return;
        }
        // The listener is set before loadAd, so a result delivered at once still reaches this
        // loader.
        loader.setListener(this);
        loader.show();
        loader.loadAd(context);
    }

    @Override
    public void onLoaded() {
        finish(true, null);
    }

    @Override
    public void onFailed(String reason) {
        finish(false, reason);
    }

    private void finish(boolean fill, String reason) {
        profile.setRequestStatus(fill ? "fill" : "no fill: " + reason);
        // On a forced no fill this is the loader canLoad built but never started. The cause is
        // null on fill.
        AdResultSet result = new AdResultSet(loader, fill, System.currentTimeMillis(), index, profile, trigger);
        result.setNoFillCause(reason);
        // Without setChanged, notifyObservers tells no one.
        setChanged();
        notifyObservers(result);
    }
}
