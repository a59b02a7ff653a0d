/*
 * Builds the settings screen from the preferences XML and wires its entries: four of them open
 * other screens, and the show-caller-info switch depends on the draw-over-apps permission. While
 * that permission is missing, the switch stays off and a dialog asks for it. A flag remembers the
 * request, and onResume turns the switch on once the permission is present. From onCreate to
 * onDestroy the fragment listens on the app-wide event bus, so a no-ads purchase can remove the
 * disable-ads entry. A background POST task with toast feedback and a dp-to-pixel helper support
 * the rest.
 */
package me.lannolix.client.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.calldorado.android.ui.SettingsActivity;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Subscribe;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import me.lannolix.client.EventBus;
import me.lannolix.client.R;
import me.lannolix.client.billing.BillingHelper;
import me.lannolix.client.event.NoAdsPurchasedEvent;
import me.lannolix.client.ui.AboutActivity;
import me.lannolix.client.ui.BlockedPhonesActivity;
import me.lannolix.client.ui.dialog.ShowCallerInfoDialog;
import me.lannolix.client.utils.AppUtil;

public class SettingsFragment2 extends PreferenceFragment {

    /**
     * Set only when an attempt to turn the switch on was refused for lack of overlay permission.
     * onResume reads and clears it, so the permission is rechecked once per request.
     */
    private boolean checkIfDrawOverlayEnabled;

    private BillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findPreference call below. Each lookup assumes its key exists in
        // this XML; a missing key gives null and the listener setup throws.
        addPreferencesFromResource(R.xml.preferences);
        // Pairs with the unregister in onDestroy; until then onNoAdsPurchased can receive events.
        EventBus.getInstance().register(this);
        Preference caller_id = findPreference("Caller_id");
        caller_id.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent callerid = new Intent(getActivity(), SettingsActivity.class);
                // NEW_TASK with EXCLUDE_FROM_RECENTS opens the caller-ID settings as a separate
                // task that stays out of the recent apps list. CLEAR_TOP reuses an existing
                // instance by closing the activities above it.
                callerid.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(callerid);
                return true;
            }
        });
        Preference tos = findPreference("terms_and_conditions");
        tos.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("http://legal.example/general-terms-conditions/"));
                startActivity(intent);
                return true;
            }

        });
        Preference about = findPreference("about");
        about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                // Goes through the startActivity override below, which passes the transition
                // bundle only on newer platforms.
                startActivity(intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
                return true;
            }

        });
        // Showing the caller needs the overlay permission (API 23+): it is asked for first, and
        // onResume turns the switch on once it is granted.
        findPreference(getString(R.string.pref_show_caller_info_key)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Only an attempt to turn the switch on, on API 23 or later, without the
                // permission is intercepted. Turning it off, or any case where the permission is
                // already held, is accepted as is.
                if (Boolean.TRUE.equals(newValue) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(getActivity())) {
                    checkIfDrawOverlayEnabled = true;
                    askForDrawOverlaysPermission();
                    // Returning false leaves the stored value and the switch unchanged until
                    // onResume confirms the permission.
                    return false;
                }
                return true;
            }
        });
        Preference blockedPhones = findPreference("blocked_contacts");
        blockedPhones.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), BlockedPhonesActivity.class);
                startActivity(intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
                return true;
            }

        });


    }


    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        if (checkIfDrawOverlayEnabled) {
            checkIfDrawOverlayEnabled = false;
            // canDrawOverlays needs API 23, hence the lint suppression. The flag is only set on
            // API 23 or later, so older devices never reach this call. If the user comes back
            // without granting the permission, the switch stays off.
            if (Settings.canDrawOverlays(getActivity())) {
                ((SwitchPreference) findPreference(getString(R.string.pref_show_caller_info_key))).setChecked(true);

            }
        }
    }


    private void revokeSubscriptionIfNeeded() {
        // The cancel URL is built from the package name and the productId and token stored in
        // AppUtil. Whatever getStringProperty returns is joined into the path as text.
        String url = "https://www.googleapis.com/androidpublisher/v2/applications/" + getActivity().getPackageName() + "/purchases/subscriptions/" + AppUtil.getInstance().getStringProperty("productId") + "/tokens/" + AppUtil.getInstance().getStringProperty("token") + ":cancel";
        new PostTask().execute(url);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Above API 15 the options bundle is passed, and a missing target activity is caught and
        // ignored. On older versions the options are dropped and the plain call runs without that
        // catch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                super.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                // no activity
            }
        } else {
            super.startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super matches the register in onCreate, so the bus keeps no
        // reference to a destroyed fragment.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onNoAdsPurchased(NoAdsPurchasedEvent event) {
        // Any exception from the lookups, the category cast or the removal is logged to
        // Crashlytics instead of propagating into the event bus.
        try {
            Preference disableAdsPrefernce = findPreference("disable_ads");
            PreferenceCategory categoryGeneral = (PreferenceCategory) findPreference(getString(R.string.settings_category_general_key));
            categoryGeneral.removePreference(disableAdsPrefernce);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void askForDrawOverlaysPermission() {
        // The host activity must be an AppCompatActivity, because the dialog is shown through the
        // support fragment manager.
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        // The tag check keeps repeated toggles from stacking a second dialog while one is already
        // showing.
        if (fragmentManager.findFragmentByTag(ShowCallerInfoDialog.TAG) == null) {
            ShowCallerInfoDialog dialogFragment = new ShowCallerInfoDialog();
            dialogFragment.show(fragmentManager, ShowCallerInfoDialog.TAG);
        }
    }

    private boolean isFree() {
        // True when the package name contains the substring free, so the result depends on the
        // build's application id.
        return getActivity().getPackageName().contains("free");
    }

    /**
     * Posts to the single URL passed to execute and reports progress only through toasts.
     * doInBackground always returns null.
     */
    private class PostTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... data) {
            try {
                final URL url = new URL(data[0]);

                // Toasts must be shown on the main thread, hence each hop through runOnUiThread
                // from the background thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(AppUtil.getInstance().getContext(), "started " + url, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, dpToPx(70));
                        toast.show();
                    }
                });
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                // No body is written; the request is described entirely by the URL.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                conn.connect();
                String response = "";
                // getResponseCode performs the exchange. Only 200 reads the body; any other code
                // is reported as its number, so for example 401 becomes the text 401.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = br.readLine()) != null) {
                        // Lines are joined without separators, so a multi-line reply appears as a
                        // single line.
                        response += line;
                    }
                } else {
                    response = ("" + responseCode);
                }
                final String print = response;
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(AppUtil.getInstance().getContext(), "response " + print, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, dpToPx(70));
                        toast.show();
                    }
                });
            } catch (final Exception e) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(AppUtil.getInstance().getContext(), "error " + e.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, dpToPx(70));
                        toast.show();
                    }
                });
            }
            return null;
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, not the activity's, and truncates the result: at
        // density 2.625, 70 dp gives 183.75, which is returned as 183.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }


}
