package com.calldorado.android.ui.wic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import app.callerid.BlockList;
import app.callerid.DatabaseOpener;
import app.callerid.ReminderTask;

import com.calldorado.android.ui.Dialogs.DialogHandler;
import com.calldorado.android.ui.ViewTree;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The in-call window's reminder and the store its block action writes to. */
@RunWith(RobolectricTestRunner.class)
public class InCallWindowActionsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderSetsAnAlarmAtTheChosenTimeThatAsksToCallBack() {
        // This is a one-element array because the anonymous callback can only write through an
        // effectively final reference.
        long[] chosen = new long[1];
        long before = System.currentTimeMillis();
        DialogLayout reminders = new DialogLayout(app, new DialogHandler.ReminderCallback() {
            @Override
            public void onReminderSet(long timestamp) {
                chosen[0] = timestamp;
            }

            @Override
            public void onCancelled() {
            }
        });
        ViewTree.find(reminders, ViewTree.showing("30 minutes")).performClick();
        // The chosen time is 30 minutes from the click. It must fall between 30 minutes after the
        // test's start and 30 minutes after now; before = 1,000,000 ms gives at least 2,800,000.
        assertTrue(chosen[0] >= before + 30 * 60000 && chosen[0] <= System.currentTimeMillis() + 30 * 60000);

        // AsyncTask work runs on the calling thread, so the alarm is already set when the looper
        // idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new ReminderTask(app, "5550100", chosen[0], null).execute();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(chosen[0], alarm.triggerAtTime);
        // Firing the alarm delivers its intent, and the idle below lets what it reaches post the
        // notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Call back 5550100", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void blockListKeepsPrefixBlocksAndDropsTheNumbersTakenOut() {
        ContentValues prefix = new ContentValues();
        prefix.put("block_prefix", "+4590");
        // This is a prefix block: an empty number with type 3. The map read below must leave it
        // out, and the saves must keep it.
        prefix.put("block_phoneno", "");
        prefix.put("block_type", 3);
        new DatabaseOpener(app).database.insert("tbl_block", null, prefix);

        BlockList list = new BlockList(app);
        // A number may be stored without a name (null).
        list.getBlockedNumbers().put("5550100", null);
        list.getBlockedNumbers().put("5550111", "Bo");
        list.saveBlockedNumbers(list.getBlockedNumbers());
        Map<String, String> stored = new BlockList(app).getMap();
        // Only the two numbers are in the map; the prefix row is not.
        assertEquals(2, stored.size());
        assertEquals("Bo", stored.get("5550111"));

        stored.remove("5550100");
        // Saving the map without 5550100 takes that number out of the store. The type-3 prefix row
        // must still be there afterwards.
        new BlockList(app).save(stored);
        assertEquals(1, new BlockList(app).getBlockedNumbers().size());
        assertEquals(1, new DatabaseOpener(app).database.query("tbl_block", null, "block_type = 3", null, null, null, null).getCount());
    }
}
