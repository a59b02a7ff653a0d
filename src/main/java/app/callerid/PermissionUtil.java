/*
 * Checks Android runtime permissions and holds one record per permission for a permission screen,
 * with its title, its granted and denied texts, and whether it was granted. buildPermissionObjects
 * creates those records from localized strings and the current grant state. getDeniedPermissions
 * filters a list down to the denied ones, and requestPermission asks the user. Checks go through
 * isPermissionGranted, which treats the overlay permission apart from ordinary ones.
 */
package app.callerid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.calldorado.permissions.PermissionCheckActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class PermissionUtil implements Serializable {
    private ArrayList<PermissionUtil> permissionObjects;
    private String permission;
    private String title;
    private String grantedText;
    private String deniedText;
    private boolean granted;

    public PermissionUtil() {
    }

    /**
     * The granted flag is read once here from the application context, and it changes later only
     * through markGranted.
     */
    private PermissionUtil(String permission, String title, String grantedText, String deniedText, PermissionCheckActivity permissionCheckActivity) {
        this.permission = permission;
        this.title = title;
        this.grantedText = grantedText;
        this.deniedText = deniedText;
        this.granted = isPermissionGranted(permissionCheckActivity.getApplicationContext(), this.permission);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getText(boolean granted) {
        if (granted) {
            return this.grantedText;
        }
        return this.deniedText;
    }

    public final boolean isGranted() {
        return this.granted;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final void markGranted() {
        this.granted = true;
    }

    /**
     * Keeps the denied permissions in input order; a null list gives an empty list, unlike
     * buildPermissionObjects.
     */
    public final ArrayList getDeniedPermissions(PermissionCheckActivity permissionCheckActivity, ArrayList permissions) {
        ArrayList deniedPermissions = new ArrayList();
        if (permissions != null) {
            for (int i = 0; i < permissions.size(); i++) {
                if (!isPermissionGranted(permissionCheckActivity, (String) permissions.get(i))) {
                    Logger.debug("PermissionObject", "permission is not granted: " + ((String) permissions.get(i)));
                    deniedPermissions.add(permissions.get(i));
                }
            }
        }
        return deniedPermissions;
    }

    /**
     * Makes one record per permission, in order, replacing any list built before; a null list
     * returns null.
     */
    public final ArrayList buildPermissionObjects(PermissionCheckActivity permissionCheckActivity, ArrayList permissions) {
        if (permissions == null) {
            return null;
        }
        this.permissionObjects = new ArrayList<>();
        new ArrayList();
        int i = 0;
        while (i < permissions.size()) {
            PermissionUtil permissionUtil = new PermissionUtil((String) permissions.get(i), LocalizedStrings2.getInstance(permissionCheckActivity).getPermissionTitle((String) permissions.get(i)), LocalizedStrings2.getInstance(permissionCheckActivity).getPermissionActivatedMessage((String) permissions.get(i)), LocalizedStrings2.getInstance(permissionCheckActivity).getPermissionNotActivatedMessage((String) permissions.get(i)), permissionCheckActivity);
            this.permissionObjects.add(permissionUtil);
            i++;
        }
        return this.permissionObjects;
    }

    /**
     * Below API 23 every permission counts as granted. The overlay action string is checked with
     * PermissionUtils.hasOverlayPermission, and any other name goes through checkPermission.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        boolean granted = true;
        if (!permission.equals("android.settings.action.MANAGE_OVERLAY_PERMISSION")) {
            return checkPermission(context, permission);
        }
        if (!(Build.VERSION.SDK_INT < 23 || PermissionUtils.hasOverlayPermission(context))) {
            granted = false;
        }
        return granted;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isPermissionGranted(context, permission);
    }

    /**
     * Only a result of 0, PERMISSION_GRANTED, counts. Any other result, including the app-op
     * denial PermissionChecker can return, logs DENIED and gives false.
     */
    private static boolean checkPermission(Context context, String permission) {
        try {
            int checkSelfPermission = PermissionChecker.checkSelfPermission(context, permission);
            if (checkSelfPermission == 0) {
                Logger.info("PermissionObject", "GRANTED " + permission);
                return true;
            }
            Logger.error("PermissionObject", "DENIED " + permission);
            return false;
        } catch (NoClassDefFoundError error) {
            try {
                if (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion < 23) {
                    return true;
                }
                Logger.debug("PermissionObject", "NoClassDefFoundError when looking for android.support.v4.content.PermissionChecker -a bad version of v4 may be used");
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.debug("PermissionObject", "NameNotFoundException: " + e.getMessage());
                return false;
            }
        }
    }

    /**
     * For the overlay permission on API 23 or later without it, the system overlay settings screen
     * for this package opens with the request code. ActivityCompat.requestPermissions is then
     * called with the same code for every permission, the overlay one included.
     */
    public final void requestPermission(Activity activity, String permission, int requestCode) {
        if (permission.equals("android.settings.action.MANAGE_OVERLAY_PERMISSION")) {
            if (Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasOverlayPermission(activity)) {
                activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), requestCode);
            }
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
