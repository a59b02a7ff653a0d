/*
 * Holds one contact record built from a JSON lookup response: address parts, three name lists,
 * phone numbers, URLs and counters about the lookup. fromJson is the only code that fills the
 * fields. Each key is read in its own try block, so a missing or mistyped key leaves that field at
 * its initializer ("", 0 or an empty list) and parsing continues with the next key. Getters hand
 * out the live lists rather than copies. toString flattens the address, phone numbers and URLs
 * into one line.
 */
package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactScraping implements Serializable {

    /**
     * Streetname
     * om: String
     */
    private String street = "";
    /**
     * Streetnumber
     * om: String
     */
    private String streetNo = "";
    /**
     * State
     * om: String
     */
    private String state = "";
    /**
     * Zip code
     * om: String
     */
    private String zip = "";
    /**
     * City
     * om: String
     */
    private String city = "";
    /**
     * Country
     * om: String
     */
    private String country = "";
    /**
     * country code
     * om: String
     */
    private String countryCode = "";
    /**
     * These three counters are read as ints by fromJson from scrap_iterations, datasource_time and
     * scrap_time. Each stays 0 when its key is absent or its value cannot be read as a number.
     */
    private int scrapIterations = 0;
    private int datasourceTime = 0;
    private int scrapTime = 0;
    /**
     * Read as a single string from source_names and kept whole, never split into a list.
     */
    private String sourceNames = "";
    /**
     * The three name lists are filled, in this order, from the firstname, lastname and fullname
     * arrays inside the "name" object. Of the three, only fullNames has a getter.
     */
    private ArrayList<String> firstNames = new ArrayList<String>();
    private ArrayList<String> lastNames = new ArrayList<String>();
    private ArrayList<String> fullNames = new ArrayList<String>();

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes changes this
     * contact.
     */
    public ArrayList<String> getFullNames() {
        return fullNames;
    }

    /**
     * Phonenumbers
     * om: ArrayList
     */
    private ArrayList<String> phoneNumbers = new ArrayList<String>();
    /**
     * urls
     * om: ArrayList
     */
    private ArrayList<String> urls = new ArrayList<String>();

    /**
     * Name
     * om: String
     */
    private String name = "";

    @Override
    public String toString() {
        // Address fields come first, then the phone numbers and URLs as flattened by the two
        // helpers below.
        return "ContactScraping [name=" + name + ", street=" + street + ", street_no=" + streetNo + ", state=" + state
                + ", zip=" + zip + ", city=" + city + ", country=" + country + ", country_code=" + countryCode
                + ", phonenumbers=" + addPhoneNumbers() + ", urls="
                + addUrls();
    }

    /**
     * Appends each number followed by " , ", so ["a","b"] gives "a , b , ". An empty list gives
     * "".
     */
    private String addPhoneNumbers() {
        StringBuilder result = new StringBuilder();
        for (String s : phoneNumbers) {
            result.append(s).append(" , ");
        }
        return result.toString();
    }

    /**
     * Joins URLs back to back with nothing between them, so ["x","y"] gives "xy". An empty list
     * gives "".
     */
    private String addUrls() {
        StringBuilder result = new StringBuilder();
        for (String s : urls) {
            result.append(s);
        }
        return result.toString();
    }

    /**
     * Builds a contact from a lookup response. It never returns null, and missing keys never make
     * it throw: an empty JSONObject yields a contact with every field at its default.
     */
    public static ContactScraping fromJson(JSONObject json) {
        ContactScraping result = new ContactScraping();


        try {
            // getString throws JSONException when the key is absent. The empty catch keeps the ""
            // default and lets the next key be read.
            result.street = json.getString("street");
        } catch (JSONException ignored) {
        }
        try {
            result.streetNo = json.getString("street_no");
        } catch (JSONException ignored) {
        }

        try {
            result.city = json.getString("city");
        } catch (JSONException ignored) {
        }

        try {
            result.zip = json.getString("zip");
        } catch (JSONException ignored) {
        }

        try {
            result.state = json.getString("state");
        } catch (JSONException ignored) {
        }

        try {
            result.country = json.getString("country");
        } catch (JSONException ignored) {
        }

        try {
            result.sourceNames = json.getString("source_names");
        } catch (JSONException ignored) {
        }

        try {
            // getInt throws when the value cannot be turned into a number, leaving scrapTime at 0.
            result.scrapTime = json.getInt("scrap_time");
        } catch (JSONException ignored) {
        }

        try {
            result.scrapIterations = json.getInt("scrap_iterations");
        } catch (JSONException ignored) {
        }

        try {
            result.datasourceTime = json.getInt("datasource_time");
        } catch (JSONException ignored) {
        }

        try {
            result.countryCode = json.getString("country_code");
        } catch (JSONException ignored) {
        }

        try {
            // All three arrays share one try block. If "firstname" is absent, lastname and
            // fullname are skipped too. An error partway through keeps the entries already added.
            JSONObject names = json.getJSONObject("name");
            JSONArray firstNameList = names.getJSONArray("firstname");
            for (int i = 0; i < firstNameList.length(); i++) {
                result.firstNames.add(firstNameList.getString(i));
            }

            JSONArray lastNameList = names.getJSONArray("lastname");
            for (int i = 0; i < lastNameList.length(); i++) {
                result.lastNames.add(lastNameList.getString(i));
            }

            JSONArray fullNameList = names.getJSONArray("fullname");
            for (int i = 0; i < fullNameList.length(); i++) {
                result.fullNames.add(fullNameList.getString(i));
            }
        } catch (JSONException ignored) {
        }
        try {
            // The same per-element rule applies here: if entry i fails getString, the entries
            // before it stay and the rest are dropped.
            JSONArray phonenumbers = json.getJSONArray("phone_numbers");
            for (int i = 0; i < phonenumbers.length(); i++) {
                result.phoneNumbers.add(phonenumbers.getString(i));
            }
        } catch (JSONException ignored) {

        }

        try {
            JSONArray urls = json.getJSONArray("urls");
            for (int i = 0; i < urls.length(); i++) {
                result.urls.add(urls.getString(i));
            }
        } catch (JSONException ignored) {

        }


        return result;
    }


    public String getStreet() {
        return street;
    }


    public String getStreetNo() {
        return streetNo;
    }


    public String getState() {
        return state;
    }


    public String getZip() {
        return zip;
    }


    public String getCity() {
        return city;
    }


    public String getCountry() {
        return country;
    }


    /**
     * Live list, as with getFullNames; callers share it with this object.
     */
    public ArrayList<String> getPhoneNumbers() {
        return phoneNumbers;
    }


    public int getScrapIterations() {
        return scrapIterations;
    }


    public int getDatasourceTime() {
        return datasourceTime;
    }


    public int getScrapTime() {
        return scrapTime;
    }


    public String getSourceNames() {
        return sourceNames;
    }


}
