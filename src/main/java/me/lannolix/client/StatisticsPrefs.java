/*
 * Declares the private "stats" preference file with two int counters. Each counter has a getter
 * and a setter with the same name.
 */
package me.lannolix.client;

import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;

@SharedPreferences(mode = SharedPreferenceMode.PRIVATE, name = "stats")
public interface StatisticsPrefs {
    /**
     * The default is the fallback passed to getInt when the key has never been written.
     */
    @Default(ofInt = 0)
    int total_processed();
    void total_processed(int value);

    @Default(ofInt = 0)
    int total_resolved();
    void total_resolved(int value);
}
