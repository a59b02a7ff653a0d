/*
 * Stores detected calls as a JSON array of Entry objects in the default shared preferences; every
 * change reloads the whole list, edits it and writes it back with apply().
 */
package me.lannolix.client.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.lannolix.client.model.dto.Contact;

public class DetectedCallDAO {

  private static final String KEY_DETECTED_CALLS = "detected_calls_v2";

  private SharedPreferences preferences;

  public DetectedCallDAO(final Context context) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * An absent key gives an empty mutable list; otherwise Gson rebuilds each Entry from its three
   * fields.
   */
  public List<Entry> queryForAll() {
    final List<Entry> result;
    if (preferences.contains(KEY_DETECTED_CALLS)) {
      final TypeToken<ArrayList<Entry>> token = new TypeToken<ArrayList<Entry>>() {
      };
      final Gson gson = new Gson();
      result = gson.fromJson(preferences.getString(KEY_DETECTED_CALLS, "[]"), token.getType());
    } else {
      result = new ArrayList<>();
    }
    return result;
  }

  /**
   * Appends without checking for an existing entry of the same number and date.
   */
  public void insert(final Entry entry) {
    List<Entry> sources = queryForAll();
    sources.add(entry);
    replaceWith(sources);
  }

  /**
   * Removes the entries of the contact's phone number.
   */
  public void delete(final Contact entry) {
    final List<Entry> sources = queryForAll();
    // Removal goes through the iterator, which avoids a ConcurrentModificationException while
    // looping; the list is rewritten even when nothing matched.
    for (Iterator<Entry> it = sources.iterator(); it.hasNext(); ) {
      if (it.next().getCallerPhone().equals(entry.getPhone())) {
        it.remove();
      }
    }
    replaceWith(sources);
  }

  /**
   * Removes the key itself, so queryForAll then returns an empty list.
   */
  public void deleteAll() {
    preferences.edit().remove(KEY_DETECTED_CALLS).apply();
  }

  private void replaceWith(final List<Entry> list) {
    final Gson gson = new Gson();
    preferences.edit().putString(KEY_DETECTED_CALLS, gson.toJson(list)).apply();
  }

  /**
   * Serializable as well as Gson-mapped, so it can be passed through Java serialization or stored
   * as JSON.
   */
  public static class Entry implements Serializable {

    private String callerName;

    private String callerPhone;

    private long date;

    public Entry(final String callerName, final String callerPhone, final long date) {
      this.callerName = callerName;
      this.callerPhone = callerPhone;
      this.date = date;
    }

    public String getCallerName() {
      return callerName;
    }

    public String getCallerPhone() {
      return callerPhone;
    }

    public long getDate() {
      return date;
    }
  }
}
