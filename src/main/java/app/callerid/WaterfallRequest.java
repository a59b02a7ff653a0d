/*
 * Runs an ad waterfall: profiles are tried one at a time in list order, with this object observing
 * each AdProfileLoader. A loader that cannot load, or a result without fill, moves it on to the
 * next profile. It stops at the first fill or at the last profile's result. That result, or null
 * when the list is null, empty or used up, goes to this object's own observers. index and
 * lastProfile are never reset, so an instance runs only one waterfall.
 */
package app.callerid;

import android.content.Context;

import com.calldorado.android.ad.AdLoadingService;

import java.util.Observable;
import java.util.Observer;

public class WaterfallRequest extends Observable implements Observer {
    private static final String TAG = WaterfallRequest.class.getSimpleName();

    private int index = 0;

    private Context context;

    private AdProfileList profiles;

    private AdResultSet.LoadTrigger callback;

    /**
     * Set once the last profile starts loading; after that, update forwards the result even when
     * it has no fill.
     */
    private boolean lastProfile = false;

    public WaterfallRequest(AdLoadingService context, AdProfileList profiles, AdResultSet.LoadTrigger callback) {
        this.context = context;
        this.profiles = profiles;
        this.callback = callback;
    }

    public WaterfallRequest() {
    }

    /** Tries the profiles from the first; the observers get the one result. */
    public void start(Context context, AdProfileList profiles, AdResultSet.LoadTrigger trigger) {
        this.context = context;
        this.profiles = profiles;
        this.callback = trigger;
        // Observers should be added before start, because an empty list or a run of profiles that
        // cannot load notifies them synchronously within this call.
        loadNext();
    }

    public void loadNext() {
        if (this.profiles == null || this.profiles.isEmpty() ||
                index >= this.profiles.size()) {

            this.notifyLoadFinished(null);
            return;
        }

        AdProfileModel adProfileModel = this.profiles.get(index);

        if (adProfileModel != null) {
            Logger.d(TAG, "adProfileModel" + adProfileModel.toString());
        }

        if (index == profiles.size() - 1) {
            lastProfile = true;
        }

        AdProfileLoader l = new AdProfileLoader(context, adProfileModel, index, callback);

        // Skipping works on the last profile too: advance pushes index past the end, and the next
        // loadNext notifies null.
        if (!l.canLoad()) {

            // Skip to the next profile
            advance();

        } else {
            l.addObserver(this);
            l.load();
        }
    }

    public void notifyLoadFinished(AdResultSet data) {
        Logger.d(TAG, "loadFinished=" + data);
        setChanged();
        notifyObservers(data);
    }


    @Override
    public synchronized void update(Observable o, final Object arg) {

        // arg must be a non-null AdResultSet; a null arg makes toString throw before the cast.
        Logger.d(TAG, "update result: " + arg.toString());
        AdResultSet result = (AdResultSet) arg;


        // With three profiles, a first result with no fill advances, a filled second result is
        // forwarded, and a third profile's result is forwarded whether or not it has fill.
        if (!result.isFill() && !lastProfile) {
            advance();
        } else {
            this.notifyLoadFinished(result);
        }
    }

    private void advance() {
        index++;
        Logger.d(TAG, "listcounter " + index);
        this.loadNext();
    }

}
