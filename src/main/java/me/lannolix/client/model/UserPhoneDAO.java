/*
 * Reads and writes the user's phone number under one key in the default shared preferences.
 */
package me.lannolix.client.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserPhoneDAO {

  private static final String KEY_USER_PHONE = "user_phone";

  private SharedPreferences preferences;

  public UserPhoneDAO(final Context context) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public String query() {
    // An empty string when no number was ever set.
    return preferences.getString(KEY_USER_PHONE, "");
  }

  public void set(final String number) {
    preferences.edit().putString(KEY_USER_PHONE, number).apply();
  }
}
