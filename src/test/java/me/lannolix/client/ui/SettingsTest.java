package me.lannolix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;
import me.lannolix.client.R;
import me.lannolix.client.receiver.PhoneCalls;
import me.lannolix.client.ui.dialog.ShowCallerInfoDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** The app's settings, reached from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final PhoneCalls phone = new PhoneCalls();

    @Test
    public void showCallerInfoOffStopsThePopupAndOnAsksForTheOverlayFirst() throws Exception {
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<AppSettingsActivity> controller = Robolectric.buildActivity(AppSettingsActivity.class, opened).setup();
        // The settings are a framework PreferenceFragment, found through getFragmentManager; the
        // dialog checked below sits in the support manager.
        PreferenceFragment settings = (PreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreference show = (SwitchPreference) settings.findPreference(main.getString(R.string.pref_show_caller_info_key));

        // The switch starts on; this tap turns it off.
        tap(settings, show);
        assertFalse(show.isChecked());
        phone.ring("+16505550100");
        assertTrue(phone.overlays().stream().noneMatch(v -> v.findViewById(R.id.contactName) != null));
        phone.hangup();

        // on again, without the overlay permission: it is asked for first
        ShadowSettings.setCanDrawOverlays(false);
        tap(settings, show);
        phone.settle();
        // Without the permission the tap leaves the switch off and opens the dialog instead.
        assertFalse(show.isChecked());
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(ShowCallerInfoDialog.TAG));
        ShadowSettings.setCanDrawOverlays(true); // the user allowed it in the system settings
        // Pausing and resuming stands for coming back from the system settings; the screen then
        // turns the switch on.
        controller.pause().resume();
        assertTrue(show.isChecked());
    }

    /** The user taps the preference's row. */
    private static void tap(PreferenceFragment settings, Preference preference) {
        ListView list = settings.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matched by identity; a preference not in the list is silently not tapped.
            if (list.getAdapter().getItem(i) == preference) {
                shadowOf(list).performItemClick(i);
            }
        }
    }
}
