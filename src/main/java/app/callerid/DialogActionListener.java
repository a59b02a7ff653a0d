/*
 * Callback that receives a dialog and a string naming the action taken on it.
 */
package app.callerid;

import android.app.Dialog;

public interface DialogActionListener {
    void onDialogAction(Dialog dialog, String action);
}
