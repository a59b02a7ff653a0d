/*
 * Holds one ad-placement profile: a provider string, a semicolon-separated key=value config string
 * and a load timeout. fromJson and toJson read and write the name, sdk-provider, config and
 * ad-timeout keys. Nothing else fills the per-provider fields: parseConfig must run after provider
 * and config are set to derive the ad unit id, publisher id, ad size, api key or numeric placement
 * ids, and to set the valid flag. getAdTimeout returns the stored timeout unless the client
 * config's debug override applies to a timer-triggered load.
 */
package app.callerid;

import android.content.Context;
import android.text.TextUtils;

import com.calldorado.android.ClientConfig;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdProfileModel implements Serializable {

    private static final String TAG = AdProfileModel.class.getSimpleName();

    //Smart
    private int siteId = 0;
    private int pageId = 0;
    private int formatId = 0;
    public int height = 0;

    /**
     * Stays null unless fromJson finds a "name" key or the one-argument constructor assigns it.
     */
    private String name = null;
    private String provider = null;
    private String config = null;
    private boolean valid = false;
    private String adsize = "";
    private Boolean strict = false;
    private String publisherId = "";
    private String adUnitId = "";
    /**
     * Only getClickZone reads this; nothing in the class changes it from 1.
     */
    private int clickZone = 1;
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour; fromJson overwrites it when "ad-timeout" is
     * present.
     */
    private long adTimeout = 1000 * 60 * 60; //in milliseconds;

    // Metrics
    private boolean didSendRequest = false;
    /**
     * Null until setRequestStatus is called.
     */
    private String requestStatus;

    //Flurry
    private String apiKey;

    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves that field at its
     * default while the rest still load. For example, {"name":"x"} gives provider null, config
     * null and a one-hour timeout. valid is not computed here; parseConfig has to be called
     * afterwards.
     */
    protected static AdProfileModel fromJson(JSONObject json) {
        AdProfileModel retValue = new AdProfileModel();
        try {
            retValue.name = json.getString("name");
        } catch (JSONException ignore) {
        }
        try {
            retValue.provider = json.getString("sdk-provider");
        } catch (JSONException ignore) {
        }
        try {
            retValue.adTimeout = json.getInt("ad-timeout");
        } catch (JSONException ignore) {
        }
        try {
            retValue.config = json.getString("config");
        } catch (JSONException ignore) {
        }
        return retValue;
    }

    public AdProfileModel() {
    }

    /**
     * Returns null for a null model. The timeout goes through getAdTimeout with a null trigger, so
     * the debug override cannot apply and the stored adTimeout is written. org.json drops a key
     * whose value is put as null, so a null name, provider or config is left out of the result.
     */
    public static JSONObject toJson(Context context, AdProfileModel adProfileModel) {
        JSONObject jsonObject = null;
        if (adProfileModel != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("name", adProfileModel.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("sdk-provider", adProfileModel.getProvider());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("config", adProfileModel.getConfig());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("ad-timeout", adProfileModel.getAdTimeout(context, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Builds a profile with a fixed name and a config holding adunitid and adsize=VIDEO; adTimeout
     * keeps its one-hour default and parseConfig is still needed to set valid.
     */
    public AdProfileModel(String provider) {
        name = "xxx-xxx-xxx-xx-xxx";
        this.provider = provider;
        this.config = "adunitid=YOUR_AD_UNIT_ID;adsize=VIDEO";
    }

    public int getClickZone() {
        return clickZone;
    }


    /**
     * Parses the provider specific key=value pairs of the config string.
     */
    public void parseConfig() {
        // Clears the parsed fields first, so parsing a new config does not keep values left over
        // from an earlier one.
        strict = false;
        adsize = "";
        adUnitId = "";
        publisherId = "";

        // A null config marks the profile invalid and leaves the cleared fields empty.
        if (getConfig() == null) {
            valid = false;
            return;
        }
        String[] rawSegments = getConfig().split(";");

        // Syntax pass: every segment must split on "=" into an even number of parts. "adunitid=12"
        // gives 2 and passes. "adunitid" gives 1 and fails. "a=b=c" gives 3 and fails. Because
        // String.split drops trailing empty strings, "adunitid=" also gives 1 and fails.
        boolean validSyntax = false;
        for (String rawSegment : rawSegments) {
            String[] keyValuePair = rawSegment.split("=");
            if (keyValuePair.length % 2 != 0) {
                validSyntax = false;
                break;
            } else {
                validSyntax = true;
            }
        }
        // If the syntax check fails, the else branch only logs; no provider branch runs.
        if (validSyntax) {
            // Providers are matched ignoring case; an unrecognised provider runs no branch, so
            // valid is not set here.
            if ("smaato".equalsIgnoreCase(provider)) {

                rawSegments = getConfig().split(";");
                String strictString = null;
                for (String rawSegment : rawSegments) {
                    String[] keyValuePair = rawSegment.split("=");
                    // A bare "=" segment splits into an empty array. That passes the even-count
                    // check but lands in the else branch, which marks the profile invalid. In a
                    // segment such as "a=b=c=d", only the first two parts are used.
                    if (keyValuePair.length > 1) {
                        String key = keyValuePair[0];
                        String value = keyValuePair[1];
                        if (key.equalsIgnoreCase("adspaceid")) {
                            adUnitId = value;
                        } else if (key.equalsIgnoreCase("applicationid")) {
                            publisherId = value;
                        } else if (key.equalsIgnoreCase("strict")) {
                            strictString = value;
                        } else if (key.equalsIgnoreCase("adsize")) {
                            adsize = value;
                        }
                    } else {
                        valid = false;
                        return;
                    }
                }
                // Both ids must be non-empty and pass ViewUtils.isNumeric before valid is set to
                // true.
                if (!adUnitId.isEmpty() && !publisherId.isEmpty() && ViewUtils.isNumeric(publisherId) && ViewUtils.isNumeric(adUnitId)) {
                    valid = true;
                }
                // strict ends up true unless a strict key is present with the value "false" in any
                // case; a missing key gives true.
                if (strictString != null && strictString.equalsIgnoreCase("false")) {
                    strict = false;
                } else {
                    strict = true;
                }
                // Without an adsize key this branch defaults to BANNER.
                if (adsize.isEmpty()) {
                    adsize = "BANNER";
                }
            }
            else if ("dfp".equalsIgnoreCase(provider)) {
                rawSegments = getConfig().split(";");
                for (String rawSegment : rawSegments) {
                    String[] keyValuePair = rawSegment.split("=");
                    if (keyValuePair.length > 1) {
                        String key = keyValuePair[0];
                        String value = keyValuePair[1];
                        if (key.equalsIgnoreCase("adunitid")) {
                            adUnitId = value;
                        } else if (key.equalsIgnoreCase("adsize")) {
                            adsize = value;
                        }
                    } else {
                        valid = false;
                        return;
                    }
                }
                // Any non-empty adunitid is enough to mark this branch valid.
                if (!adUnitId.isEmpty()) {
                    valid = true;
                }
                if (adsize.isEmpty()) {
                    // Without an adsize key this branch defaults to VIDEO.
                    adsize = "VIDEO";
                }
            }
            else if ("mopub".equalsIgnoreCase(provider)) {
                rawSegments = getConfig().split(";");
                for (String rawSegment : rawSegments) {
                    String[] keyValuePair = rawSegment.split("=");
                    if (keyValuePair.length > 1) {
                        String key = keyValuePair[0];
                        String value = keyValuePair[1];
                        if (key.equalsIgnoreCase("adunitid")) {
                            adUnitId = value;
                        } else if (key.equalsIgnoreCase("adsize")) {
                            adsize = value;
                        }
                    } else {
                        valid = false;
                        return;
                    }
                }
                if (!adUnitId.isEmpty()) {
                    valid = true;
                }
                if (adsize.isEmpty()) {
                    // Without an adsize key this branch defaults to BANNER.
                    adsize = "BANNER";
                }
            }
            else if ("flurry".equalsIgnoreCase(provider)) {
                // This branch uses the keys api_key and adunit_id, with an underscore, unlike the
                // adunitid key of the other branches.
                rawSegments = getConfig().split(";");
                for (String rawSegment : rawSegments) {
                    String[] keyValuePair = rawSegment.split("=");
                    if (keyValuePair.length > 1) {
                        String key = keyValuePair[0];
                        String value = keyValuePair[1];
                        if (key.equalsIgnoreCase("api_key")) {
                            apiKey = value;
                        } else if (key.equalsIgnoreCase("adunit_id")) {
                            adUnitId = value;
                        }
                    } else {
                        valid = false;
                        return;
                    }
                }
                // TextUtils.isEmpty treats null as empty, so an absent api_key key also leads to
                // invalid.
                if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(adUnitId)) {
                    valid = false;
                    return;
                }

                valid = true;
            }
            else if ("facebook".equalsIgnoreCase(provider)) {
                rawSegments = getConfig().split(";");
                for (String rawSegment : rawSegments) {
                    String[] keyValuePair = rawSegment.split("=");
                    if (keyValuePair.length > 1) {
                        String key = keyValuePair[0];
                        String value = keyValuePair[1];
                        if (key.equalsIgnoreCase("adunitid")) {
                            adUnitId = value;
                        } else if (key.equalsIgnoreCase("adsize")) {
                            adsize = value;
                        }
                    } else {
                        valid = false;
                        return;
                    }
                }
                if (!adUnitId.isEmpty()) {
                    valid = true;
                }
                if (adsize == null) {
                    adsize = "BANNER";
                }
            } else if ("smartad".equalsIgnoreCase(provider)) {
                // Each value is passed to Integer.parseInt, so a non-integer value throws
                // NumberFormatException out of parseConfig. This branch marks the profile valid
                // whichever of its keys appear; for example "siteid=1;pageid=2" is valid with
                // formatId left as it was.
                rawSegments = getConfig().split(";");
                for (String rawSegment : rawSegments) {
                    String[] keyValuePair = rawSegment.split("=");
                    if (keyValuePair.length > 1) {
                        String key = keyValuePair[0];
                        String value = keyValuePair[1];
                        if (key.equalsIgnoreCase("siteid")) {
                            siteId = Integer.parseInt(value);
                        } else if (key.equalsIgnoreCase("pageid")) {
                            pageId = Integer.parseInt(value);
                        } else if (key.equalsIgnoreCase("formatid")) {
                            formatId = Integer.parseInt(value);
                        } else if (key.equalsIgnoreCase("height")) {
                            height = Integer.parseInt(value);
                        }
                    } else {
                        valid = false;
                        return;
                    }
                }
                valid = true;
            }
        } else {
            Logger.e(TAG, "No valid config to parse for " + provider + " with the ID:" + name);
        }
    }

    public String getName() {
        return name;
    }
    public String getProvider() {
        return provider;
    }
    public String getConfig() {
        return config;
    }
    public boolean isValid() {
        return valid;
    }
    public String getAdsize() {
        return adsize;
    }
    /**
     * Alias of getAdsize returning the same field.
     */
    public String getAdSize() {
        return getAdsize();
    }
    public String getPublisherId() {
        return publisherId;
    }
    public String getApiKey() {
        return apiKey;
    }
    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isDidSendRequest() {
        return didSendRequest;
    }

    public void setDidSendRequest(boolean didSendRequest) {
        this.didSendRequest = didSendRequest;
    }
    public String getRequestStatus() {
        return requestStatus;
    }
    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    /**
     * Returns the debug timeout only when all of these hold: a context is given, the client config
     * is in debug mode, its debug timeout is non-zero, and the trigger is TIMER. For example, a
     * debug timeout of 5000 returns 5000 for a TIMER load, while any other trigger returns
     * adTimeout.
     */
    public long getAdTimeout(Context context, AdResultSet.LoadTrigger loadTrigger) {
        if (context != null) {
            ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
            if (clientConfig.isDebugMode() && clientConfig.getDebugAdTimeout() != 0 && loadTrigger != null &&
                    loadTrigger == AdResultSet.LoadTrigger.TIMER) {
                Logger.d(TAG, "getDebugAdTimeout=" + clientConfig.getDebugAdTimeout());
                return clientConfig.getDebugAdTimeout();
            }
        }
        return adTimeout;
    }

    @Override
    public String toString() {
        // The name field is printed under the label "id".
        return "AdProfileModel{" +
                "siteId=" + siteId +
                ", pageId=" + pageId +
                ", formatId=" + formatId +
                ", height=" + height +
                ", id='" + name + '\'' +
                ", provider='" + provider + '\'' +
                ", config='" + config + '\'' +
                ", valid=" + valid +
                ", adsize='" + adsize + '\'' +
                ", strict=" + strict +
                ", publisherID='" + publisherId + '\'' +
                ", adunitID='" + adUnitId + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", clickZone=" + clickZone +
                ", adTimeout=" + adTimeout +
                ", didSendRequest=" + didSendRequest +
                ", requestStatus='" + requestStatus + '\'' +
                '}';
    }
}
