/*
 * A serializable contact record converted to and from JSON. fromJson builds an empty instance and
 * fills each field from its own key, reading every key on its own so that a missing key leaves
 * only that field null. toJson writes the fields back under the same keys, again one key at a
 * time.
 */
package app.callerid;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Serializable fields all use default Java serialization, since the class defines no custom
 * hooks.
 */
public final class ContactManualParser implements Serializable {

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Read from and written to the JSON key "ret".
     */
    private String returnCode;

    private String type;
    private String name;
    private String phone;
    private String firstName;
    private String lastName;
    private String street;
    private String streetNo;
    private String zip;
    private String city;
    private String businessName;
    private String businessCategory;

    /**
     * Every field starts null until fromJson or a setter assigns it.
     */
    public ContactManualParser() {}

    public static ContactManualParser fromJson(final JSONObject json) {
        ContactManualParser contact = new ContactManualParser();

        // A JSONException from getString, such as a missing key, is swallowed, so the field stays
        // null and the remaining keys are still read.
        try {
            contact.returnCode = json.getString("ret");
        } catch (JSONException e) {
        }

        try {
            contact.type = json.getString("type");
        } catch (JSONException e) {
        }

        try {
            contact.setName(json.getString("name"));
        } catch (JSONException e) {
        }

        try {
            // Note which JSON key feeds which field here and in the next two reads. The mapping is
            // the same as the one toJson uses, so a round trip returns the same
            // object.
            contact.setPhone(json.getString("phone"));
        } catch (JSONException e) {
        }

        try {
            contact.firstName = json.getString("firstname");
        } catch (JSONException e) {
        }

        try {
            contact.lastName = json.getString("lastname");
        } catch (JSONException e) {
        }

        try {
            contact.street = json.getString("street");
        } catch (JSONException e) {
        }

        try {
            contact.streetNo = json.getString("streetno");
        } catch (JSONException e) {
        }

        try {
            contact.zip = json.getString("zip");
        } catch (JSONException e) {
        }

        try {
            contact.city = json.getString("city");
        } catch (JSONException e) {
        }

        try {
            contact.businessName = json.getString("businessname");
        } catch (JSONException e) {
        }

        try {
            contact.businessCategory = json.getString("businesscategory");
        } catch (JSONException e) {
        }

        return contact;

    }
    /**
     * Each put runs in its own try, so a failure is printed and the remaining keys are still
     * written. org.json's put removes the key when the value is null, so null fields are left out
     * of the output rather than written as JSON null.
     */
    public static JSONObject toJson(ContactManualParser contact) {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", contact.returnCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("type", contact.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("phone", contact.phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("name", contact.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

            // fromJson reads the same key names, so a field that is left out here comes back as
            // null there.
            try {
                json.put("firstname", contact.firstName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        try {
            json.put("lastname", contact.lastName);
        } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            json.put("street", contact.street);
        } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            json.put("streetno", contact.streetNo);
            } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            json.put("zip", contact.zip);
        } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            json.put("city", contact.city);
            } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            json.put("businessname", contact.businessName);
        } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            json.put("businesscategory", contact.businessCategory);
            } catch (JSONException e) {
                e.printStackTrace();
        }
        // The returned object holds only the keys whose fields were non-null.
        return json;

    }

}
