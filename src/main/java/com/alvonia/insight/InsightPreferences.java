package com.alvonia.insight;

import android.content.Context;

/**
 * The connectivity service's view of the Insight settings: the user's choices and the time of
 * the last test (SystemClock.elapsedRealtime).
 */
public class InsightPreferences extends InsightSettings {

    public InsightPreferences(Context context) {
        super(context);
    }

    /**
     * 0 until a test has run. The value is elapsedRealtime, which restarts at boot, so after a
     * reboot the stored value can be larger than the clock.
     */
    public long getLastCtTime() { return prefs.getLong("last_ct_time", 0); }
    public void setLastCtTime(long elapsedRealtime) { prefs.edit().putLong("last_ct_time", elapsedRealtime).apply(); }

    /** Run a ping test after each connectivity test. */
    public boolean isPingEnabled() { return prefs.getBoolean("ping_enabled", true); }

    /** Test at the keep-alive interval and upload after each test. */
    public boolean isKeepAliveEnabled() { return prefs.getBoolean("keep_alive_enabled", false); }

    public void setPingEnabled(boolean enabled) { prefs.edit().putBoolean("ping_enabled", enabled).apply(); }
    public void setKeepAliveEnabled(boolean enabled) { prefs.edit().putBoolean("keep_alive_enabled", enabled).apply(); }

    /**
     * The same id as getUserId and InsightCore.getGUID.
     */
    public String getGuid() {
        return getUserId();
    }
}
