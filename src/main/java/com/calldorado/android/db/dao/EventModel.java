package com.calldorado.android.db.dao;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One row of the "event" table (EventTable): which screen, whether the number is in the phone
 * book, whether the call was incoming, the event type, its UTC date, an action and the phone.
 */
public class EventModel {

    /**
     * Shared by the callers, which set it to UTC before formatting a date for the event.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Screens are stored by name(), so renaming a constant splits its stored rows from new ones.
     */
    public enum ScreenType {SEARCH, COMPLETED, MISSED, REDIAL, AUTOSUGGEST, UNKNOWN}

    /**
     * Categories are stored by ordinal, so their order must not change. PHONECALL is 0 and SPAM is
     * 1.
     */
    public enum Category {PHONECALL, SPAM}

    public final ScreenType screen;
    public final boolean phonebook;
    public final boolean incoming;
    public final boolean business;
    public final Category type;
    public final String date;
    public final String action;
    public final String phone;

    public EventModel(ScreenType screen, boolean phonebook, boolean incoming, boolean business, Category type,
                      String date, String action, String phone) {
        this.screen = screen;
        this.phonebook = phonebook;
        this.incoming = incoming;
        this.business = business;
        this.type = type;
        this.date = date;
        this.action = action;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "EventModel{screen=" + screen + ", phonebook=" + phonebook + ", incoming=" + incoming + ", business="
                + business + ", type=" + type + ", date=" + date + ", action=" + action + ", phone=" + phone + "}";
    }
}
