package app.callerid;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's "package-info": the apps of this SDK on the phone (one AdConfigEntry per client id)
 * and when the set was made, "yyyy:MM:dd:HH:mm:ss" as in AccountInfo. The apps pass it to each
 * other in the PACEMAKER broadcast; the newer set wins.
 */
public final class AdConfigSet implements Serializable {

    /**
     * "0" does not parse in the date form, so a set that never got a creation time has a null
     * getCreatedDate.
     */
    private String created = "0";
    private ArrayList<AdConfigEntry> entries = new ArrayList<AdConfigEntry>();

    /** A missing or mistyped field leaves its default; entries read before a bad one stay. */
    public static AdConfigSet fromJson(JSONObject object) {
        AdConfigSet set = new AdConfigSet();
        set.created = object.optString("created", "0");
        JSONArray array = object.optJSONArray("entries");
        try {
            // A missing "entries" array leaves the set with no entries rather than failing.
            for (int i = 0; array != null && i < array.length(); i++) {
                set.entries.add(AdConfigEntry.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return set;
    }

    /** An empty object for a null set, so the caller can add its own keys. */
    public static JSONObject toJson(AdConfigSet set) {
        JSONObject root = new JSONObject();
        if (set == null) {
            return root;
        }
        JSONArray array = new JSONArray();
        for (AdConfigEntry entry : set.entries) {
            array.put(AdConfigEntry.toJson(entry));
        }
        try {
            root.put("created", set.created);
            root.put("entries", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /** The entry of the app with this client id, or null. */
    public AdConfigEntry getEntry(String clid) {
        for (AdConfigEntry entry : entries) {
            // A null clid matches no entry.
            if (entry.getClid().equals(clid)) {
                return entry;
            }
        }
        return null;
    }

    /** Null when "created" is missing or not in the expected form. */
    public Date getCreatedDate() {
        try {
            // The format is built per call. A string like "0" or any other form gives null, not an
            // exception.
            return new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss").parse(created);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
