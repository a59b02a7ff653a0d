package com.calldorado.android.ui;

import android.widget.Button;

import app.callerid.DebugConfigLoader;

/** The "Send config" button while its request runs: disabled, then back to its label. */
public class DebugDialog$6$1 implements DebugConfigLoader.Completion {

    private final Button button;

    DebugDialog$6$1(Button button) {
        this.button = button;
    }

    @Override
    public void onStarted() {
        button.setEnabled(false);
        button.setText("Sending config...");
    }

    @Override
    public void onFinished() {
        button.setEnabled(true);
        button.setText("Send config");
    }
}
