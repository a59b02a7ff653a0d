package com.calldorado.permissions;

import android.app.Activity;
import android.os.Bundle;

import app.callerid.OptInFullscreenDialog;

import java.util.ArrayList;

/**
 * Hosts the full-screen opt-in (OptInFullscreenDialog) for the permissions in its "permissions"
 * extra; the dialog's answer goes on to CalldoradoPermissionHandler.
 */
public class OptInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra("permissions");
        new OptInFullscreenDialog(this, getIntent().getBooleanExtra("enablePermissions", true),
                permissions != null ? permissions : new ArrayList<String>()).show();
    }
}
