package com.calldorado.android.ui.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.callerid.LocalizedStrings2;
import app.callerid.ViewUtils;

/**
 * The caller window's dialogs and the callbacks of its choosers (DialogLayout): the block
 * confirmation shows over the call screen, so it is an overlay window, not an activity's dialog.
 */
public class DialogHandler {

    /** The user's answer to the block confirmation. */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /** The block confirmation's callback under the name layout C uses. */
    public interface BlockCallback extends ConfirmCallback {
    }

    /** The quick SMS chooser's answer; "##$" asks for a message of the user's own. */
    public interface SMSCallback {
        default void onSmsChosen(String message) {
            onMessageChosen(message);
        }

        /** The name layout A takes the answer by. */
        default void onMessageChosen(String message) {
        }

        void onCancelled();
    }

    /** The reminder chooser's answer: when to be reminded, in epoch milliseconds. */
    public interface ReminderCallback {
        void onReminderSet(long timestamp);

        void onCancelled();
    }

    /** Asks whether to block the caller; back or a tap outside counts as no when cancelable. */
    public static AlertDialog showBlockDialog(Context context, String name, final ConfirmCallback callback,
                                              DialogInterface.OnDismissListener dismissListener, boolean cancelable) {
        LocalizedStrings2.AdListener2 strings = LocalizedStrings2.getInstance(context);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(strings.blockContactConfirm)
                .setCancelable(cancelable)
                .setPositiveButton(strings.block, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(strings.cancelLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        callback.onCancel();
                    }
                })
                .setOnDismissListener(dismissListener)
                .create();
        dialog.getWindow().setType(ViewUtils.getOverlayType());
        dialog.show();
        return dialog;
    }
}
