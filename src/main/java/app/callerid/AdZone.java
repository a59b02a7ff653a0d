/*
 * Builds an ad zone, a named list of ad profiles, from JSON and turns it back into JSON. The
 * two-argument fromJson reads profile names from the zone and looks each one up by name in a
 * separate array of full profile objects. The one-argument fromJson parses profile objects nested
 * directly under the zone's "profiles" key. JSON errors are printed and skipped, so a zone can
 * come back with a null name or an empty profile list instead of failing.
 */
package app.callerid;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdZone implements Serializable {

    private static final String TAG = AdZone.class.getSimpleName();

    private String name = null;

    private AdProfileList adProfiles = new AdProfileList();

    /**
     * adZoneJson must be non-null: the null checks above only guard logging, and getString on a
     * null reference throws a NullPointerException, which the JSONException handler does not
     * catch.
     */
    public static AdZone fromJson(JSONObject adZoneJson, JSONArray profilesArray) {
        AdZone az = new AdZone();

        if (adZoneJson != null) {
            Logger.d(TAG, "JSON = " + adZoneJson.toString());
        }

        if (profilesArray != null) {
            Logger.d(TAG, "profilesArray = " + profilesArray.toString());
        }

        try {
            az.name = adZoneJson.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The order of these names sets the order of adProfiles; for names ["b","a"] and full
        // profiles a and b, the zone holds b and then a.
        ArrayList<String> profileIdList = new ArrayList<>();

        try {
            JSONArray jsonArray = adZoneJson.getJSONArray("profiles");
            for (int i = 0; i < jsonArray.length(); i++) {
                profileIdList.add(jsonArray.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdProfileList apl = AdProfileList.fromProfilesArray(profilesArray);

        Logger.d(TAG, "apl size = " + apl.size());
        Logger.d(TAG, "profileIdList size = " + profileIdList.size());
        Logger.d(TAG, "profileIdList content = " + profileIdList.toString());

        if (!profileIdList.isEmpty() && !apl.isEmpty()) {
            // Every full profile whose name matches is added, so a name listed twice, or two full
            // profiles with the same name, gives duplicate entries; names with no match are
            // dropped without notice.
            for (String profileId : profileIdList) {
                for (AdProfileModel adProfileModel : apl) {
                    if (profileId.equals(adProfileModel.getName())) {
                        az.adProfiles.add(adProfileModel);
                        Logger.d(TAG, "adProfileModel added = " + adProfileModel.toString());
                    }
                }
            }
        }

        return az;
    }

    public static AdZone fromJson(JSONObject adZoneJson) {
        AdZone az = new AdZone();

        if (adZoneJson != null) {
            Logger.d(TAG, "JSON = " + adZoneJson.toString());
        }

        try {
            az.name = adZoneJson.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If "profiles" is missing or malformed, the catch keeps the empty list from the field
            // initializer.
            az.adProfiles = AdProfileList.fromJson(adZoneJson.getJSONArray("profiles"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return az;
    }

    /**
     * Method that returns a Json Object from an AdZone object
     */
    public static JSONObject toJson(Context context, AdZone adZone) {
        // A null zone maps to a null result rather than an empty object.
        if (adZone == null) {
            return null;
        }

        JSONObject result = new JSONObject();

        try {
            result.put("name", adZone.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            result.put("profiles", AdProfileList.toJson(context, adZone.getAdProfiles()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getName() {
        return name;
    }

    public AdProfileList getAdProfiles() {
        return adProfiles;
    }

    /**
     * Both aliases return the same live list as getAdProfiles, so changes made through any of them
     * change the zone.
     */
    public AdProfileList getProfileList() {
        return getAdProfiles();
    }

    public AdProfileList getProfiles() {
        return getAdProfiles();
    }

    @Override
    public String toString() {
        return "AdZone{" +
                "name='" + name + '\'' +
                ", adProfileList=" + adProfiles.toString() +
                '}';
    }
}
