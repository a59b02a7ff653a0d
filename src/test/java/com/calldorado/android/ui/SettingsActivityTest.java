package com.calldorado.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import app.callerid.CalldoradoManager;
import app.callerid.ConsentDialog;
import app.callerid.FreeCallerIdDialog;
import app.callerid.LocalizedStrings2;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.blocking.BlockActivity;
import com.calldorado.data.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The SDK's settings screen as the app's settings open it: its switches, the dialogs they open, and its links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void aSwitchIsStoredAndSentAndItsDialogsDoWhatTheySay() {
        Application app = RuntimeEnvironment.getApplication();
        ClientConfig config = CalldoradoManager.getInstance(app).getClientConfig();
        // Gives the changed setting a host to go to. The test only checks that the communication
        // service starts, not that anything answers.
        config.setHosts(Collections.singletonList("http://127.0.0.1:8095/sdk"));
        LocalizedStrings2.AdListener2 s = LocalizedStrings2.getInstance(app);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int id = config.getSettingId();
        // Cleared so that the next started service is the one the switch caused.
        shadowOf(app).clearStartedServices();

        // Off: the call flow's setting has it off, the setting has a new id and goes to the server.
        row(settings, s.missedCallTitle).performClick();
        Setting current = CalldoradoManager.getInstance(app).getSettingsManager().getCurrentSetting();
        assertFalse(current.isMissedCall());
        assertTrue(current.isCompletedCall() && current.isWic());
        // Each stored change raises the setting id by exactly one.
        assertEquals(id + 1, config.getSettingId());
        assertEquals("com.calldorado.android.service.CalldoradoCommunicationService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The last aftercall screen off: the real-time caller ID goes off too, and the dialog says why.
        row(settings, s.completedCall).performClick();
        row(settings, s.noAnswerLabel).performClick();
        row(settings, s.unknownCaller).performClick();
        assertFalse(config.getSetting().isWic());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof FreeCallerIdDialog);
        button(info.getWindow().getDecorView()).performClick();
        assertFalse(info.isShowing());
        assertFalse(switchOf(settings, s.realTimeCallerId).isChecked());

        // Everything off: switching a screen on waits for consent; back keeps it off, OK stores it.
        row(settings, s.showCallerIdForContacts).performClick();
        assertTrue(config.getSetting().isAllDisabled());
        row(settings, s.unknownCaller).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof ConsentDialog);
        // Back cancels the consent dialog, so the switch must stay off.
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(consent.isShowing());
        assertFalse(config.getSetting().isUnknownCaller());
        assertFalse(switchOf(settings, s.unknownCaller).isChecked());
        row(settings, s.unknownCaller).performClick();
        consent = ShadowDialog.getLatestDialog();
        button(consent.getWindow().getDecorView()).performClick();
        assertTrue(config.getSetting().isUnknownCaller());
        assertTrue(switchOf(settings, s.unknownCaller).isChecked());

        // The blocking entry and the terms.
        row(settings, s.manageBlockedNumbers).performClick();
        assertEquals(BlockActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        row(settings, s.usageAndPrivacyTerms).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
    }

    private static View row(Activity activity, String title) {
        View label = ViewTree.find(activity.getWindow().getDecorView(), v -> !(v instanceof Button) && ViewTree.showing(title).test(v));
        // In this layout a row is the label's grandparent.
        return (View) label.getParent().getParent();
    }

    private static CompoundButton switchOf(Activity activity, String title) {
        ViewGroup row = (ViewGroup) row(activity, title);
        // The row's last child is taken as its switch.
        return (CompoundButton) row.getChildAt(row.getChildCount() - 1);
    }

    private static View button(View view) {
        // Excludes CompoundButtons, which are also Buttons, so a dialog's switch or checkbox is
        // never picked.
        return ViewTree.find(view, v -> v instanceof Button && !(v instanceof CompoundButton));
    }
}
