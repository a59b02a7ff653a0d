package com.calldorado.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One person or business found for a number: name, flags, phones and addresses.
 */
public class Item implements Serializable {

    private String name;
    private boolean business;
    private boolean spam;
    /**
     * The source is "" rather than null by default, both here and when it is read from JSON.
     */
    private String source = "";
    private String sourceDetails;
    /**
     * The lists start empty, but setPhones can replace the phone list with null, which is why
     * hasPhone and toJson check for null.
     */
    private ArrayList<Phone> phones = new ArrayList<Phone>();
    private ArrayList<Address> addresses = new ArrayList<Address>();

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public boolean isSpam() {
        return spam;
    }

    /**
     * Where the item was found; "contact" for the phone book, "" when not known.
     */
    public String getSource() {
        return source;
    }

    void setSource(String source) {
        this.source = source;
    }

    public String getSourceDetails() {
        return sourceDetails;
    }

    public ArrayList<Phone> getPhones() {
        return phones;
    }

    public void setPhones(ArrayList<Phone> phones) {
        this.phones = phones;
    }

    /**
     * True when the item has at least one phone.
     */
    public boolean hasPhone() {
        return phones != null && !phones.isEmpty();
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public boolean hasAddress() {
        return addresses != null && !addresses.isEmpty();
    }

    static Item fromJson(JSONObject json) throws JSONException {
        Item item = new Item();
        // A missing name stays null, while a missing source becomes "".
        item.name = json.optString("name", null);
        item.business = json.optBoolean("business", false);
        item.spam = json.optBoolean("spam", false);
        item.source = json.optString("source", "");
        item.sourceDetails = json.optString("source_details", null);
        JSONArray phones = json.optJSONArray("phones");
        // The condition accepts a missing array. An element that is not an object throws
        // JSONException to the caller.
        for (int i = 0; phones != null && i < phones.length(); i++) {
            item.phones.add(Phone.fromJson(phones.getJSONObject(i)));
        }
        JSONArray addresses = json.optJSONArray("addresses");
        for (int i = 0; addresses != null && i < addresses.length(); i++) {
            item.addresses.add(Address.fromJson(addresses.getJSONObject(i)));
        }
        return item;
    }

    static JSONObject toJson(Item item) throws JSONException {
        JSONArray phones = new JSONArray();
        // A null list is written as an empty array.
        for (int i = 0; item.phones != null && i < item.phones.size(); i++) {
            phones.put(Phone.toJson(item.phones.get(i)));
        }
        JSONArray addresses = new JSONArray();
        for (int i = 0; item.addresses != null && i < item.addresses.size(); i++) {
            addresses.put(Address.toJson(item.addresses.get(i)));
        }
        // A null name or sourceDetails leaves its key out, because put with null removes it.
        return new JSONObject().put("name", item.name).put("business", item.business).put("spam", item.spam)
                .put("source", item.source).put("source_details", item.sourceDetails)
                .put("phones", phones).put("addresses", addresses);
    }

    @Override
    public String toString() {
        return "Item{name=" + name + ", business=" + business + ", spam=" + spam + ", source=" + source + ", phones=" + phones
                + ", addresses=" + addresses + "}";
    }
}
