package app.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calldorado.Calldorado;
import com.calldorado.permissions.PermissionCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Calldorado.startCalldorado from the host's screen, with the user's answers to the permission request. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void aDeniedPermissionComesBackInTheDeniedList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] answer = new Object[2];
        Calldorado.startCalldorado(host, new ArrayList<>(Arrays.asList(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS)), (success, denied, causes) -> {
                    answer[0] = success;
                    answer[1] = denied;
                });

        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionCheckActivity.class.getName(), asked.getComponent().getClassName());
        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, asked).setup().get();
        String[] requested = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS}, requested);

        shadowOf(check.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode, requested,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(check.isFinishing());
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG}, (String[]) answer[1]);
        assertFalse((Boolean) answer[0]);
    }
}
