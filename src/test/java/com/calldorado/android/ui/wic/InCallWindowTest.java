package com.calldorado.android.ui.wic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callerid.BaseIntentReceiver;
import app.callerid.BlockList;
import app.callerid.CalldoradoManager;

import com.calldorado.android.blocking.CallBlockerTest;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.Dialogs.DialogHandler;
import com.calldorado.android.ui.ViewTree;
import com.calldorado.permissions.PermissionCheckActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.lannolix.client.PhoneDataProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import server.SdkServer;

/**
 * The in-call window (WIC) over the call screen, as the phone's call broadcasts bring it up and take
 * it down, and its actions: mute, SMS reply, block, end call.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallWindowTest {

    private Application app;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PhoneDataProvider.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.SEND_SMS);
        // SYSTEM_ALERT_WINDOW is read through Settings.canDrawOverlays, which the granted list
        // above doesn't change.
        ShadowSettings.setCanDrawOverlays(true);
        // With port 0 the server takes a free port, and url() hands that port to the host list
        // below.
        server = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk-server"), 0);
        server.start();
        CalldoradoManager.getInstance(app).getClientConfig().setHosts(Collections.singletonList(server.url()));
        // These calls clear state left by other test classes, so each test starts with no call
        // controller and an empty block list.
        CallBlockerTest.forgetCallController();
        CallBlockerTest.emptyBlockList(app);
        // the state the SDK's registration leaves: its id from the server
        app.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putString("cfgGuid", "guid-1").commit();
        // Runs what the setup posted to the main looper before the first call broadcast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // the searches still open (the one at a call's end) are answered before the server goes
        for (long end = System.currentTimeMillis() + 5000; BaseIntentReceiver.waiting && System.currentTimeMillis() < end; Thread.sleep(20)) {
            settle();
        }
        server.stop();
    }

    /** Android's part: the SDK's server client runs when started (other services are not the window's), then the main looper. */
    private void settle() throws Exception {
        // Drains every started service. One outside the SDK's service package is taken off the
        // queue but not run.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().startsWith("com.calldorado.android.service.")) {
                // Each start builds a new instance, which is created and started once with start
                // id 1.
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                        .create().startCommand(0, 1);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberInTheServersDirectoryShowsSearchingThenTheName() throws Exception {
        // Without settling, the search the window starts is not answered yet, so "Searching" can
        // be seen first.
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4533445566", false);
        assertTrue(windowTexts().toString(), windowTexts().contains("Searching"));
        // Polls until the reply over the connection has been handled and the name shows.
        assertTrue(windowTexts().toString(), shownAfterTheReply("Jens Hansen"));

        call(TelephonyManager.EXTRA_STATE_IDLE, "+4533445566");
        // Removal is checked after one second of main-looper time, so a delayed removal still
        // counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(windows().toString() + windowTexts(), 0, windows().size());
    }

    @Test
    public void numberWithoutAResultShowsTheUnknownCallerText() throws Exception {
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4599887766", false);
        assertTrue(windowTexts().toString(), shownAfterTheReply("Unknown caller"));
    }

    private boolean shownAfterTheReply(String text) throws Exception {
        // Polls for up to 10 s, settling every 20 ms. The reply comes over a real connection, and
        // settle() alone doesn't wait for it.
        for (long end = System.currentTimeMillis() + 10000; !windowTexts().contains(text)
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            settle();
        }
        // Read once more after the loop: true only if the text showed before the 10 s ran out.
        return windowTexts().contains(text);
    }

    @Test
    public void phoneBookContactShowsAtOnceWithoutAServerRequest() throws Exception {
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        assertTrue(windowTexts().toString(), windowTexts().contains("Anna Berg"));
        // A contact's name must show with no SEARCH broadcast sent at any point in the call.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("com.calldorado.android.intent.SEARCH".equals(sent.getAction()));
        }
    }

    @Test
    public void muteSilencesTheRingerUntilTheCallEnds() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is the value the end of the call must bring back.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        view("Mute").performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));

        call(TelephonyManager.EXTRA_STATE_IDLE, "5550100");
        // Going idle restores the ring volume from before the mute.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void quickSmsReplySendsTheChosenTextAndOpensTheAfterCallScreen() throws Exception {
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        view("SMS").performClick();
        // The SMS choices open on a later main-looper task.
        shadowOf(Looper.getMainLooper()).idle();
        view("On my way\u2026").performClick();

        // The SMS goes through the permission screen first, even though SEND_SMS is granted.
        assertEquals("On my way\u2026", smsSentAfterThePermissionScreen("5550100"));
        Intent afterCall = null;
        // The after-call screen may be started only after services run. This loop settles and
        // looks again every 20 ms for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; afterCall == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            settle();
            afterCall = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CallerIdActivity.class.getName(), afterCall.getComponent().getClassName());
    }

    @Test
    public void aTapBesideTheSmsChoicesShowsTheWindowAgain() throws Exception {
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        view("SMS").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the SMS choices show, the caller's name is hidden.
        assertFalse(windowTexts().toString(), windowTexts().contains("Anna Berg"));
        // Iterates over a copy, since a click may remove windows from the list while it is walked.
        for (View window : new ArrayList<>(windows())) {
            if (window instanceof DialogLayout) {
                window.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windowTexts().toString(), windowTexts().contains("Anna Berg"));
    }

    @Test
    public void customSmsInLayoutCIsSent() throws Exception {
        // The custom message choice is tested with layout type c.
        CalldoradoManager.getInstance(app).getClientConfig().setWicLayoutType("c");
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        view("SMS").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view("Custom message").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first shown TextView with empty text in the custom SMS dialog is taken as its input
        // field.
        for (View window : windows()) {
            if (window instanceof WICCustomSmsDialog) {
                ((TextView) find(window, "")).setText("Call you at 5");
            }
        }
        view("Send").performClick();
        assertEquals("Call you at 5", smsSentAfterThePermissionScreen("5550100"));
    }

    /** Android opens the permission screen the window asks for (SEND_SMS is granted); the SMS then sent. */
    private String smsSentAfterThePermissionScreen(String to) {
        // The window starts PermissionCheckActivity before sending. Building that activity is what
        // lets the sending go on.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionCheckActivity.class.getName(), asked.getComponent().getClassName());
        Robolectric.buildActivity(PermissionCheckActivity.class, asked).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSmsManager.TextMultipartParams sms = shadowOf(android.telephony.SmsManager.getDefault())
                .getLastSentMultipartTextMessageParams();
        assertEquals(to, sms.getDestinationAddress());
        // The parts are joined back together, so the check holds however divideMessage split the
        // text.
        return String.join("", sms.getParts());
    }

    @Test
    public void blockStoresTheNumberWhereTheBlockScreenReadsIt() throws Exception {
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        // a contact is blocked after the user confirms
        DialogHandler.showBlockDialog(app, "Anna Berg", new DialogHandler.ConfirmCallback() {
            @Override
            public void onConfirm() {
                WICLayoutA.getInstance().handleBlock();
            }

            @Override
            public void onCancel() {
            }
        }, null, true).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The block and the hang-up happen in the confirm. The idle runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        // A new BlockList reads the store again, as the block screen would.
        assertTrue(new BlockList(app).getBlockedNumbers().containsKey("5550100"));
        assertTrue(hungUp());
    }

    @Test
    public void endCallOnAnOutgoingCallHangsUp() throws Exception {
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        dial("5550100");
        // Dialling alone must not hang up, so the true after the click comes from END CALL.
        assertFalse(hungUp());
        view("END CALL").performClick();
        assertTrue(hungUp());
    }

    @Test
    public void aDialledServiceCodeIsNotPartOfTheNumber() throws Exception {
        PhoneDataProvider.addContact(app, "Anna Berg", "5550100");
        // The service code *67* is dialled before the number; the contact must still be matched on
        // the number after it.
        dial("*67*5550100");
        assertTrue(windowTexts().toString(), windowTexts().contains("Anna Berg"));
    }

    /** An outgoing call as Android reports it: NEW_OUTGOING_CALL, then OFFHOOK. */
    private void dial(String number) {
        // NEW_OUTGOING_CALL comes first, so the number is known when OFFHOOK arrives without one.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's hang-up: a long press of the headset key. */
    private boolean hungUp() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Any such broadcast sent since the test began counts, so this can only tell one
            // hang-up per test.
            KeyEvent key = Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) : null;
            if (key != null && key.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                return true;
            }
        }
        return false;
    }

    /** A visible view of the caller window's windows by its text. */
    private View view(String text) {
        for (View window : windows()) {
            View v = find(window, text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no " + text + " in " + windowTexts());
    }

    private static View find(View window, String text) {
        // Only views on screen count (this view and all its parents visible), so a hidden text of
        // the window is never clicked.
        return ViewTree.find(window, v -> v.isShown() && ViewTree.showing(text).test(v));
    }

    /** What Android does on a call's state change: the telephony state, then the PHONE_STATE broadcast. */
    private void call(String state, String number) throws Exception {
        call(state, number, true);
    }

    /** Without settling, only the broadcast itself is delivered. */
    private void call(String state, String number, boolean settle) throws Exception {
        // Any state other than RINGING is set as IDLE; OFFHOOK calls go through dial() instead.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(
                state.equals(TelephonyManager.EXTRA_STATE_RINGING) ? TelephonyManager.CALL_STATE_RINGING
                        : TelephonyManager.CALL_STATE_IDLE, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        if (settle) {
            settle();
        } else {
            // Runs at most 20 main-looper tasks, one at a time, until a window is added, so the
            // server's reply is not handled yet.
            for (int i = 0; i < 20 && windows().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private List<View> windows() {
        // Every view added through the WindowManager, in the order added.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    /** The texts the overlay windows show. */
    private List<String> windowTexts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view hides its children's texts as well.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
