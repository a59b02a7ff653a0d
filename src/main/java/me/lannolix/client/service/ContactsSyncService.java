package me.lannolix.client.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;

import me.lannolix.client.R;

/**
 * Writes the identified numbers into the phone book through the app's own account (the sync
 * service itself comes with [A8]).
 */
public class ContactsSyncService {

    /**
     * Asks Android to sync the phone book now for each account of the app's type (none exists
     * until the user adds one).
     */
    public static void start(Context context) {
        for (Account account : AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type))) {
            Bundle extras = new Bundle();
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras);
        }
    }
}
