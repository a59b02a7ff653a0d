/*
 * One link in a chain of intent receivers. A package-removed intent is handled here only while
 * removalEnabled is set: the intent is stored in pendingIntent and a new SyncTask is started with
 * the context. Any other intent is passed to nextReceiver; at the end of the chain, where there is
 * no next receiver, it is dropped.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

public class PackageRemovedHandler extends BaseIntentReceiver {

    private static final String logTag = PackageRemovedHandler.class.getSimpleName();

    public PackageRemovedHandler(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && removalEnabled) {
            Logger.log(logTag, " processing intent ...");
            // pendingIntent is assigned before the task starts, so the intent is already stored
            // when SyncTask begins.
            pendingIntent = intent;
            new SyncTask().execute(context);
        } else {
            // pass the intent on to the next receiver in the chain
            if (nextReceiver != null) {
                nextReceiver.handleIntent(intent);
            }
        }
    }
}
