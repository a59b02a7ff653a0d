package com.alvonia.insight;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvonia.insight.enums.CtCriteriaTypes;
import com.alvonia.insight.enums.LtrCriteriaTypes;
import com.alvonia.insight.enums.MsisdnOptions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * What the Insight SDK keeps between runs, in the shared preferences file "insight".
 */
public class InsightSettings {

    static final String PREFS_NAME = "insight";

    protected final SharedPreferences prefs;

    public InsightSettings(Context context) {
        // Uses the application context, so no Activity is held. Every instance reads and writes
        // the same "insight" file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The installation's id, made on first use.
     */
    public synchronized String getUserId() {
        // apply writes to disk later, but the in-memory value is visible at once. Later reads in
        // this process therefore get the same id.
        String id = prefs.getString("guid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("guid", id).apply();
        }
        return id;
    }

    /**
     * The session id is the installation id.
     */
    public String getSessionId() {
        return getUserId();
    }

    public long getTruststoreLastUpdate() { return prefs.getLong("truststore_last_update", 0); }
    public void setTruststoreLastUpdate(long millis) { prefs.edit().putLong("truststore_last_update", millis).apply(); }

    /** Time stamp of the truststore in use. */
    public long getTruststoreTimestamp() { return prefs.getLong("truststore_timestamp", 0); }
    public void setTruststoreTimestamp(long timestamp) { prefs.edit().putLong("truststore_timestamp", timestamp).apply(); }

    public long getCdnConfigLastUpdate() { return prefs.getLong("cdn_config_last_update", 0); }
    public void setCdnConfigLastUpdate(long millis) { prefs.edit().putLong("cdn_config_last_update", millis).apply(); }

    /** Hosts of the connectivity test, in list order. */
    public String[] getConnectivityTestHosts() { return TextUtils.split(prefs.getString("ct_hosts", ""), ","); }
    public void setConnectivityTestHosts(String[] hosts) { prefs.edit().putString("ct_hosts", TextUtils.join(",", hosts)).apply(); }

    /** Name of a CtCriteriaTypes constant. */
    public String getConnectivityTestCriteria() { return prefs.getString("ct_criteria", CtCriteriaTypes.NoChange.name()); }
    public void setConnectivityTestCriteria(String criteria) { prefs.edit().putString("ct_criteria", criteria).apply(); }

    /** JSON of the HostEntry counters. */
    public Set<String> getConnectivityTestHostStats() { return new HashSet<>(prefs.getStringSet("ct_host_stats", new HashSet<String>())); }
    public void setConnectivityTestHostStats(Set<String> stats) { prefs.edit().putStringSet("ct_host_stats", stats).apply(); }

    /** Servers of the ping test. */
    public String[] getServers() { return TextUtils.split(prefs.getString("ping_servers", ""), ","); }

    /** Name of a LtrCriteriaTypes constant. */
    public String getCriteria() { return prefs.getString("ping_criteria", LtrCriteriaTypes.CTItem.name()); }

    /** JSON of the PingEntry counters. */
    public Set<String> getPingEntries() { return new HashSet<>(prefs.getStringSet("ping_entries", new HashSet<String>())); }
    public void savePingEntries(Set<String> entries) { prefs.edit().putStringSet("ping_entries", entries).apply(); }

    public MsisdnOptions getMsisdnOption() {
        try {
            // A stored name that is not a MsisdnOptions constant falls back to None instead of
            // throwing.
            return MsisdnOptions.valueOf(prefs.getString("msisdn_option", MsisdnOptions.None.name()));
        } catch (IllegalArgumentException e) {
            return MsisdnOptions.None;
        }
    }

    /** Saved state of the traffic period in progress; "" when there is none. */
    public String getTrafficState() { return prefs.getString("traffic_state", ""); }
    public void setTrafficState(String state) { prefs.edit().putString("traffic_state", state).apply(); }
}
