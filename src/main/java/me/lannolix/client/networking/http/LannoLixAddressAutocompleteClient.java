package me.lannolix.client.networking.http;

import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import me.lannolix.client.networking.ssl.SslConstants;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches address suggestions as a list of "description" strings from the predictions array.
 */
public class LannoLixAddressAutocompleteClient {
    static public ArrayList<String> autocomplete(String input, String subscriptionId, String phoneNumber) {
        // Inputs under 4 characters return null without a request, so callers must handle null.
        if (input == null || input.length() < 4) return null;
        HttpsURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // The subscriptionId and language are added without encoding, so they must already be
            // URL-safe.
            String inputParam = "?input=" + URLEncoder.encode(input, "utf8");
            String subscriptionParam = "&subscriptionId=" + subscriptionId;
            String languageParam = "&language=" + Locale.getDefault().getLanguage();
            // A null phoneNumber throws inside encode, and the catch below turns that into a null
            // result.
            String phoneParam = "&phone=" + URLEncoder.encode(phoneNumber, "utf8");
            URL url = new URL(UrlConstants.HTTPS, AppUtil.getInstance().peerHostName(), AppUtil.getInstance().getIntProperty("peerPort", UrlConstants.TRUE_CONTACT_SERVER_HTTPS_PORT), "/address/autocomplete" + inputParam + subscriptionParam + languageParam + phoneParam);
            conn = (HttpsURLConnection) url.openConnection();
            // Uses the app SSL context so the server certificate is checked against it.
            conn.setSSLSocketFactory(SslConstants.lannoLixSslContext().getSocketFactory());
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            L.e("Error processing Places API URL", e);
            return null;
        } catch (Throwable e) {
            L.e("Error connecting to Places API", e);
            return null;
        } finally {
            // Runs on every path, including the early returns in the catch blocks.
            if (conn != null) conn.disconnect();
        }
        // If the JSON is bad or "predictions" is missing, this returns null. An empty array gives
        // an empty list.
        ArrayList<String> resultList = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            // Extract the Place descriptions from the results
            resultList = new ArrayList<String>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            L.e("Cannot process JSON results", e);
        }
        return resultList;
    }
}
