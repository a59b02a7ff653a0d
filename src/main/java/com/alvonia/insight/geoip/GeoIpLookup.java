package com.alvonia.insight.geoip;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.data.IspInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.utils.HttpUtils;
import com.alvonia.insight.utils.JsonUtils;

/**
 * Asks the GeoIP server (InsightConfig.GEOIP_URL) who provides the connection in use: it answers
 * for the address the request comes from, with the fields of IspInfo.
 */
public class GeoIpLookup {

    private static GeoIpLookup instance;

    /**
     * Guarded by this and always set together, so an answer stays paired with its network.
     */
    private IspInfo lastAnswer;
    private String lastNetwork;

    public static synchronized GeoIpLookup getInstance() {
        if (instance == null) {
            instance = new GeoIpLookup();
        }
        return instance;
    }

    /**
     * Looks the connection up: the Wi-Fi network given, or the mobile network when wifi is null.
     * Never throws; without an answer SuccessfulIspLookup stays false.
     */
    public IspInfo lookup(WifiInfo wifi) {
        IspInfo info = null;
        try {
            // The HTTP call runs outside the lock, so concurrent lookups do not wait on each
            // other.
            info = JsonUtils.fromJson(HttpUtils.get(InsightCore.getInsightConfig().GEOIP_URL()), IspInfo.class);
        } catch (Exception e) {
            // no answer
        }
        // A failed lookup leaves the cache untouched.
        if (info == null) {
            return new IspInfo();
        }
        info.SuccessfulIspLookup = true;
        synchronized (this) {
            lastAnswer = info;
            lastNetwork = network(wifi);
        }
        return info;
    }

    /**
     * As lookup; with cached, the last answer is given again when it was for the same network.
     */
    public IspInfo lookupIsp(WifiInfo wifi, boolean cached) {
        synchronized (this) {
            // Two callers that miss the cache at the same time both query the server.
            if (cached && lastAnswer != null && network(wifi).equals(lastNetwork)) {
                return lastAnswer;
            }
        }
        return lookup(wifi);
    }

    private static String network(WifiInfo wifi) {
        // The SSID is the cache key; the mobile network and a Wi-Fi without SSID share the same
        // key.
        return wifi == null ? "" : wifi.WifiSSID;
    }
}
