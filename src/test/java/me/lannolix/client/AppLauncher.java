package me.lannolix.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.nio.file.Paths;
import me.lannolix.client.receiver.PhoneCalls;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import server.InsightServers;
import server.LookupServer;
import server.SdkServer;
import app.callerid.CalldoradoManager;
import com.calldorado.Calldorado;
import com.calldorado.android.ui.ViewTree;
import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.manual_search.CDOSearchProcessListener;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Starts the app under Robolectric as a phone would: the Application from the manifest, then its
 * launcher activity, and takes the phone's and the user's part for the steps given as arguments
 * (see README). After each step it prints what shows. Not a test (its name matches none of
 * Surefire's patterns); run it through main().
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // created after the granted: steps
public class AppLauncher {

    private Application app;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Requests already answered, so a later grant step doesn't answer the same request twice.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private String callNumber;
    private int toastsShown;
    /**
     * The last start id handed out, counted over all services.
     */
    private int startId;
    /**
     * The latest start id of each service, by class name.
     */
    private final Map<String, Integer> lastStartIds = new HashMap<>();
    /** The wall clock of app code stays the machine's under Robolectric: RTC alarms are due by this much more. */
    private long waited;
    /** Mobile bytes moved down and up each second (data:RX/TX), and the phone's counters of them. */
    private int dataRx, dataTx, mobileRx, mobileTx;
    /** The app's AsyncTasks not yet done (a pool's own counts miss a task handed to a worker not yet running it). */
    private static final AtomicInteger tasks = new AtomicInteger();

    public static void main(String[] args) {
        // The arguments reach the test method through a system property, because JUnitCore runs
        // launch() in its own instance.
        System.setProperty("launcher.steps", String.join(" ", args));
        System.setProperty("robolectric.bindRealServices", "true"); // as on a phone, a bind creates a service that doesn't run yet
        // Only launch() runs. Failures are printed with their traces, and the exit code is 1 if
        // there were any.
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // With no arguments, split gives one empty step, which the loop below skips.
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("launcher.steps", "").trim().split("\\s+")));
        while (!steps.isEmpty() && steps.get(0).startsWith("granted:")) { // held from an earlier run: the Application's onCreate sees it
            System.out.println("> " + steps.get(0));
            // substring(8) drops "granted:"; a bare name gets the android.permission. prefix.
            ShadowInstrumentation.getInstrumentation().getUiAutomation().grantRuntimePermission(
                    AppLauncher.class.getPackage().getName(), permission(steps.remove(0).substring(8)));
        }
        ShadowTrafficStats.setMobileRxBytes(0); // a phone counts its mobile bytes from the start
        ShadowTrafficStats.setMobileTxBytes(0);
        // With LazyApplication on, this call creates the Application, after the grants above.
        app = RuntimeEnvironment.getApplication();
        PhoneDataProvider.register();
        // Passes the launcher's task counter, so that awaitBackgroundTasks can tell when the app's
        // tasks are done.
        PhoneCalls.countTasks(tasks);
        // the app's lookup server: the stand-in, and the app pointed at it (subscription's peer host, peerPort)
        LookupServer lookupServer = PhoneCalls.startLookupServer();
        System.out.println("lookup server stand-in: https://127.0.0.1:" + lookupServer.getPort());
        // the caller-ID SDK's server: the stand-in, and the SDK's host list pointed at it
        SdkServer sdkServer = new SdkServer(Paths.get("stubs/server/sdk-data"), Files.createTempDirectory("sdk-server"), 0);
        sdkServer.start();
        CalldoradoManager.getInstance(app).getClientConfig().setHosts(Collections.singletonList(sdkServer.url()));
        System.out.println("SDK server stand-in: " + sdkServer.url());
        // the network-insight servers, on the ports InsightConfig names (the test host's 443 needs root)
        try {
            // Ports 8093 and 443 are fixed. If binding fails (443 without root), the run goes on
            // without these servers.
            new InsightServers(Paths.get("stubs/server/insight-data"), Files.createTempDirectory("insight-server"), 8093, 443).start();
            System.out.println("insight server stand-ins: http://127.0.0.1:8093, https://127.0.0.1:443");
        } catch (java.io.IOException e) {
            System.out.println("insight server stand-ins not started: " + e);
        }
        System.out.println("application: " + app.getClass().getName() + " (onCreate ran)");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is resolved from the same intent it is then started with.
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        if (ri == null) {
            System.out.println("no launcher activity in the manifest: the Application runs alone");
        } else {
            open(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), main);
        }
        // Runs the launch's own follow-ups (services, further activities) before the first print.
        settle();
        show();
        for (String step : steps) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // A failing step is printed and the run goes on, so later steps still show their
            // screens.
            try {
                step(step);
                settle();
            } catch (Exception e) {
                System.out.println("step failed: " + e);
            }
            show();
        }
    }

    private void step(String step) throws Exception {
        // Splits at the first colon only, so broadcast:ACTION:extras keeps its second colon in
        // arg.
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        switch (kv[0]) {
            case "click":
                // A preference key is tried first. Otherwise the view is found by id or text and
                // clicked where a finger would land.
                if (!clickPreference(arg)) {
                    finger(view(arg), View::isClickable).performClick();
                }
                break;
            case "longpress":
                finger(view(arg), View::isLongClickable).performLongClick();
                break;
            case "tap": // a list's row: tap:LIST_ID=POSITION
                // Without "=", substring(0, -1) throws and the step fails.
                shadowOf((ListView) view(arg.substring(0, arg.indexOf('=')))).performItemClick(Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                break;
            case "type":
                ((TextView) view(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                top().onBackPressed();
                break;
            case "grant":
                // grant:all grants every permission the manifest requests. grant:NAME grants one,
                // adding the android.permission. prefix if NAME has no dot.
                String[] granted = arg.equals("all")
                        ? app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions
                        : new String[] {permission(arg)};
                shadowOf(app).grantPermissions(granted);
                // The overlay permission is read through Settings.canDrawOverlays, which a grant
                // alone doesn't change.
                if (Arrays.asList(granted).contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    ShadowSettings.setCanDrawOverlays(true);
                }
                // The pending request is answered with the permissions' state after this grant.
                answerPermissionRequest();
                break;
            case "ring":
                callNumber = arg;
                // callNumber is set before the broadcast, so the broadcast carries the ringing
                // number.
                callState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
                break;
            case "answer":
                callState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
                break;
            case "hangup":
                callState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
                // Cleared only after the IDLE broadcast, which still carries the number.
                callNumber = null;
                break;
            case "dial":
                callNumber = arg;
                // Sent ordered, as Android sends it; null means no receiver permission.
                app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, arg), null);
                callState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
                break;
            case "wait":
                // wait:N moves N seconds on. The printed clock adds all the waited time to the
                // machine's.
                advance(Long.parseLong(arg) * 1000);
                System.out.println("clock: " + new java.util.Date(System.currentTimeMillis() + waited));
                break;
            case "open":
                // open:.Name is taken relative to the app's package.
                open(Class.forName(arg.startsWith(".") ? app.getPackageName() + arg : arg).asSubclass(Activity.class), null);
                break;
            case "broadcast":
                String[] parts = arg.split(":", 2);
                Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
                // Extras are comma-separated key=value pairs, so a value can't hold a comma. int:
                // and bool: give typed values; anything else is a String. Example:
                // broadcast:ACTION:n=int:3,on=bool:true.
                for (String extra : parts.length > 1 ? parts[1].split(",") : new String[0]) {
                    String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                    if (value.startsWith("int:")) {
                        intent.putExtra(key, Integer.parseInt(value.substring(4)));
                    } else if (value.startsWith("bool:")) {
                        intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
                app.sendBroadcast(intent);
                break;
            case "country": // the SIM's and the network's country, as a phone in that country reports them
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(arg);
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(arg);
                break;
            case "data": // from now on the phone moves RX bytes down and TX up each second, over LTE mobile data
                dataRx = Integer.parseInt(arg.substring(0, arg.indexOf('/')));
                dataTx = Integer.parseInt(arg.substring(arg.indexOf('/') + 1));
                // The network type is set along with the rates. advance() adds the bytes to the
                // counters each second.
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
                break;
            case "gps": // a fix at LAT,LON, timed at the launcher's clock, delivered as the location manager delivers it
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(arg.substring(0, arg.indexOf(','))));
                fix.setLongitude(Double.parseDouble(arg.substring(arg.indexOf(',') + 1)));
                // The fix carries both the launcher's wall time (machine time plus waited) and
                // SystemClock's elapsed time.
                fix.setTime(System.currentTimeMillis() + waited);
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                fix.setAccuracy(5);
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            case "debugmode": // the SDK developers' own switch (ClientConfig.isDebugMode)
                app.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putBoolean("cfgIsDebugMode", true).commit();
                break;
            case "search": // the host app's part of the SDK's manual search
                Calldorado.search(app, new CDOPhoneNumber(arg), new CDOSearchProcessListener() {
                    @Override
                    public void onSearchSent() {
                        System.out.println("search listener: sent");
                    }

                    @Override
                    public void onSearchSuccess() {
                        System.out.println("search listener: success");
                    }

                    @Override
                    public void onSearchFailed(String reason) {
                        System.out.println("search listener: failed " + reason);
                    }
                });
                break;
            case "sync":
                sync();
                break;
            case "contact":
                // The name ends at the first "=", so a name can't hold "=" but a number can.
                PhoneDataProvider.addContact(app, arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "calllog":
                // Format is calllog:NUMBER[:in|out|missed]; any other type counts as incoming.
                String[] call = arg.split(":");
                ContentValues values = new ContentValues();
                values.put(CallLog.Calls.NUMBER, call[0]);
                String type = call.length > 1 ? call[1] : "in";
                values.put(CallLog.Calls.TYPE, type.equals("out") ? CallLog.Calls.OUTGOING_TYPE
                        : type.equals("missed") ? CallLog.Calls.MISSED_TYPE : CallLog.Calls.INCOMING_TYPE);
                app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Android's sync of each account: binds the app's sync adapters and starts each, as the system does. */
    @SuppressWarnings("unchecked")
    private void sync() throws Exception {
        // Sync adapter services are found by this action. Each is built and created but never
        // started.
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(bind, 0)) {
            Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.serviceInfo.name)).create().get();
            for (Account account : AccountManager.get(app).getAccounts()) {
                // Each account gets its own onBind of the same service. Its contacts are counted
                // even if the sync didn't finish within 10 s.
                sync(service.onBind(bind), account);
                try (android.database.Cursor c = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                        null, "account_type = ?", new String[] {account.type}, null)) {
                    System.out.println("synced " + account.name + ": " + c.getCount() + " raw contacts of type " + account.type);
                }
            }
        }
    }

    /** The system's sync of an account's contacts through a bound sync adapter; true if it finished within 10 s. */
    public static boolean sync(IBinder syncAdapter, Account account) throws Exception {
        CountDownLatch finished = new CountDownLatch(1);
        // startSync is called as the system uid.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(syncAdapter).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.countDown();
            }
        }, ContactsContract.AUTHORITY, account, new Bundle());
        // Waits on the caller's thread; false if onFinished hasn't come within 10 s.
        return finished.await(10, TimeUnit.SECONDS);
    }

    private static String permission(String name) {
        // A name without a dot is a platform permission: READ_CONTACTS becomes
        // android.permission.READ_CONTACTS.
        return name.contains(".") ? name : "android.permission." + name;
    }

    /** Answers the permission request the top activity is waiting on, as the user's choice left it. */
    private void answerPermissionRequest() {
        if (activities.isEmpty()) {
            return;
        }
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A request already answered is skipped.
        if (request == null || !answered.add(request)) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result is the permission's state now, so a permission not granted so far is
            // reported as refused.
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
            if (results[i] != PackageManager.PERMISSION_GRANTED) { // turned down: explained next time
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[i], true);
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Sets the telephony state and sends the PHONE_STATE broadcast Android sends with it. */
    private void callState(int state, String extraState) {
        // The number goes into both the telephony state and the broadcast; with none, the
        // broadcast has no number extra.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, callNumber);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extraState);
        if (callNumber != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, callNumber);
        }
        app.sendBroadcast(intent);
    }

    /** Moves the clock on (SystemClock, the main looper's delayed tasks) and fires the alarms that come due. */
    private void advance(long millis) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // With a data rate set, time moves in whole seconds, and each second's bytes are added
        // before its tasks run. For example, wait:2 after data:100/10 leaves the counters at 200
        // and 20.
        for (long second = 0; dataRx + dataTx > 0 && second + 1000 <= millis; second += 1000) { // each second's bytes, then its tasks
            ShadowTrafficStats.setMobileRxBytes(mobileRx += dataRx);
            ShadowTrafficStats.setMobileTxBytes(mobileTx += dataTx);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        // The remainder under a second moves without bytes (all of the time, if no rate is set):
        // with data, 2500 ms runs 2 s of bytes, then 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(dataRx + dataTx > 0 ? millis % 1000 : millis));
        // waited grows only here. RTC alarms and the printed clock add it to the machine time.
        waited += millis;
        // Iterates over a copy, since firing can change the scheduled alarms. An alarm set by a
        // fired one waits for the next wait.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean wallClock = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            // RTC alarms compare against machine time plus waited; elapsed ones compare against
            // SystemClock, which idleFor has moved.
            if (alarm.triggerAtTime <= (wallClock ? System.currentTimeMillis() + waited : SystemClock.elapsedRealtime())) {
                System.out.println("alarm fires: " + (alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent() : alarm.getTag()));
                alarms.fireAlarm(alarm);
            }
        }
    }

    /** Takes Android's part for what the app asked for: starts activities and services, runs all loopers. */
    private void settle() throws InterruptedException {
        // At most 20 rounds, so work that keeps starting more work can't hold up the run forever.
        for (int round = 0; round < 20; round++) {
            // Background tasks go first, so what they post is already queued on the loopers before
            // the idle.
            boolean more = awaitBackgroundTasks();
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
                more = true;
            }
            Intent activity;
            while ((activity = shadowOf(app).getNextStartedActivity()) != null) {
                // Only this app's activities are opened; another app's activity is printed and
                // dropped.
                if (activity.getComponent() != null && activity.getComponent().getPackageName().equals(app.getPackageName())) {
                    try {
                        open(Class.forName(activity.getComponent().getClassName()).asSubclass(Activity.class), activity);
                    } catch (ClassNotFoundException e) {
                        System.out.println("cannot open " + activity);
                    }
                } else {
                    System.out.println("activity of another app: " + activity);
                }
                more = true;
            }
            Intent stopped;
            while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
                // A stop for a service that isn't running is taken off the queue and ignored.
                ServiceController<? extends Service> c = services.remove(stopped.getComponent().getClassName());
                if (c != null) {
                    c.destroy();
                    System.out.println("service stopped: " + stopped.getComponent().getClassName());
                    more = true;
                }
            }
            for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
                ShadowService shadow = shadowOf(e.getValue().get());
                // The id of the last stopSelf(startId) or stopSelfResult(startId) call; 0 if none
                // had an id.
                int stopId = Math.max(shadow.getStopSelfId(), shadow.getStopSelfResultId());
                // stopId is compared with the id of the latest start. A plain stopSelf() leaves
                // stopId at 0 and so stops the service.
                if (shadow.isStoppedBySelf() && stopId != 0 && stopId != lastStartIds.get(e.getKey())) {
                    // stopSelf(startId) of an earlier start: a later one still runs
                    ReflectionHelpers.setField(shadow, "selfStopped", false);
                    ReflectionHelpers.setField(shadow, "stopSelfId", 0);
                    ReflectionHelpers.setField(shadow, "stopSelfResultId", 0);
                } else if (shadow.isStoppedBySelf()) {
                    // Stopped with the latest id or with none: the service is destroyed and
                    // dropped, so a later start creates it again.
                    e.getValue().destroy();
                    services.remove(e.getKey());
                    System.out.println("service stopped: " + e.getKey());
                    more = true;
                }
            }
            // Iterates over a copy, since finished activities are removed while it is walked.
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                if (c.get().isFinishing()) {
                    // Taken before the removal. Only when the top one finishes is the next one
                    // resumed.
                    boolean wasTop = c == activities.get(activities.size() - 1);
                    c.pause().stop().destroy();
                    activities.remove(c);
                    System.out.println("activity finished: " + c.get().getClass().getName());
                    if (!activities.isEmpty()) { // its result goes to the activity below, if that one asked for it
                        try {
                            // The result is matched by the finished activity's intent against what
                            // the one below started for a result.
                            shadowOf(top()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        } catch (RuntimeException notStartedForResult) {
                            // nothing to hand back
                        }
                        if (wasTop) { // the one below comes back
                            activities.get(activities.size() - 1).resume();
                        }
                    }
                }
            }
            // Another round runs only if something happened or a task is still running.
            if (!more && !awaitBackgroundTasks()) {
                return;
            }
        }
    }

    /** Waits (up to 10 s) for the app's AsyncTasks to finish; true if any was running. */
    private static boolean awaitBackgroundTasks() throws InterruptedException {
        boolean busy = false;
        // At most 500 waits of 20 ms, which is 10 s. A task still running after that is left to
        // the next round.
        for (int i = 0; i < 500 && tasks.get() > 0; i++) {
            busy = true;
            Thread.sleep(20);
        }
        return busy;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        if (intent.getComponent() == null) { // another app's service (Play billing): not on this phone
            System.out.println("service of another app: " + intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        // One instance per class. A later start reuses the running service and only gets
        // onStartCommand.
        if (controller == null) {
            try {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                System.out.println("no service " + name);
                return;
            }
            services.put(name, controller);
            // a bind (the after-call screen binds the SDK's ad service) reaches the running service
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(intent.getComponent()),
                    intent.getComponent(), controller.get().onBind(intent));
        }
        System.out.println("service started: " + name);
        // Start ids count up across all services, so each start's id is new. settle() compares
        // stopSelf ids with the latest one.
        lastStartIds.put(name, ++startId);
        controller.withIntent(intent).startCommand(0, startId);
    }

    private void open(Class<? extends Activity> cls, Intent intent) {
        if (!activities.isEmpty()) { // the new one covers the top
            // The covered activity is only paused, not stopped, and stays in the list beneath the
            // new one.
            activities.get(activities.size() - 1).pause();
        }
        // setup() runs create, start, post-create and resume, then makes the activity visible.
        activities.add(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("activity: " + cls.getName());
    }

    private Activity top() {
        if (activities.isEmpty()) {
            throw new IllegalStateException("no activity shows");
        }
        return activities.get(activities.size() - 1).get();
    }

    /** Taps the row of the preference with key {@code key} on the top activity's settings, if it has one. */
    private boolean clickPreference(String key) {
        // Only framework fragments (getFragmentManager) of the top activity are searched.
        for (android.app.Fragment f : top().getFragmentManager().getFragments()) {
            if (f instanceof PreferenceFragment && ((PreferenceFragment) f).findPreference(key) != null) {
                ListView list = f.getView().findViewById(android.R.id.list);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // Matched by identity with the adapter's item, since the list's items are the
                    // Preference objects.
                    if (list.getAdapter().getItem(i) == ((PreferenceFragment) f).findPreference(key)) {
                        shadowOf(list).performItemClick(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The view @id/ID, or one without an id by its text or hint ("_" for a space), in the windows topmost first. */
    private View view(String id) {
        // 0 when the app has no id of that name; the text or hint is matched instead.
        int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
        // "_" stands for a space because steps are split at whitespace: click:Sign_in matches
        // "Sign in".
        String text = id.replace('_', ' ');
        Predicate<View> shows = ViewTree.showing(text).or(v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getHint())));
        for (View root : windows()) {
            // By id, the first root with such a view wins, whether the view is shown or not.
            View v = resId != 0 ? root.findViewById(resId) : ViewTree.find(root, shows);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException(resId != 0 ? "no view with id " + id : "no view with id or text " + id);
    }

    /** As a finger does: the nearest view at or above the one found that takes the touch. */
    private static View finger(View v, Predicate<View> takes) {
        // Walks up while the parent is a View; the parent above the decor view is not one.
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (takes.test(at)) {
                return at;
            }
        }
        // With no such ancestor, the found view itself gets the touch.
        return v;
    }

    /** The windows that show, topmost first: dialogs (android:button1 is a dialog's OK), overlay windows, the top activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        // Order matters: view() takes the first match, so a dialog's button wins over the same
        // text beneath it.
        for (Dialog d : dialogs()) {
            windows.add(d.getWindow().getDecorView());
        }
        windows.addAll(overlays());
        if (!activities.isEmpty()) {
            windows.add(top().getWindow().getDecorView());
        }
        return windows;
    }

    /** The shown dialogs; one of a destroyed activity went with that activity's window, as on a phone. */
    private static List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context owner = d.getContext();
            // A dialog's context may wrap its activity; the wrappers are unwrapped down to the
            // Activity, if there is one.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog without an activity context counts for as long as it is showing.
            if (d.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                dialogs.add(d);
            }
        }
        return dialogs;
    }

    /** The windows added to the WindowManager that are neither an activity's nor a dialog's. */
    private List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View w : wm.getViews()) {
            // Compared by identity against each activity's and each shown dialog's decor view.
            // What is left was added to the WindowManager directly.
            if (activities.stream().noneMatch(c -> c.get().getWindow().getDecorView() == w)
                    && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getWindow().getDecorView() == w)) {
                overlays.add(w);
            }
        }
        return overlays;
    }

    /** Prints the top activity's views, overlay windows, dialogs, notifications and new toasts. */
    private void show() {
        StringBuilder out = new StringBuilder();
        for (View w : windows()) { // laid out as the next frame would, so a change of this step shows
            // Only windows laid out before (width > 0) are laid out again, at the size they
            // already have.
            if (w.isLayoutRequested() && w.getWidth() > 0) {
                w.measure(View.MeasureSpec.makeMeasureSpec(w.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(w.getHeight(), View.MeasureSpec.EXACTLY));
                w.layout(w.getLeft(), w.getTop(), w.getRight(), w.getBottom());
            }
        }
        if (!activities.isEmpty()) {
            out.append("screen: ").append(top().getClass().getSimpleName()).append('\n');
            dump(top().getWindow().getDecorView(), "  ", out);
        }
        for (View w : overlays()) {
            out.append("overlay window:\n");
            dump(w, "  ", out);
        }
        for (Dialog d : dialogs()) {
            out.append("dialog:\n");
            dump(d.getWindow().getDecorView(), "  ", out);
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            out.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only a new toast is printed, and only the latest one even if several came in one step.
        if (toasts.size() > toastsShown) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toastsShown = toasts.size();
        System.out.print(out.length() == 0 ? "(nothing shows)\n" : out);
    }

    private static void dump(View v, String indent, StringBuilder out) {
        // A GONE view and its children are left out; INVISIBLE ones are printed and marked.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // An id with no resource name is printed in hex.
                sb.append(" id/0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            sb.append(" INVISIBLE");
        }
        if (!v.isEnabled()) {
            sb.append(" disabled");
        }
        if (v instanceof Checkable && ((Checkable) v).isChecked()) {
            sb.append(" checked");
        }
        out.append(sb).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
