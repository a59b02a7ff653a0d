package me.lannolix.client.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;

import me.lannolix.client.ContactSyncManager;
import me.lannolix.client.R;

/**
 * The sync adapter of the app's own account (manifest: android.content.SyncAdapter, xml/syncadapter,
 * xml/contacts): each sync of the phone book writes the numbers in it as raw contacts of the app's
 * account type (ContactSyncManager).
 */
public class ContactsSyncService extends Service {

    /**
     * One adapter per process, shared by every bind; the lock guards its creation when several
     * services are created at once.
     */
    private static final Object LOCK = new Object();
    private static SyncAdapter syncAdapter;

    /**
     * Asks Android to sync the phone book now for each account of the app's type (none exists
     * until the user adds one).
     */
    public static void start(Context context) {
        for (Account account : AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type))) {
            Bundle extras = new Bundle();
            // SYNC_EXTRAS_MANUAL asks for the sync now, even when automatic sync is off and
            // despite any backoff.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (LOCK) {
            if (syncAdapter == null) {
                // Application context, so the static adapter does not keep this service alive.
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    private static final class SyncAdapter extends AbstractThreadedSyncAdapter {

        private final ContactSyncManager contactSyncManager;

        SyncAdapter(Context context) {
            // true: auto-initialize, so the account is made syncable without an explicit
            // setIsSyncable call.
            super(context, true);
            contactSyncManager = new ContactSyncManager(context);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                                  SyncResult syncResult) {
            // Runs on the adapter's own thread; the account, extras, authority and provider are
            // not used.
            contactSyncManager.syncIfNotSyncing(true);
        }
    }
}
