package com.calldorado.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import app.callerid.PermissionDialog2;

import com.calldorado.android.ui.ViewTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** A permission the user turned down before: PermissionCheckActivity explains first (PermissionDialog2). */
@RunWith(RobolectricTestRunner.class)
public class PermissionExplanationTest {

    @Test
    public void okAsksForThePermissionAndBackLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        // With the rationale flag set, the activity shows the explanation dialog instead of asking
        // at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG, true);
        Intent intent = new Intent(app, PermissionCheckActivity.class).putStringArrayListExtra("permissions",
                new ArrayList<>(Collections.singletonList(Manifest.permission.READ_CALL_LOG)));

        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, intent).setup().get();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation instanceof PermissionDialog2);
        // Nothing has been requested while the explanation shows.
        assertNull(shadowOf(check).getLastRequestedPermission());
        // The first Button in the dialog's views is taken as its OK.
        ViewTree.find(explanation.getWindow().getDecorView(), v -> v instanceof Button).performClick();
        assertFalse(explanation.isShowing());
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG},
                shadowOf(check).getLastRequestedPermission().requestedPermissions);

        // A second activity with the same intent shows the explanation again, because the
        // rationale flag is still set.
        PermissionCheckActivity again = Robolectric.buildActivity(PermissionCheckActivity.class, intent).setup().get();
        // Back on the dialog must finish the activity without any request.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
