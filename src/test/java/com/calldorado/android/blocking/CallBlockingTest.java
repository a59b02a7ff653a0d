package com.calldorado.android.blocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.callerid.CalldoradoManager;
import app.callerid.LocalizedStrings2;

import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.ViewTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** From the block screen: a number and a prefix added, shown in my list, honoured when they ring, and let through once removed. */
@RunWith(RobolectricTestRunner.class)
public class CallBlockingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalizedStrings2.AdListener2 strings = LocalizedStrings2.getInstance(app);

    @Test
    public void blockedNumbersAndPrefixesAreHungUpOnOrMuted() throws Exception {
        // A fresh CallController for this application and an empty block store, as in
        // CallBlockerTest.
        CallBlockerTest.forgetCallController();
        CallBlockerTest.emptyBlockList(app);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM and network country dk, so the entered number and prefix are stored under 45.
        shadowOf(telephony).setSimCountryIso("dk");
        shadowOf(telephony).setNetworkCountryIso("dk");
        ActivityController<BlockActivity> block = Robolectric.buildActivity(BlockActivity.class).setup();
        Activity blockScreen = block.get();

        // 20304050 as a number and 70 as a prefix.
        addNumberAndPrefix(blockScreen, "20304050", "70");

        // Pause and resume so the block screen reads the list again; the count in the my-list row
        // comes from it.
        block.pause().resume();
        // The my-list row's title carries the entry count, here (2).
        Activity myList = open(blockScreen, row(blockScreen, strings.myList + "(2)"));
        assertNotNull(find(myList.getWindow().getDecorView(), TextView.class, "+45 20304050"));
        // A prefix entry shows with a trailing ellipsis.
        assertNotNull(find(myList.getWindow().getDecorView(), TextView.class, "+45 70\u2026"));

        // Ringing with the listed number: it is flagged, hung up on, and no caller window shows.
        ring("+4520304050");
        assertTrue(CalldoradoManager.getInstance(app).getPhoneStateData().isBlocked());
        assertTrue(CallBlockerTest.hangUpSent(app));
        assertFalse(sdkWindowShows());
        // The end of the call, with its number as Android sends it: still blocked, so no aftercall.
        state(TelephonyManager.EXTRA_STATE_IDLE, "+4520304050");
        assertTrue(CalldoradoManager.getInstance(app).getPhoneStateData().isBlocked());
        assertFalse(aftercallStarted());

        // Removed from my list, the number rings through.
        ((View) find(myList.getWindow().getDecorView(), TextView.class, "+45 20304050").getParent().getParent()).performClick();
        // Drops the earlier broadcasts, so only the next call's hang-up can be seen.
        shadowOf(app).clearBroadcastIntents();
        ring("+4520304050");
        assertFalse(CalldoradoManager.getInstance(app).getPhoneStateData().isBlocked());
        assertFalse(CallBlockerTest.hangUpSent(app));
        // Idle with no number ends the call before the next ring.
        state(TelephonyManager.EXTRA_STATE_IDLE, null);

        // How to block: mute. The prefix's caller rings silently, and the ringer comes back after the call.
        ((View) find(blockScreen.getWindow().getDecorView(), TextView.class, "Hang up").getParent()).performClick();
        assertEquals("Mute", CalldoradoManager.getInstance(app).getClientConfig().getBlockType());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5, so the restore after the call can be seen.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        shadowOf(app).clearBroadcastIntents();
        // +45 70 matches only the prefix entry; the number entry was removed.
        ring("+4570123456");
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(CallBlockerTest.hangUpSent(app));
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The idle state brings back the volume the mute took away.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void withoutANetworkCountryTheDialogsAddWithTheLocalesPrefix() {
        CallBlockerTest.emptyBlockList(app);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // No SIM or network country, so the dialogs use the locale's prefix, which the asserts
        // below expect to be 1.
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setNetworkCountryIso("");
        Activity blockScreen = Robolectric.buildActivity(BlockActivity.class).setup().get();

        addNumberAndPrefix(blockScreen, "2025550100", "202");

        List<BlockObject> added = new BlockDbHandler(app).getAll();
        assertEquals(2, added.size());
        // The number and the prefix get the same fallback prefix.
        assertEquals("1", added.get(0).getPrefix());
        assertEquals("1", added.get(1).getPrefix());
    }

    /** As the user does: "Add manually", a number saved; then a prefix added. */
    private void addNumberAndPrefix(Activity blockScreen, String number, String prefixDigits) {
        // Menu item 3 opens the number dialog, item 2 the prefix dialog.
        Dialog manual = add(blockScreen, 3);
        ((EditText) find(manual.getWindow().getDecorView(), EditText.class, null)).setText(number);
        // The number dialog saves with Save, the prefix dialog below with Add.
        find(manual.getWindow().getDecorView(), Button.class, strings.save).performClick();
        Dialog prefix = add(blockScreen, 2);
        ((EditText) find(prefix.getWindow().getDecorView(), EditText.class, null)).setText(prefixDigits);
        find(prefix.getWindow().getDecorView(), Button.class, strings.add).performClick();
    }

    /** The block screen's "Add manually" menu, item 2 (prefix) or 3 (number): the dialog of the activity it opens. */
    private Dialog add(Activity blockScreen, int item) {
        row(blockScreen, strings.addManually).performClick();
        // The menu is the latest alert dialog shown.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(item);
        Intent started = shadowOf(blockScreen).getNextStartedActivity();
        // Any item other than 3 is checked against the prefix activity.
        Class<? extends BlockActivity> opened = item == 3 ? AddNumberActivity.class : AddFromPrefixActivity.class;
        assertEquals(opened.getName(), started.getComponent().getClassName());
        // Setting the activity up shows its dialog, which is then the latest dialog.
        Robolectric.buildActivity(opened, started).setup();
        return ShadowDialog.getLatestDialog();
    }

    private Activity open(Activity from, View row) {
        row.performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(BlockedNumberListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BlockedNumberListActivity.class, started).setup().get();
    }

    private void ring(String number) {
        state(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private void state(String state, String number) {
        // With a null number the state is sent without the incoming-number extra.
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        // Runs the receivers before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A window of the SDK's own (the caller window) among the overlay windows; the app's own popup may show. */
    private boolean sdkWindowShows() {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Activities' and dialogs' windows are DecorViews; the overlays are added as they are.
            if (!window.getClass().getName().endsWith(".DecorView") && find(window, View.class, null, "com.calldorado.") != null) {
                return true;
            }
        }
        return false;
    }

    private boolean aftercallStarted() {
        // Drains every started activity; the queue is empty afterwards.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(CallerIdActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static View row(Activity activity, String title) {
        // The clickable row is two levels above its title.
        return (View) find(activity.getWindow().getDecorView(), TextView.class, title).getParent().getParent();
    }

    private static View find(View view, Class<? extends View> type, String text) {
        return find(view, type, text, "");
    }

    /** The first view of the type (with the text, if one is given; of a class in the package, if one is given) in the tree. */
    private static View find(View view, Class<? extends View> type, String text, String classPrefix) {
        // A text may only be given with a TextView type, or the cast throws; an empty class prefix
        // matches every class.
        return ViewTree.find(view, v -> type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))
                && v.getClass().getName().startsWith(classPrefix));
    }
}
