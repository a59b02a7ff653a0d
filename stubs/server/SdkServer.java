// Stand-in for the caller-ID SDK's server, which can't be had here. One small HTTP program on 127.0.0.1
// answers what CalldoradoCommunicationService posts: a form (application/x-www-form-urlencoded) of the
// request bundle's keys, with "command" naming the request. Every reply is {"command":{"config":{...},...}}:
//   config     a new install (client id "0", or its GUID, with its "package") gets a client id; one that
//              sends its device id "diid" is kept in <work>/clients.txt, so the same device gets the same id
//              again; a "setting" sent with the request is kept in <work>/settings/<clid>.json. The config
//              holds <data>/config.json and the client id.
//   search     the number in "phone" ({"phone":...}) is looked up in <data>/directory.txt (number, name,
//              business|person; tab-separated): {"ret":0,"items":[...]}, or {"ret":100} (no result).
//   spam-add   the report (the request's fields) is appended to <work>/spam.txt.
// A reply also carries <data>/banner-priority.json (the ad zones and profiles) when the request's "bpid" is
// not the one that file holds.
// Other commands get the config alone. The config names this server's stats address ("stats-dns") unless
// config.json gives one. More endpoints: add a context in the constructor.
//   /stats     a stats upload (CalldoradoStatsCommunicationService: the client's StatsParams string and its
//              events' strings) is appended, one line per upload, to <work>/stats.txt.
//   /api/rootObject  the debug tools' debug-config server: a GET gets the debug config held in
//              <data>/debug-config.json (a reply as above); a POST (the client's current config,
//              ConfigJson.buildCommandRequest) is kept in <work>/debug-config-sent.json, to make a new one from.
// Run by hand after a build: java -cp target/classes server.SdkServer [dataDir [workDir [port]]]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SdkServer {

    private final Path data;
    private final Path work;
    private final HttpServer web;

    public SdkServer(Path data, Path work, int port) throws IOException {
        this.data = data;
        this.work = Files.createDirectories(work);
        web = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        web.createContext("/sdk", this::request);
        web.createContext("/stats", this::stats);
        web.createContext("/api/rootObject", this::debugConfig);
    }

    public void start() {
        web.start();
    }

    public void stop() {
        web.stop(0);
    }

    /** The port it listens on (a free one when 0 was asked for). */
    public int port() {
        return web.getAddress().getPort();
    }

    /** The address a client's host list takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/sdk";
    }

    private synchronized void request(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "");
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String clid = clientId(form);
        if (form.containsKey("setting")) {
            Path settings = Files.createDirectories(work.resolve("settings"));
            Files.write(settings.resolve(clid + ".json"), form.get("setting").getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder reply = new StringBuilder("{\"command\":{\"config\":").append(config(clid));
        String command = String.valueOf(form.get("command"));
        String banners = bannerPriority(form.get("bpid"));
        if (banners != null) {
            reply.append(",\"banner-priority\":").append(banners);
        }
        if (command.equals("search")) {
            reply.append(",\"search\":").append(search(form.get("phone")));
        } else if (command.equals("spam-add")) {
            Files.write(work.resolve("spam.txt"), (clid + "\t" + form + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        System.out.println("SDK server: " + command + " request, client " + clid);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, reply.append("}}").toString());
    }

    private synchronized void stats(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "");
            return;
        }
        String upload = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Files.write(work.resolve("stats.txt"), (upload.replace("\n", " ") + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        send(exchange, 200, "ok");
    }

    /**
     * The request's client id; a new one for an install that has none yet (it sends "0", or its GUID,
     * with its "package"), the same again for a device id ("diid") registered before.
     */
    private String clientId(Map<String, String> form) throws IOException {
        String clid = form.getOrDefault("clid", "0");
        String device = form.get("diid");
        if (!form.containsKey("package")) {
            return clid;
        }
        if (device == null) {
            return "cl-" + UUID.randomUUID().toString().substring(0, 8);
        }
        Path clients = work.resolve("clients.txt");
        if (Files.exists(clients)) {
            for (String line : Files.readAllLines(clients, StandardCharsets.UTF_8)) {
                if (line.startsWith(device + "\t")) {
                    return line.substring(device.length() + 1);
                }
            }
        }
        String assigned = "cl-" + UUID.randomUUID().toString().substring(0, 8);
        Files.write(clients, (device + "\t" + assigned + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return assigned;
    }

    private String config(String clid) throws IOException {
        String held = new String(Files.readAllBytes(data.resolve("config.json")), StandardCharsets.UTF_8).trim();
        String inner = held.substring(1, held.length() - 1).trim();
        String stats = inner.contains("\"stats-dns\"") ? "" : ",\"stats-dns\":" + quote("http://127.0.0.1:" + port() + "/stats");
        return "{\"clid\":" + quote(clid) + stats + (inner.isEmpty() ? "" : "," + inner) + "}";
    }

    /** The held ad config, or null when there is none or the client has this one (its "bpid"). */
    private String bannerPriority(String clientBpid) throws IOException {
        Path file = data.resolve("banner-priority.json");
        if (!Files.exists(file)) {
            return null;
        }
        String held = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        Matcher bpid = Pattern.compile("\"bpid\"\\s*:\\s*\"([^\"]*)\"").matcher(held);
        return bpid.find() && bpid.group(1).equals(clientBpid) ? null : held;
    }

    private synchronized void debugConfig(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("POST".equals(exchange.getRequestMethod())) {
            Files.write(work.resolve("debug-config-sent.json"), exchange.getRequestBody().readAllBytes());
            send(exchange, 200, "{\"ret\":0}");
        } else {
            send(exchange, 200, new String(Files.readAllBytes(data.resolve("debug-config.json")), StandardCharsets.UTF_8));
        }
    }

    private String search(String phoneRequest) throws IOException {
        Matcher m = Pattern.compile("\"phone\"\\s*:\\s*\"([^\"]*)\"").matcher(String.valueOf(phoneRequest));
        String number = m.find() ? digits(m.group(1)) : "";
        for (String line : Files.readAllLines(data.resolve("directory.txt"), StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (!line.startsWith("#") && row.length >= 3 && !number.isEmpty() && digits(row[0]).equals(number)) {
                return "{\"ret\":0,\"items\":[{\"name\":" + quote(row[1]) + ",\"business\":" + row[2].equals("business")
                        + ",\"source\":\"directory\",\"phones\":[{\"number\":" + quote(row[0]) + "}]}]}";
            }
        }
        return "{\"ret\":100}";
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    /** Form fields; a key given more than once (a list) keeps its values joined by commas. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                form.merge(key, value, (a, b) -> a + "," + b);
            }
        }
        return form;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/sdk-data");
        Path work = Paths.get(args.length > 1 ? args[1] : "target/sdk-server");
        SdkServer server = new SdkServer(data, work, args.length > 2 ? Integer.parseInt(args[2]) : 8095);
        server.start();
        System.out.println("SDK server on " + server.url() + "; client ids, settings and spam reports go to "
                + work.toAbsolutePath());
    }
}
