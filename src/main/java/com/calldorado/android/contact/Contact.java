package com.calldorado.android.contact;

import java.io.Serializable;

/**
 * A phone-book contact found for a number: its contact id and display name.
 */
public class Contact implements Serializable {

    /**
     * The id and name are as ContactsContract.PhoneLookup returns them. The class is Serializable,
     * so a Contact can travel in a Bundle or Intent.
     */
    private final long id;
    private final String name;

    public Contact(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Contact{id=" + id + ", name=" + name + "}";
    }
}
