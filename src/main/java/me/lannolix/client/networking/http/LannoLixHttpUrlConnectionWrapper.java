package me.lannolix.client.networking.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import me.lannolix.client.model.dto.Account;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.model.dto.ContactUpdateRequest;
import me.lannolix.client.model.dto.EnrichmentRequest;
import me.lannolix.client.model.dto.LookupRequest;
import me.lannolix.client.model.dto.Registration;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.networking.ssl.SslConstants;
import me.lannolix.client.networking.ssl.LannoLixByIpHostnameVerifier;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

/**
 * Wraps one HTTP connection. Request properties, the method, chunked mode and doOutput must be set
 * before connect or getOutputStream, so each write method sets them first.
 */
public class LannoLixHttpUrlConnectionWrapper {

    private HttpURLConnection co;

    /**
     * Defaults are a 10 s connect timeout and a 20 s read timeout; large requests raise the read
     * timeout later.
     */
    private LannoLixHttpUrlConnectionWrapper(HttpURLConnection co) {
        this.co = co;
        co.setConnectTimeout(10 * 1000);
        co.setReadTimeout(20 * 1000);
    }

    private void putBaseHeaders() {
    }

    /**
     * Connects to the current peer host. Returns null if building the connection fails, for
     * example when there is no subscription yet.
     */
    public static LannoLixHttpUrlConnectionWrapper lannoLixConnection(String path) {

        LannoLixHttpUrlConnectionWrapper instance = null;
        try {
            HttpsURLConnection co =
                    (HttpsURLConnection) new URL(UrlConstants.HTTPS,
                            AppUtil.getInstance().peerHostName(),
                            AppUtil.getInstance().getIntProperty("peerPort", UrlConstants.TRUE_CONTACT_SERVER_HTTPS_PORT),
                            path).openConnection();
            co.setSSLSocketFactory(SslConstants.lannoLixSslContext().getSocketFactory());
            co.setRequestProperty("X-Subscription", AppUtil.getInstance().getSubscription().getId());
            co.setRequestProperty("X-Version", AppUtil.getInstance().getAppVersionName());
            instance = new LannoLixHttpUrlConnectionWrapper(co);
        } catch (Exception e) {
            L.e(e);
        }
        return instance;
    }

    /**
     * Same as lannoLixConnection, but targets the fixed backup IP and verifies the host by IP.
     */
    public static LannoLixHttpUrlConnectionWrapper lannoLixBackupConnection(String path) {
        LannoLixHttpUrlConnectionWrapper instance = null;
        try {
            HttpsURLConnection co =
                    (HttpsURLConnection) new URL(UrlConstants.HTTPS,
                            UrlConstants.TRUE_CONTACT_BACKUP_SERVER_IP,
                            UrlConstants.TRUE_CONTACT_SERVER_HTTPS_PORT, path).openConnection();
            co.setHostnameVerifier(LannoLixByIpHostnameVerifier.getInstance());
            co.setSSLSocketFactory(SslConstants.lannoLixSslContext().getSocketFactory());
            co.setRequestProperty("X-Subscription", AppUtil.getInstance().getSubscription().getId());
            co.setRequestProperty("X-Version", AppUtil.getInstance().getAppVersionName());
            instance = new LannoLixHttpUrlConnectionWrapper(co);
        } catch (Exception e) {
            L.e(e);
        }
        return instance;
    }

    public void disconnect() {
        co.disconnect();
    }

    /**
     * Getting the status sends the request if it has not been sent yet.
     */
    public int getResponceCode() throws IOException {
        return co.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
        return co.getResponseMessage();
    }

    public boolean usingProxy() {
        return co.usingProxy();
    }

    public void connect() throws IOException {
        co.connect();
    }

    public void setConnectTimeout(int timeout) {
        co.setConnectTimeout(timeout);
    }

    public void setReadTimeout(int timeout) {
        co.setReadTimeout(timeout);
    }

    public void setDoOutput(boolean newValue) {
        co.setDoOutput(newValue);
    }

    /**
     * Bodies over 500 bytes are gzipped and marked with X-Content-Encoding tc1, so the server can
     * tell them from raw bodies. Smaller ones go out raw with a fixed length.
     */
    public void writeAndClose(byte[] data) throws IOException {
        co.setDoOutput(true);
        OutputStream out;
        if (data.length > 500) {
            // Passing 0 means the default chunk size. Chunking is needed because the gzipped
            // length is not known in advance.
            co.setChunkedStreamingMode(0);
            co.setRequestProperty("X-Content-Encoding", "tc1");
            co.connect();
            out = new GZIPOutputStream(co.getOutputStream());
        } else {
            out = co.getOutputStream();
        }
        out.write(data);
        // Closing the gzip stream writes its trailer; the body is incomplete without it.
        out.close();
    }


    /**
     * Copies the stream as-is with no compression. Does not close the given stream.
     */
    public void writeAndClose(InputStream in) throws IOException {
        co.setDoOutput(true);
        co.setChunkedStreamingMode(0);
        co.connect();
        OutputStream out = co.getOutputStream();
        int bytesRead;
        byte[] buffer = new byte[256];
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
        out.flush();
        out.close();
    }

    /**
     * The caller must close the returned stream to finish the gzip data and the request.
     */
    public OutputStream getStreamOut() throws IOException {
        co.setChunkedStreamingMode(0);
        co.setRequestProperty("X-Content-Encoding", "tc1");
        co.setRequestProperty("Content-Type", "text/plain");
        co.setDoOutput(true);
        co.connect();
        return new GZIPOutputStream(co.getOutputStream());
    }

