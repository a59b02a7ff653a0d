package com.calldorado.data;

import android.content.Context;

import com.calldorado.android.contact.Contact;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of a number lookup: a result code ("ret"; 100 means the caller is unknown) and the
 * items found. It comes from the server's "search" command or from the phone book, and travels
 * to the caller window and the aftercall screen as JSON.
 */
public class Search implements Serializable {

    /**
     * The result code is 0 when "ret" is absent from the JSON.
     */
    private int resultCode;
    private ArrayList<Item> items = new ArrayList<Item>();

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    /**
     * True when the first item's first phone has a number.
     */
    public boolean hasPhoneNumber() {
        // hasItems guards against a null or empty item list, and hasPhone against a null or empty
        // phone list.
        if (!hasItems(this) || !items.get(0).hasPhone()) {
            return false;
        }
        String number = items.get(0).getPhones().get(0).getNumber();
        // An empty string counts as no number.
        return number != null && !number.isEmpty();
    }

    /**
     * Puts the number on the first item's first phone, adding the item or phone when missing.
     */
    public void setPhoneNumber(String number) {
        if (!hasItems(this)) {
            // Replaces a null list as well as an empty one. The new item has default fields, so
            // its source is "".
            items = new ArrayList<Item>();
            items.add(new Item());
        }
        Item item = items.get(0);
        if (!item.hasPhone()) {
            // Also replaces a phone list that was set to null.
            item.setPhones(new ArrayList<Phone>());
            item.getPhones().add(new Phone());
        }
        item.getPhones().get(0).setNumber(number);
    }

    public static boolean hasItems(Search search) {
        return search != null && search.items != null && !search.items.isEmpty();
    }

    /**
     * Only the presence of items is checked; the result code plays no part.
     */
    public static boolean isValid(Search search) {
        return hasItems(search);
    }

    /**
     * The first item, or null when there is none.
     */
    public static Item getFirstItem(Search search) {
        return hasItems(search) ? search.items.get(0) : null;
    }

    /**
     * A result for a number from the phone book: one item with the contact's name and the
     * number. Null when the number is not a contact.
     */
    public static Search fromContact(Context context, Contact contact, String number) {
        if (contact == null) {
            return null;
        }
        Item item = new Item();
        item.setName(contact.getName());
        item.setSource("contact");
        Search search = new Search();
        search.items.add(item);
        // The new item has no phone yet, so setPhoneNumber adds one holding the number.
        search.setPhoneNumber(number);
        return search;
    }

    public static Search fromJson(JSONObject json) {
        Search search = new Search();
        search.resultCode = json.optInt("ret", 0);
        JSONArray items = json.optJSONArray("items");
        try {
            // A bad item stops the loop. The items read before it are kept, the rest are dropped,
            // and the search is still returned.
            for (int i = 0; items != null && i < items.length(); i++) {
                search.items.add(Item.fromJson(items.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return search;
    }

    /**
     * Null for a null search.
     */
    public static JSONObject toJson(Search search) {
        if (search == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray items = new JSONArray();
            for (int i = 0; search.items != null && i < search.items.size(); i++) {
                items.put(Item.toJson(search.items.get(i)));
            }
            // "ret" and "items" are put only after the loop, so if an item throws, both are left
            // out of the returned object.
            json.put("ret", search.resultCode).put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "Search{resultCode=" + resultCode + ", items=" + items + "}";
    }
}
