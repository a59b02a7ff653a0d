/*
 * Base activity that connects the Tenjin SDK on every resume for activities that extend it.
 */
package me.lannolix.client.ui;

import android.support.v7.app.AppCompatActivity;

import com.tenjin.android.TenjinSDK;

public class BaseActivity extends AppCompatActivity
{
	@Override
	public void onResume()
	{
		super.onResume();
		TenjinSDK tenjin = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY");
		tenjin.connect();
	}
}
