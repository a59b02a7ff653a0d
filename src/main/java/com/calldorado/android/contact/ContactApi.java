package com.calldorado.android.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Looks numbers up in the phone book through ContactsContract.PhoneLookup. Without the
 * READ_CONTACTS permission, or for an empty number, nothing is found.
 */
public class ContactApi {

    private static ContactApi api;

    /**
     * The instance is created lazily once. It holds no state; the lock only guards its creation.
     */
    public static synchronized ContactApi getApi() {
        if (api == null) {
            api = new ContactApi();
        }
        return api;
    }

    /**
     * The contact whose phone number matches, or null.
     */
    public Contact getContact(Context context, String number) {
        // A null or empty number returns null without querying the provider.
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // The number is encoded so that characters like '+' or '#' stay in the lookup path
        // segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // When several contacts share the number, the first row wins. No rows also gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return new Contact(cursor.getLong(0), cursor.getString(1));
            }
        } catch (SecurityException e) {
            // READ_CONTACTS not granted: the number counts as not in the phone book.
        } finally {
            // The cursor is closed on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * This is the same lookup as getContact.
     */
    public Contact getContactByPhone(Context context, String number) {
        return getContact(context, number);
    }

    /**
     * The display name of the matching contact, or null.
     */
    public String getName(Context context, String number) {
        // This is null both when no contact is found and when the contact has no name.
        Contact contact = getContact(context, number);
        return contact != null ? contact.getName() : null;
    }
}
