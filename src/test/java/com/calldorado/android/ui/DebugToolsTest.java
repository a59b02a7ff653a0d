package com.calldorado.android.ui;

import static com.calldorado.android.ui.ViewTree.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callerid.CalldoradoManager;
import app.callerid.ConfigSender;
import app.callerid.ElsSerializer;
import app.callerid.XmlConfigParser;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.service.CalldoradoCommunicationService;
import com.calldorado.android.ui.debugDialogItems.DebugMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.SdkServer;

/**
 * The SDK's debug tools, opened by the hidden debug gesture (a long press on a screen's title in debug
 * mode): the pages from the settings screen, the dialog from the after-call screen; and "report issue".
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    /**
     * Holds each server's data and work folders; JUnit deletes it after every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application context = RuntimeEnvironment.getApplication();
    private final ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
    private final List<SdkServer> servers = new ArrayList<>();
    private AdLoadingService adService;

    @Before
    public void debugModeAndTheAdService() {
        // Debug mode goes on before any screen is built, because the gesture only opens the tools
        // in debug mode.
        context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putBoolean("cfgIsDebugMode", true).commit();
        // a registered install, with the XML config the SDK's start-up checks leave
        config.setClid("cl-debug01");
        XMLAttributes.getInstance(context).setXmlConfig(new XmlConfigParser("0", ""));
        adService = Robolectric.buildService(AdLoadingService.class).create().get();
        // Binds to this screen-independent instance, so the pages read the same ad queue the test
        // fills.
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, AdLoadingService.class), adService.onBind(null));
    }

    @After
    public void stop() {
        // Static state outlives the test instance; resetting it keeps the server choice from
        // reaching the next test.
        CalldoradoManager.serverUrl = null;
        XMLAttributes.getInstance(context).setXmlConfig(null);
        // Stops every server made by server(), even after a failed assertion.
        for (SdkServer server : servers) {
            server.stop();
        }
    }

    @Test
    public void serverSwitchSendsTheNextRequestToTheChosenServer() throws Exception {
        // The distinct call times, 30 and 77, show which server answered a request.
        SdkServer first = server(30);
        SdkServer second = server(77);
        config.setHosts(Collections.singletonList(first.url()));
        // The hosts point at the first server, and the staging address at the second.
        config.setServerAddress("https://staging-traffic.example", second.url());
        View pages = debugPages().getWindow().getDecorView();

        request();
        assertEquals(30, config.getCalltime());

        // the ads page's field takes "staging" or "production" as well as a timeout
        ((EditText) find(pages, v -> v instanceof EditText && "(0=default)".equals(String.valueOf(((EditText) v).getHint())))).setText("staging");
        find(pages, v -> v instanceof Button && "Ok".equals(((Button) v).getText().toString())).performClick();
        assertEquals("URL used = https://staging-traffic.example", ShadowToast.getTextOfLatestToast());
        request();
        assertEquals(77, config.getCalltime());

        // a call's waterfall over the zone the server sent: the ads page lists its profiles and the result
        AdLoadingService.start(context, 2, "END_CALL_INTENT");
        Intent started;
        // Services queue up in start order; earlier ones are skipped until the ad service's own
        // start appears.
        do {
            started = shadowOf(context).getNextStartedService();
        } while (!AdLoadingService.class.getName().equals(started.getComponent().getClassName()));
        // The start is delivered by hand to the bound instance, so the pages list this waterfall.
        adService.onStartCommand(started, 0, 1);
        waitFor(() -> !adService.getAdQueue().isEmpty());
        String shown = String.join("\n", AfterCallScreenTest.texts(pages, new ArrayList<String>()));
        assertTrue(shown, shown.contains("flurry ") && shown.contains("dfp "));
        assertTrue(shown, shown.contains("Ad queue buffer length is = 1"));
        assertTrue(shown, shown.contains("Ad buffer item = AdResultSet{"));
        // the server page shows the config's values
        assertTrue(shown, shown.contains("cfgClid = cl-debug01"));
    }

    @Test
    public void updateConfigFetchesTheDebugConfigAndAppliesIt() throws Exception {
        SdkServer server = server(30);
        // Uses the port the server actually got, with the rootObject path the debug addresses use.
        String debugConfigServer = "http://127.0.0.1:" + server.port() + "/api/rootObject";
        config.setServerAddress("https://debugconf.example/api/rootObject", debugConfigServer);
        config.setServerAddress("https://debugconf.sdk.example/api/rootObject", debugConfigServer);

        // the dialog, from the after-call screen
        Activity afterCall = Robolectric.buildActivity(CallerIdActivity.class, new Intent(context, CallerIdActivity.class)).setup().get();
        // The first long-clickable view of the after-call screen is the one whose long press opens
        // the dialog.
        find(afterCall.getWindow().getDecorView(), View::isLongClickable).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Button update = (Button) find(dialog.getWindow().getDecorView(), v -> v instanceof Button && "Update config".equals(((Button) v).getText().toString()));
        update.performClick();
        // While fetching, the button shows this text; it turns enabled again when the fetch is
        // done.
        assertEquals("Getting config...", update.getText().toString());
        waitFor(() -> update.isEnabled());
        assertEquals("c", config.getWicLayoutType());
        // 5, not the 30 from the server's config.json, so the values came from the debug config.
        assertEquals(5, config.getCalltime());

        // the server page sends the current config first, then fetches the debug config
        config.setWicLayoutType("a");
        View pages = debugPages().getWindow().getDecorView();
        Button sync = (Button) find(pages, v -> v instanceof Button && "Update config".equals(((Button) v).getText().toString()));
        sync.performClick();
        waitFor(() -> sync.isEnabled());
        assertEquals("c", config.getWicLayoutType());
        // work0 is the first server's work folder. The file holds what the page sent, which must
        // include banner-priority.
        assertTrue(new String(Files.readAllBytes(folder.getRoot().toPath().resolve("work0/debug-config-sent.json")), StandardCharsets.UTF_8)
                .contains("\"banner-priority\""));
    }

    @Test
    public void reportIssueSendsTheReportEncrypted() throws Exception {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        find(settings.get().getWindow().getDecorView(), v -> v.hasOnClickListeners() && v instanceof ViewGroup
                && AfterCallScreenTest.texts(v, new ArrayList<String>()).contains("Report Issue")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && "EMAIL ISSUE".equals(((TextView) v).getText().toString())).performClick();

        // The started activity carries the email intent in EXTRA_INTENT.
        Intent email = shadowOf(settings.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The text ends in "IV=<base64>&DATA=<base64>"; the +3 skips "IV=", and the split yields
        // the IV and the data.
        String[] sent = text.substring(text.indexOf("IV=") + 3).split("&DATA=");
        // The config appears only inside the encrypted part, never in the plain text.
        assertFalse(text.contains("Client Config"));
        byte[] iv = android.util.Base64.decode(sent[0], android.util.Base64.NO_WRAP);
        // Decrypting with the same password and salt and the sent IV must give back the report.
        byte[] report = ElsSerializer.create("ENCRYPTION_PASSWORD_PLACEHOLDER", "ENCRYPTION_SALT_PLACEHOLDER".getBytes(), iv)
                .decrypt(android.util.Base64.decode(sent[1], android.util.Base64.NO_WRAP));
        assertTrue(new String(report, StandardCharsets.UTF_8).contains("Client Config"));
        assertFalse(dialog.isShowing());
    }

    /** An SDK server stand-in whose config has this call time; its work folder is work0, work1, ... */
    private SdkServer server(int calltime) throws Exception {
        // servers.size() is this server's index, so the first server gets data0 and work0, the
        // next data1 and work1.
        Path data = folder.newFolder("data" + servers.size()).toPath();
        for (String file : new String[]{"banner-priority.json", "debug-config.json", "directory.txt"}) {
            Files.copy(Paths.get("stubs/server/sdk-data", file), data.resolve(file));
        }
        // Only the call time differs between servers; the other files are copied as they are.
        Files.write(data.resolve("config.json"), ("{\"ret\":0,\"calltime\":" + calltime + "}").getBytes(StandardCharsets.UTF_8));
        SdkServer server = new SdkServer(data, folder.getRoot().toPath().resolve("work" + servers.size()), 0);
        server.start();
        servers.add(server);
        return server;
    }

    /** The debug pages, as the settings screen's debug gesture opens them. */
    private DebugMain debugPages() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        find(settings.get().getWindow().getDecorView(), View::isLongClickable).performLongClick();
        Intent started = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(DebugMain.class.getName(), started.getComponent().getClassName());
        DebugMain pages = Robolectric.buildActivity(DebugMain.class, started).setup().get();
        // Lets the pages' posted main-thread work run before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    /** The SDK's next request (a config request), run to its end. */
    private void request() throws Exception {
        new ConfigSender().send(context, "test");
        Intent started;
        do {
            started = shadowOf(context).getNextStartedService();
        } while (!CalldoradoCommunicationService.class.getName().equals(started.getComponent().getClassName()));
        CalldoradoCommunicationService service = Robolectric.buildService(CalldoradoCommunicationService.class, started)
                .create().startCommand(0, 1).get();
        // A request counts as finished once the service stops itself.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 tries, 20 ms apart (about 10 s), idling the main looper each time so posted
        // results are applied. The assertion after the loop turns a timeout into a failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
