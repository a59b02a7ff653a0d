package me.lannolix.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.Arrays;
import me.lannolix.client.R;
import me.lannolix.client.service.WatchDog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Incoming calls through the app's CallReceiver, with the lookup server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /**
     * Before each test the rule starts the lookup server and empties the call tables. After it,
     * the rule restores the lookup quota and clears the preferences.
     */
    @Rule
    public final PhoneCalls phone = new PhoneCalls();

    @Test
    public void anIdentifiedCallShowsTheCallerThenItsNotification() throws Exception {
        phone.ring("+16505550100");
        assertEquals(1, phone.overlays().size());
        View popup = phone.overlays().get(0);
        assertEquals("Anna Berg", phone.text(popup, R.id.contactName));
        assertEquals("12 Elm Street, Palo Alto", phone.text(popup, R.id.contactAddress));
        // One ring sends exactly one request to the lookup endpoint.
        assertEquals(1, phone.server.served("/stack/lookup"));

        phone.hangup();
        assertTrue(phone.overlays().isEmpty());
        assertTrue(phone.notifications().toString(), phone.notifications().stream().anyMatch(n -> n.startsWith("Call from : Anna Berg")));
        assertTrue(phone.notifications().contains("1 calls identified | Tap to see who called"));

        // a number the server does not know shows the number alone, and leaves no notification
        phone.ring("+12125550100");
        popup = phone.overlays().get(0);
        assertEquals(Arrays.asList("+1 212-555-0100", "Not found"),
                Arrays.asList(phone.text(popup, R.id.contactName), phone.text(popup, R.id.contactPhone)));
        phone.hangup();
        // The count stays at two, the identified call's notification and the summary: the unknown
        // number's hangup adds none.
        assertEquals(2, phone.notifications().size());
    }

    @Test
    public void withTheQuotaSpentNoLookupIsSent() throws Exception {
        // With zero runs left the lookup is refused on the device. The server sees no request and
        // a toast says why. after() restores the limit.
        WatchDog.getInstance().updateRuns(0);
        phone.ring("+16505550100");
        assertEquals(0, phone.server.served("/stack/lookup"));
        assertEquals("Not found", phone.text(phone.overlays().get(0), R.id.contactPhone));
        assertEquals("True Contact : No lookups are left for now, please try later", ShadowToast.getTextOfLatestToast());
        phone.hangup();
        assertTrue(phone.notifications().isEmpty());
    }
}
