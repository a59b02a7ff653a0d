package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's "targeting-namelist": named lists (TargetingInfo) that the caller's country, the
 * phone number and SMS senders are matched against; {"ret":..,"data":[lists]}.
 */
public final class NamelistParser implements Serializable {

    private String result = null;
    private List<TargetingInfo> names = new ArrayList<TargetingInfo>();

    public List<TargetingInfo> getNames() {
        return names;
    }

    public static NamelistParser fromJson(JSONObject json) {
        NamelistParser parser = new NamelistParser();
        parser.result = json.optString("ret", null);
        JSONArray lists = json.optJSONArray("data");
        for (int i = 0; lists != null && i < lists.length(); i++) {
            if (lists.optJSONObject(i) != null) {
                parser.names.add(TargetingInfo.fromJson(lists.optJSONObject(i)));
            }
        }
        return parser;
    }

    public static JSONObject toJson(NamelistParser parser) {
        JSONObject json = new JSONObject();
        JSONArray lists = new JSONArray();
        for (TargetingInfo info : parser.names) {
            lists.put(TargetingInfo.toJson(info));
        }
        try {
            json.put("ret", parser.result);
            json.put("data", lists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
