package com.calldorado.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a lookup result item is: the caller window shows city and country.
 */
public class Address implements Serializable {

    private String city;
    private String country;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    static Address fromJson(JSONObject json) {
        Address address = new Address();
        // A missing key gives null, not an empty string.
        address.city = json.optString("city", null);
        address.country = json.optString("country", null);
        return address;
    }

    static JSONObject toJson(Address address) throws JSONException {
        // JSONObject.put with a null value removes the key, so a null city or country is left out
        // and reads back as null.
        return new JSONObject().put("city", address.city).put("country", address.country);
    }

    @Override
    public String toString() {
        return "Address{city=" + city + ", country=" + country + "}";
    }
}
