// Stand-in for the network-insight SDK's servers (com.alvonia.insight), which can't be had here.
// One small program on 127.0.0.1 serves what the SDK's connectivity test and upload talk to:
//   HTTP (port 8093, the InsightConfig defaults):
//     POST /insight/upload      stores each uploaded batch (a JSON array) as a file in <work>/uploads/
//     GET  /insight/truststore  the test host's certificate as PEM: the SDK's own truststore
//     GET  /insight/cdnconfig   the connectivity test's host list, <data>/cdnconfig.json
//     GET  /insight/geoip       provider, country and city of the caller's address, from the table
//                               <data>/geoip.txt (network/prefix, provider, country, city; tab-separated)
//     GET  /insight/ice/trip    the trip and position a train's on-board portal gives, <data>/ice-trip.json
//   HTTPS (port 443): the connectivity test host, serving the files under <data>/www (the test file
//     /ct/testfile.bin). Its key and certificate, for localhost and 127.0.0.1, are made with the JDK's
//     keytool on the first start and kept in <work>/testhost.p12.
// Run by hand (port 443 needs root): java -cp target/classes server.InsightServers [dataDir [workDir]]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class InsightServers {

    private static final char[] PASSWORD = "insight".toCharArray();

    private final Path data;
    private final Path uploads;
    private final HttpServer web;
    private final SSLServerSocket testHost;
    private final String truststorePem;
    private final List<String> uploaded = new ArrayList<>();

    public InsightServers(Path data, Path work, int httpPort, int httpsPort) throws Exception {
        this.data = data;
        this.uploads = Files.createDirectories(work.resolve("uploads"));
        KeyStore keys = testHostKeys(work.resolve("testhost.p12"));
        truststorePem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(keys.getCertificate("testhost").getEncoded())
                + "\n-----END CERTIFICATE-----\n";

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        web = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        web.createContext("/insight/upload", this::upload);
        web.createContext("/insight/truststore", exchange -> send(exchange, 200, truststorePem.getBytes(StandardCharsets.UTF_8)));
        web.createContext("/insight/cdnconfig", exchange -> sendFile(exchange, data.resolve("cdnconfig.json")));
        web.createContext("/insight/geoip", this::geoIp);
        web.createContext("/insight/ice/trip", exchange -> sendFile(exchange, data.resolve("ice-trip.json")));

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        testHost = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(httpsPort, 0, loopback);
    }

    public void start() {
        web.start();
        Thread host = new Thread(this::serveTestHost, "insight test host");
        host.setDaemon(true);
        host.start();
    }

    public void stop() {
        web.stop(0);
        stopTestHost();
    }

    /** Takes the connectivity test host down; the other servers go on. */
    public void stopTestHost() {
        try {
            testHost.close();
        } catch (IOException ignored) {
        }
    }

    /** The bodies uploaded so far, oldest first. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploaded);
    }

    private static KeyStore testHostKeys(Path file) throws Exception {
        if (!Files.exists(file)) {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.toString(),
                    "-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-alias", "testhost",
                    "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "3650").inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IOException("keytool could not make " + file);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = Files.newInputStream(file)) {
            keys.load(in, PASSWORD);
        }
        return keys;
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, new byte[0]);
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (this) {
            uploaded.add(new String(body, StandardCharsets.UTF_8));
            System.out.println("insight upload stored: " + uploaded.get(uploaded.size() - 1));
            Files.write(uploads.resolve(String.format("upload-%d-%04d.json", System.currentTimeMillis(), uploaded.size())), body);
        }
        send(exchange, 200, new byte[0]);
    }

    private void geoIp(HttpExchange exchange) throws IOException {
        InetAddress caller = exchange.getRemoteAddress().getAddress();
        for (String line : Files.readAllLines(data.resolve("geoip.txt"), StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (line.startsWith("#") || row.length < 4 || !inNetwork(caller, row[0])) {
                continue;
            }
            String json = "{\"IpAddress\":" + quote(caller.getHostAddress()) + ",\"IspName\":" + quote(row[1])
                    + ",\"IspCountry\":" + quote(row[2]) + ",\"IspCity\":" + quote(row[3]) + "}";
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 404, new byte[0]);
    }

    /**
     * One GET a connection. Like a CDN, the test host takes request lines that end in LF (as the SDK
     * writes them) as well as CRLF; the JDK's HTTPS server waits for a CR that never comes.
     */
    private void serveTestHost() {
        while (!testHost.isClosed()) {
            try (Socket socket = testHost.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String path = URI.create(in.readLine().split(" ")[1]).getPath();
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // the headers change nothing
                }
                System.out.println("insight test host: GET " + path);
                Path www = data.resolve("www").normalize();
                Path file = www.resolve(path.substring(1)).normalize();
                boolean found = file.startsWith(www) && Files.isRegularFile(file);
                byte[] body = found ? Files.readAllBytes(file) : new byte[0];
                // a request id, as a CDN gives each answer
                String head = "HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\n"
                        + "X-Amz-Cf-Id: " + UUID.randomUUID() + "\r\n"
                        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
                OutputStream out = socket.getOutputStream();
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a broken request, or the host was closed
            }
        }
    }

    private static boolean inNetwork(InetAddress address, String network) throws IOException {
        String[] parts = network.split("/");
        byte[] net = InetAddress.getByName(parts[0]).getAddress();
        byte[] addr = address.getAddress();
        if (net.length != addr.length) {
            return false;
        }
        int bits = parts.length > 1 ? Integer.parseInt(parts[1]) : net.length * 8;
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((net[i / 8] & mask) != (addr[i / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/insight-data");
        Path work = Paths.get(args.length > 1 ? args[1] : "target/insight-server");
        Files.createDirectories(work);
        new InsightServers(data, work, 8093, 443).start();
        System.out.println("insight servers on 127.0.0.1:8093 (HTTP) and 127.0.0.1:443 (HTTPS); uploads go to "
                + work.resolve("uploads").toAbsolutePath());
    }
}
