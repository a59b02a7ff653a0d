package me.lannolix.client;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the phone's own Contacts and CallLog providers (authorities {@code com.android.contacts}
 * and {@code call_log}), which Robolectric lacks. A small in-memory SQLite store with the columns the
 * code reads and writes: raw contacts and their data rows (a StructuredName row names the contact),
 * contacts, phones and phone lookup as views over them, aggregation exceptions, and the call log.
 * A raw contact is its own contact unless an aggregation exception keeps it together with another.
 * Not in the app's manifest: tests and the launcher register it with {@link #register()}.
 */
public class PhoneDataProvider extends ContentProvider {

    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    /**
     * The contact a raw contact belongs to is the raw_contact_id1 of a keep-together exception
     * (type 1) naming it as raw_contact_id2, else its own id. For example, the exception (1, 3, 5)
     * puts raw contact 5 under contact 3, and raw contact 3 stays contact 3.
     */
    private static final String CONTACT_ID = "COALESCE((SELECT raw_contact_id1 FROM aggregation_exceptions"
            + " WHERE raw_contact_id2 = r._id AND type = 1), r._id)";

    private SQLiteDatabase db;

    /** Registers one instance for both authorities; returns it. */
    public static PhoneDataProvider register() {
        // The same instance also serves the call log, so both authorities share one database.
        PhoneDataProvider provider = Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, provider);
        return provider;
    }

    /** A phone-book entry as the phone's Contacts app writes it: a raw contact with a name and a mobile number. */
    public static void addContact(Context context, String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).build());
        // Back reference 0 fills raw_contact_id with the id the first insert returned.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", NAME).withValue("data1", name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", PHONE).withValue("data1", number)
                .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so each registered instance starts empty.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                        + " account_type TEXT, display_name TEXT)");
                d.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                        + " mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
                d.execSQL("CREATE TABLE aggregation_exceptions (type INTEGER, raw_contact_id1 INTEGER,"
                        + " raw_contact_id2 INTEGER, UNIQUE (raw_contact_id1, raw_contact_id2) ON CONFLICT REPLACE)");
                d.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
                        + " duration INTEGER DEFAULT 0, type INTEGER, name TEXT, new INTEGER DEFAULT 1)");
                // Only raw contacts that are their own contact appear, so one kept together with
                // another is not listed twice.
                d.execSQL("CREATE VIEW contacts AS SELECT " + CONTACT_ID + " AS _id, r.display_name AS display_name,"
                        + " NULL AS photo_uri, NULL AS photo_thumb_uri, NULL AS photo_id FROM raw_contacts r"
                        + " WHERE r._id = " + CONTACT_ID);
                d.execSQL("CREATE VIEW phones AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, "
                        + CONTACT_ID + " AS contact_id, r.display_name AS display_name, d.mimetype AS mimetype,"
                        + " d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, d.data1 AS number, d.data2 AS type,"
                        + " d.data3 AS label, NULL AS photo_uri, NULL AS photo_thumb_uri, NULL AS photo_id"
                        + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id WHERE d.mimetype = '" + PHONE + "'");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String first = path.isEmpty() ? "" : path.get(0);
        if (first.equals("phone_lookup") && path.size() > 1) {
            return lookup(path.get(1), projection);
        }
        String table = table(uri);
        // Unknown paths and deeper contact paths such as a photo give an empty cursor with the
        // asked-for columns, or just _id.
        if (table == null || (first.equals("contacts") && path.size() > 2)) {
            // e.g. a contact's photo: none is stored
            return new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
        }
        // A path like contacts/5 narrows to that row. data/phones also has two segments, but
        // "phones" is no id and parseId would throw on it.
        if (path.size() == 2 && !first.equals("data")) {
            selection = concat(selection, "_id = " + ContentUris.parseId(uri));
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** The contacts with a phone number equal to {@code number} (as the phone compares numbers). */
    private Cursor lookup(String number, String[] projection) {
        String[] columns = projection != null ? projection : new String[] {"_id", "display_name", "number",
                "type", "label", "photo_uri", "photo_thumb_uri", "photo_id"};
        MatrixCursor result = new MatrixCursor(columns);
        // Every phone row is read because PhoneNumberUtils.compare matches numbers written in
        // different formats, which SQL equality would miss.
        try (Cursor c = db.query("phones", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                if (!PhoneNumberUtils.compare(number, c.getString(c.getColumnIndexOrThrow("number")))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // In lookup results _id is the contact id, not the data row id. Columns the
                    // phones view lacks come back null.
                    String column = columns[i].equals("_id") ? "contact_id" : columns[i];
                    int index = c.getColumnIndex(column);
                    row[i] = index < 0 ? null : c.getString(index);
                }
                result.addRow(row);
            }
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table == null || table.equals("contacts") || table.equals("phones")) {
            throw new UnsupportedOperationException("cannot insert into " + uri);
        }
        if (table.equals("calls") && !values.containsKey(CallLog.Calls.DATE)) {
            values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        }
        long id = db.insertOrThrow(table, null, values);
        // A name row sets its raw contact's display_name, which both views read; a later name row
        // overwrites it.
        if (table.equals("data") && NAME.equals(values.getAsString("mimetype"))) {
            ContentValues name = new ContentValues();
            name.put("display_name", values.getAsString("data1"));
            db.update("raw_contacts", name, "_id = ?", new String[] {values.getAsString("raw_contact_id")});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null || table.equals("contacts") || table.equals("phones")) {
            throw new UnsupportedOperationException("cannot delete from " + uri);
        }
        if (table.equals("raw_contacts")) {
            // The data rows go first, because once the raw contacts are deleted this subquery
            // would find none of them. The same selection arguments serve both statements.
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts" + (selection == null ? "" : " WHERE " + selection)
                    + ")", selectionArgs);
        }
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null || table.equals("contacts") || table.equals("phones")) {
            throw new UnsupportedOperationException("cannot update " + uri);
        }
        // Updates here always insert, and the pair's REPLACE rule makes that an add-or-overwrite;
        // the count is always 1.
        if (table.equals("aggregation_exceptions")) {
            db.insertOrThrow(table, null, values);
            return 1;
        }
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        String first = path.isEmpty() ? "" : path.get(0);
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            return first.equals("calls") ? "calls" : null;
        }
        switch (first) {
            case "contacts":
            case "raw_contacts":
            case "aggregation_exceptions":
                return first;
            case "data":
                // data/phones reads the phones view; every other data path reads the data table.
                return path.size() > 1 && path.get(1).equals("phones") ? "phones" : "data";
            default:
                return null;
        }
    }

    private static String concat(String selection, String condition) {
        // The parentheses keep an OR in the caller's selection from escaping the added condition.
        // For example, "a OR b" becomes "(a OR b) AND _id = 5".
        return selection == null ? condition : "(" + selection + ") AND " + condition;
    }
}
