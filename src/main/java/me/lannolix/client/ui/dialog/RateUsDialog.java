/*
 * Builds a rate-the-app alert with a custom title view and message, and records the user's choice
 * in the "apprater" shared preferences. The fragment is the click listener for all three buttons,
 * so every choice goes through onClick. Rate opens the store page when some activity can handle it
 * and then sets "dontshowagain". Remind later resets "date_firstlaunch" to now. Never sets
 * "dontshowagain" without opening anything.
 */
package me.lannolix.client.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import me.lannolix.client.R;
import me.lannolix.client.dagger.Injector;
import me.lannolix.client.utils.IntentResolver;

public class RateUsDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = RateUsDialog.class.getName();


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView title = (TextView) LayoutInflater.from(getActivity())
                .inflate(R.layout.widget_dialog_title, null);
        // The title is the rate label, a space, then the base app name; the message below inserts
        // the same name.
        title.setText(getString(R.string.rate_us_dialog_rate) + " " + getString(R.string.app_name_base));

        ViewGroup content = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_rate_us, null);

        TextView text = (TextView) ButterKnife.findById(content, R.id.text);
        text.setText(getString(R.string.app_rater_message, getString(R.string.app_name_base)));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Lannolix_Dialog_Alert);
        builder.setCustomTitle(title).setView(content);
        builder.setPositiveButton(R.string.rate_us_dialog_rate, this);
        builder.setNegativeButton(R.string.rate_us_dialog_remind_later, this);
        builder.setNeutralButton(R.string.rate_us_dialog_do_not_show_again, this);

        return builder.create();
    }

    /**
     * AlertDialog dismisses itself after any of its buttons is pressed, so this method only acts
     * on and stores the choice.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is private mode; each branch writes its own key and applies it asynchronously.
        SharedPreferences.Editor editor = getActivity()
                .getSharedPreferences("apprater", 0)
                .edit();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                IntentResolver intentResolver = Injector.INSTANCE.getAppComponent().intentResolver();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=me.hrdev.realcaller"));
                // The resolvability check guards startActivity, which throws when no activity
                // handles the market URI; a toast is shown instead in that case.
                if (intentResolver.isResolvable(intent)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "Unable to open Google Play", Toast.LENGTH_SHORT).show();
                }
                // Written whether or not the store opened, so a failed launch also stops future
                // prompts through this flag.
                editor.putBoolean("dontshowagain", true).apply();

                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // Restarting the first-launch timestamp at the current time is how remind later
                // postpones the prompt.
                editor.putLong("date_firstlaunch", System.currentTimeMillis()).apply();

                break;
            case DialogInterface.BUTTON_NEUTRAL:
                editor.putBoolean("dontshowagain", true).apply();

                break;
        }
    }
}
