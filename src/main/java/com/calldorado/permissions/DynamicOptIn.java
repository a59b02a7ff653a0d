package com.calldorado.permissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;
import android.widget.Toast;

import app.callerid.CalldoradoManager;
import app.callerid.OptInPrefs;
import app.callerid.PermissionUtil;
import app.callerid.WebOptinBridge;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.SettingsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web opt-in: the page at its "url" extra, whose scripts reach the SDK through WebOptinBridge
 * (as "WebOptin"). The page asks for permissions, records the user's answers (opt-in, conditions)
 * and closes itself; back does nothing while the page asked to stay locked.
 */
public class DynamicOptIn extends Activity {

    /**
     * onRequestPermissionsResult does not check this code.
     */
    private static final int REQUEST_CODE = 58;

    private boolean permissionsHandled;
    private long timePageHasBeenLoaded;
    /**
     * Both stay zero until the page sets them, so back works at once until then.
     */
    private int timePageShouldBeLocked;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView page = new WebView(this);
        page.getSettings().setJavaScriptEnabled(true);
        // The page's scripts call the public methods below through this bridge. UI work among them
        // goes through runOnUiThread, so it runs on the main thread whichever thread calls it.
        page.addJavascriptInterface(new WebOptinBridge(this), "WebOptin");
        setContentView(page);
        // Without a url the page stays blank.
        if (getIntent().getStringExtra("url") != null) {
            page.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the lock has passed. For example, a page loaded at t and locked
        // for 5000 ms ignores presses before t + 5000. The sum is a long, so an int lock cannot
        // overflow it.
        if (System.currentTimeMillis() >= timePageHasBeenLoaded + timePageShouldBeLocked) {
            super.onBackPressed();
        }
    }

    private ClientConfig config() {
        return CalldoradoManager.getInstance(this).getClientConfig();
    }

    public void requestPermission(String permission) {
        requestPermissions(new String[]{permission});
    }

    public void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marks that an answer came, whatever the request code or result; the page reads each
        // grant through getPermissionStatus.
        permissionsHandled = true;
    }

    /** "granted" or "denied". */
    public String getPermissionStatus(String permission) {
        // Reads the current grant state, so it also reflects grants made outside this page.
        return PermissionUtil.isPermissionGranted(this, permission) ? "granted" : "denied";
    }

    public boolean permissionsWereHandled() {
        return permissionsHandled;
    }

    public void sendStats(String columnName, String logLevel) {
        CalldoradoStatsReceiver.sendStat(this, columnName, logLevel);
    }

    public String getDeviceInfo() {
        try {
            return new JSONObject().put("model", Build.MODEL).put("os", Build.VERSION.RELEASE)
                    .put("package", getPackageName()).put("sdk", CalldoradoManager.getInstance(this).getSdkVersion()).toString();
        } catch (JSONException e) {
            // Returns "{}" on failure, so the page always gets a JSON object string.
            return "{}";
        }
    }

    public void setTimePageHasBeenLoaded(long timePageHasBeenLoaded) {
        this.timePageHasBeenLoaded = timePageHasBeenLoaded;
    }

    public void setTimePageShouldBeLocked(int timePageShouldBeLocked) {
        this.timePageShouldBeLocked = timePageShouldBeLocked;
    }

    public void closeWebOptin() {
        runOnUiThread(this::finish);
    }

    public void showOptinAgain(boolean showOptinAgain) {
        // Stores the page's choice in the client config flag for showing the opt-in dialog.
        config().setShowOptInDialog(showOptinAgain);
    }

    public void showDialog(final String title, final String message, final String negativeBt, final String positiveBt) {
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(negativeBt, null).setPositiveButton(positiveBt, null).show());
    }

    public void showToast(final String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /** The user's answer, recorded as the full-screen opt-in records it. */
    public void acceptOptin(boolean accepted) {
        // commit writes the flag at once, on the calling thread, before the config is updated.
        getSharedPreferences("calldorado", MODE_PRIVATE).edit().putBoolean("optInHasBeenShown", true).commit();
        config().setOptInAccepted(accepted);
        // Accepted and declined are always set as opposites.
        config().setOptInDeclined(!accepted);
        OptInPrefs.setAccepted(this, accepted);
    }

    /** Each condition the page names ("eula", "terms", "privacy", "consent") with the user's answer. */
    public void acceptConditions(String[] conditions, boolean[] accepted) {
        // Pairs the arrays by index and stops at the shorter one, so extra entries are ignored.
        for (int i = 0; i < conditions.length && i < accepted.length; i++) {
            // Matches by substring of the lowercased name, and the first match wins:
            // "terms_and_privacy" sets only the terms flag. Names that match none are ignored.
            String condition = conditions[i].toLowerCase();
            if (condition.contains("eula")) {
                config().setEulaAccepted(accepted[i]);
            } else if (condition.contains("terms")) {
                config().setTermsAccepted(accepted[i]);
            } else if (condition.contains("privacy")) {
                config().setPrivacyPolicyAccepted(accepted[i]);
            } else if (condition.contains("consent")) {
                config().setConsentChecked(accepted[i]);
            }
        }
    }

    public String getAppName() {
        return XMLAttributes.getInstance(this).getAppName();
    }

    public boolean isOptinAccepted() {
        return config().isOptInAccepted();
    }

    public void goToSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void sendEmailTo(String email) {
        open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public void openLink(String link) {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private void open(Intent intent) {
        // When no app can handle the intent, a toast shows its data string instead of starting an
        // activity that cannot be found.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(intent.getDataString());
        }
    }
}
