package com.calldorado.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callerid.CalldoradoManager;

import com.calldorado.Calldorado;
import com.calldorado.android.ClientConfig;
import com.calldorado.data.Search;
import com.calldorado.data.Setting;
import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.manual_search.CDOSearchProcessListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.lannolix.client.PhoneDataProvider;
import server.SdkServer;

/** The after-call screen: after a completed call, after a missed one, and after a manual search. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallScreenTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final CalldoradoManager manager = CalldoradoManager.getInstance(context);
    private final ClientConfig config = manager.getClientConfig();

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> screen(Intent started) {
        assertEquals(CallerIdActivity.class.getName(), started.getComponent().getClassName());
        CallerIdActivity screen = Robolectric.buildActivity(CallerIdActivity.class, started).setup().get();
        return texts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** Takes Android's part: runs the main looper and the services the SDK starts. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        while ((service = shadowOf(context).getNextStartedService()) != null) {
            Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                    .create().startCommand(0, 1);
        }
    }

    /** The activity the SDK starts within the time given, or null. */
    private Intent nextStartedActivity(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            runServices();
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completedCallShowsTheCallerAndTheCallsDuration() throws Exception {
        manager.getPhoneStateData().setCallLength(75);
        Search search = Search.fromJson(new JSONObject("{\"ret\":0,\"items\":[{\"name\":\"Pizza Roma\",\"business\":true,"
                + "\"phones\":[{\"number\":\"+4520304050\"}]}]}"));
        // the extras CallStateHandler.generateBundleToActivity puts for an answered incoming call
        Bundle b = new Bundle();
        b.putInt("callType", 2);
        b.putBoolean("completedCall", true);
        b.putBoolean("hasResult", true);
        b.putString("time", "10:15");
        b.putBoolean("outgoing", false);
        b.putBoolean("isBusiness", true);
        b.putBoolean("usePostLoading", true);
        b.putBoolean("isIncoming", true);
        b.putInt("screen_type", 2);
        b.putString("search", Search.toJson(search).toString());
        b.putBoolean("isInContacts", false);
        b.putString("from", "generateBundleToActivity");
        b.putString("phone", "+4520304050");

        List<String> shown = screen(new Intent(context, CallerIdActivity.class).putExtras(b));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pizza Roma", "00:01:15", "Call complete 10:15")));
        assertEquals(1, manager.getActivityState().getOpenCount());
    }

    @Test
    public void missedCallFromAnUnknownNumberFollowsTheUnknownCallerSetting() throws Exception {
        SdkServer server = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk"), 0);
        server.start();
        try {
            config.setHosts(Collections.singletonList(server.url()));
            PhoneDataProvider.register();
            // registered (the init chain's part): a call is looked up only then
            context.getSharedPreferences("calldorado", 0).edit().putString("cfgGuid", "guid-1").commit();
            for (boolean unknownCaller : new boolean[]{true, false}) {
                config.setSetting(Setting.fromJson(new JSONObject().put("unknown_caller", unknownCaller)));
                callState(TelephonyManager.EXTRA_STATE_RINGING, "+4511112222");
                // the server's answer (no result) comes while it rings
                for (long end = System.currentTimeMillis() + 5000; config.getServerSearch() == null
                        && System.currentTimeMillis() < end; Thread.sleep(20)) {
                    runServices();
                }
                callState(TelephonyManager.EXTRA_STATE_IDLE, "+4511112222");
                Intent started = nextStartedActivity(unknownCaller ? 5000 : 1000);
                if (unknownCaller) {
                    List<String> shown = screen(started);
                    assertTrue(shown.toString(), shown.contains("Unknown contact") && shown.toString().contains("Missed call"));
                } else {
                    assertNull(started);
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void manualSearchOpensTheScreenForAKnownNumberAndReportsAnInvalidOne() throws Exception {
        SdkServer server = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk"), 0);
        server.start();
        try {
            config.setHosts(Collections.singletonList(server.url()));
            final List<String> heard = new CopyOnWriteArrayList<>();
            CDOSearchProcessListener listener = new CDOSearchProcessListener() {
                @Override
                public void onSearchSent() {
                    heard.add("sent");
                }

                @Override
                public void onSearchSuccess() {
                    heard.add("success");
                }

                @Override
                public void onSearchFailed(String reason) {
                    heard.add(reason);
                }
            };
            Calldorado.search(context, new CDOPhoneNumber("+4520304050"), listener);
            Intent started = nextStartedActivity(5000);
            assertEquals(Arrays.asList("sent", "success"), heard);
            assertEquals(1, started.getIntExtra("screen_type", 0));
            List<String> shown = screen(started);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pizza Roma", "Search result")));

            heard.clear();
            Calldorado.search(context, new CDOPhoneNumber("555;0100"), listener);
            assertEquals(Collections.singletonList("ERROR_PHONENUMBER_CONTAINS_ILLEGAL_CHARS"), heard);
            assertNull(shadowOf(context).getNextStartedService());
            assertNull(shadowOf(context).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
