package me.lannolix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import me.lannolix.client.R;
import me.lannolix.client.model.PhoneContact;
import me.lannolix.client.receiver.PhoneCalls;
import me.lannolix.orm.model.BlockedPhoneNumber;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockedPhonesTest {

    @Rule
    public final PhoneCalls phone = new PhoneCalls();

    @Test
    public void aBlockedNumberIsListedAndItsCallTakesTheBlockingPath() throws Exception {
        // as the contact screen's block action stores it
        new BlockedPhoneNumber("+12125550199", "Spam").save();

        BlockedPhonesActivity activity = Robolectric.buildActivity(BlockedPhonesActivity.class).setup().get();
        // Lets the activity's loading of blocked numbers finish before the list is read.
        phone.settle();
        ListView list = activity.findViewById(R.id.list);
        // Row 0 is the only blocked number. It is shown formatted, while the stored value keeps
        // the +1 form.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+1 212-555-0199", ((TextView) row.findViewById(R.id.phone_number)).getText().toString());
        assertEquals("Spam", ((TextView) row.findViewById(R.id.block_reason)).getText().toString());
        // a tap opens the contact
        shadowOf(list).performItemClick(0);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("+12125550199", ((PhoneContact) contact.getSerializableExtra("CONTACT_PHONECONTACT")).getContact().getPhone());

        // A ring from a blocked number goes to the blocking service instead of the caller popup.
        phone.ring("+12125550199");
        // the blocking service's notification, and no popup
        assertTrue(phone.overlays().stream().noneMatch(v -> v.findViewById(R.id.contactName) != null));
        // The blocking notification names the caller and the number, not the stored reason.
        assertTrue(phone.notifications().toString(),
                phone.notifications().get(0).startsWith("Blocked call from : City Dental | Phone number : +12125550199"));
    }
}
