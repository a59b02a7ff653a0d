/*
 * Holds a follow-up id and a list of screens, each an ActionList, read from and written to JSON
 * under the keys fuid and screens. getScreen picks a screen by type and falls back to a default
 * list built by ActionList.
 */
package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowUpParser implements Serializable {
    private String followUpId = "";
    private ArrayList<ActionList> screens = new ArrayList<>();

    public final String getFollowUpId() {
        return this.followUpId;
    }

    public FollowUpParser() {
        this.screens = new ArrayList<>();
    }

    /**
     * Returns the first screen whose name matches the type's string and has at least one action,
     * so a matching screen with no actions falls through to the default.
     */
    public final ActionList getScreen(int type) {
        Iterator<ActionList> it = this.screens.iterator();
        while (it.hasNext()) {
            ActionList next = it.next();
            if (next.getName().equals(ActionList.typeToString(type)) && !next.getActions().isEmpty()) {
                return next;
            }
        }
        return ActionList.defaultList(ActionList.typeToString(type));
    }

    public static FollowUpParser fromJson(JSONObject json) {
        FollowUpParser followUpParser = new FollowUpParser();
        try {
            // A missing fuid leaves the id as the empty string it was given at construction.
            followUpParser.followUpId = json.getString("fuid");
        } catch (JSONException ignored) {
        }
        try {
            // A missing screens key adds nothing, and an unreadable entry stops the loop while
            // keeping the screens read before it.
            JSONArray screensJson = json.getJSONArray("screens");
            for (int i = 0; i < screensJson.length(); i++) {
                Logger.debug("TEST", "FollowUpList" + screensJson.getJSONObject(i).toString());
                followUpParser.screens.add(ActionList.fromJson(screensJson.getJSONObject(i)));
            }
        } catch (JSONException ignored) {
        }
        return followUpParser;
    }

    /**
     * Null in gives null out, and screens are written in list order.
     */
    public static JSONObject toJson(FollowUpParser followUpParser) {
        if (followUpParser == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("fuid", followUpParser.getFollowUpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray screensJson = new JSONArray();
        Iterator<ActionList> it = followUpParser.screens.iterator();
        while (it.hasNext()) {
            screensJson.put(ActionList.toJson(it.next()));
        }
        try {
            json.put("screens", screensJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
