package com.calldorado.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callerid.CalldoradoManager;
import app.callerid.ConfigJson;
import app.callerid.SecureCipher;
import app.callerid.ServerReplyReceiver;
import app.callerid.TermsDialog;

import com.calldorado.Calldorado;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.data.Search;
import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.manual_search.CDOSearchProcessListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The after-call screen after a call (with the extras the call path gives it) and after a manual search. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallScreenTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final CalldoradoManager manager = CalldoradoManager.getInstance(context);

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Android's part: the screen's bind reaches the running ad service. */
    public static void bindAdService(Application app, AdLoadingService service) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdLoadingService.class), service.onBind(null));
    }

    /** What the screen started with this intent shows; it is closed again. */
    static List<String> screen(Intent started) {
        assertEquals(CallerIdActivity.class.getName(), started.getComponent().getClassName());
        bindAdService(RuntimeEnvironment.getApplication(), Robolectric.buildService(AdLoadingService.class).create().get());
        ActivityController<CallerIdActivity> screen = Robolectric.buildActivity(CallerIdActivity.class, started).setup();
        List<String> shown = texts(screen.get().getWindow().getDecorView(), new ArrayList<String>());
        screen.pause().stop().destroy();
        return shown;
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

        // The first screen shows the terms; their OK accepts them, and the next screen shows them no more.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof TermsDialog && terms.isShowing());
        // The terms scroll in the room the title and OK leave; each link opens its own page.
        View scroll = ViewTree.find(terms.getWindow().getDecorView(), v -> v instanceof ScrollView);
        assertEquals(2f, ((LinearLayout.LayoutParams) scroll.getLayoutParams()).weight, 0f);
        shadowOf(context).clearNextStartedActivities();
        ViewTree.find(terms.getWindow().getDecorView(), ViewTree.showing("EULA")).performClick();
        assertEquals("http://company.example/?p=998", shadowOf(context).getNextStartedActivity().getDataString());
        ViewTree.find(terms.getWindow().getDecorView(), ViewTree.showing("Privacy Policy")).performClick();
        assertEquals("http://company.example/privacy-policy/", shadowOf(context).getNextStartedActivity().getDataString());
        ViewTree.find(terms.getWindow().getDecorView(), ViewTree.showing("OK")).performClick();
        assertTrue(context.getSharedPreferences("calldorado", 0).getBoolean("first_time_dialog_shown", false));
        screen(new Intent(context, CallerIdActivity.class).putExtras(b));
        assertSame(terms, ShadowDialog.getLatestDialog());
    }

    /** In German the missed call's line holds the time in the text's slot. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void missedCallLinePutsTheTimeIntoTheTranslatedText() {
        Intent missed = new Intent(context, CallerIdActivity.class).putExtra("isIncoming", true).putExtra("time", "21:08")
                .putExtra("phone", "+4511112222");
        assertTrue(screen(missed).contains("Entangener Anruf um: 21:08"));
    }

    /**
     * A manual search goes out as the SEARCH broadcast marked manual; the server's reply (here what the
     * SDK server stand-in answers, handed in as the SEARCH branch's request would get it) opens the
     * screen: with the result, or without one (screen type 6). An invalid number is only reported.
     */
    @Test
    public void manualSearchOpensTheScreenWithTheReplyAndReportsAnInvalidNumber() throws Exception {
        final List<String> heard = new ArrayList<>();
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
        String[][] cases = {
                {"+4520304050", "{\"ret\":0,\"items\":[{\"name\":\"Pizza Roma\",\"business\":true,\"phones\":[{\"number\":\"+4520304050\"}]}]}",
                        "success", "1", "Pizza Roma"},
                {"+4511112222", "{\"ret\":100}", "ERROR_SERVER_NO_RESULT", "6", "Unknown contact"}};
        for (String[] c : cases) {
            heard.clear();
            Calldorado.search(context, new CDOPhoneNumber(c[0]), listener);
            List<Intent> sent = shadowOf(context).getBroadcastIntents();
            Intent search = sent.get(sent.size() - 1);
            assertEquals("com.calldorado.android.intent.SEARCH", search.getAction());
            assertTrue(search.getBooleanExtra("manualSearch", false));
            String number = SecureCipher.decrypt(Base64.decode(search.getStringExtra("phone"), Base64.DEFAULT),
                    search.getByteArrayExtra("iv"));
            assertEquals(c[0], number);

            Bundle request = new Bundle();
            request.putString("command", "search");
            request.putString("phone", ConfigJson.buildPhoneRequest(number, false, true).toString());
            new ServerReplyReceiver(context).processReply(request, ConfigJson.parseCommands(context,
                    "{\"command\":{\"config\":{\"ret\":0},\"search\":" + c[1] + "}}"), null);

            assertEquals(Arrays.asList("sent", c[2]), heard);
            Intent started = shadowOf(context).getNextStartedActivity();
            assertEquals(Integer.parseInt(c[3]), started.getIntExtra("screen_type", 0));
            List<String> shown = screen(started);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList(c[4], "Search result")));
        }

        heard.clear();
        int broadcasts = shadowOf(context).getBroadcastIntents().size();
        Calldorado.search(context, new CDOPhoneNumber("555;0100"), listener);
        assertEquals(Collections.singletonList("ERROR_PHONENUMBER_CONTAINS_ILLEGAL_CHARS"), heard);
        assertEquals(broadcasts, shadowOf(context).getBroadcastIntents().size());
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
