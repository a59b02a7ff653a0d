/*
 * Reports whether any activity can handle an intent by asking the package manager for
 * default-category matches, and logs both the intent and the answer.
 */
package me.lannolix.client.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import javax.inject.Inject;

/*
    Checks if some activity can resolve an intent.
  */
public class IntentResolver {

    private Context context;

    @Inject
    public IntentResolver(Context context) {
        this.context = context;
    }

    public boolean isResolvable(Intent intent) {
        L.d("isResolvable called. Intent: %s", intent);
        // A null intent counts as unresolvable; only activities that match MATCH_DEFAULT_ONLY are
        // counted.
        boolean isResolvable = intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        L.d("Resolvable: %s", isResolvable);
        return isResolvable;
    }
}
