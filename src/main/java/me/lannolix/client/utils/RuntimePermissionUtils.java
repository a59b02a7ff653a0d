/*
 * Checks whether the app may draw windows over other apps.
 */
package me.lannolix.client.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class RuntimePermissionUtils {

    public static boolean canShowSystemAlerts(Context context) {
        // From Android M on, this right is granted through a settings screen, so
        // Settings.canDrawOverlays decides it. Older versions check the manifest permission
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) == PERMISSION_GRANTED;
    }
}
