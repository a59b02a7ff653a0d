package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's "targeting-historic": the targeting worked out from the user's history, as
 * CurrentTargetingParser's "k=v;k=v" data, with its id ("taid"), which the config request sends
 * back. Used while no single target is available.
 */
public final class HistoricTargetingParser implements Serializable {

    private String result = null;
    private String id = "0";
    private List<String> entries = new ArrayList<String>();

    public String getId() {
        return id;
    }

    /** Alternating keys and values. */
    public List<String> getTargetingParams() {
        return entries;
    }

    /** Entries without a "=" are skipped. */
    public static HistoricTargetingParser fromJson(JSONObject json) {
        HistoricTargetingParser parser = new HistoricTargetingParser();
        parser.result = json.optString("ret", null);
        parser.id = json.optString("taid", "0");
        for (String entry : json.optString("data", "").split(";")) {
            String[] keyValue = entry.split("=", 2);
            if (keyValue.length == 2) {
                parser.entries.add(keyValue[0]);
                parser.entries.add(keyValue[1]);
            }
        }
        return parser;
    }

    public static JSONObject toJson(HistoricTargetingParser parser) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i + 1 < parser.entries.size(); i += 2) {
            data.append(i == 0 ? "" : ";").append(parser.entries.get(i)).append('=').append(parser.entries.get(i + 1));
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", parser.result);
            json.put("taid", parser.id);
            json.put("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
