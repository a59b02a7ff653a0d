package app.callerid;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one contact-data source knows of the user, for ad targeting; kept per source in the
 * targeting store (AdCompletionListener), the merged record under "allInOne". Each field is a
 * string or null: birthDate is "yyyy-MM-dd", gender "male" or "female", keywords a comma list.
 */
public class ContactInfo implements Serializable {

    /** The fields, each stored under its own name in the JSON. */
    private static final String[] FIELDS = {"firstName", "lastName", "nickname", "email", "phone", "address",
            "city", "zip", "country", "company", "jobTitle", "website", "notes", "photoUri", "birthDate", "age",
            "gender", "maritalStatus", "maritalScore", "relationship", "keywords"};

    public String firstName;
    public String lastName;
    public String nickname;
    public String email;
    public String phone;
    public String address;
    public String city;
    public String zip;
    public String country;
    public String company;
    public String jobTitle;
    public String website;
    public String notes;
    public String photoUri;
    public String birthDate;
    public String age;
    public String gender;
    public String maritalStatus;
    public String maritalScore;
    public String relationship;
    public String keywords;

    /** Null for null; fields that are null are left out. */
    public static JSONObject toJson(ContactInfo info) {
        if (info == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (String name : FIELDS) {
                json.put(name, field(name).get(info));
            }
        } catch (JSONException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static ContactInfo fromJson(JSONObject json) {
        ContactInfo info = new ContactInfo();
        try {
            for (String name : FIELDS) {
                field(name).set(info, json.has(name) ? json.optString(name) : null);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return info;
    }

    /** A new record: each field from the newer record, or from the older one where the newer has none. */
    public static ContactInfo merge(ContactInfo newer, ContactInfo older) {
        ContactInfo merged = new ContactInfo();
        try {
            for (String name : FIELDS) {
                String value = (String) field(name).get(newer);
                field(name).set(merged, !TextUtils.isEmpty(value) || older == null ? value : field(name).get(older));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return merged;
    }

    private static Field field(String name) {
        try {
            return ContactInfo.class.getField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
