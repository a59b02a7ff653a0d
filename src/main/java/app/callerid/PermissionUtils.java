package app.callerid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;

/**
 * Permission checks, including the draw-over-other-apps permission that the caller window needs.
 */
public final class PermissionUtils {

    /**
     * True only for PERMISSION_GRANTED; a permission denied directly or through app ops gives
     * false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Always true below API 23, where the permission is granted at install.
     */
    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Gives the same answer as hasOverlayPermission.
     */
    public static boolean canDrawOverlay(Context context) {
        return hasOverlayPermission(context);
    }
}
