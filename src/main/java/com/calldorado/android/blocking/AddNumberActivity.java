package com.calldorado.android.blocking;

import android.content.DialogInterface;
import android.os.Bundle;

import app.callerid.ManualBlockDialog;

/**
 * "Enter number" of the block screen: the block screen with ManualBlockDialog over it; closing the
 * dialog goes back to the block screen, which shows the new count.
 */
public class AddNumberActivity extends BlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The block screen from super.onCreate stays underneath the dialog.
        ManualBlockDialog dialog = new ManualBlockDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any dismissal, whether or not a number was added, ends this screen.
                finish();
            }
        });
        dialog.show();
    }
}
