package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable holder of a named list of ActionItem entries that round-trips through JSON with
 * fromJson and toJson.
 */
public class ActionList implements Serializable {

    /**
     * The default "search" is what typeToString(1) returns, and fromJson keeps it when the object
     * has no readable "name".
     */
    private String name = "search";

    private ArrayList<ActionItem> actions = new ArrayList<>();

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Set name
     *
     * @param name new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get actions
     *
     * @return actions
     */
    public ArrayList<ActionItem> getActions() {
        return actions;
    }

    /**
     * Set actions
     *
     * @param value new actions
     */
    public void setActions(ArrayList<ActionItem> value) {
        actions = value;
    }


    /**
     * maps the objects field values from a JSONObject to ActionList fields
     *
     * @param object JSONObject
     * @return ActionList with the fields that could be read
     */
    protected static ActionList fromJson(JSONObject object) {
        ActionList actionList = new ActionList();

        // Each field is read in its own try, so a missing or malformed "name" does not drop the
        // actions, and the reverse.
        try {
            actionList.setName(object.getString("name"));
        } catch (JSONException e) {
        }
        // setActions is reached only after every element has parsed, so one bad element discards
        // the whole array and the list stays empty.
        try {
            JSONArray jActions = object.getJSONArray("actions");
            ArrayList<ActionItem> actions = new ArrayList<>();
            for (int x = 0; x < jActions.length(); x++) {
                ActionItem item = ActionItem.fromJson(jActions.getJSONObject(x));
                actions.add(item);
            }
            actionList.setActions(actions);
        } catch (JSONException e) {
        }

        return actionList;
    }

    /**
     * maps the objects actionList field values to a JSONObject
     *
     * @param actionList ActionList
     * @return object JSONObject with data mapped from actionList
     */
    public static JSONObject toJson(ActionList actionList) {
        // A null list gives a null object, not an empty one.
        if (actionList == null) {
            return null;
        }

        JSONObject actionListJSON = new JSONObject();
        try {
            actionListJSON.put("name", actionList.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jActions = new JSONArray();
        // getActions must not be null here; after setActions(null) this loop throws.
        for (ActionItem item : actionList.getActions()) {
            jActions.put(ActionItem.toJson(item));
        }

        try {
            actionListJSON.put("actions", jActions);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return actionListJSON;
    }

    /**
     * maps type to a string
     *
     * @param type integer
     * @return String
     */
    public static String typeToString(int type) {
        String typeString;

        switch (type) {
            case 1:
                typeString = "search";
                break;
            case 2:
                typeString = "completed";
                break;
            case 3:
                typeString = "missed";
                break;
            case 4:
                typeString = "redial";
                break;
            case 5:
                typeString = "autosuggest";
                break;
            case 6:
                typeString = "unknown";
                break;
            case 7:
                typeString = "alternatives";
                break;
            case 8:
                typeString = "spam";
                break;
            // Any value outside 1 to 8, including 0 and negatives, maps to "default".
            default:
                typeString = "default";
                break;
        }

        return typeString;
    }

    /**
     * returns a default ActionList for the String type
     *
     * @param type String
     * @return ActionList with values that depends on the string passed
     */
    public static ActionList defaultList(String type) {
        Logger.debug(ActionList.class.getSimpleName(),"Default List AND type = " + type );
        // type must not be null: the equals call below would throw.
        ActionList defaultList = new ActionList();

        defaultList.setName(type);
        // Only "alternatives" is prefilled, with three identical "action"/"abentry" items; every
        // other type yields an empty list.
        if (type.equals("alternatives")) {
            defaultList.getActions().add(new ActionItem("action", "abentry"));
            defaultList.getActions().add(new ActionItem("action", "abentry"));
            defaultList.getActions().add(new ActionItem("action", "abentry"));
        }

        return defaultList;
    }
}
