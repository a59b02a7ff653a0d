/*
 * Keeps the ad configuration in memory and in the private "calldorado.banners" preferences: a zone
 * list under "adZones" and a bpid under "bpid". Setters update both the field and the preferences
 * with a synchronous commit. Getters fill the field lazily from the preferences on first read, so
 * a fresh instance recovers the last stored values. Zone access and bpid access use separate
 * locks, so they never wait on each other. toJson combines the stored profile and zone strings
 * with the in-memory bpid.
 */
package app.callerid;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBannerStorage {
    private static final String TAG = AdBannerStorage.class.getSimpleName();
    private Context context = null;
    private String bpid = null;
    /**
     * Guards bpid and its preference key. It is kept apart from zonesLock so that a zone read,
     * which may parse JSON, does not hold up bpid reads.
     */
    private final Object bpidLock = new Object();
    private final Object zonesLock = new Object();
    /**
     * Cache for the zone list. Null means not yet loaded or explicitly cleared, and getAdZoneList
     * then reloads it from preferences.
     */
    private AdZoneList adZoneList = null;

    public AdBannerStorage(Context context) {
        this.context = context;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        SharedPreferences sp = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
        try {
            json.put("ret", 0); //Assume RET = 0
            // Uses the field as it stands. Before any getBpid or setBpid call this is null, and
            // JSONObject.put with a null value removes the key instead of storing it.
            json.put("bpid", bpid);
            String flatProfiles = sp.getString("adProfiles", "");
            // A missing key reads as an empty string, so no "profiles" entry is added when nothing
            // was stored.
            if (!flatProfiles.isEmpty()) {
                JSONArray profiles = new JSONArray(flatProfiles);
                json.put("profiles", profiles);
            }

            String flatZones = sp.getString("adZones", "");
            Logger.debug(TAG, "s=" + flatZones);

            if (!flatZones.isEmpty()) {
                JSONArray zones = new JSONArray(flatZones);
                json.put("zones", zones);
            } else {
                Logger.warn(TAG, "");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return json;
    }

    public void setAdZoneList(AdZoneList adZoneList) {
        synchronized (zonesLock) {

            // The previous list is emptied before it is replaced, so any caller still holding that
            // reference sees it become empty.
            if (this.adZoneList != null) {
                this.adZoneList.clear();
            }

            this.adZoneList = adZoneList;

            SharedPreferences sp = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (adZoneList != null) {
                Logger.debug(TAG, "Ad zone list size =" + adZoneList.size());
                Logger.debug(TAG, "New adZoneList = " + adZoneList.toString());

                // Stored as the string form of the list's JSON; getAdZoneList reads it back with
                // new JSONArray.
                editor.putString("adZones", String.valueOf(AdZoneList.toJson(context, adZoneList)));
            } else {
                Logger.warn(TAG, "New adZoneList is null");
                // Putting null for a key removes it from SharedPreferences, so the next lazy load
                // finds no stored list.
                editor.putString("adZones", null);
            }
            // commit writes synchronously, so the stored value is persisted before the lock is
            // released.
            editor.commit();
        }
    }

    public AdZoneList getAdZoneList() {
        synchronized (zonesLock) {
            // Loads at most once while it succeeds. A null result leaves the cache null, so every
            // later call reads preferences again.
            if (adZoneList == null) {
                SharedPreferences sp = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
                AdZoneList tmp = null;
                try {
                    String s = sp.getString("adZones", null);
                    Logger.debug(TAG, "s=" + s);
                    if (s != null) {
                        JSONArray jsonArray = new JSONArray(s);
                        tmp = AdZoneList.fromJson(jsonArray);
                    }
                } catch (JSONException e) {
                    // Unparsable stored data is treated the same as no list.
                    tmp = null;
                    e.printStackTrace();
                }
                this.adZoneList = tmp;
            }

            if (adZoneList != null) {
                for (AdZone zone : adZoneList) {
                    Logger.debug(TAG, "" + zone.toString());
                }
            } else {
                Logger.warn(TAG, "Zonelist is null");
            }
        }
        return adZoneList;
    }

    /**
     * Asks for the server's ad config again: with this bpid (one the server does not hold) the next
     * config reply brings it.
     */
    public void requestAdList(String bpid) {
        setBpid(bpid);
    }

    /**
     * Same result as getAdZoneList, including its lazy load.
     */
    public AdZoneList getProfileMap() {
        return getAdZoneList();
    }

    public void setBpidFromJson(JSONObject response) {
        String bpid = null;
        try {
            // A missing "bpid" key is logged and leaves bpid null, which setBpid then stores as an
            // empty string.
            bpid = response.getString("bpid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBpid(bpid);
        Logger.debug(TAG, "bpid = " + bpid);
    }

    public void setBpid(String bpid) {
        synchronized (bpidLock) {
            this.bpid = bpid;
            SharedPreferences sp = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (bpid != null) {
                editor.putString("bpid", bpid);
            } else {
                // Null is kept as an empty string, which getBpid treats the same as a missing key.
                editor.putString("bpid", "");
            }
            editor.commit();
        }
    }

    public String getBpid() {
        synchronized (bpidLock) {
            if (bpid == null) {
                SharedPreferences sp = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
                bpid = sp.getString("bpid", "");
                // Example: after setBpid(null) the field is null and the stored value is "", so
                // this returns "0" and caches it in the field.
                if (bpid.isEmpty()) bpid = "0";
            }
        }
        return bpid;
    }
}