    /**
     * With 50 or more contacts, the body is streamed and gzipped instead of built in memory.
     * Smaller requests go through writeAndClose(byte[]).
     */
    public void writeAndClose(RegistrationRequest registrationRequest) throws IOException {
        Gson gson = new Gson();
        if (registrationRequest.getContacts() != null && registrationRequest.getContacts().size() >= 50) {
            // Read timeout grows with size: 50 ms per contact plus 5 s, so 200 contacts give
            // 15,000 ms.
            co.setReadTimeout(registrationRequest.getContacts().size() * 50 + 5 * 1000);
            co.setChunkedStreamingMode(0);
            co.setRequestProperty("X-Content-Encoding", "tc1");
            co.setRequestProperty("Content-Type", "text/plain");
            co.setDoOutput(true);
            co.connect();
            JsonWriter out = new JsonWriter(new OutputStreamWriter(new GZIPOutputStream(co.getOutputStream()), Charset.forName("UTF-8")));
            writeRegistrationRequestObject(out, registrationRequest, gson);
            out.close();
        } else {
            // getBytes uses the platform charset, while the streamed branch uses UTF-8.
            writeAndClose(gson.toJson(registrationRequest).getBytes());
        }
    }

    /**
     * Same size rule and timeout formula as the registration request.
     */
    public void writeAndClose(EnrichmentRequest enrichmentRequest) throws IOException {
        Gson gson = new Gson();
        if (enrichmentRequest.getContacts() != null && enrichmentRequest.getContacts().size() >= 50) {
            co.setReadTimeout(enrichmentRequest.getContacts().size() * 50 + 5 * 1000);
            co.setChunkedStreamingMode(0);
            co.setRequestProperty("X-Content-Encoding", "tc1");
            co.setRequestProperty("Content-Type", "text/plain");
            co.setDoOutput(true);
            co.connect();
            JsonWriter out = new JsonWriter(new OutputStreamWriter(new GZIPOutputStream(co.getOutputStream()), Charset.forName("UTF-8")));
            writeEnrichmentRequestObject(out, enrichmentRequest, gson);
            out.close();
        } else {
            writeAndClose(gson.toJson(enrichmentRequest).getBytes());
        }
    }

    /**
     * With no registration, the request is sent as plain JSON. Otherwise it is streamed and
     * gzipped, and only registrationRequest and phone are written.
     */
    public void writeAndClose(LookupRequest lookupRequest) throws IOException {
        Gson gson = new Gson();
        if (lookupRequest.getRegistrationRequest() == null) {
            writeAndClose(gson.toJson(lookupRequest).getBytes());
        } else {
            co.setChunkedStreamingMode(0);
            co.setRequestProperty("X-Content-Encoding", "tc1");
            co.setDoOutput(true);
            JsonWriter out = new JsonWriter(new OutputStreamWriter(new GZIPOutputStream(co.getOutputStream()), Charset.forName("UTF-8")));
            out.beginObject();
            {
                out.name("registrationRequest");
                writeRegistrationRequestObject(out, lookupRequest.getRegistrationRequest(), gson);
                out.name("phone").value(lookupRequest.getPhone());
            }
            out.endObject();
            out.close();
        }
    }

    /**
     * The subscriptionId decides the body form; see ContactUpdateRequest.
     */
    public void writeAndClose(ContactUpdateRequest request) throws IOException {
        Gson gson = new Gson();
        if (request.getSubscriptionId() == null) {
            writeAndClose(gson.toJson(request).getBytes());
        } else {
            co.setChunkedStreamingMode(0);
            co.setRequestProperty("X-Content-Encoding", "tc1");
            co.setRequestMethod("POST");
            co.setDoInput(true);
            co.setDoOutput(true);
            JsonWriter out = new JsonWriter(new OutputStreamWriter(new GZIPOutputStream(co.getOutputStream()), Charset.forName("UTF-8")));
            writeContactUpdateRequest(out, request, gson);
            out.close();
        }
    }

    public InputStream getInputStream() throws IOException {
        return co.getInputStream();
    }

    public void setRequestProperty(String key, String value) {
        co.setRequestProperty(key, value);
    }

    public void setRequestMethod(String method) throws ProtocolException {
        co.setRequestMethod(method);
    }

    /**
     * Empty or null contact and account lists are left out of the JSON entirely. The subscription
     * is always written.
     */
    private void writeRegistrationRequestObject(JsonWriter out, RegistrationRequest request, Gson gson) throws IOException {
        out.beginObject();
        {
            if (request.getContacts() != null && request.getContacts().size() > 0) {
                out.name("contacts");
                out.beginArray();
                for (Contact value : request.getContacts()) {
                    gson.toJson(value, Contact.class, out);
                }
                out.endArray();
            }
            if (request.getAccounts() != null && request.getAccounts().size() > 0) {
                out.name("accounts");
                out.beginArray();
                for (Account value : request.getAccounts()) {
                    gson.toJson(value, Account.class, out);
                }
                out.endArray();
            }
            out.name("subscription");
            // Serialized with the Registration type, so its runtime subclass fields are not used.
            gson.toJson(request.getSubscription(), Registration.class, out);
        }
        out.endObject();
    }

    private void writeEnrichmentRequestObject(JsonWriter out, EnrichmentRequest request, Gson gson) throws IOException {
        out.beginObject();
        {
            if (request.getContacts() != null && request.getContacts().size() > 0) {
                out.name("contacts");
                out.beginArray();
                for (Contact value : request.getContacts()) {
                    gson.toJson(value, Contact.class, out);
                }
                out.endArray();
            }
            // Written even when null; JsonWriter then writes a JSON null.
            out.name("subscriptionId").value(request.getSubscriptionId());
        }
        out.endObject();
    }

    private void writeContactUpdateRequest(JsonWriter out, ContactUpdateRequest request, Gson gson) throws IOException {
        gson.toJson(request, request.getClass(), out);
    }
}
