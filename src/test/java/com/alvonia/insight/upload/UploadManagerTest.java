package com.alvonia.insight.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.results.NetworkInformationResult;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    @Test
    public void uploadsStoredResultsAndKeepsThemWhileTheServerRefuses() throws Exception {
        InsightConfig config = new InsightConfig();
        // The handler listens on the port and path of the default UPLOAD_URL, on loopback only.
        URL url = new URL(config.UPLOAD_URL());
        List<String> bodies = new ArrayList<>();
        // An array, so the handler lambda reads the status the test changes; 503 first makes the
        // upload fail.
        int[] status = {503};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        try {
            InsightCore.init(RuntimeEnvironment.getApplication(), config);
            InsightCore.getDatabaseHelper().insertResults(FileTypes.NIR, new Object[]{
                    new NetworkInformationResult("p", "g1"), new NetworkInformationResult("p", "g2")});
            UploadManager uploads = InsightCore.getUploadManager();

            // A refused upload returns false and deletes nothing: both entries stay.
            assertFalse(uploads.upload());
            assertEquals(2, InsightCore.getDatabaseHelper().getEntries(10).size());

            status[0] = 200;
            assertTrue(uploads.upload());
            assertTrue(InsightCore.getDatabaseHelper().getEntries(10).isEmpty());
            // The second request, answered with 200, carries the stored results as one JSON array.
            String body = bodies.get(1);
            assertTrue(body, body.startsWith("[{") && body.contains("\"GUID\":\"g2\"") && body.contains("\"FileType\":\"NIR\""));
        } finally {
            server.stop(0);
        }
    }
}
