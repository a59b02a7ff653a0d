package com.calldorado.android.ui.wic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callerid.CalldoradoManager;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import server.SdkServer;

/** The in-call window (WIC) over the call screen, as the phone's call broadcasts bring it up and take it down. */
@RunWith(RobolectricTestRunner.class)
public class InCallWindowTest {

    private Application app;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PhoneDataProvider.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
        server = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk-server"), 0);
        server.start();
        CalldoradoManager.getInstance(app).getClientConfig().setHosts(Collections.singletonList(server.url()));
        // the state the SDK's registration leaves: its id from the server
        app.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putString("cfgGuid", "guid-1").commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void numberInTheServersDirectoryShowsSearchingThenTheName() throws Exception {
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4533445566", false);
        assertTrue(windowTexts().toString(), windowTexts().contains("Searching"));

        for (long end = System.currentTimeMillis() + 10000; !windowTexts().contains("Jens Hansen")
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(windowTexts().toString(), windowTexts().contains("Jens Hansen"));

        call(TelephonyManager.EXTRA_STATE_IDLE, "+4533445566");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, windows().size());
    }

    @Test
    public void phoneBookContactShowsAtOnceWithoutAServerRequest() throws Exception {
        addContact("Anna Berg", "5550100");
        call(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        assertTrue(windowTexts().toString(), windowTexts().contains("Anna Berg"));
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("com.calldorado.android.intent.SEARCH".equals(sent.getAction()));
        }
    }

    /** What Android does on a call's state change: the telephony state, then the PHONE_STATE broadcast. */
    private void call(String state, String number) {
        call(state, number, true);
    }

    /** Without settling, only the broadcast itself is delivered. */
    private void call(String state, String number, boolean settle) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(
                state.equals(TelephonyManager.EXTRA_STATE_RINGING) ? TelephonyManager.CALL_STATE_RINGING
                        : TelephonyManager.CALL_STATE_IDLE, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        if (settle) {
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            for (int i = 0; i < 20 && windows().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private void addContact(String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue("data1", name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue("data1", number).build());
        app.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    private List<View> windows() {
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
