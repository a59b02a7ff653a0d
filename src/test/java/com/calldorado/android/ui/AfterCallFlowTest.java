package com.calldorado.android.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.callerid.CalldoradoManager;
import app.callerid.ServerReplyTest;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.blocking.CallBlockerTest;
import com.calldorado.data.Setting;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import me.lannolix.client.PhoneDataProvider;
import server.SdkServer;

/** The after-call screen as a call opens it: PHONE_STATE, CallStateHandler, the SEARCH branch, the SDK server. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallFlowTest {

    /**
     * The application's config is shared with the code under test; the hosts set on it below
     * decide which server a call's lookup goes to.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();

    /** The activity the SDK starts within the time given, or null. */
    private Intent nextStartedActivity(long millis) throws Exception {
        // Polls every 20 ms until the deadline. Each pass runs the SDK's pending services first,
        // because the activity start only comes out of their work. Returns null on timeout, which
        // the unknown-caller-off case counts as its pass.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ServerReplyTest.runServices(context);
            Intent activity = shadowOf(context).getNextStartedActivity();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    private void callState(String state, String number) {
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Idles the main looper so the broadcast's receivers have run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missedCallFromAnUnknownNumberFollowsTheUnknownCallerSetting() throws Exception {
        CallBlockerTest.forgetCallController();
        SdkServer server = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk"), 0);
        server.start();
        try {
            config.setHosts(Collections.singletonList(server.url()));
            PhoneDataProvider.register();
            // registered (the init chain's part): a call is looked up only then
            context.getSharedPreferences("calldorado", 0).edit().putString("cfgGuid", "guid-1").commit();
            // Both values run on the same server and registration, with the setting on first.
            for (boolean unknownCaller : new boolean[]{true, false}) {
                config.setSetting(Setting.fromJson(new JSONObject().put("unknown_caller", unknownCaller)));
                callState(TelephonyManager.EXTRA_STATE_RINGING, "+4511112222");
                // the server's answer (no result) comes while it rings
                for (long end = System.currentTimeMillis() + 5000; config.getServerSearch() == null
                        && System.currentTimeMillis() < end; Thread.sleep(20)) {
                    ServerReplyTest.runServices(context);
                }
                callState(TelephonyManager.EXTRA_STATE_IDLE, "+4511112222");
                // Waits less when no screen is expected. One second only has to cover the time a
                // start would take, and a null after it is the pass.
                Intent started = nextStartedActivity(unknownCaller ? 5000 : 1000);
                if (unknownCaller) {
                    List<String> shown = AfterCallScreenTest.screen(started);
                    assertTrue(shown.toString(), shown.contains("Unknown contact") && shown.toString().contains("Missed call"));
                } else {
                    assertNull(started);
                }
            }
        } finally {
            // Runs even when an assertion fails, so the server does not outlive the test.
            server.stop();
        }
    }
}
