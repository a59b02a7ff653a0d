package app.callerid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one app of this SDK tells the others in its PACEMAKER broadcast (SyncLauncher(Context)):
 * its screen priority and its set of apps, under the keys of the server commands they came from.
 */
public final class ResponsePayload {

    private AccountInfo accountInfo;
    private AdConfigSet adConfigSet;

    /**
     * A missing section gives a null field, not an error.
     */
    public static ResponsePayload fromJson(JSONObject object) {
        ResponsePayload payload = new ResponsePayload();
        JSONObject account = object.optJSONObject("screen-priority");
        JSONObject configSet = object.optJSONObject("package-info");
        payload.accountInfo = account != null ? AccountInfo.fromJson(account) : null;
        payload.adConfigSet = configSet != null ? AdConfigSet.fromJson(configSet) : null;
        return payload;
    }

    public static JSONObject toJson(ResponsePayload payload) {
        JSONObject root = new JSONObject();
        try {
            root.put("screen-priority", AccountInfo.toJson(payload.accountInfo));
            // adConfigSet is left out when null, so fromJson reads it back as null.
            if (payload.adConfigSet != null) {
                root.put("package-info", AdConfigSet.toJson(payload.adConfigSet));
            }
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the partly built object is returned.
            e.printStackTrace();
        }
        return root;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AdConfigSet getAdConfigSet() {
        return adConfigSet;
    }

    public void setAdConfigSet(AdConfigSet adConfigSet) {
        this.adConfigSet = adConfigSet;
    }
}
