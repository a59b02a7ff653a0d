package app.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.calldorado.Calldorado;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.ui.ViewTree;
import com.calldorado.permissions.OptInActivity;
import com.calldorado.permissions.PermissionCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.SdkServer;

/** Calldorado.startCalldorado from the host's screen, with the user's answers to the opt-in and the permission request. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};

    private final Application app = RuntimeEnvironment.getApplication();
    private final ClientConfig config = CalldoradoManager.getInstance(app).getClientConfig();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Slot 0 holds the success flag and slot 1 the denied list; both stay null until the callback
     * runs, and the wait in answerPermissions stops on slot 0.
     */
    private final Object[] answer = new Object[2];

    private void startCalldorado() {
        // another app of the SDK gave this device its id (so no device-id timer outlives the test)
        config.setDeviceId("device-1");
        Calldorado.startCalldorado(host, new ArrayList<>(Arrays.asList(PERMISSIONS)), (success, denied, causes) -> {
            answer[1] = denied;
            // The denied list is written before the success flag, so once the waiting loop sees
            // slot 0 set, slot 1 is already there to read.
            answer[0] = success;
        });
    }

    /** The permission screen the SDK opened from the host's; the user answers it. */
    private void answerPermissions(int... results) throws Exception {
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionCheckActivity.class.getName(), asked.getComponent().getClassName());
        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, asked).setup().get();
        String[] requested = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(PERMISSIONS, requested);
        for (int i = 0; i < requested.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(requested[i]);
            }
        }
        // The request code is the one the activity itself used, read back from the shadow.
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode, requested, results);
        assertTrue(check.isFinishing());
        // the SDK starts and asks its server for its config; the host hears of it then
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ServerReplyTest.runServices(app);
        }
    }

    @Test
    public void aNewInstallShowsTheOptInAndAcceptingRegistersWithTheServer() throws Exception {
        SdkServer server = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk"), 0);
        server.start();
        try {
            config.setHosts(Collections.singletonList(server.url()));
            startCalldorado();
            Intent optIn = shadowOf(host).getNextStartedActivity();
            assertEquals(OptInActivity.class.getName(), optIn.getComponent().getClassName());
            Robolectric.buildActivity(OptInActivity.class, optIn).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The accept button is found by its localized text.
            ViewTree.find(dialog.getWindow().getDecorView(), v -> v instanceof Button
                    && LocalizedStrings2.getInstance(app).tryCallerId.contentEquals(((Button) v).getText())).performClick();

            answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
            assertTrue((Boolean) answer[0]);
            assertEquals(0, ((String[]) answer[1]).length);
            assertTrue(config.isOptInAccepted());
            assertTrue(config.getClid().startsWith("cl-"));
            assertEquals(config.getClid(), config.getGuid());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDeniedPermissionComesBackInTheDeniedList() throws Exception {
        // With the opt-in marked as shown, the first screen started is the permission check, which
        // answerPermissions asserts.
        app.getSharedPreferences("calldorado", 0).edit().putBoolean("optInHasBeenShown", true).commit();
        startCalldorado();
        answerPermissions(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        // Only READ_CALL_LOG was refused, so only it comes back.
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG}, (String[]) answer[1]);
        // no server address here: the SDK has no config
        assertFalse((Boolean) answer[0]);
    }
}
