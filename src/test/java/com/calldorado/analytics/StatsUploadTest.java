package com.calldorado.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.callerid.CalldoradoManager;
import app.callerid.StatEventDatabase;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.service.CalldoradoCommunicationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.SdkServer;

/** A call's stats events, sent to the server a minute after the call, as the server's config says. */
@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Read once; the handshake flag polled below is read from this object.
     */
    private final ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
    private Path work;

    /** The SDK server stand-in holding this config, and the client's config request to it. */
    private SdkServer serverWithConfig(String configJson) throws Exception {
        // the event store is one database for the process: it holds the other tests' events
        StatEventDatabase.getInstance(context).deleteEvents(StatEventDatabase.getInstance(context).getEventIds(Integer.MAX_VALUE));
        Path data = Files.createTempDirectory("sdk-data");
        Files.write(data.resolve("config.json"), configJson.getBytes(StandardCharsets.UTF_8));
        work = Files.createTempDirectory("sdk-work");
        // Port 0 lets the server take a free port; url() gives the address the client is sent to.
        SdkServer server = new SdkServer(data, work, 0);
        server.start();
        Bundle request = new Bundle();
        request.putString("host", server.url());
        request.putString("command", "config");
        // The config request runs as the service would: create, then one start command with id 1.
        Robolectric.buildService(CalldoradoCommunicationService.class, new Intent().putExtras(request)).create().startCommand(0, 1);
        // The handshake ends on another thread; polls every 20 ms for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; !config.isHandshakeDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(config.isHandshakeDone());
        return server;
    }

    /** A call's hooks as CallStateHandler calls them, then the alarm it sets for a minute after the call. */
    private void callAndItsAlarm() {
        CalldoradoStatsReceiver.sendCallStarted(context);
        CalldoradoStatsReceiver.sendCallIdle(context);
        CalldoradoStatsReceiver.sendCallEnd(context);
        // Sends the broadcast the alarm would send, so the test does not wait the minute.
        context.sendBroadcast(new Intent(context, CalldoradoStatsReceiver.class).setAction("ACTION_PHONE_HANGUP"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload;
        // Each started service intent is run synchronously through onHandleIntent until none is
        // left.
        while ((upload = shadowOf(context).getNextStartedService()) != null) {
            Robolectric.buildService(CalldoradoStatsCommunicationService.class, upload).create().get().onHandleIntent(upload);
        }
    }

    @Test
    public void aCallsEventsAreSentInBundlesAndCleared() throws Exception {
        // A bundle size of 2 with three call events needs at least two uploads.
        SdkServer server = serverWithConfig("{\"ret\":0,\"stats-enable\":1,\"stat-bundle-size\":2}");
        try {
            callAndItsAlarm();
            // Each line the server writes to stats.txt is one upload.
            List<String> uploads = Files.readAllLines(work.resolve("stats.txt"), StandardCharsets.UTF_8);
            List<String> callEvents = new ArrayList<>();
            for (String upload : uploads) {
                assertTrue(upload, upload.startsWith("package=me.lannolix.client;adid=") && upload.contains(";clid=" + config.getClid() + ";"));
                // Each event is written as event=name;time=digits;adunitid=any; and the name is
                // captured.
                Matcher m = Pattern.compile("event=([a-z_]+);time=\\d+;adunitid=[^;]*;").matcher(upload);
                int events = 0;
                for (; m.find(); events++) {
                    if (m.group(1).startsWith("call_")) {
                        callEvents.add(m.group(1));
                    }
                }
                // No upload is empty or holds more than the bundle size of 2.
                assertTrue(upload, events >= 1 && events <= 2);
            }
            // The call events arrive in call order, each once, across the bundles; other events
            // are not checked.
            assertEquals(Arrays.asList("call_started", "call_idle", "call_end"), callEvents);
            // Events that were sent are deleted from the store.
            assertEquals(0, StatEventDatabase.getInstance(context).getEventIds(100).length);
        } finally {
            server.stop();
        }
    }

    @Test
    public void nothingIsSentWhenTheServerDisablesStats() throws Exception {
        SdkServer server = serverWithConfig("{\"ret\":0,\"stats-enable\":0}");
        try {
            callAndItsAlarm();
            // With stats-enable 0 no upload is made, so the server never creates stats.txt.
            assertFalse(Files.exists(work.resolve("stats.txt")));
        } finally {
            server.stop();
        }
    }
}
