/*
 * Mirrors each phone number in the device phone book into a raw contact owned by the app's own
 * account type. Each mirrored contact carries one data row of the app's MIME type and is linked to
 * its source raw contact, so the contacts provider shows both as one person. syncIfNotSyncing is
 * the entry point. sync first deletes all earlier rows of that MIME type and account type, then
 * walks the phone cursor and writes contacts in batches. The "contacts_syncing" preference marks a
 * run in progress, and "should_sync_contacts_again" queues one more run, which onSyncFinished
 * starts as soon as the current run ends.
 */
package me.lannolix.client;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.lannolix.client.utils.L;

public class ContactSyncManager {

    /**
     * Maximum contacts per applyBatch call. Each contact adds three operations, so a full batch
     * sends 150 operations to the provider.
     */
    private static final int BATCH_SIZE = 50;

    /**
     * Static, so it is shared by every instance in the process. It is set before a run starts and
     * cleared in a finally block, so an exception still releases it.
     */
    private static volatile boolean syncInProgress;

    private Context context;
    private SharedPreferences preferences;

    public ContactSyncManager(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        L.d("Created");
    }

    /**
     * The "contacts_syncing" flag lives in default shared preferences, so it outlasts this
     * instance; if the process dies mid-sync it stays true, so it is only trusted while a sync is
     * running in this process.
     */
    public synchronized void syncIfNotSyncing(boolean syncAgainLater) {
        L.d("syncIfNotSyncing called");
        // The busy branch needs both flags to be true. A second caller on the same instance waits
        // on the monitor, and by the time it gets in the finally block has already cleared
        // syncInProgress, so it runs a fresh sync. Only a caller on another instance can see both
        // flags set at once.
        if (!syncInProgress || !preferences.getBoolean("contacts_syncing", false)) {
            L.d("Going to sync now");
            syncInProgress = true;
            try {
                sync();
            } finally {
                syncInProgress = false;
                // Cleared even when sync threw, so a failed run leaves no busy mark in
                // preferences.
                preferences.edit().putBoolean("contacts_syncing", false).apply();
            }
        } else {
            L.d("Already syncing");
            if (syncAgainLater) {
                L.d("Will resync after current sync finishes");
                // Only the flag is written here. The queued run is started later by onSyncFinished
                // inside the sync that is already in progress.
                preferences.edit().putBoolean("should_sync_contacts_again", true).apply();
            }
        }
    }

    /**
     * Every normal exit goes through onSyncFinished: no permission, no cursor, a failed batch, and
     * the regular end. An exception thrown by the query or the cursor is not caught here.
     */
    private synchronized void sync() {
        L.d("sync called");

        final SharedPreferences.Editor preferenceEditor = preferences.edit();
        // Set here as well as by the caller because onSyncFinished re-enters this method directly
        // for a queued run.
        preferenceEditor.putBoolean("contacts_syncing", true).apply();

        // check permissions
        int contactsPermissionStatus = context.getPackageManager()
                .checkPermission(android.Manifest.permission.READ_CONTACTS, context.getPackageName());
        L.d("CONTACTS permissions granted: %s", contactsPermissionStatus == PackageManager.PERMISSION_GRANTED);

        // Without read permission nothing is deleted or written, so contacts mirrored by an
        // earlier run stay as they are.
        if (contactsPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            onSyncFinished();
            return;
        }

        final long startTime = System.currentTimeMillis();
        L.d("Querying device phone book");
        // Only two columns are read: the raw contact id, used by the aggregation exception, and
        // the number, which becomes the data row.
        Cursor phones = context.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{
                                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,},
                        null, null, null);

        if (phones == null) {
            L.d("Phone records not found");
            onSyncFinished();
            return;
        }

        Set<Contact> batch;
        // If the old rows cannot be removed, the import is skipped entirely, so new rows are never
        // added on top of stale ones. The cursor is still closed further down.
        if (deleteOldContactData()) {
            // The set drops repeated (id, phone) pairs within one batch. Repeats that fall into
            // two different batches are each written.
            batch = new HashSet<>();
            L.d("Phones cursor contain %s rows", phones.getCount());
            while (phones.moveToNext()) {
                final String id = phones.getString(0);
                final String rawPhone = phones.getString(1);

                // TextUtils.isEmpty is also true for null, so every Contact built below has
                // non-null fields, which equals and hashCode rely on.
                if (TextUtils.isEmpty(id)) {
                    L.w("Contact ID is empty, skipping contact");
                    continue;
                }
                if (TextUtils.isEmpty(rawPhone)) {
                    L.w("Phone is empty, skipping contact");
                    continue;
                }

                batch.add(new Contact(id, rawPhone));
                // Example: 120 usable rows produce two batches of 50 inside the loop, and the
                // remaining 20 are sent after it.
                if (batch.size() == BATCH_SIZE) {
                    if (sync(batch)) {
                        batch.clear();
                    } else {
                        phones.close();
                        // A failed batch makes the run delete everything it already wrote, leaving
                        // no mirrored contacts instead of a partial set.
                        deleteOldContactData();
                        onSyncFinished();
                        return;
                    }
                }
            }

            // sync the rest
            sync(batch);
            final long totalDuration = System.currentTimeMillis() - startTime;
            L.d("Synced. Total time: %s ms", totalDuration);
        }

