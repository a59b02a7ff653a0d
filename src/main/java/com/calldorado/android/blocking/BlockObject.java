package com.calldorado.android.blocking;

/**
 * One row of the block list (table tbl_block). The prefix is a country dial code ("45"), or, for a
 * number taken from the call log without one, the SIM's country ("dk"). For a prefix block the
 * number holds the digits the blocked numbers start with after the dial code.
 */
public class BlockObject {

    /** A number from the call log that is not a contact. */
    public static final int TYPE_CALL_LOG = 2;
    public static final int TYPE_PREFIX = 3;
    public static final int TYPE_MANUAL = 4;
    public static final int TYPE_CONTACT = 5;

    private final String prefix;
    private final String number;
    private final int type;
    private final String contactName;

    public BlockObject(String prefix, String number, int type, String contactName) {
        // Null prefix and number become empty strings, so the getters never return null; the list
        // screen calls matches() and trim() on them. The contact name may stay null.
        this.prefix = prefix != null ? prefix : "";
        this.number = number != null ? number : "";
        this.type = type;
        // Unlike prefix and number, this may be null or empty; the list screen then shows the
        // number instead.
        this.contactName = contactName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getContactName() {
        return contactName;
    }

    @Override
    public String toString() {
        return "BlockObject{prefix=" + prefix + ", number=" + number + ", type=" + type + ", contactName=" + contactName + '}';
    }
}
