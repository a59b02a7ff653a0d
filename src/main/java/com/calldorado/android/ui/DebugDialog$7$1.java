package com.calldorado.android.ui;

import android.widget.Button;

import app.callerid.DebugConfigLoader;

/** The "Update config" button while its request runs: disabled, then back to its label. */
public class DebugDialog$7$1 implements DebugConfigLoader.Completion {

    private final Button button;

    DebugDialog$7$1(Button button) {
        this.button = button;
    }

    @Override
    public void onStarted() {
        button.setEnabled(false);
        button.setText("Getting config...");
    }

    @Override
    public void onFinished() {
        button.setEnabled(true);
        button.setText("Update config");
    }
}
