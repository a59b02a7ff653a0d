package me.lannolix.client.helper;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;

import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.utils.L;

/**
 * The phone book: finding a number's contact, and adding a contact the server identified.
 */
public final class ContactHelper {

    private static final ContactHelper INSTANCE = new ContactHelper();

    private ContactHelper() {
    }

    public static ContactHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The phone-book contact with this number, on its first row (_id, display_name, photo_uri,
     * photo_thumb_uri, photo_id), or null when there is none. The caller closes it.
     */
    public Cursor findContactByPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        // The number is encoded as one path segment, so characters such as '+', '#' and spaces
        // reach PhoneLookup intact.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        // The query may itself return null; that passes straight through to the caller as null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI, ContactsContract.PhoneLookup.PHOTO_ID}, null, null, null);
        // A cursor with no rows is closed here, so null means "not found" and callers only close
        // the non-null cursors they get.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            cursor = null;
        }
        return cursor;
    }

    /**
     * Adds the contact (name and number) to the phone book, unless its number is in it already.
     */
    public void createContact(Context context, Contact contact) {
        // Both name and number are needed; a contact missing either is not added, with nothing
        // logged.
        if (TextUtils.isEmpty(contact.getPhone()) || TextUtils.isEmpty(contact.getName())) {
            return;
        }
        // Duplicates are judged by number alone, through the same PhoneLookup as above; a
        // different name does not make a new entry.
        Cursor existing = findContactByPhone(context, contact.getPhone());
        if (existing != null) {
            existing.close();
            return;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Null account type and name put the raw contact on the device's local account, not under
        // a sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // Back-reference 0 fills RAW_CONTACT_ID with the id the first operation creates, so the
        // raw-contact insert must stay first in the list.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName())
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhone())
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                .build());
        // Any failure, including a missing contacts permission, is logged and swallowed; callers
        // cannot tell whether the contact was added.
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            L.e(e, "Failed to add the contact to the phone book");
        }
    }
}
