package app.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.ui.AfterCallScreenTest;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.service.CalldoradoCommunicationService;
import com.google.android.gms.ads.TestFill;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.SdkServer;

/**
 * The ad config the SDK's server stand-in sends (stubs/server/sdk-data/banner-priority.json: the
 * incoming call's zone has a Flurry, a DFP native and a DFP banner profile), the waterfall that a
 * call's end runs over that zone through AdLoadingService, and the server's targeting that goes with
 * the ad requests.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {

    /**
     * The server's working folder is fresh for each test, so nothing it writes carries over.
     */
    @Rule
    public TemporaryFolder work = new TemporaryFolder();

    private final Application context = RuntimeEnvironment.getApplication();
    private SdkServer server;

    @Before
    public void serverSendsTheAdConfig() throws Exception {
        // Port 0 lets the server take any free port; url() gives the address the request uses.
        server = new SdkServer(Paths.get("stubs/server/sdk-data"), work.getRoot().toPath(), 0);
        server.start();
        Intent request = new Intent(context, CalldoradoCommunicationService.class)
                .putExtra("host", server.url()).putExtra("command", "config")
                .putExtra("bpid", CalldoradoManager.getInstance(context).getAdsManager().getBpid());
        // The service fetches off the main thread. Up to 500 × 10 ms = 5 s of polling for stopSelf
        // waits until the config is stored. A timeout is not an error here; the assertions below
        // fail instead.
        CalldoradoCommunicationService service = Robolectric.buildService(CalldoradoCommunicationService.class, request)
                .create().startCommand(0, 1).get();
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
    }

    @After
    public void stop() {
        server.stop();
        // Drops queued fills so the other tests get no fill.
        TestFill.clear();
    }

    @Test
    public void configRoundTrip() throws Exception {
        // "7" is the bpid the server's reply sets.
        assertEquals("7", storage().getBpid());
        // The zone keeps its own order of the profiles, not the order of their definitions.
        assertEquals(List.of("flurry-native", "dfp-native", "dfp-banner"), names(storage().getAdZoneList()));

        // The next start reads them back from the preferences ...
        assertEquals(List.of("flurry-native", "dfp-native", "dfp-banner"), names(new AdBannerStorage(context).getAdZoneList()));
        // ... and the SDK's next config request tells the server what it holds.
        JSONObject sent = storage().toJson();
        assertEquals("7", sent.getString("bpid"));
        // Two zones are sent back; in the first one the banner profile is third, index 2.
        JSONArray zones = sent.getJSONArray("zones");
        assertEquals(2, zones.length());
        assertEquals("dfp-banner", zones.getJSONObject(0).getJSONArray("profiles").getJSONObject(2).getString("name"));
    }

    @Test
    public void allFail() throws Exception {
        AdLoadingService service = callEnds();

        // With no fill, every profile in the zone was tried.
        for (AdProfileModel profile : zone()) {
            assertTrue(profile.getName(), profile.isDidSendRequest());
        }
        // A failed waterfall still queues exactly one result: that of the last profile tried,
        // marked as no fill.
        assertEquals(1, service.getAdQueue().size());
        AdResultSet result = service.getAdQueue().get(0);
        assertFalse(result.isFill());
        assertEquals("dfp-banner", result.getProfileModel().getName());
        assertTrue(stats().contains("event=waterfall_start_call;"));
        assertTrue(stats().contains("event=waterfall_end_negative_call;"));
    }

    @Test
    public void secondFills() throws Exception {
        // Only the second profile's ad unit has a fill, so the waterfall stops there and the third
        // profile never sends a request.
        TestFill.contentAd("/6499/example/native", "Pizza Roma", "Open till late");

        AdLoadingService service = callEnds();

        assertFalse(zone().get(2).isDidSendRequest());
        assertTrue(stats().contains("event=waterfall_end_positive_call;"));

        // the after-call screen takes the queued ad and shows it
        AfterCallScreenTest.bindAdService(context, service);
        // Opening the after-call screen takes the queued ad, which leaves the queue empty.
        CallerIdActivity screen = Robolectric.buildActivity(CallerIdActivity.class, new Intent(context, CallerIdActivity.class)).setup().get();
        AdResultSet ad = CallerIdActivity.displayedAd;
        assertEquals("dfp-native", ad.getProfileModel().getName());
        assertTrue(service.getAdQueue().isEmpty());
        NativeContentAdView view = (NativeContentAdView) ad.getAdLoader().createAdView();
        // The ad view's root is the activity's decor view, so the ad really is attached to the
        // screen.
        assertSame(screen.getWindow().getDecorView(), view.getRootView());
        assertEquals("Pizza Roma", ((TextView) view.getHeadlineView()).getText().toString());
    }

    @Test
    public void serverTargetingGoesWithTheRequests() throws Exception {
        String reply = "{\"command\":{\"config\":{\"ret\":0},"
                + "\"targeting-namelist\":{\"ret\":\"0\",\"data\":["
                + "{\"name\":\"dk\",\"targeting_key\":\"dk_numbers\",\"targeting_value\":\"2\",\"type\":\"phone\",\"data\":[\"+45*\"]},"
                + "{\"name\":\"se\",\"targeting_key\":\"se_numbers\",\"targeting_value\":\"1\",\"type\":\"phone\",\"data\":[\"+46*\"]}]},"
                + "\"targeting-historic\":{\"ret\":\"0\",\"taid\":\"h9\",\"data\":\"age=30;city=aarhus\"}}}";
        // Only the parsed commands are needed here; the other two arguments stay null.
        new ServerReplyReceiver(context).processReply(null, ConfigJson.parseCommands(context, reply), null);

        // As stored: what the next start reads, with the number of the call.
        AdCompletionListener targeting = new AdCompletionListener(context);
        // Spaces and dashes are dropped, giving +4520304050. That matches "+45*", so the dk pair
        // is added and the se pair is not.
        targeting.setLastNumber("+45 20-30-40-50");
        List<String> values = targeting.getValues();

        assertEquals("h9", targeting.getTaid());
        // values is a flat key, value list; the matched name-list pair comes after the first two
        // pairs.
        assertEquals(List.of("dk_numbers", "2"), values.subList(4, 6));
        // Then the call's number, then the historic data split at ';' and '=' into key, value
        // pairs.
        assertEquals(List.of("ph_no", "+4520304050", "age", "30", "city", "aarhus"), values.subList(6, values.size()));
    }

    /** An incoming call ends, as the call path tells it; the service runs until its waterfall ends. */
    private AdLoadingService callEnds() throws Exception {
        // Type 2 is the zone that zone() reads back through AdProfileType.getZoneName(2).
        AdLoadingService.start(context, 2, "END_CALL_INTENT");
        Intent started;
        // start() only records an intent; other services started earlier are skipped until the
        // AdLoadingService one turns up.
        do {
            started = shadowOf(context).getNextStartedService();
        } while (!AdLoadingService.class.getName().equals(started.getComponent().getClassName()));
        AdLoadingService service = Robolectric.buildService(AdLoadingService.class, started).create()
                .startCommand(0, 1).get();
        // Up to 500 × 10 ms = 5 s. Sleeping lets the loaders' threads run and idling delivers
        // their main-looper callbacks; the loop ends once a result is queued.
        for (int i = 0; i < 500 && service.getAdQueue().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A queued result alone does not prove the waterfall finished; this checks that none is
        // still running.
        assertEquals(0, service.getActiveWaterfallCount());
        return service;
    }

    private AdBannerStorage storage() {
        return CalldoradoManager.getInstance(context).getAdBannerStorage();
    }

    private AdProfileList zone() {
        return storage().getAdZoneList().getZone(AdProfileType.getZoneName(2)).getProfileList();
    }

    private static List<String> names(AdZoneList zones) {
        List<String> names = new ArrayList<>();
        for (AdProfileModel profile : zones.getZone("aftercall_incoming").getProfileList()) {
            names.add(profile.getName());
        }
        return names;
    }

    private List<String> stats() {
        List<String> events = new ArrayList<>();
        for (Object event : StatEventDatabase.getInstance(context).getEvents()) {
            // Event text carries a time and sometimes an empty adunitid; removing both lets the
            // tests match exact strings.
            events.add(String.valueOf(event).replaceAll("time=\\d+;(adunitid=;)?", ""));
        }
        return events;
    }
}
