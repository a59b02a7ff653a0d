/*
 * Implements StatisticsPrefs over the private "stats" SharedPreferences file, which holds two int
 * counters. Reads return 0 when a key is absent, and writes are committed asynchronously with
 * apply. A setter stores the given value as is and does not add to the old one.
 */
package me.lannolix.client;

import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.SharedPreferenceActions;

public class StatisticsPrefs$$Impl implements SharedPreferenceActions, StatisticsPrefs {
  private final SharedPreferences preferences;

  public StatisticsPrefs$$Impl(final Context context) {
    preferences = context.getSharedPreferences("stats", Context.MODE_PRIVATE);
  }

  public int total_processed() {
    int __result = preferences.getInt( "total_processed", 0);
    return __result;
  }

  public void total_processed(int value) {
    preferences.edit().putInt( "total_processed", value).apply();
  }

  public int total_resolved() {
    int __result = preferences.getInt( "total_resolved", 0);
    return __result;
  }

  public void total_resolved(int value) {
    preferences.edit().putInt( "total_resolved", value).apply();
  }

  public SharedPreferences get() {
    return preferences;
  }

  public boolean contains(String key) {
    return preferences.contains(key);
  }

  public void remove(String key) {
    preferences.edit().remove(key).apply();
  }

  public void registerOnChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener registrar) {
    preferences.registerOnSharedPreferenceChangeListener(registrar);
  }

  public void unregisterOnChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener registrar) {
    preferences.unregisterOnSharedPreferenceChangeListener(registrar);
  }

  public void clear() {
    preferences.edit().clear().apply();
  }

  /**
   * Removes only the two counters, leaving other keys in "stats" untouched.
   */
  public void clearDefined() {
    SharedPreferences.Editor __editor = preferences.edit();
     __editor.remove("total_processed");
     __editor.remove("total_resolved");
    __editor.apply();
  }

  /**
   * Writes back the stored value, or 0 if none, so afterwards contains returns true for both keys.
   */
  public void initDefaults() {
     total_processed(total_processed());
     total_resolved(total_resolved());
    }
}
