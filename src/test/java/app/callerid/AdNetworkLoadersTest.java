package app.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.calldorado.android.ad.adaptor.DFPLoader;
import com.calldorado.android.ad.adaptor.DFPNativeLoader;
import com.calldorado.android.ad.adaptor.FacebookNativeLoader;
import com.calldorado.android.ad.adaptor.FlurryLoader;
import com.calldorado.android.ad.adaptor.MopubLoader;
import com.calldorado.android.ad.adaptor.SmaatoLoader;
import com.google.android.gms.ads.TestFill;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each ad network's loader, made by AdLoaderFactory from a server profile, loading with the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkLoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    /**
     * Drops the fills a test queued, so the next test starts with every request answered with no
     * fill.
     */
    @After
    public void noFillAgain() {
        TestFill.clear();
    }

    /**
     * With nothing queued every request fails. Each loader must report the failure exactly once,
     * so three profiles give exactly three entries.
     */
    @Test
    public void dfpProfilesReportNoFillOnce() throws Exception {
        AdLoader2 nativeLoader = load(profile("dfp", "adunitid=/1/native;adsize=NATIVE"));
        AdLoader2 bannerLoader = load(profile("dfp", "adunitid=/1/banner;adsize=BANNER,300:100"));
        // The "admobnativeexpress" provider also gets the native loader, as the assertions below
        // check.
        AdLoader2 expressLoader = load(profile("admobnativeexpress", "adunitid=/1/express"));

        assertTrue(nativeLoader instanceof DFPNativeLoader);
        assertTrue(bannerLoader instanceof DFPLoader);
        assertTrue(expressLoader instanceof DFPNativeLoader);
        assertEquals(List.of("failed ERROR_CODE_NO_FILL", "failed ERROR_CODE_NO_FILL", "failed ERROR_CODE_NO_FILL"), results);
    }

    @Test
    public void testFillBuildsTheNativeAdViews() throws Exception {
        // Fills are keyed by ad unit id; each profile's adunitid picks which queued ad answers it.
        TestFill.contentAd("/1/content", "Pizza Roma", "Open till late");
        TestFill.appInstallAd("/1/install", "Route Planner", "Plan every trip", "Install now");

        AdLoader2 content = load(profile("dfp", "adunitid=/1/content;adsize=NATIVE"));
        AdLoader2 install = load(profile("dfp", "adunitid=/1/install;adsize=NATIVE"));

        assertEquals(List.of("loaded", "loaded"), results);
        // createAdView works only after a fill; it builds the view from the loaded ad's texts.
        NativeContentAdView contentView = (NativeContentAdView) content.createAdView();
        assertEquals("Pizza Roma", ((TextView) contentView.getHeadlineView()).getText().toString());
        assertEquals("Open till late", ((TextView) contentView.getBodyView()).getText().toString());
        NativeAppInstallAdView installView = (NativeAppInstallAdView) install.createAdView();
        assertEquals("Route Planner", ((TextView) installView.getHeadlineView()).getText().toString());
        assertEquals("Plan every trip", ((TextView) installView.getBodyView()).getText().toString());
        assertEquals("Install now", ((Button) installView.getCallToActionView()).getText().toString());
    }

    @Test
    public void flurryProfileReportsTheFailedFetch() throws Exception {
        AdLoader2 loader = load(profile("flurry", "api_key=KEY1;adunit_id=native_space"));

        assertTrue(loader instanceof FlurryLoader);
        assertEquals(List.of("failed FETCH"), results);
    }

    /**
     * These providers' SDKs are not in the build. The factory returns null for them, and their
     * loaders, built directly, fail with a fixed reason.
     */
    @Test
    public void networksWithoutTheirSdkGetNoLoaderAndTheirLoadersFail() throws Exception {
        for (String provider : new String[]{"facebook", "mopub", "smaato"}) {
            assertNull(provider, new AdLoaderFactory(context, profile(provider, "adunitid=123")).createLoader());
        }

        // One profile serves all three loaders: the failure text comes from the loader class, not
        // from the profile's provider.
        AdProfileModel profile = profile("facebook", "adunitid=123");
        load(new FacebookNativeLoader(context, profile));
        load(new MopubLoader(context, profile));
        load(new SmaatoLoader(context, profile));
        assertEquals(List.of("failed Facebook SDK not included", "failed MoPub SDK not included",
                "failed Smaato SDK not included"), results);
    }

    private AdProfileModel profile(String provider, String config) throws Exception {
        // The profile goes through the same list parser as a server reply, so "config" is read in
        // its server form.
        JSONObject json = new JSONObject().put("name", provider + "-profile").put("sdk-provider", provider).put("config", config);
        return AdProfileList.parseList(new JSONArray().put(json)).get(0);
    }

    private AdLoader2 load(AdProfileModel profile) {
        // A null loader would throw in setListener; tests that expect null call the factory
        // directly.
        return load(new AdLoaderFactory(context, profile).createLoader());
    }

    /** As the waterfall does: build, then request; the answer comes on the main looper. */
    private AdLoader2 load(AdLoader2 loader) {
        // The listener is set before show() and loadAd, so no callback can arrive before it is in
        // place.
        loader.setListener(new BaseAdLoader.AdLoadListener() {
            @Override
            public void onLoaded() {
                results.add("loaded");
            }

            @Override
            public void onFailed(String reason) {
                results.add("failed " + reason);
            }
        });
        loader.show();
        loader.loadAd(context);
        // Callbacks are posted to the main looper; idling it delivers them before the results are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }
}
