package com.alvonia.insight.utils;

import java.net.InetAddress;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The airport (IATA) code of the place a server stands, read from its reverse-DNS name the way
 * CDNs name their edge sites: "server-1-2-3-4.fra2.r.cdn.example" gives "FRA". "" when the name
 * holds no such label.
 */
public final class AirportCodeUtils {

    /**
     * This matches a label of three letters, then digits, then optional "-" parts, ending at a
     * dot: "fra2." gives "fra". The label must start the name or follow a dot.
     */
    private static final Pattern SITE_LABEL = Pattern.compile("(?:^|\\.)([a-z]{3})[0-9]+(?:-[a-z0-9]+)*\\.");

    private AirportCodeUtils() {
    }

    public static String getAirportCode(String ip) {
        if (ip == null || ip.length() == 0) {
            return "";
        }
        try {
            // This is a reverse DNS lookup and can block on the network. The name is lowercased
            // with Locale.US so matching does not depend on the device's language.
            Matcher matcher = SITE_LABEL.matcher(InetAddress.getByName(ip).getCanonicalHostName().toLowerCase(Locale.US));
            return matcher.find() ? matcher.group(1).toUpperCase(Locale.US) : "";
        } catch (Exception e) {
            // Any lookup failure gives "" instead of an exception.
            return "";
        }
    }

    /**
     * The same for a host given by name or address.
     */
    public static String getCode(String host) {
        return getAirportCode(host);
    }
}
