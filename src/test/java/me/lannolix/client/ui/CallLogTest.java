package me.lannolix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Arrays;
import me.lannolix.client.PhoneDataProvider;
import me.lannolix.client.R;
import me.lannolix.client.receiver.PhoneCalls;
import me.lannolix.client.ui.dialog.RateUsDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The main screen: the phone's call log with the callers the phone book knows. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    /**
     * JUnit builds a new rule for each test method, so each test gets its own PhoneCalls instance.
     */
    @Rule
    public final PhoneCalls phone = new PhoneCalls();

    @Test
    public void theCallLogShowsEachCallTheKnownCallerUnderItsName() throws Exception {
        ContentResolver resolver = phone.app.getContentResolver();
        PhoneDataProvider.addContact(phone.app, "Anna", "5550100");
        // The unknown number's call is the newer one (1 minute ago against 2), so the rows checked
        // below expect it first.
        insertCall(resolver, "5550100", CallLog.Calls.INCOMING_TYPE, 2);
        insertCall(resolver, "5550199", CallLog.Calls.MISSED_TYPE, 1);
        // Denied before the activity is built, so its first setup finds both permissions missing
        // and shows the stub.
        shadowOf(phone.app).denyPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);

        // without the permissions: the stub, whose button asks for them
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        phone.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_permissions_stub).getVisibility());
        activity.findViewById(R.id.enable_permissions).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity asked with code 10; the same code is handed back in
        // onRequestPermissionsResult below.
        assertEquals(10, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CALL_LOG));

        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[request.requestedPermissions.length]);
        phone.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.no_permissions_stub).getVisibility());
        ListView list = activity.findViewById(R.id.list);
        // Footer views count in the adapter, so they are taken off: two calls give two rows.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Numbers are shown formatted, "5550199" as "555-0199", and a number no contact has is
        // named "Unknown".
        assertEquals(Arrays.asList("Unknown", "555-0199", "Anna", "555-0100"),
                Arrays.asList(text(list, 0, R.id.name_contact), text(list, 0, R.id.phone_number),
                        text(list, 1, R.id.name_contact), text(list, 1, R.id.phone_number)));
    }

    @Test
    public void theRatePromptShowsWhenTheTenthContactComesBackAfterTwoDays() throws Exception {
        insertCall(phone.app.getContentResolver(), "5550199", CallLog.Calls.MISSED_TYPE, 1);
        // 8 launches recorded and a first launch 3 days back; the loop adds launches 9 and 10, and
        // the prompt must appear only after the 10th.
        phone.app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 8)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS).commit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        phone.settle();
        ListView list = activity.findViewById(R.id.list);
        for (int launch = 9; launch <= 10; launch++) {
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(RateUsDialog.TAG));
            shadowOf(list).performItemClick(0);
            ShadowActivity.IntentForResult contact = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ContactInfoActivity.class.getName(), contact.intent.getComponent().getClassName());
            // the contact screen hands the contact back
            shadowOf(activity).receiveResult(contact.intent, Activity.RESULT_OK, new Intent().putExtras(contact.intent));
            phone.settle();
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RateUsDialog.TAG));
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void insertCall(ContentResolver resolver, String number, int type, int minutesAgo) {
        ContentValues values = new ContentValues();
        // The int minutes times the long MINUTE_IN_MILLIS is worked out in long; 2 minutes gives
        // 120000 ms back.
        values.put(CallLog.Calls.DATE, System.currentTimeMillis() - minutesAgo * DateUtils.MINUTE_IN_MILLIS);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        resolver.insert(CallLog.Calls.CONTENT_URI, values);
    }
}
