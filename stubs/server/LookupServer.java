// Stand-in for the app's lookup server (the "peer" of me.lannolix.client), which can't be had here.
// HTTPS on 127.0.0.1 with the key of the certificate the app ships (stubs/lookup-server.p12, for
// 127.0.0.1 and localhost). Request bodies are JSON, gzipped when the app marks them
// X-Content-Encoding: tc1; the subscription comes in X-Subscription or in the body. Data is kept in memory.
//   POST /stack/registration            assigns a subscription id, stores the registration (device, phone
//                                       book) and answers {subscriptionId, peerHost, lookupPerMinuteLimit}
//   POST /stack/registration_streaming  stores the phone book of a known subscription (also
//        /stack/enrichment_streaming)   answers its registration)
//   POST /stack/lookup                  {contact, registrationResponse}: the number's entry in the
//                                       directory file (phone, name, address, title, picture; tab-separated),
//                                       no contact for a number not in it; a lookup that carries a
//                                       registration registers first. LOOKUP_PER_MINUTE_LIMIT lookups a
//                                       minute for each subscription, then 429; an unknown subscription 403
//   GET  /stack/picture/FILE/...        an entry's picture, from the directory's folder
//   POST /stack/contact_update          stores the contact's name, address and title over its entry
//   POST /stack/contact_block           stores the contact's number with the reason among the blocked
//   GET  /address/autocomplete?input=   the directory's addresses that contain the input, as predictions
// Run by hand (after a build; see README): java -cp "target/classes:$(cat target/cp.txt)" server.LookupServer PORT [DIRECTORY_FILE]
// and point the app at it (its prefs "prefs": the subscription's peerHost 127.0.0.1 and peerPort PORT).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LookupServer {

    public static final int LOOKUP_PER_MINUTE_LIMIT = 30;
    private static final String HOST = "127.0.0.1";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final Path folder;
    private final HttpsServer server;
    /** Directory entries (phone, name, address, title, picture) by their number's digits. */
    private final Map<String, String[]> directory = new LinkedHashMap<>();
    private final Map<String, JsonObject> subscriptions = new HashMap<>();
    private final Map<String, JsonElement> phoneBooks = new HashMap<>();
    private final Map<String, String> blocked = new LinkedHashMap<>();
    private final Map<String, long[]> lookupMinutes = new HashMap<>();
    private final Map<String, Integer> served = new HashMap<>();

    public LookupServer(Path keyStore, Path directoryFile, int port) throws Exception {
        folder = directoryFile.toAbsolutePath().getParent();
        for (String line : Files.readAllLines(directoryFile, StandardCharsets.UTF_8)) {
            String[] entry = line.split("\t", -1);
            if (!line.startsWith("#") && entry.length >= 5) {
                directory.put(digits(entry[0]), entry);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        context("/stack/registration", this::registration);
        context("/stack/registration_streaming", this::streaming);
        context("/stack/enrichment_streaming", this::streaming);
        context("/stack/lookup", this::lookup);
        context("/stack/picture/", this::picture);
        context("/stack/contact_update", this::contactUpdate);
        context("/stack/contact_block", this::contactBlock);
        context("/address/autocomplete", this::autocomplete);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many requests the path was sent. */
    public synchronized int served(String path) {
        return served.getOrDefault(path, 0);
    }

    private void context(String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            synchronized (this) {
                served.merge(path, 1, Integer::sum);
            }
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                log(path + " failed: " + e);
                send(exchange, 400, new JsonObject());
            }
        });
    }

    private void registration(HttpExchange exchange) throws IOException {
        send(exchange, 200, register(body(exchange)));
    }

    private synchronized JsonObject register(JsonObject request) {
        String id = UUID.randomUUID().toString();
        subscriptions.put(id, request);
        phoneBooks.put(id, request.get("contacts"));
        JsonElement device = request.has("subscription") ? request.getAsJsonObject("subscription").get("deviceId") : null;
        log("registered subscription " + id + " for device " + device);
        return registrationResponse(id);
    }

    private static JsonObject registrationResponse(String id) {
        JsonObject response = new JsonObject();
        response.addProperty("subscriptionId", id);
        response.addProperty("peerHost", HOST);
        response.addProperty("lookupPerMinuteLimit", LOOKUP_PER_MINUTE_LIMIT);
        return response;
    }

    private void streaming(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        String id = subscription(exchange, request);
        if (id == null) {
            send(exchange, 403, new JsonObject());
            return;
        }
        synchronized (this) {
            phoneBooks.put(id, request.get("contacts"));
        }
        log("stored the phone book of " + id);
        send(exchange, 200, registrationResponse(id));
    }

    private void lookup(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        JsonObject response = new JsonObject();
        String id = subscription(exchange, request);
        if (request.has("registrationRequest")) {
            JsonObject registration = register(request.getAsJsonObject("registrationRequest"));
            response.add("registrationResponse", registration);
            id = registration.get("subscriptionId").getAsString();
        }
        if (id == null) {
            send(exchange, 403, new JsonObject());
            return;
        }
        if (!countLookup(id)) {
            log("lookup refused: " + id + " is over its limit");
            send(exchange, 429, new JsonObject());
            return;
        }
        String phone = request.get("phone").getAsString();
        String[] entry = find(phone);
        if (entry != null) {
            JsonObject contact = new JsonObject();
            contact.addProperty("phone", entry[0]);
            contact.addProperty("name", entry[1]);
            contact.addProperty("address", entry[2]);
            if (!entry[3].isEmpty()) {
                contact.addProperty("title", entry[3]);
            }
            if (!entry[4].isEmpty()) {
                contact.addProperty("picUrl", "https://" + HOST + ":" + getPort() + "/stack/picture/" + entry[4] + "/");
            }
            response.add("contact", contact);
        }
        log("lookup " + phone + ": " + (entry != null ? entry[1] : "not in the directory"));
        send(exchange, 200, response);
    }

    /** Counts a lookup against the subscription's limit in the current minute; false when it is spent. */
    private synchronized boolean countLookup(String id) {
        long minute = System.currentTimeMillis() / 60000;
        long[] count = lookupMinutes.computeIfAbsent(id, k -> new long[2]);
        if (count[0] != minute) {
            count[0] = minute;
            count[1] = 0;
        }
        return ++count[1] <= LOOKUP_PER_MINUTE_LIMIT;
    }

    private void picture(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Path file = path.length > 3 ? folder.resolve(path[3]).normalize() : folder;
        byte[] body = file.getParent().equals(folder) && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, body.length > 0 ? 200 : 404, body);
    }

    private void contactUpdate(HttpExchange exchange) throws IOException {
        JsonObject contact = body(exchange).getAsJsonObject("contact");
        String phone = contact.get("phone").getAsString();
        synchronized (this) {
            String[] entry = find(phone);
            if (entry == null) {
                entry = new String[]{phone, "", "", "", ""};
                directory.put(digits(phone), entry);
            }
            String[] fields = {null, "name", "address", "title"};
            for (int i = 1; i < fields.length; i++) {
                if (contact.has(fields[i]) && !contact.get(fields[i]).isJsonNull()) {
                    entry[i] = contact.get(fields[i]).getAsString();
                }
            }
        }
        log("updated " + phone);
        send(exchange, 200, new JsonObject());
    }

    private void contactBlock(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        String phone = request.getAsJsonObject("contact").get("phone").getAsString();
        String reason = request.has("reason") ? request.get("reason").getAsString() : "";
        synchronized (this) {
            blocked.put(digits(phone), reason);
        }
        log("blocked " + phone + " (" + reason + ")");
        send(exchange, 200, new JsonObject());
    }

    private void autocomplete(HttpExchange exchange) throws IOException {
        String input = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("input=")) {
                input = URLDecoder.decode(parameter.substring(6), "UTF-8").toLowerCase(Locale.ROOT);
            }
        }
        JsonArray predictions = new JsonArray();
        synchronized (this) {
            for (String[] entry : directory.values()) {
                if (!input.isEmpty() && entry[2].toLowerCase(Locale.ROOT).contains(input)) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("description", entry[2]);
                    predictions.add(prediction);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add("predictions", predictions);
        send(exchange, 200, response);
    }

    /** The directory entry of the number: same digits, or one ends with the other (a country code more). */
    private synchronized String[] find(String phone) {
        String digits = digits(phone);
        for (Map.Entry<String, String[]> entry : directory.entrySet()) {
            String other = entry.getKey();
            if (Math.min(digits.length(), other.length()) >= 7 && (digits.endsWith(other) || other.endsWith(digits))) {
                return entry.getValue();
            }
        }
        return null;
    }

    private synchronized String subscription(HttpExchange exchange, JsonObject request) {
        String id = exchange.getRequestHeaders().getFirst("X-Subscription");
        if (id == null && request.has("subscriptionId") && !request.get("subscriptionId").isJsonNull()) {
            id = request.get("subscriptionId").getAsString();
        }
        return subscriptions.containsKey(id) ? id : null;
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("tc1".equals(exchange.getRequestHeaders().getFirst("X-Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(String message) {
        System.out.println("lookup server: " + message);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path directory = Paths.get(args.length > 1 ? args[1] : "stubs/server/lookup-data/directory.txt");
        LookupServer server = new LookupServer(Paths.get("stubs/lookup-server.p12"), directory, port);
        server.start();
        log("on https://" + HOST + ":" + server.getPort() + "/, directory " + directory.toAbsolutePath());
    }
}
