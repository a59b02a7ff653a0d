package com.calldorado.android.blocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import app.callerid.CallController;
import app.callerid.CalldoradoManager;
import app.callerid.PhoneStateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The ringing check as the call path calls it: CallBlocker.onRinging with the ringing number in PhoneStateData. */
@RunWith(RobolectricTestRunner.class)
public class CallBlockerTest {

    private Application app;
    private PhoneStateData call;

    /** CallController keeps the first context it is given for the process; each test has a new application. */
    public static void forgetCallController() throws Exception {
        // Reflection on the private static field by name; renaming the field breaks every test
        // that calls this.
        Field instance = CallController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null target, since the field is static.
        instance.set(null, null);
    }

    /** The block store is one database for the process: it keeps the entries of the tests before. */
    public static void emptyBlockList(Context context) {
        BlockDbHandler list = new BlockDbHandler(context);
        for (BlockObject entry : list.getAll()) {
            list.delete(entry);
        }
    }

    @Before
    public void setUp() throws Exception {
        forgetCallController();
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("dk");
        emptyBlockList(app);
        // The one listed number, +45 20304050 in international form.
        new BlockDbHandler(app).insert(new BlockObject("45", "20304050", 4, null));
        // onRinging reads the number from this call state and sets its blocked flag.
        call = CalldoradoManager.getInstance(app).getPhoneStateData();
    }

    @Test
    public void aListedCallerIsHungUpOnAndOthersGetThrough() {
        call.setPhoneNumber("+4520304050");
        // true means blocked: the call is flagged and hung up on.
        assertTrue(CallBlocker.onRinging(app, call));
        assertTrue(call.isBlocked());
        assertTrue(hangUpSent(app));

        // Clears the first call's broadcasts, so the hang-up check sees only the second call's.
        shadowOf(app).clearBroadcastIntents();
        call.setPhoneNumber("+4520304051");
        assertFalse(CallBlocker.onRinging(app, call));
        assertFalse(call.isBlocked());
        assertFalse(hangUpSent(app));
    }

    @Test
    public void theMuteTypeSilencesTheRingerUntilTheBlockedCallEnds() {
        // Mute blocks without hanging up.
        CalldoradoManager.getInstance(app).getClientConfig().setBlockType("Mute");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 before ringing, to see it put back afterwards.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        call.setPhoneNumber("+4520304050");
        assertTrue(CallBlocker.onRinging(app, call));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(hangUpSent(app));

        // Ending the blocked call restores the volume from before the mute.
        CallBlocker.onBlockedCallEnded(app, call);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(call.isMuted());
    }

    /** CallController.endCall's way out where the telephony service cannot end the call: a long press of the headset key. */
    static boolean hangUpSent(Application app) {
        // Any media-button broadcast counts, press or release.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
