/*
 * Keeps blocked phone numbers as a JSON string array in the default shared preferences; each
 * change reads the whole list, edits it and writes it back.
 */
package me.lannolix.client.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BlockedCallDAO {

  private static final String KEY_BLOCKED_CALLS = "blocked_calls";

  private SharedPreferences preferences;

  public BlockedCallDAO(final Context context) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public List<String> queryForAll() {
    final List<String> result;
    // With no stored key the result is a fresh empty mutable list, so callers can add to it.
    if (preferences.contains(KEY_BLOCKED_CALLS)) {
      final TypeToken<ArrayList<String>> token = new TypeToken<ArrayList<String>>() {
      };
      final Gson gson = new Gson();
      result = gson.fromJson(preferences.getString(KEY_BLOCKED_CALLS, "[]"), token.getType());
    } else {
      result = new ArrayList<>();
    }
    return result;
  }

  public void insert(final String blockedNumber) {
    List<String> sources = queryForAll();
    // Duplicates are not checked, so inserting the same number twice stores it twice.
    sources.add(blockedNumber);
    replaceWith(sources);
  }

  public void delete(final String blockedNumber) {
    final List<String> sources = queryForAll();
    // List.remove(Object) drops only the first equal entry; a missing number leaves the list
    // unchanged but it is still rewritten.
    sources.remove(blockedNumber);
    replaceWith(sources);
  }

  public void deleteAll() {
    preferences.edit().remove(KEY_BLOCKED_CALLS).apply();
  }

  private void replaceWith(final List<String> list) {
    final Gson gson = new Gson();
    preferences.edit().putString(KEY_BLOCKED_CALLS, gson.toJson(list)).apply();
  }
}
