package app.callerid;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app of this SDK on the phone, by its client id: when it last sent a heartbeat and when its
 * last PACEMAKER broadcast arrived.
 */
public final class AdConfigEntry implements Serializable {

    private String clid;
    /**
     * Both times are kept as read from the JSON. Either is 0 when it was missing or never set.
     */
    private long timestamp;
    private long lastReceived;

    public static AdConfigEntry fromJson(JSONObject object) throws JSONException {
        AdConfigEntry entry = new AdConfigEntry();
        // getString throws when "clid" is missing, so an entry without a client id fails the read.
        // The two times default to 0.
        entry.clid = object.getString("clid");
        entry.timestamp = object.optLong("timestamp", 0L);
        entry.lastReceived = object.optLong("last-received", 0L);
        return entry;
    }

    public static JSONObject toJson(AdConfigEntry entry) {
        JSONObject root = new JSONObject();
        try {
            root.put("clid", entry.clid);
            root.put("timestamp", entry.timestamp);
            root.put("last-received", entry.lastReceived);
        } catch (JSONException e) {
            // The object is returned with whatever keys were written before the failure.
            e.printStackTrace();
        }
        return root;
    }

    public String getClid() {
        return clid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getLastReceived() {
        return lastReceived;
    }

    public void setLastReceived(long lastReceived) {
        this.lastReceived = lastReceived;
    }
}
