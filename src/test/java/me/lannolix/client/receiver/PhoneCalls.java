package me.lannolix.client.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import com.raizlabs.android.dbflow.sql.language.Delete;
import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import me.lannolix.client.MainPrefs;
import me.lannolix.client.PhoneDataProvider;
import me.lannolix.client.service.WatchDog;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.orm.model.BlockedPhoneNumber;
import me.lannolix.orm.model.ProcessedCall;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import server.LookupServer;

/**
 * The phone's part in the call tests: the lookup-server stand-in the app is pointed at, the phone
 * book and call log (empty), the PHONE_STATE broadcasts Android sends, and Android's running of the app's services and tasks.
 * A JUnit rule: set up before each test, closed after it.
 */
public final class PhoneCalls extends ExternalResource {

    public final Application app = RuntimeEnvironment.getApplication();
    public LookupServer server;
    /**
     * Keyed by class name. A service is created once and reused for later start commands until it
     * stops.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The app's AsyncTasks not yet done (a pool's own counts miss a task handed to a worker not yet running it). */
    private final AtomicInteger tasks = new AtomicInteger();

    @Override
    protected void before() throws Exception {
        // The server starts first so peerPort and the peer host point at it before any call is
        // made.
        server = startLookupServer();
        PhoneDataProvider.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
        // Installed before any task starts; a task started earlier would bypass the counter and
        // let settle() return early.
        countTasks(tasks);
        // the database outlives the test (FlowManager is static): start from empty tables
        new Delete().from(ProcessedCall.class).where().query();
        new Delete().from(BlockedPhoneNumber.class).where().query();
    }

    /** The lookup server's stand-in, and the app pointed at it (the subscription's peer host, peerPort). */
    public static LookupServer startLookupServer() throws Exception {
        // Port 0 lets the server choose a free port, which is then stored as peerPort.
        LookupServer server = new LookupServer(Paths.get("stubs/lookup-server.p12"), Paths.get("stubs/server/lookup-data/directory.txt"), 0);
        server.start();
        AppUtil.getInstance().saveIntProperty("peerPort", server.getPort());
        AppUtil.getInstance().updateSubscription(null, "127.0.0.1", 0);
        return server;
    }

    /** The app's AsyncTasks run on Android's pool; the count holds those started and not yet done. */
    public static void countTasks(AtomicInteger tasks) {
        // The count goes up before the task is queued, so a task waiting for a worker already
        // counts. It goes down in finally, so a task that throws still lowers it.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
    }

    public void ring(String number) throws Exception {
        callState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    public void hangup() throws Exception {
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    /**
     * The idle state carries no number, as in Android's own broadcast.
     */
    private void callState(String state, String number) throws Exception {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        settle();
    }

    /** Runs the loopers and the app's services, started and stopped, until its AsyncTasks are done. */
    public void settle() throws Exception {
        // At most 500 passes with 20 ms sleeps, about 10 seconds. It then returns without failing,
        // and the test's asserts report what did not finish.
        for (int i = 0; i < 500; i++) {
            // Read before the loopers run, so a task pending at the start of the pass forces
            // another pass.
            boolean busy = tasks.get() > 0;
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // An intent with no component gets an empty name and is skipped.
                String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName(); // null: Play billing
                if (name.startsWith("me.lannolix.client")) {
                    if (!services.containsKey(name)) {
                        services.put(name, Robolectric.buildService(classOf(name), intent).create());
                    }
                    services.get(name).withIntent(intent).startCommand(0, i + 1);
                    busy = true;
                }
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                // A stop for a service not started through this loop returns null and is ignored.
                ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
                if (stopped != null) {
                    stopped.destroy();
                    busy = true;
                }
            }
            // Iterates over a copy because entries are removed inside the loop.
            for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
                if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                    services.remove(e.getKey()).destroy();
                    busy = true;
                }
            }
            // Done only when this pass started or stopped nothing, no task is pending and the main
            // looper has nothing due.
            if (!busy && tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> classOf(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The overlay windows the app shows. */
    public List<View> overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    public String text(View overlay, int id) {
        TextView view = overlay.findViewById(id);
        // A hidden or gone field returns null, so tests can tell an absent field from an empty
        // one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** Title and text of each notification shown, newest first. */
    public List<String> notifications() {
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Each entry is "title | text"; a missing title or text shows as "null".
            shown.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return shown;
    }

    /** Stops the stand-in and undoes what outlives the test in static instances. */
    @Override
    protected void after() {
        server.stop();
        // Undoes a test's updateRuns(0), so the next test starts with the full per-minute quota.
        WatchDog.getInstance().updateRuns(LookupServer.LOOKUP_PER_MINUTE_LIMIT);
        // the instance the code reads: esperandro keeps it across tests
        ((SharedPreferenceActions) Esperandro.getPreferences(MainPrefs.class, app)).clear();
    }
}
