/*
 * Declares the private "prefs" preference file: a setter and a getter for the stored Subscription,
 * paired by the same name.
 */
package me.lannolix.client;

import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

import me.lannolix.client.model.dto.Subscription;

@SharedPreferences(mode = SharedPreferenceMode.PRIVATE, name = "prefs")
public interface MainPrefs {
    void subscription(Subscription subscription);
    Subscription subscription();
}
