/*
 * Holds one targeting entry, parsed from a JSON object and written back to one. Each key is read
 * in its own try, so a missing key leaves only that field null (or data empty) while the other
 * fields still load. The getters are crossed: getName returns targetingKey, getTargetingKey
 * returns name, getVersion returns targetingValue and getTargetingValue returns version. toJson
 * writes each key through the opposite getter, so each key gets its own field back, and a fromJson
 * followed by toJson keeps keys and values.
 */
package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Targeting entry that is read from and written to JSON.
 */
public final class TargetingInfo implements Serializable {

	private String name = null;
	private String targetingKey = null;
    private String targetingValue = null;
	private List<String> data = new ArrayList<String>();
	private String version = null;
	private String type = null;

	public TargetingInfo() {
		super();
	}

	public String getName() {
		return targetingKey;
	}

	public String getVersion() {
		return targetingValue;
	}

	public List<String> getData() {
		return data;
	}

	public String getTargetingKey() {
		return name;
	}

    public String getTargetingValue() {
        return version;
    }

	public String getType() {
		return type;
	}

	protected static TargetingInfo fromJson(JSONObject json) {

		TargetingInfo ubi = new TargetingInfo();
		try {
			ubi.name = json.getString("name");
		} catch (JSONException e) {
		}
		try {
			ubi.targetingKey = json.getString("targeting_key");
		} catch (JSONException e) {
		}

        try {
            ubi.targetingValue = json.getString("targeting_value");
        } catch (JSONException e) {
        }


		try {
			JSONArray array = json.getJSONArray("data");

			// The loop stops at the first null entry or past the end, because isNull is true for
			// an index out of range; for example ["a", null, "b"] yields only "a".
			for (int i = 0; !array.isNull(i); i++) {
				ubi.data.add(array.getString(i));
			}

		} catch (JSONException e) {
		}

		try {
			ubi.version = json.getString("version");
		} catch (JSONException e) {
		}

		try {
			ubi.type = json.getString("type");
		} catch (JSONException e) {
		}

		return ubi;
	}

	public static JSONObject toJson(TargetingInfo ubi) {

		JSONObject json = null;

		// A null input returns null rather than an empty object.
		if (ubi != null) {

			// JSONObject.put with a null value removes the key, so fields that are still null are
			// left out of the output.
			json = new JSONObject();

			try {
				json.put("name", ubi.getTargetingKey());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("targeting_key", ubi.getName());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("targeting_value", ubi.getVersion());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONArray array = new JSONArray();

			for (String val : ubi.getData()) {
				array.put(val);
			}

			try {
				json.put("data", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				json.put("version", ubi.getTargetingValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				json.put("type", ubi.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return json;
	}
}
