package app.callerid;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app of the account in the server's screen priority (AccountInfo): its package and the
 * config value the server gives that app.
 */
public final class PackageEntry implements Serializable {

    private String packageName;
    private String configValue;

    public static PackageEntry fromJson(JSONObject object) throws JSONException {
        PackageEntry entry = new PackageEntry();
        entry.packageName = object.getString("package");
        // config is optional: a missing key leaves configValue null rather than throwing.
        entry.configValue = object.optString("config", null);
        return entry;
    }

    public static JSONObject toJson(PackageEntry entry) {
        JSONObject root = new JSONObject();
        try {
            root.put("package", entry.packageName);
            // A null configValue removes the key (org.json's put with null), so fromJson reads it
            // back as null.
            root.put("config", entry.configValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getConfigValue() {
        return configValue;
    }
}
