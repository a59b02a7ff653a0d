/*
 * Logs the broadcast's action and clears the "firstrun" flag in the "checker" preferences, so
 * later reads of it with a true default see false.
 */
package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class UpgradeReceiver extends BroadcastReceiver {

    SharedPreferences pref;

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.d("splash", "upgrade");
        if (intent != null) {
            Log.d("splash", "action = " + intent.getAction());

        }

        pref = context.getSharedPreferences("checker", 0);

        // The write happens only while the flag is still true; later broadcasts leave it
        // untouched.
        if (pref.getBoolean("firstrun", true)) {
            pref.edit().putBoolean("firstrun", false).apply();
        }
    }

}
