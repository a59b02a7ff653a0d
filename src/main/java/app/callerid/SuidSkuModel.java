/*
 * Carries an suid string and a list of sku strings, built from and written back to JSON under the
 * keys "suid" and "sku".
 */
package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuidSkuModel implements Serializable {

    private String suid = null;
    private List<String> skus = new ArrayList<>();

    public String getSuid() {
        return suid;
    }

    public List<String> getSkus() {
        // Returns the internal list itself, so callers that change it change the model.
        return skus;
    }

    /**
     * A missing "suid" key leaves suid null, and a missing "sku" array leaves the list empty.
     * Reading stops at the first index where JSONArray.isNull is true, which covers both the end
     * of the array and a null element. For example, ["a", null, "b"] yields only ["a"].
     */
    public static SuidSkuModel fromJson(JSONObject json) {
        SuidSkuModel retValue = new SuidSkuModel();
        try {
            retValue.suid = json.getString("suid");
        } catch (JSONException ignore) {
        }
        try {
            JSONArray skuArray = json.getJSONArray("sku");
            int index = 0;
            while (!skuArray.isNull(index)) {
                retValue.skus.add(skuArray.getString(index));
                index++;
            }
        } catch (JSONException ignore) {
        }
        return retValue;
    }

    /**
     * Returns null for a null model. A null suid is left out, because org.json removes a key put
     * with a null value; the sku array is always written, even when empty.
     */
    public static JSONObject toJson(SuidSkuModel suidSkuModel) {
        JSONObject jsonObject = null;
        if (suidSkuModel != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("suid", suidSkuModel.getSuid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray jsonArray = new JSONArray();
            for (String skus : suidSkuModel.getSkus()) {
                jsonArray.put(skus);
            }
            try {
                jsonObject.put("sku", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
