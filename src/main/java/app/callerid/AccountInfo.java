/*
 * Converts account data between a JSONObject and this Serializable holder of an spid string, a
 * created timestamp string and a list of PackageEntry items. Each package is handed to
 * PackageEntry.fromJson or PackageEntry.toJson. A JSONException on any field is printed, and that
 * field keeps its default. getCreatedDate turns the stored text into a Date only when it is
 * called.
 */
package app.callerid;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountInfo implements Serializable {

    private String spid = "0";

    private String created = "0";

    private ArrayList<PackageEntry> packages = new ArrayList<PackageEntry>();

    public static AccountInfo fromJson(JSONObject object) {

        AccountInfo info = new AccountInfo();

        // Each key is read in its own try block, so a missing or mistyped key leaves only that
        // field at its default ("0" or an empty list) while the others still load.
        try {
            info.spid = object.getString("spid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.created = object.getString("created");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray ja_array = object.getJSONArray("packages");
            // A failure on element i ends the loop, so the entries before i are kept.
            for (int i = 0; i < ja_array.length(); i++) {
                info.packages.add(PackageEntry.fromJson(ja_array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }

    public static JSONObject toJson(AccountInfo info) {

        JSONObject root = null;
        // A null argument gives null, not an empty object.
        if (info == null) {
            return root;
        }

        root = new JSONObject();

        try {
            root.put("spid", info.getSpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // created is written back as its raw string, so text that cannot be parsed still
            // survives a round trip.
            root.put("created", info.created);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray arr = new JSONArray();

        for (PackageEntry entry : info.getPackages()) {
            arr.put(PackageEntry.toJson(entry));
        }

        try {
            root.put("packages", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root;
    }

    public String getSpid() {
        return spid;
    }

    public ArrayList<PackageEntry> getPackages() {
        return packages;
    }

    public Date getCreatedDate() {
        Date date = null;

        try {
            // If created does not match this colon-separated pattern, the method returns null. The
            // default "0" is one such case.
            date = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss").parse(created);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
