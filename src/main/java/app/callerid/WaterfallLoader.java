/*
 * Runs one ad waterfall for the zone matching a profile type and passes its result to a listener.
 * The constructor sends a start stat, resolves the zone's profile list from shared storage, and
 * starts a WaterfallRequest that reports back through the Observer callback. If the zone cannot be
 * found, update is called at once with null, still inside the constructor. update sends an end
 * stat named after the result and forwards the result, which may be null, to the listener.
 */
package app.callerid;

import android.content.Context;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ad.AdLoadingService;

import java.util.Observable;
import java.util.Observer;

public class WaterfallLoader implements Observer {

    private static final String tag = WaterfallLoader.class.getSimpleName();

    private AdBannerStorage profiles = null;
    private AdCompletionListener adListener = null;
    private WaterfallListener listener;
    private final Context appContext;

    /**
     * The service acts both as the Context and as the WaterfallListener that receives the result.
     */
    public WaterfallLoader(AdLoadingService context, AdLoadingService listener, int profileType,
                           AdResultSet.LoadTrigger trigger) {
        appContext = context;
        this.listener = listener;

        // With a null trigger the start stat name is null; otherwise it is "waterfall_start_" plus
        // the lower-cased trigger.
        CalldoradoStatsReceiver.sendStatAt(context, trigger != null ? "waterfall_start_"
                + trigger.toString().toLowerCase() : null, System.currentTimeMillis());


        CalldoradoManager manager = CalldoradoManager.getInstance(context.getApplicationContext());
        profiles = manager.getAdBannerStorage();
        adListener = manager.getAdCompletionListener();

        String zoneName = AdProfileType.getZoneName(profileType);

        if (profiles != null && profiles.getAdZoneList() != null
                && profiles.getAdZoneList().getZone(zoneName) != null) {
            AdProfileList profileList = profiles.getAdZoneList().getZone(zoneName).getProfileList();
            WaterfallRequest request = new WaterfallRequest();
            // Registering as observer before start means results produced while starting still
            // reach update.
            request.addObserver(this);
            request.start(context, profileList, trigger);
        } else {
            Logger.w(tag, "Could not load zone or profiles");
            update(null, null);
        }
    }

    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data != null) {
            Logger.d(tag, "update result: " + data.toString());
        } else {
            Logger.d(tag, "REsult is null");
        }

        AdResultSet result = (AdResultSet) data;

        String statsName = null;
        // A result whose trigger is null leaves statsName null, while a null result gives
        // "waterfall_end_null".
        if (result != null) {
            if (result.isPositive()) {
                if (result.getTrigger() != null)
                    statsName = "waterfall_end_positive_" + result.getTrigger().toString().toLowerCase();
            } else {
                if (result.getTrigger() != null)
                    statsName = "waterfall_end_negative_" + result.getTrigger().toString().toLowerCase();
            }
        } else {
            statsName = "waterfall_end_null";
        }
        CalldoradoStatsReceiver.sendStatAt(appContext, statsName, System.currentTimeMillis());

        // The listener is called even for a null result, so it must accept null.
        listener.onWaterfallResult(result);
    }

}
