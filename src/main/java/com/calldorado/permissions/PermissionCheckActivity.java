package com.calldorado.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import app.callerid.CalldoradoManager;
import app.callerid.PermissionDialog2;
import app.callerid.PermissionUtil;

import com.calldorado.android.ui.wic.WICLayoutA;
import com.calldorado.android.ui.wic.WICLayoutB;
import com.calldorado.android.ui.wic.WICLayoutC;

import java.util.ArrayList;

/**
 * Asks the user for the permissions in its "permissions" extra. When the user turned one down
 * before, the explanation (PermissionDialog2) comes first. The result goes to
 * CalldoradoPermissionHandler, or, when the in-call window asked for SEND_SMS ("handleSms"), to
 * that window's layout.
 */
public class PermissionCheckActivity extends Activity {

    private static final int REQUEST_CODE = 57;

    private ArrayList<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra("permissions");
        if (permissions == null) {
            permissions = getIntent().getStringArrayListExtra("calldoradoPermissions");
        }
        if (permissions == null) {
            permissions = new ArrayList<String>();
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                new PermissionDialog2(this).show();
                return;
            }
        }
        requestPermissions();
    }

    private void requestPermissions() {
        ArrayList<String> denied = new PermissionUtil().getDeniedPermissions(this, permissions);
        if (denied.isEmpty()) {
            done(new String[0]);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** The explanation's OK. */
    public void onExplanationAccepted() {
        requestPermissions();
    }

    /** The consent dialog's OK: the permissions are asked for next. */
    public void onConsentAccepted() {
        requestPermissions();
    }

    /** The consent dialog's back: nothing is asked, every permission stays as it is. */
    public void onConsentBack() {
        ArrayList<String> denied = new PermissionUtil().getDeniedPermissions(this, permissions);
        done(denied.toArray(new String[0]));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        ArrayList<String> denied = new ArrayList<String>();
        for (int i = 0; i < requested.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(requested[i]);
            }
        }
        done(denied.toArray(new String[0]));
    }

    private void done(String[] denied) {
        finish();
        if (getIntent().getBooleanExtra("handleSms", false)) {
            int smsResponse = denied.length == 0 ? 0 : 1;
            switch (CalldoradoManager.getInstance(this).getClientConfig().getWicLayoutType()) {
                case "a":
                    if (WICLayoutA.getInstance() != null) {
                        WICLayoutA.getInstance().handleSMS(smsResponse);
                    }
                    break;
                case "b":
                    if (WICLayoutB.getInstance() != null) {
                        WICLayoutB.getInstance().handleSMS(smsResponse);
                    }
                    break;
                case "c":
                    if (WICLayoutC.getInstance() != null) {
                        WICLayoutC.getInstance().handleSMS(smsResponse);
                    }
                    break;
                default:
                    break;
            }
            return;
        }
        CalldoradoPermissionHandler.permissionsHandled(this, denied);
    }
}
