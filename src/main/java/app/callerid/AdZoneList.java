package app.callerid;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad zones of the server's "banner-priority" config, each with its profiles in the order they
 * are tried. The server names each zone's profiles and defines them beside the zones; the banner
 * storage keeps each zone with its whole profiles (AdZone.toJson).
 */
public class AdZoneList extends ArrayList<AdZone> {

    /**
     * The server's form: {"zones":[{"name":..,"profiles":[profile names]}], "profiles":[profiles]}.
     * Without zones the list is empty.
     */
    public static AdZoneList fromJson(JSONObject bannerPriority) {
        AdZoneList zones = new AdZoneList();
        JSONArray zoneArray = bannerPriority.optJSONArray("zones");
        JSONArray profiles = bannerPriority.optJSONArray("profiles");
        for (int i = 0; zoneArray != null && i < zoneArray.length(); i++) {
            // Entries of "zones" that are not objects are skipped rather than failing the list.
            if (zoneArray.optJSONObject(i) != null) {
                // Every zone resolves its profile names against the same "profiles" array. It is
                // null when the key is missing.
                zones.add(AdZone.fromJson(zoneArray.optJSONObject(i), profiles));
            }
        }
        return zones;
    }

    /** The stored form that toJson writes: the zones, each with its whole profiles. */
    public static AdZoneList fromJson(JSONArray storedZones) {
        AdZoneList zones = new AdZoneList();
        // storedZones must not be null. Entries that are not objects are skipped.
        for (int i = 0; i < storedZones.length(); i++) {
            if (storedZones.optJSONObject(i) != null) {
                zones.add(AdZone.fromJson(storedZones.optJSONObject(i)));
            }
        }
        return zones;
    }

    /**
     * Writes the stored form that fromJson(JSONArray) reads, not the server form.
     */
    public static JSONArray toJson(Context context, AdZoneList zones) {
        JSONArray json = new JSONArray();
        for (AdZone zone : zones) {
            json.put(AdZone.toJson(context, zone));
        }
        return json;
    }

    /** The zone of this name, or null. */
    public AdZone getZone(String name) {
        for (AdZone zone : this) {
            // Zones without a name never match, and a null name finds no zone.
            if (zone.getName() != null && zone.getName().equals(name)) {
                return zone;
            }
        }
        return null;
    }

    public AdZone getForType(String zoneName) {
        return getZone(zoneName);
    }
}
