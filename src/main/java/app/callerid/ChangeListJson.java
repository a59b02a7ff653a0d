package app.callerid;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A versioned list of changes kept in ClientConfig; the request bundle carries it as
 * "changelist" while its version differs from the version the server last stored.
 */
public final class ChangeListJson implements Serializable {

    private int version;
    private String changes = "[]";

    public int getVersion() {
        return version;
    }

    public static ChangeListJson fromJson(JSONObject json) {
        ChangeListJson changeList = new ChangeListJson();
        changeList.version = json.optInt("version", 0);
        JSONArray changes = json.optJSONArray("changes");
        if (changes != null) {
            changeList.changes = changes.toString();
        }
        return changeList;
    }

    public static JSONObject toJson(ChangeListJson changeList) {
        JSONObject json = new JSONObject();
        try {
            json.put("version", changeList.version).put("changes", new JSONArray(changeList.changes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
