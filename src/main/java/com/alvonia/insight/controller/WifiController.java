package com.alvonia.insight.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;

import com.alvonia.insight.data.WifiInfo;

/**
 * Reads the Wi-Fi connection and the Wi-Fi byte counters (all traffic less the mobile traffic).
 */
public class WifiController {

    private final Context context;

    public WifiController(Context context) {
        this.context = context.getApplicationContext();
    }

    public WifiInfo getWifiInfo() {
        WifiInfo info = new WifiInfo();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Left empty unless the active network is Wi-Fi.
        if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI || wm == null) {
            return info;
        }
        try {
            android.net.wifi.WifiInfo connection = wm.getConnectionInfo();
            if (connection != null && connection.getSSID() != null) {
                info.WifiSSID_Full = connection.getSSID();
                // The SSID comes back quoted when it decodes as text, so "\"Home\"" becomes Home.
                // Only one leading and one trailing quote are removed.
                info.WifiSSID = info.WifiSSID_Full.replaceAll("^\"|\"$", "");
                // getLinkSpeed is in Mbps and is -1 when unknown, which is clamped to 0. For
                // example, 72 gives 72,000,000.
                info.WifiLinkSpeedBps = Math.max(0, connection.getLinkSpeed()) * 1000000L;
            }
        } catch (SecurityException e) {
            // no Wi-Fi state permission: not connected as far as we know
        }
        return info;
    }

    public long getWifiRxBytes() {
        return wifiBytes(TrafficStats.getTotalRxBytes(), TrafficStats.getMobileRxBytes());
    }

    public long getWifiTxBytes() {
        return wifiBytes(TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
    }

    private static long wifiBytes(long total, long mobile) {
        // UNSUPPORTED is passed on, so callers can tell a missing counter from zero traffic.
        if (total == TrafficStats.UNSUPPORTED || mobile == TrafficStats.UNSUPPORTED) {
            return TrafficStats.UNSUPPORTED;
        }
        // Example: 5,000,000 bytes in total less 1,200,000 mobile gives 3,800,000. All non-mobile
        // traffic counts as Wi-Fi.
        return total - mobile;
    }
}
