/*
 * Asks the user to grant the draw-over-other-apps permission through a custom layout with close,
 * accept and decline buttons. Accept opens the system overlay-permission settings for this
 * package. Accept and decline each close the dialog and log a content-view event to Answers, with
 * content id "Yes" or "No". Close dismisses without logging anything.
 */
package me.lannolix.client.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import me.lannolix.client.R;

public class ShowCallerInfoDialog extends DialogFragment {
    public static final String TAG = ShowCallerInfoDialog.class.getName();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_show_caller_info, null);
        content.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The "package:" URI points the settings screen at this app's own entry rather
                // than the full app list.
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                // Started before dismiss, while the fragment is still attached and getContext is
                // available.
                startActivity(intent);
                dismiss();
                // Any exception from the analytics call is caught and sent to Crashlytics as a log
                // line plus the exception, so it does not escape the click handler.
                try {
                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("Draw Overlay Dialog")
                            .putContentType("Dialogs")
                            .putContentId("Yes"));
                } catch (Exception e) {
                    Crashlytics.log("Can't log content event");
                    Crashlytics.logException(e);
                }
            }
        });
        content.findViewById(R.id.decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Same event as accept but with content id "No"; the dialog is already dismissed,
                // so a logging failure cannot keep it on screen.
                try {
                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("Draw Overlay Dialog")
                            .putContentType("Dialogs")
                            .putContentId("No"));
                } catch (Exception e) {
                    Crashlytics.log("Can't log content event");
                    Crashlytics.logException(e);
                }
            }
        });
        return new AlertDialog.Builder(getActivity(), R.style.Theme_Lannolix_Dialog_AddContacts)
                .setView(content)
                .create();
    }
}
