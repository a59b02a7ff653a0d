/*
 * Runs on a broadcast and works on two groups of stored flags. It saves "notFirstTime" when call
 * log and contacts permissions are both granted. When the SDK opt-in has not been marked as shown,
 * it either writes the SDK opt-in and initialized flags and broadcasts an init intent to this
 * package, or re-asserts the opt-in flags on devices or targets below Android 6.0. The private
 * helpers read context, permissions and permissionStatusString, so they need onReceive to have set
 * those fields first.
 */
package me.lannolix.client.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import me.lannolix.client.utils.AppUtil;

public class PackageReplaced extends BroadcastReceiver {

    private Context context;
    /**
     * Holds one character per entry of permissions, in the same order, with '0' for granted and
     * '1' for not granted; a missing preference starts as "000", one character for each of the
     * three permissions.
     */
    private String permissionStatusString;
    private String[] permissions;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The array order fixes which character of permissionStatusString belongs to which
        // permission, so reordering it shifts the meaning of stored strings.
        permissions = new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION};
        permissionStatusString =
                PreferenceManager.getDefaultSharedPreferences(context).getString("permissionDeniedDoNotAskAgainStatus",
                        "000");

        // Only call log and contacts are checked here; the location permission in the array plays
        // no part in this flag.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            AppUtil.getInstance().saveBooleanProperty("notFirstTime", true);
        }

        // The opt-in check comes first, so once optInHasBeenShown is true neither branch below
        // runs again.
        if (!context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("optInHasBeenShown", false)) {
            if (!context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("sdkIsInitialized", false)) {
                AppUtil.getInstance().saveBooleanProperty("firstUpgradeToCalldorado", true);

                // apply() updates the in-memory preferences at once, so the four flags are already
                // readable when the init broadcast below is handled.
                SharedPreferences.Editor editor = context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit();
                editor.putBoolean("bypassActionRec", true).apply();
                editor.putBoolean("optInHasBeenShown", true).apply();
                editor.putBoolean("cfgIsOptInAccepted", true).apply();
                editor.putBoolean("sdkIsInitialized", true).apply();

                Intent initIntent = new Intent();
                initIntent.setAction("com.calldorado.android.intent.INITSDK");
                // Setting the package limits delivery of the init broadcast to this app.
                initIntent.setPackage(context.getPackageName());
                context.sendBroadcast(initIntent);

            } else {

                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                    int target = applicationInfo.targetSdkVersion;
                    // True when either the device runs below Android 6.0 or the app targets an API
                    // level below it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || target < Build.VERSION_CODES.M) {
                        SharedPreferences tcSharedPreferences = context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
                        // The default is true, so a missing key counts as accepted and only an
                        // explicit false skips the writes.
                        boolean current = tcSharedPreferences.getBoolean("cfgIsOptInAccepted", true);
                        if (current) {
                            tcSharedPreferences.edit().putBoolean("optInHasBeenShown", true).apply();
                            tcSharedPreferences.edit().putBoolean("cfgIsOptInAccepted", true).apply();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Only fires if the app's own package cannot be found; the opt-in flags are
                    // then left as they are.
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * Reads every flag with a false default, unlike onReceive, which reads cfgIsOptInAccepted with
     * a true default, so a missing key logs differently here.
     */
    private void log() {
        Log.d("PermissionHandler", "bypassActionRec ? " + context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("bypassActionRec", false));
        Log.d("PermissionHandler", "optInHasBeenShown " + context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("optInHasBeenShown", false));
        Log.d("PermissionHandler", "cfgIsOptInAccepted ? " + context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("cfgIsOptInAccepted", false));
        Log.d("PermissionHandler", "sdkIsInitialized " + context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("sdkIsInitialized", false));
        Log.d("PermissionHandler"
                , PreferenceManager.getDefaultSharedPreferences(context).getString("permissionDeniedDoNotAskAgainStatus",
                        "000"));
    }

    /**
     * Walks permissions by index and writes '0' for granted or '1' otherwise at the same index;
     * each call to the helper persists the string again.
     */
    private void checkPermissions() {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                updatePermissionStatusString(i, '0');
            } else {
                updatePermissionStatusString(i, '1');
            }

        }
    }

    /**
     * Replaces the character at index i. Example: "000" with i=1 and c='1' gives "0" + "1" + "0" =
     * "010"; with i=2 the tail step is skipped, giving "001". An i larger than the string length
     * makes substring throw.
     */
    private void updatePermissionStatusString(int i, char c) {
        String tempString;
        tempString = permissionStatusString.substring(0, i) + c;
        if (i < permissionStatusString.length() - 1) {
            tempString += permissionStatusString.substring(i +1);
        }
        permissionStatusString = tempString;
        // Persists after every single change, so a partly updated string is saved if the loop
        // stops early.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("permissionDeniedDoNotAskAgainStatus", permissionStatusString).apply();
    }
}
