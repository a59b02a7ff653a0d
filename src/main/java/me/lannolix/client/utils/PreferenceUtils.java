/*
 * Reads the caller-info display switch from the default shared preferences, under a key held in
 * string resources; a missing value counts as true.
 */
package me.lannolix.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.lannolix.client.R;

public class PreferenceUtils {

    public static boolean shouldShowCallerInfo(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.pref_show_caller_info_key), true);
    }

}
