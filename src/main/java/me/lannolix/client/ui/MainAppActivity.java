package me.lannolix.client.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;

import me.lannolix.client.R;
import me.lannolix.client.dagger.AppComponent;

/**
 * The main screen's base: it builds the screen (onCreateInternal) and turns the answer to the
 * permission request (request code 10) into onPermissionsGranted or onPermissionsDenied.
 */
public abstract class MainAppActivity extends BaseActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 10;

    /** The interstitial the main screen loaded last. */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateInternal();
    }

    protected abstract void onCreateInternal();

    /** Back from the SDK's permission screen (or the settings): the screen follows what is granted now. */
    @Override
    public void onResume() {
        super.onResume();
        if (isPermissionsGranted()) {
            onPermissionsGranted();
        } else {
            onPermissionsDenied();
        }
    }

    protected abstract void setupComponent(AppComponent appComponent);

    /** The menu leads to the settings. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, AppSettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called once the call log and contacts may be read. */
    protected void onPermissionsGranted() {
    }

    protected void onPermissionsDenied() {
    }

    /** Whether the call log and the contacts may be read. */
    protected boolean isPermissionsGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (isPermissionsGranted()) {
                onPermissionsGranted();
            } else {
                onPermissionsDenied();
            }
        }
    }
}
