package com.alvonia.insight.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the SDK's small downloads (truststore, CDN config, GeoIP, train portal).
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * The body of url as UTF-8 text; throws unless the server answered with 2xx.
     */
    public static String get(String url) throws IOException {
        // openConnection does not contact the server yet; the request is sent by getResponseCode
        // below.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both limits are 30 seconds, so a server that stalls ends in an IOException instead
            // of a hang.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int status = connection.getResponseCode();
            // status / 100 keeps the hundreds digit: 200 and 204 pass, while 301 and 404 throw.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // This runs both after a read and after a thrown status, so the connection is released
            // either way.
            connection.disconnect();
        }
    }
}
