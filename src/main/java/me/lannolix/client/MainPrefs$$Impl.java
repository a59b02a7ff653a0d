/*
 * Implements MainPrefs and Esperandro's generic preference actions over a private
 * SharedPreferences file named "prefs". The subscription is stored as a single string produced by
 * the serializer set on Esperandro. Every write uses apply, so it is committed asynchronously.
 */
package me.lannolix.client;

import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;

import me.lannolix.client.model.dto.Subscription;

public class MainPrefs$$Impl implements SharedPreferenceActions, MainPrefs {
  private final SharedPreferences preferences;

  public MainPrefs$$Impl(final Context context) {
    preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
  }

  public void subscription(Subscription subscription) {
    preferences.edit().putString( "subscription", Esperandro.getSerializer().serialize(subscription)).apply();
  }

  public Subscription subscription() {
    // A missing key passes null to the serializer's deserialize.
    Subscription __result = Esperandro.getSerializer().deserialize(preferences.getString( "subscription", null), Subscription.class);
    return __result;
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
   * Removes only the subscription key, whereas clear wipes the whole "prefs" file.
   */
  public void clearDefined() {
    SharedPreferences.Editor __editor = preferences.edit();
     __editor.remove("subscription");
    __editor.apply();
  }

  /**
   * Reads the stored value and writes it back, so no default other than the stored one is applied.
   */
  public void initDefaults() {
     subscription(subscription());
    }
}
