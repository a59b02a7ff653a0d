package com.calldorado.android.ui;

import android.view.View;
import android.widget.Button;

import app.callerid.DebugConfigLoader;

/**
 * The debug dialog's "Send config" button, under the name DebugDialog gives it: the SDK's current
 * config goes to the debug-config server (DebugConfigLoader.sendDebugConfig).
 */
class DebugDialog$6 implements View.OnClickListener {

    private final DebugDialog dialog;
    private final Button button;

    DebugDialog$6(DebugDialog dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        DebugConfigLoader.sendDebugConfig(dialog.getContext(), new DebugDialog$6$1(button));
    }
}
