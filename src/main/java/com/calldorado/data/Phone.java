package com.calldorado.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One phone number of a lookup result item.
 */
public class Phone implements Serializable {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    static Phone fromJson(JSONObject json) {
        Phone phone = new Phone();
        // A missing number gives null, and Search.hasPhoneNumber treats null as no number.
        phone.number = json.optString("number", null);
        return phone;
    }

    static JSONObject toJson(Phone phone) throws JSONException {
        // A null number leaves the key out, and fromJson reads it back as null.
        return new JSONObject().put("number", phone.number);
    }

    @Override
    public String toString() {
        return "Phone{number=" + number + "}";
    }
}
