package app.callerid;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Tells the other apps of this SDK this app's screen priority and app set again (PACEMAKER), after
 * a reboot or when an app was removed: run() does it on the calling thread, execute() in the
 * background.
 */
public class SyncTask extends AsyncTask<Context, Void, Void> {

    /**
     * SyncLauncher's constructor does the work; the object is not kept.
     */
    public void run(Context context) {
        new SyncLauncher(context);
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        // Only the first context is used, so execute() must be given at least one.
        run(contexts[0]);
        return null;
    }
}
