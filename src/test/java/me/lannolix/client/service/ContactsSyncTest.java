package me.lannolix.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.lannolix.client.AppLauncher;
import me.lannolix.client.PhoneDataProvider;
import me.lannolix.client.R;
import me.lannolix.client.helper.ContactHelper;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.ui.AccountAuthenticationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own account and its sync adapter, which writes the phone book's numbers under that account. */
@RunWith(RobolectricTestRunner.class)
public class ContactsSyncTest {

    @Test
    public void addingTheAccountAndSyncingWritesTheNumbersAsRawContactsOfTheAppsAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneDataProvider.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Two phone-book entries; the sync should write one data row for each number.
        for (String[] entry : new String[][] {{"Anna Berg", "+16505550100"}, {"City Dental", "+12125550199"}}) {
            Contact contact = new Contact();
            contact.setName(entry[0]);
            contact.setPhone(entry[1]);
            ContactHelper.getInstance().createContact(app, contact);
        }
        String type = app.getString(R.string.account_type);

        // the user adds the account: the authenticator answers with the screen that adds it
        final List<Bundle> results = new ArrayList<>();
        // Records each bundle the authenticator passes back; continuation and errors are ignored.
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                results.add(value);
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        // addAccount does not add the account itself. It returns a bundle whose intent opens the
        // screen that adds it, which is then run the way AccountManager would run it.
        Intent add = new AuthenticatorService.Authenticator(app).addAccount(response, type, null, null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        Robolectric.buildActivity(AccountAuthenticationActivity.class, add).setup();
        Account account = new Account(app.getString(R.string.account_name), type);
        // Exactly one account of the app's type exists once the screen has run.
        assertEquals(Arrays.asList(account), Arrays.asList(AccountManager.get(app).getAccountsByType(type)));
        // The screen reports the result through the response given to addAccount, so it is the
        // first bundle recorded.
        assertEquals(type, results.get(0).getString(AccountManager.KEY_ACCOUNT_TYPE));
        assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY));

        // Android runs the sync: it binds the sync adapter and starts it, as the system
        assertTrue(AppLauncher.sync(
                Robolectric.buildService(ContactsSyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter")), account));

        List<String> written = new ArrayList<>();
        // Only rows of the app's MIME type whose raw contact belongs to the app's account. They
        // are sorted by data1 so the list order is fixed.
        try (Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {"data1", "data2"},
                "mimetype = ? AND raw_contact_id IN (SELECT _id FROM raw_contacts WHERE account_type = ?)",
                new String[] {app.getString(R.string.mime_type), type}, "data1")) {
            while (c.moveToNext()) {
                written.add(c.getString(0) + " | " + c.getString(1));
            }
        }
        // data1 holds the number, and data2 holds "True Contact " followed by the number.
        assertEquals(Arrays.asList("+12125550199 | True Contact +12125550199", "+16505550100 | True Contact +16505550100"), written);
    }
}
