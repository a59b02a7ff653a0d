package app.callerid;

import android.content.Context;

/**
 * What every ad-network loader shares: the listener that hears the load's result, and the stats
 * events of the ad (stored with the other SDK events until they are sent).
 */
public abstract class BaseAdLoader {

    private static final String TAG = BaseAdLoader.class.getSimpleName();

    /**
     * Hears the one result of a load: onLoaded when the ad is ready to show, onFailed with the
     * network's reason otherwise (no fill, error, or no SDK for the network).
     */
    public interface AdLoadListener {
        void onLoaded();

        void onFailed(String reason);
    }

    protected AdLoadListener listener;

    /**
     * One listener per loader; a later call replaces it.
     */
    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public abstract String getAdUnitId();

    /**
     * Stores the stats event (e.g. StatsEvent.AD_LOADED) for the network's ad, in the format the
     * stats upload sends: "event=..;time=..;adunitid=..;".
     */
    public void trackEvent(Context context, String event, String provider) {
        Logger.d(TAG, event + " from " + provider + " for " + getAdUnitId());
        // Stored as one string; the provider goes only to the log.
        StatEventDatabase.getInstance(context).insertEvent("event=" + event + ";time=" + System.currentTimeMillis()
                + ";adunitid=" + getAdUnitId() + ";");
    }

    /** The user clicked the network's ad. */
    public void markClicked(Context context, String provider) {
        // Stored as an "ad_clicked" event with the loader's ad unit id.
        trackEvent(context, "ad_clicked", provider);
    }
}
