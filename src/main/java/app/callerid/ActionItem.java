package app.callerid;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * An action made of a type and a name, read from and written to JSON.
 */
public final class ActionItem implements Serializable {
    /**
     * Both fields start as "" and fromJson keeps "" for a missing key. getTypeCode reads only
     * name.
     */
    public String type = "";
    public String name = "";

    // Maps the action name to its numeric type code, 0 if the name is not known.
    public int getTypeCode() {
        int type;
        Logger.debug("getConstant", "type = " + this.name);
        // Matching is exact and case-sensitive. A switch on a null name throws
        // NullPointerException, which the constructor allows. The codes run in steps of 10 from
        // 100 to 260. 210 is also set directly by FollowUpListItem.setReengagementType, so keep
        // the two equal.
        switch (name) {
            case "ads":
                type = 200;
                break;
            case "skype":
                type = 120;
                break;
            case "whatsapp":
                type = 130;
                break;
            case "searchgoogle":
                type = 190;
                break;
            case "warn":
                type = 150;
                break;
            case "rate":
                type = 170;
                break;
            case "helpus":
                type = 180;
                break;
            case "reminder":
                type = 160;
                break;
            case "bannerfree":
                type = 140;
                break;
            case "abentry":
                type = 220;
                break;
            case "maps":
                type = 100;
                break;
            case "email":
                type = 110;
                break;
            case "reengagement":
                type = 210;
                break;
            case "nativeaction":
                type = 230;
                break;
            case "weather":
                type = 240;
                break;
            case "callinfo":
                type = 250;
                break;
            case "facts":
                type = 260;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * @param type The type of the action
     * @param name The name of the action, mapped to a type code by getTypeCode()
     */
    public ActionItem(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Empty constructor used for fromJSON
     */
    ActionItem() {
    }

    /**
     * Used to create new instance of this object from an JSONObject.
     */
    protected static ActionItem fromJson(JSONObject object) {
        ActionItem action = new ActionItem();

        // Each key is read in its own try, so a missing "type" still lets "name" be read. A failed
        // key leaves its default "".
        try {
            action.type = object.getString("type");
        } catch (JSONException e) {
        }

        try {
            action.name = object.getString("name");
        } catch (JSONException e) {
        }

        return action;
    }

    /**
     * Converts the action to a JSONObject, or returns null for a null action.
     */
    public static JSONObject toJson(ActionItem item) {
        // Writes the same "type" and "name" keys that fromJson reads, so an item survives a round
        // trip.
        JSONObject json = null;
        if (item == null) {
            json = null;
        } else {
            json = new JSONObject();
            try {
                json.put("type", item.type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                json.put("name", item.name);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return json;

    }

}
