package app.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.calldorado.android.CalldoradoJobSchedulerService;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.service.CalldoradoCommunicationService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** The SDK's broadcasts, sent as other apps and the system send them, through the manifest's ActionReceiver. */
@RunWith(RobolectricTestRunner.class)
public class SdkReceiverChainTest {

    private Context context;
    private ClientConfig config;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        config = CalldoradoManager.getInstance(context).getClientConfig();
    }

    /**
     * Broadcasts reach the manifest's receivers on the main looper; idling it delivers them before
     * the assertions run.
     */
    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the SDK started its server client with (its "command"), or null. */
    private String lastRequest() {
        // Draining the started-service queue means each call sees only services started since the
        // previous call. That is why a repeated PRIORITY gives null.
        Intent service, last = null;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(CalldoradoCommunicationService.class.getName())) {
                last = service;
            }
        }
        // "+setting" marks a request that also carries the setting.
        return last != null ? last.getStringExtra("command") + (last.hasExtra("setting") ? "+setting" : "") : null;
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws if nothing has been broadcast yet.
        return sent.get(sent.size() - 1);
    }

    /**
     * Each package's config value is "c-" plus the spid, so the config that gets applied shows
     * which account won.
     */
    private static AccountInfo account(String spid, String created, String pkg) throws Exception {
        return AccountInfo.fromJson(new JSONObject("{\"spid\":\"" + spid + "\",\"created\":\"" + created
                + "\",\"packages\":[{\"package\":\"" + pkg + "\",\"config\":\"c-" + spid + "\"}]}"));
    }

    @Test
    public void heartbeatWicPositionAndBannerStateAreStored() throws Exception {
        // A single known clid, "other", with timestamp 5 so that a refresh is visible.
        config.setAdConfigSet(AdConfigSet.fromJson(new JSONObject(
                "{\"created\":\"2020:01:01:00:00:00\",\"entries\":[{\"clid\":\"other\",\"timestamp\":5}]}")));
        send(new Intent("com.calldorado.android.intent.HEARTBEAT").putExtra("clid", "other"));
        // A heartbeat from an unknown clid must not create an entry.
        send(new Intent("com.calldorado.android.intent.HEARTBEAT").putExtra("clid", "unknown"));
        assertTrue(config.getAdConfigSet().getEntry("other").getTimestamp() > 5);
        assertNull(config.getAdConfigSet().getEntry("unknown"));

        send(new Intent("com.calldorado.android.intent.WIC_POSITION").putExtra("wicPosition", 420));
        assertEquals(420, config.getWicY());
        // Storing a position also clears the first-time flag.
        assertFalse(config.isFirstTimeWic());

        // Only apps of the account (the screen priority's packages) may switch the banner.
        Intent banner = new Intent("com.calldorado.android.intent.BANNERSTATE").putExtra("bannerState", false)
                .setPackage(context.getPackageName());
        // Sent before this package belongs to an account: ignored, so the key is never written.
        send(banner);
        assertFalse(prefs().contains("cfgIsBannerState"));
        CalldoradoManager.getInstance(context).getAdPackageStore()
                .setAccountInfo(account("7", "2020:01:01:00:00:00", context.getPackageName()));
        send(banner);
        // The default is true, so reading false proves the state was written.
        assertFalse(prefs().getBoolean("cfgIsBannerState", true));
    }

    @Test
    public void pacemakerOfAnotherAppIsAppliedAndARemovedPackageResendsIt() throws Exception {
        AdPackageStore store = CalldoradoManager.getInstance(context).getAdPackageStore();
        // The account and the config set share one created time, the priority that is sent on.
        store.setAccountInfo(account("9", "2021:06:01:12:00:00", context.getPackageName()));
        config.setAdConfigSet(AdConfigSet.fromJson(new JSONObject("{\"created\":\"2021:06:01:12:00:00\"}")));
        config.setClid("sender");

        // A package of another app goes away: this app tells the others its priority again (SyncTask).
        // (Robolectric drops the manifest filter's data scheme; the job service registers it.)
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The job service registers the receiver for removed packages; it is destroyed after the
        // broadcast so it does not outlive the check.
        ServiceController<CalldoradoJobSchedulerService> job = Robolectric.buildService(CalldoradoJobSchedulerService.class).create();
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));
        job.destroy();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The pacemaker is second to last; another broadcast follows it.
        Intent pacemaker = sent.get(sent.size() - 2);
        assertEquals("com.calldorado.android.intent.PACEMAKER", pacemaker.getAction());
        // EXTRA_3 carries the sender's clid, which receivers compare with their own.
        assertEquals("sender", pacemaker.getStringExtra("CALLDORADO_PACKAGES_EXTRA_3"));

        // Its own PACEMAKER changes nothing; the same broadcast received by another app (other clid,
        // older priority) replaces that app's priority and gives it its config value.
        store.setAccountInfo(account("1", "2019:01:01:00:00:00", context.getPackageName()));
        // The clid matches the sender's, so the newer priority is ignored and spid stays "1".
        send(pacemaker);
        assertEquals("1", store.getSpid());
        config.setClid("receiver");
        // Under another clid the newer priority wins: spid "9", its config value, and its created
        // time replace the old ones.
        send(pacemaker);
        assertEquals("9", store.getSpid());
        assertEquals("c-9", prefs().getString("cfgPackageConfig", null));
        assertEquals("2021:06:01:12:00:00", AdConfigSet.toJson(config.getAdConfigSet()).getString("created"));
    }

    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
    }

    @Test
    public void priorityFromTheHostChangesTheSettingAndSendsItOnTrigger() {
        // The setting request needs a clid, so one is set first.
        config.setClid("cl-registered");
        Intent priority = new Intent("com.calldorado.android.intent.PRIORITY").putExtra("wic", false);
        // PRIORITY addressed to another package leaves the setting alone and starts no request.
        send(new Intent(priority).setPackage("com.example.other"));
        assertTrue(config.getSetting().isWic());
        assertNull(lastRequest());

        int settingId = config.getSettingId();
        send(new Intent(priority).setPackage(context.getPackageName()));
        assertFalse(config.getSetting().isWic());
        assertTrue(config.getSetting().isMissedCall());
        // One change raises the setting id by exactly one.
        assertEquals(settingId + 1, config.getSettingId());
        assertEquals("config+setting", lastRequest());
        // The same value again changes nothing, so no request is started.
        send(new Intent(priority).setPackage(context.getPackageName()));
        assertNull(lastRequest());

        // TRIGGER_SEND resends the setting even though nothing changed.
        send(new Intent("com.calldorado.android.intent.TRIGGER_SEND"));
        assertEquals("config+setting", lastRequest());
    }

    @Test
    public void deviceIdOfAnotherAppIsCopiedAndAnAppWithoutOneIsAnswered() {
        Intent cdoid = new Intent("com.calldorado.android.intent.CDOID").putExtra("CALLDORADO_PACKAGES_EXTRA_4", "dev-other")
                .putExtra("CALLDORADO_PACKAGES_EXTRA_5", "com.example.other").putExtra("CALLDORADO_PACKAGES_EXTRA_6", "com.example.other");
        send(cdoid);
        assertEquals("dev-other", config.getDeviceId());
        // Copying the device id also starts a config request.
        assertEquals("config", lastRequest());

        // Another app without an id (old extras' names) gets this app's.
        send(new Intent("WHITELABEL_ID").putExtra("PACKAGES_EXTRA_5", "com.example.new").putExtra("PACKAGES_EXTRA_6", "com.example.new"));
        // The answer reuses the request's action and carries this app's id and package name.
        Intent answer = lastBroadcast();
        assertEquals("WHITELABEL_ID", answer.getAction());
        assertEquals("dev-other", answer.getStringExtra("CALLDORADO_PACKAGES_EXTRA_4"));
        assertEquals(context.getPackageName(), answer.getStringExtra("CALLDORADO_PACKAGES_EXTRA_6"));
    }

    @Test
    public void bootTellsTheOtherAppsAndASpamReportIsStoredAndSent() {
        config.setClid("cl-registered");
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // After a boot the pacemaker is second to last, as after a package removal.
        assertEquals("com.calldorado.android.intent.PACEMAKER", sent.get(sent.size() - 2).getAction());

        // Screen type 3 is stored as the screen name MISSED; the event's type column reads 1.
        send(new Intent("com.calldorado.android.intent.SPAM_REQUEST").putExtra("screenType", 3)
                .putExtra("spam-number", "+4511112222").putExtra("spam-status", "spam"));
        assertEquals("spam-add", lastRequest());
        // try-with-resources closes the cursor and then the helper, even when an assertion fails.
        try (EventsDbHelper db = new EventsDbHelper(context);
             Cursor event = db.getReadableDatabase().rawQuery("select screen, type, action, phone from event", null)) {
            // moveToLast reads the newest event, the one this report added.
            assertTrue(event.moveToLast());
            assertEquals("MISSED", event.getString(0));
            assertEquals(1, event.getInt(1));
            assertEquals("spam", event.getString(2));
            assertEquals("+4511112222", event.getString(3));
        }
    }
}
