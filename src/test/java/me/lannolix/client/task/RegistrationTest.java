package me.lannolix.client.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import me.lannolix.client.MainPrefs;
import me.lannolix.client.model.dto.Subscription;
import me.lannolix.client.utils.AppUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LookupServer;

/** The application's maintenance run against the lookup-server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private Application app;
    private LookupServer server;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server choose a free port, which is then stored as peerPort.
        server = new LookupServer(Paths.get("stubs/lookup-server.p12"), Paths.get("stubs/server/lookup-data/directory.txt"), 0);
        server.start();
        AppUtil.getInstance().saveIntProperty("peerPort", server.getPort());
        AppUtil.getInstance().updateSubscription(null, "127.0.0.1", 0);
        // Granted for every test; the permission test denies it again first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stop() {
        server.stop();
        // the instance the code reads: esperandro keeps it across tests
        ((SharedPreferenceActions) Esperandro.getPreferences(MainPrefs.class, app)).clear();
    }

    @Test
    public void maintenanceRegistersOnceAndKeepsTheSubscription() throws Exception {
        runUntil(() -> AppUtil.getInstance().isAlreadyRegistered());
        Subscription stored = Esperandro.getPreferences(MainPrefs.class, app).subscription();
        assertNotNull(stored.getId());
        assertEquals("127.0.0.1", stored.getPeerHost());
        assertEquals(LookupServer.LOOKUP_PER_MINUTE_LIMIT, stored.getLookupPerMinuteLimit());

        // the next runs stream the phone book once and then stop; a new start keeps the subscription
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        runUntil(() -> server.served("/stack/registration_streaming") == 1);
        // After 120 more seconds the count must still be one: streaming is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        // A new start with the same arguments must keep the stored subscription id and peer host.
        AppUtil.getInstance().init(app, "DE", 30);
        assertEquals(stored.getId(), AppUtil.getInstance().getSubscription().getId());
        assertEquals("127.0.0.1", AppUtil.getInstance().peerHostName());
        assertEquals(1, server.served("/stack/registration"));
        assertEquals(1, server.served("/stack/registration_streaming"));
    }

    @Test
    public void aPermissionGrantedAfterTheStartRegistersOnTheNextRun() throws Exception {
        // Denied before the first run, so that run cannot register. Only the run 60 seconds after
        // the grant does.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        runUntil(() -> server.served("/stack/registration") == 1);
    }

    @Test
    public void aRefusedStreamingKeepsTheSubscriptionAndIsRetried() throws Exception {
        // a subscription the server does not know (as after it lost its data): it answers 403
        AppUtil.getInstance().updateSubscription("unknown-to-the-server", null, 0);
        runUntil(() -> server.served("/stack/registration_streaming") == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The refused streaming is retried on the next run. The id is kept and no new registration
        // is sent.
        runUntil(() -> server.served("/stack/registration_streaming") == 2);
        assertEquals("unknown-to-the-server", AppUtil.getInstance().getSubscription().getId());
        assertEquals(0, server.served("/stack/registration"));
    }

    /** Runs the main looper, where the tasks' results arrive, until the condition holds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries 20 ms apart, about 10 seconds. The sleep lets task threads work between
        // idles.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the last step posted; the assert then fails the test if the
        // wait ran out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, condition.getAsBoolean());
    }
}
