package me.lannolix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Arrays;
import me.lannolix.client.R;
import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.model.PhoneContact;
import me.lannolix.client.receiver.PhoneCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The contact screen as the call log and the blocked list open it, with the lookup server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    @Rule
    public final PhoneCalls phone = new PhoneCalls();

    /**
     * Only the number is set on the contact, so the name, title and address shown come from the
     * lookup server.
     */
    private ContactInfoActivity open(String number) throws Exception {
        PhoneContact contact = new PhoneContact();
        contact.getContact().setPhone(number);
        Intent intent = new Intent(phone.app, ContactInfoActivity.class).putExtra("CONTACT_PHONECONTACT", contact)
                .putExtra("CALL_DIRECTION", CallLogEntry.CallType.INCOMING).putExtra("CALL_SOURCE", 1);
        ContactInfoActivity activity = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        phone.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theServersContactIsShownAndHandedBack() throws Exception {
        ContactInfoActivity activity = open("6505550100");
        assertEquals("Anna Berg", text(activity, R.id.name));
        assertEquals("Bakery", text(activity, R.id.title));
        assertEquals("12 Elm Street, Palo Alto", text(activity, R.id.address));
        // The result is already set once the lookup is shown, without the user leaving the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PhoneContact result = (PhoneContact) shadowOf(activity).getResultIntent().getSerializableExtra("CONTACT_PHONECONTACT");
        // the caller finds its row by the number it gave
        assertEquals(Arrays.asList("Anna Berg", "6505550100"), Arrays.asList(result.getContact().getName(), result.getContact().getPhone()));

        // A number the server has no entry for gets the title "Not found".
        assertEquals("Not found", text(open("+12125550100"), R.id.title));
    }

    @Test
    public void anEditIsSentToTheServerAndShown() throws Exception {
        ContactInfoActivity activity = open("+16505550142");
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, edit.intent).setup().get();
        TextView name = editor.findViewById(R.id.edit_name);
        assertEquals("Bob's Garage", name.getText().toString());
        // the address field suggests the server's addresses
        AutoCompleteTextView address = editor.findViewById(R.id.edit_address);
        address.setText("Main St");
        // Suggestions do not arrive at once: poll up to 250 × 20 ms, about 5 s, idling the main
        // looper each time, and stop at the first one.
        for (int i = 0; i < 250 && address.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("4 Main Street, Mountain View", address.getAdapter().getItem(0));
        name.setText("Bob's Car Care");
        editor.findViewById(R.id.save).performClick();
        phone.settle();
        // Saving sends exactly one update request.
        assertEquals(1, phone.server.served("/stack/contact_update"));
        assertTrue(editor.isFinishing());
        // Robolectric does not run the editor as the activity's child, so its result is handed
        // back by hand.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Bob's Car Care", text(activity, R.id.name));
        assertEquals("Car repair", text(activity, R.id.title));

        // the server's entry changed
        assertEquals("Bob's Car Care", text(open("+16505550142"), R.id.name));
    }

    @Test
    public void blockingAddsTheNumberToTheBlockedList() throws Exception {
        ContactInfoActivity activity = open("+12125550199");
        shadowOf(activity).clickMenuItem(R.id.action_block);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.reason)).setText("Robocalls");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertEquals(1, phone.server.served("/stack/contact_block"));

        BlockedPhonesActivity blocked = Robolectric.buildActivity(BlockedPhonesActivity.class).setup().get();
        phone.settle();
        ListView list = blocked.findViewById(R.id.list);
        assertEquals("Robocalls", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.block_reason)).getText().toString());
    }
}
