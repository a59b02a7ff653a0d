/*
 * Adds the app's single account, named and typed from string resources, to AccountManager and
 * closes at once without showing any UI. Only when the account is newly added and the intent
 * carries extras does it turn on automatic contacts sync and return the name and type to the
 * waiting authenticator response.
 */
package me.lannolix.client.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;

import com.tenjin.android.TenjinSDK;

import me.lannolix.client.R;

public class AccountAuthenticationActivity extends AccountAuthenticatorActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Account account = new Account(getString(R.string.account_name),
				getString(R.string.account_type));
		AccountManager am = AccountManager.get(this);
		// This is false when the account was not added, for instance when it already exists, so
		// the sync setup and the reply are skipped.
		final boolean accountCreated = am.addAccountExplicitly(account, null, null);
		Bundle extraData = getIntent().getExtras();
		if (extraData != null && accountCreated)
		{
			ContentResolver.setSyncAutomatically(account, "com.android.contacts", true);
			final AccountAuthenticatorResponse response = (AccountAuthenticatorResponse)getIntent()
					.getExtras()
					.getParcelable(
							"accountAuthenticatorResponse"
					);
			final Bundle result = new Bundle();
			result.putString(AccountManager.KEY_ACCOUNT_NAME, getString(R.string.account_name));
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, getString(R.string.account_type));
			response.onResult(result);
		}

		finish();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		TenjinSDK tenjin = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY");
		tenjin.connect();
	}
}
