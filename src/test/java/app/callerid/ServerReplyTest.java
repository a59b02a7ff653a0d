package app.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calldorado.android.ClientConfig;
import com.calldorado.data.Search;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.SdkServer;

/** Server replies, as ConfigJson parses them, applied by ServerReplyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();

    /**
     * A mutable ArrayList, the type processReply takes.
     */
    private static ArrayList<Object> reply(Object... commands) {
        return new ArrayList<Object>(Arrays.asList(commands));
    }

    /**
     * A request with its command and one extra key and value.
     */
    private static Bundle request(String command, String key, String value) {
        Bundle request = new Bundle();
        request.putString("command", command);
        request.putString(key, value);
        return request;
    }

    @Test
    public void configReplyStoresTheClientIdAndSettingsAndConfirmsTheSentSetting() throws Exception {
        // The sent setting carries cstid 3, which comes back as the sent setting id once the reply
        // is accepted.
        Bundle request = request("config", "setting", "{\"clid\":\"0\",\"cstid\":3,\"active\":true}");
        // A null third argument means no error came with the reply.
        new ServerReplyReceiver(context).processReply(request, reply(ServerConfig.fromJson(new JSONObject(
                "{\"ret\":0,\"clid\":\"cl-42\",\"calltime\":30,\"comm-retry-count\":2,\"stats-enable\":0}")),
                AdZoneResponse.fromJson(new JSONObject("{\"ret\":0,\"reid\":\"re-7\",\"banner\":[{\"id\":\"b1\",\"message\":\"Hi\"}]}"))), null);
        assertEquals("cl-42", config.getClid());
        assertEquals(30, config.getCalltime());
        assertEquals(2, config.getCommRetryCount());
        // "stats-enable" of 0 reads as disabled.
        assertFalse(config.isStatsEnabled());
        assertEquals(3, config.getSentSettingId());
        assertTrue(config.isHandshakeDone());
        assertEquals("re-7", OptInPrefs.createRequestBundle(context, "config").getString("reid"));

        // A refused request (ret other than 0) changes nothing.
        new ServerReplyReceiver(context).processReply(request("config", "x", "y"), reply(ServerConfig.fromJson(
                new JSONObject("{\"ret\":401,\"clid\":\"other\",\"calltime\":5}"))), null);
        assertEquals("cl-42", config.getClid());
        assertEquals(30, config.getCalltime());
    }

    @Test
    public void searchReplyIsStoredAndReleasesTheWaitingThread() throws Exception {
        ServerConfig ok = ServerConfig.fromJson(new JSONObject("{\"ret\":0}"));
        List<Search> seen = new ArrayList<>();
        // A hit, a bare result code 100, and no reply with a connection error; each one has to
        // release the waiter and send COMM_END.
        Object[][] cases = {
                {reply(ok, Search.fromJson(new JSONObject("{\"ret\":0,\"items\":[{\"name\":\"Pizza Roma\"}]}"))), null},
                {reply(ok, Search.fromJson(new JSONObject("{\"ret\":100}"))), null},
                {reply(), "java.net.ConnectException"}};
        for (Object[] c : cases) {
            // Cleared so a search left over from the case before cannot satisfy this one.
            config.setSearch(null);
            BaseIntentReceiver.waiting = true;
            LockWaitThread waiter = new LockWaitThread("call") {
                @Override
                public void onLockAcquired() {
                    seen.add(config.getServerSearch());
                }

                @Override
                public void onInterrupted() {
                }
            };
            waiter.start();
            new ServerReplyReceiver(context).processReply(request("search", "phone", "{\"phone\":\"+4520304050\"}"),
                    (ArrayList<Object>) c[0], (String) c[1]);
            // The bounded join turns a waiter that is never released into a failed assertion
            // rather than a hung test.
            waiter.join(5000);
            assertFalse(waiter.isAlive());
            // Each case adds one entry to seen and one broadcast, so index seen.size() - 1 is this
            // case's broadcast.
            assertEquals("com.calldorado.android.intent.COMM_END",
                    shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(seen.size() - 1).getAction());
        }
        assertEquals("Pizza Roma", seen.get(0).getItems().get(0).getName());
        assertEquals(100, seen.get(1).getResultCode());
        // The connection error leaves no search stored.
        assertNull(seen.get(2));
    }

    /** Takes Android's part: runs the main looper and the services the SDK starts. */
    @SuppressWarnings("unchecked")
    public static void runServices(Context context) throws Exception {
        // Idling first runs posted work and broadcasts, which may start services.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        // A service that starts another is picked up in the same call, because the loop drains
        // until no started service is left.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                    .create().startCommand(0, 1);
        }
    }

    /** The SEARCH broadcast as a call sends it (CallStateHandler); the search stored when the waiting thread is let go. */
    private Search searchFor(String number) throws Exception {
        config.setSearch(null);
        BaseIntentReceiver.waiting = true;
        final Search[] seen = new Search[1];
        LockWaitThread waiter = new LockWaitThread("call") {
            @Override
            public void onLockAcquired() {
                seen[0] = config.getServerSearch();
            }

            @Override
            public void onInterrupted() {
            }
        };
        waiter.start();
        // The number is encrypted with a fresh IV, and that IV is sent in the same intent.
        byte[] iv = SecureCipher.newRandomBytes();
        context.sendBroadcast(new Intent("com.calldorado.android.intent.SEARCH").setPackage(context.getPackageName())
                .putExtra("iv", iv).putExtra("phone", Base64Utils.encode(SecureCipher.encrypt(number.getBytes(), iv)))
                .putExtra("isAb", false).putExtra("manualSearch", false));
        // join(20) is the poll interval; services keep running for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; waiter.isAlive() && System.currentTimeMillis() < end; ) {
            runServices(context);
            waiter.join(20);
        }
        assertFalse(waiter.isAlive());
        return seen[0];
    }

    @Test
    public void requestsToTheServerStandInStoreItsClientIdConfigAndSearchResults() throws Exception {
        // No server address yet: a search ends at once, without a result.
        assertNull(searchFor("+4520304050"));

        Path work = Files.createTempDirectory("sdk");
        SdkServer server = new SdkServer(Paths.get("stubs/server/sdk-data"), work, 0);
        server.start();
        try {
            config.setHosts(Collections.singletonList(server.url()));
            config.setDeviceId("device-1");
            OptInPrefs.startCommunicationService(context);
            for (long end = System.currentTimeMillis() + 10000; !config.isHandshakeDone() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                runServices(context);
            }
            assertTrue(config.getClid().startsWith("cl-"));
            assertEquals(config.getClid(), config.getGuid());
            assertEquals(30, config.getCalltime());
            // These values come from the stub data the server replies with.
            assertEquals(1, config.getCommRetryCount());

            assertEquals("Pizza Roma", searchFor("+4520304050").getItems().get(0).getName());
            assertEquals(100, searchFor("+4511112222").getResultCode());

            // Two spam reports: the stored ones go with the spam-add request into the server's spam file.
            for (String[] report : new String[][] {{"+4511112222", "spam"}, {"+4520304050", "not-spam"}}) {
                context.sendBroadcast(new Intent("com.calldorado.android.intent.SPAM_REQUEST")
                        .putExtra("spam-number", report[0]).putExtra("spam-status", report[1]));
            }
            // Empty until the server has written its spam file.
            String kept = "";
            for (long end = System.currentTimeMillis() + 10000; !kept.contains("not-spam") && System.currentTimeMillis() < end; Thread.sleep(20)) {
                runServices(context);
                kept = Files.exists(work.resolve("spam.txt")) ? Files.readString(work.resolve("spam.txt")) : "";
            }
            // Both reports go in one request, their values comma-joined in the order they were
            // sent.
            assertTrue(kept, kept.contains("spam-number=+4511112222,+4520304050") && kept.contains("spam-status=spam,not-spam"));
        } finally {
            server.stop();
        }
    }
}
