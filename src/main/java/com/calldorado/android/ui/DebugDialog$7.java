package com.calldorado.android.ui;

import android.view.View;
import android.widget.Button;

import app.callerid.DebugConfigLoader;

/**
 * The debug dialog's "Update config" button, under the name DebugDialog gives it: the debug config
 * is fetched from the debug-config server and applied (DebugConfigLoader.fetchDebugConfig).
 */
class DebugDialog$7 implements View.OnClickListener {

    private final DebugDialog dialog;
    private final Button button;

    DebugDialog$7(DebugDialog dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        DebugConfigLoader.fetchDebugConfig(dialog.getContext(), new DebugDialog$7$1(button));
    }
}
