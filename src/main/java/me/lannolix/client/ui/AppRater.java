/*
 * Counts launches in the apprater preferences. From the tenth launch on, once two days have passed
 * since the first recorded launch, it adds a RateUsDialog, unless one is already attached or
 * dontshowagain is set.
 */
package me.lannolix.client.ui;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.lannolix.client.ui.dialog.RateUsDialog;

public class AppRater
{
	private final static int DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 10;

	public static void app_launched(AppCompatActivity activity)
	{
		SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false))
		{
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first launch has been recorded yet, so the current time is stored once.
		if (date_firstLaunch == 0)
		{
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT)
		{
			// Two days in milliseconds is 2*24*60*60*1000 = 172,800,000, which fits in int
			// arithmetic.
			if (System.currentTimeMillis() >= date_firstLaunch +
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
			{
				// The dialog is looked up by tag so repeated launches do not stack dialogs.
				if (!isDialogShowed(activity.getSupportFragmentManager()))
				{

					activity.getSupportFragmentManager().
							beginTransaction()
							.add(new RateUsDialog(), RateUsDialog.TAG)
							.commitAllowingStateLoss();

				}
			}
		}

		// The counter and first-launch time are saved even when no dialog is shown. Only the early
		// return for dontshowagain skips this.
		editor.apply();
	}

	private static boolean isDialogShowed(FragmentManager
			                                      fragmentManager)
	{
		Fragment
				rateUsDialog = fragmentManager
				                             .findFragmentByTag(RateUsDialog.TAG);
		if (rateUsDialog != null)
		{
			return true;
		}

		return false;
	}

}
