package com.calldorado.android.blocking;

import static com.calldorado.android.ui.ViewTree.find;
import static com.calldorado.android.ui.ViewTree.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import app.callerid.CalldoradoManager;

import com.calldorado.android.ClientConfig;

import me.lannolix.client.PhoneDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The block list as the block screen's dialogs and lists store it, and the rule the ringing check asks. */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    private Application app;
    private BlockDbHandler list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A number given without a prefix is read with the SIM country, dk, whose entries are
        // stored under 45.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("dk");
        list = new BlockDbHandler(app);
        // The block database is a process-wide helper, so entries of an earlier test are still there.
        for (BlockObject entry : list.getAll()) {
            list.delete(entry);
        }
    }

    @Test
    public void manualPrefixAndCallLogEntriesBlockTheirCallers() {
        assertFalse(list.isBlocked("+4520304050"));
        // As ManualBlockDialog, BlockPrefixDialog and CallLogAdapter store them.
        list.insert(new BlockObject("45", "20304050", 4, null));
        list.insert(new BlockObject("46", "70", 3, null));
        // Stored with the country code in place of a dialling prefix; +45 33445566 still matches
        // it below.
        list.insert(new BlockObject("dk", "33445566", 2, "Anna"));
        // contains compares fields: a new object equal to the inserted one is found.
        assertTrue(list.contains(new BlockObject("46", "70", 3, null)));
        assertEquals(3, list.getBlockedNumbers().size());

        // Spaces are ignored, and a number with no prefix is read under the SIM country's 45.
        assertTrue(list.isBlocked("20 30 40 50"));
        // A leading 00 counts as the international prefix, like +.
        assertTrue(list.isBlocked("004520304050"));
        assertFalse(list.isBlocked("+4520304051"));
        // The 46/70 prefix entry blocks every number starting +46 70, with or without spaces or
        // 00, but not +46 73.
        assertTrue(list.isBlocked("+46701234567"));
        assertTrue(list.isBlocked("0046 70 765 43 21"));
        assertFalse(list.isBlocked("+46731234567"));
        assertTrue(list.isBlocked("+4533445566"));

        // Deletion matches by fields too, not by the inserted instance.
        list.delete(new BlockObject("45", "20304050", 4, null));
        assertFalse(list.isBlocked("+4520304050"));
    }

    @Test
    public void hiddenAndInternationalCallersFollowTheBlockScreensSwitches() {
        ClientConfig config = CalldoradoManager.getInstance(app).getClientConfig();
        // With both switches off, an empty number and a foreign number ring through.
        assertFalse(list.isBlocked(""));
        assertFalse(list.isBlocked("+4915112345678"));
        config.setHiddenNumbersBlocked(true);
        config.setInternationalNumbersBlocked(true);
        assertTrue(list.isBlocked(""));
        // Null counts as a hidden number, like the empty string.
        assertTrue(list.isBlocked(null));
        assertTrue(list.isBlocked("+4915112345678"));
        // Blocking international numbers spares the SIM country, with or without +45.
        assertFalse(list.isBlocked("+4520304050"));
        assertFalse(list.isBlocked("20304050"));
    }

    @Test
    public void aCallLogNumberIsBlockedWithoutASimCountry() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // No SIM or network country: the logged number has no prefix to take.
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setNetworkCountryIso("");
        PhoneDataProvider.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "5550100");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        call.put(CallLog.Calls.DATE, System.currentTimeMillis());
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        ListView callLog = (ListView) find(Robolectric.buildActivity(AddFromCallLogActivity.class).setup().get()
                .getWindow().getDecorView(), v -> v instanceof ListView);

        // The adapter's first row is the one logged call.
        View row = callLog.getAdapter().getView(0, null, callLog);
        ((CompoundButton) find(row, v -> v instanceof CompoundButton)).setChecked(true);
        assertEquals(1, list.getAll().size());
        // Stored as the log shows it, with no prefix added.
        assertEquals("5550100", list.getAll().get(0).getNumber());
    }

    @Test
    public void myListShowsTheEntriesAndSwitchingOneOffRemovesIt() {
        list.insert(new BlockObject("45", "20304050", 4, null));
        list.insert(new BlockObject("46", "70", 3, null));
        Activity myList = Robolectric.buildActivity(BlockedNumberListActivity.class).setup().get();

        // Entries show as +prefix, a space, then the number; a prefix entry ends with an ellipsis.
        View manual = find(myList.getWindow().getDecorView(), showing("+45 20304050"));
        assertTrue(find(myList.getWindow().getDecorView(), showing("+46 70\u2026")) != null);
        // The clickable row is two levels above the number's text; its second child is the switch.
        ViewGroup row = (ViewGroup) manual.getParent().getParent();
        // Clicking the row turns the switch off and deletes the entry.
        row.performClick();
        assertFalse(((CompoundButton) row.getChildAt(1)).isChecked());
        assertFalse(list.isBlocked("+4520304050"));
        assertEquals(1, list.getAll().size());
    }
}
