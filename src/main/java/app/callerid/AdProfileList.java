/*
 * Holds ad profile models built from a JSON array and writes them back to one, parsing each
 * model's config as it is read. It can also clear every model's sent flag and request status in
 * place.
 */
package app.callerid;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AdProfileList extends ArrayList<AdProfileModel> implements Serializable {
    private final static String TAG = AdProfileList.class.getSimpleName();
    private static final long serialVersionUID = -6728160497193085652L;
    private final Object lock = new Object();


    public static AdProfileList parseList(JSONArray array) {
        AdProfileList adProfileList = new AdProfileList();
        // A null array yields an empty list. A JSONException stops the loop but keeps the models
        // added before the bad entry: with three entries whose second is not an object, the list
        // holds one model.
        if (array != null) {
            try {
                Logger.debug(TAG, "Parsing " + array.length() + " ad profile models");
                for (int n = 0; n < array.length(); n++) {
                    AdProfileModel adProfileModel = AdProfileModel.fromJson(array.getJSONObject(n));
                    adProfileModel.parseConfig();
                    adProfileList.add(adProfileModel);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return adProfileList;
    }

    public static AdProfileList fromProfilesArray(JSONArray array) {
        return parseList(array);
    }

    public static AdProfileList fromJson(JSONArray array) {
        return parseList(array);
    }

    public static JSONArray toJson(Context context, AdProfileList adProfileList) {
        JSONArray json = null;
        // Returns null rather than an empty array for a null list, so callers must handle null.
        if (adProfileList == null) {
            Logger.error(TAG, "adProfileList is null when calling toJson()");
        } else {
            Logger.debug(TAG, "adProfileList is " + adProfileList.size());
            json = new JSONArray();

            for (AdProfileModel adProfileModel : adProfileList) {
                json.put(AdProfileModel.toJson(context, adProfileModel));
            }
        }

        return json;
    }


    public void resetProfiles() {
        for (AdProfileModel adProfileModel : this) {
            Logger.debug(TAG, "Clearing " + adProfileModel.getProvider());
            adProfileModel.setDidSendRequest(false);
            // The cast picks the String overload of setRequestStatus for the null argument.
            adProfileModel.setRequestStatus((String) null);
        }
    }

    public static AdProfileList parseListSilently(JSONArray array) {
        AdProfileList adProfileList = new AdProfileList();
        // Works like parseList but has no null check and logs no count, so the array must not be
        // null.
        try {
            for (int n = 0; n < array.length(); n++) {
                AdProfileModel adProfileModel = AdProfileModel.fromJson(array.getJSONObject(n));
                adProfileModel.parseConfig();
                adProfileList.add(adProfileModel);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adProfileList;
    }
}