        phones.close();

        onSyncFinished();
    }

    /**
     * Both deletes go in one applyBatch call: data rows of the app's MIME type first, then raw
     * contacts of the app's account type. The sync-adapter query parameter makes the provider
     * remove raw contacts outright rather than only marking them deleted. Any exception is logged
     * and reported to Crashlytics, and the method returns false.
     */
    private boolean deleteOldContactData() {
        L.d("Deleting old contact data");
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        operations.add(ContentProviderOperation.newDelete(
                ContactsContract.Data.CONTENT_URI.buildUpon()
                        .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                        .build())
                .withSelection(ContactsContract.Data.MIMETYPE + " =?",
                        new String[]{context.getString(R.string.mime_type)})
                .build());

        operations.add(ContentProviderOperation.newDelete(
                ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                        .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                        .build())
                .withSelection(ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?",
                        new String[]{context.getString(R.string.account_type)})
                .build());

        try {
            final ContentProviderResult[] results = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
            // Results follow the order of the operations: index 0 counts data rows, index 1 counts
            // raw contacts.
            if (results.length > 1) {
                L.d("%s old data rows deleted", results[0].count);
                L.d("%s old raw Contact rows deleted", results[1].count);
            }
            return true;
        } catch (Exception e) {
            L.e(e, "Failed to delete old contact data");
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Builds three operations per contact and applies them all in one batch. Returns true for a
     * null or empty set or on success, and false on any exception.
     */
    private boolean sync(Set<Contact> batch) {
        if (batch == null || batch.isEmpty()) {
            return true;
        }

        L.d("Syncing batch or contact data. Batch size: %s", batch.size());
        long batchStartTime = System.currentTimeMillis();

        final ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        for (Contact contact : batch) {
            // rowIndex is the position of this contact's raw-contact insert within ops. The next
            // two operations back-reference it to get the new raw contact id. Example: the third
            // contact gets rowIndex 6 and fills operations 6, 7 and 8.
            final int rowIndex = ops.size();

            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withYieldAllowed(rowIndex % 30 == 0);
            builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, context.getString(R.string.account_name));
            builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, context.getString(R.string.account_type));
            ops.add(builder.build());

            //data row for raw contact
            builder = ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rowIndex);
            builder.withValue(ContactsContract.Data.MIMETYPE, context.getString(R.string.mime_type));
            builder.withValue(ContactsContract.Data.DATA1, contact.phone);
            // DATA2 holds a label made from the phone number.
            builder.withValue(ContactsContract.Data.DATA2, String.format("True Contact %s", contact.phone));
            ops.add(builder.build());

            //keep the new raw contact aggregated with the existing one
            builder = ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI);
            builder.withValue(ContactsContract.AggregationExceptions.TYPE,
                    ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER);
            builder.withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, contact.id);
            builder.withValueBackReference(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, rowIndex);
            ops.add(builder.build());
        }

        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            final long batchDuration = System.currentTimeMillis() - batchStartTime;
            L.d("Batch synced. Duration: %s ms", batchDuration);
            return true;
        } catch (Exception e) {
            L.e(e, "Failed to sync batch of contact data");
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * The rerun flag is cleared before sync is called, so one queued request causes exactly one
     * extra run. That run executes on the same thread, nested inside the current call.
     */
    private void onSyncFinished() {
        L.d("Finished sync");
        preferences.edit().putBoolean("contacts_syncing", false).apply();
        if (preferences.getBoolean("should_sync_contacts_again", false)) {
            L.d("But should sync again right now!");
            preferences.edit().putBoolean("should_sync_contacts_again", false).apply();
            sync();
        }
    }

    /**
     * Holds one raw contact id with one number. equals and hashCode use both fields, so the batch
     * set drops exact repeats only.
     */
    private class Contact {
        String id;
        String phone;

        public Contact(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return String.format("{id: %s, phone: %s}", id, phone);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Contact contact = (Contact) o;
            return (id.equals(contact.id)) && (phone.equals(contact.phone));

        }

        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + phone.hashCode();
            return result;
        }
    }
}
