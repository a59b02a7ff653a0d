package com.calldorado.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import app.callerid.CalldoradoManager;
import app.callerid.ConfigJson;
import app.callerid.Logger;
import app.callerid.ServerReplyReceiver;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.db.dao.Bo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's server client. Each start posts one request (the bundle of OptInPrefs.createRequestBundle,
 * as a form) to its "host" on a worker thread, and hands the parsed reply to ServerReplyReceiver. A
 * failed request is tried again on the next host of ClientConfig's list, as often as the server's
 * "comm-retry-count" says; after the last failure the receiver gets the error.
 */
public class CalldoradoCommunicationService extends IntentService {

    private static final String TAG = CalldoradoCommunicationService.class.getSimpleName();

    public CalldoradoCommunicationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle request = intent != null ? intent.getExtras() : null;
        // With no extras nothing is sent, and ServerReplyReceiver is not called.
        if (request == null) {
            return;
        }
        ClientConfig config = CalldoradoManager.getInstance(this).getClientConfig();
        // the debug tools' server switch (staging, production) takes every request until the process ends
        String host = CalldoradoManager.serverUrl != null ? config.getServerAddress(CalldoradoManager.serverUrl) : request.getString("host");
        // a spam-add request carries the spam reports stored until then, removed once the server has answered
        long spamReports = "spam-add".equals(request.getString("command")) ? Bo.getInstance(this).putSpamReports(request) : 0;
        String reply = null;
        String error = null;
        // There are up to retry count + 1 posts, and the loop stops at the first reply. A count of
        // 0 gives one attempt; 2 gives three.
        for (int attempt = 0; reply == null && attempt <= config.getCommRetryCount(); attempt++) {
            try {
                reply = post(host, "application/x-www-form-urlencoded; charset=utf-8", form(request));
            } catch (IOException e) {
                error = e.toString();
                Logger.warning(TAG, "request to " + host + " failed: " + error);
                List<String> hosts = config.getHosts();
                // With an empty host list, every retry goes to the same host.
                if (!hosts.isEmpty()) {
                    // The host index wraps around: with 3 hosts and index 2, the next is 0. The
                    // index is saved in the config, so later requests start from the switched
                    // host.
                    int next = (config.getCurrentHostIndex() + 1) % hosts.size();
                    config.setHostIndex(next);
                    host = hosts.get(next);
                }
            }
        }
        // Reports are deleted only after a reply, so a failed request keeps them for the next
        // spam-add.
        if (reply != null && spamReports > 0) {
            Bo.getInstance(this).deleteSpamReports(spamReports);
        }
        // Without a reply the receiver gets an empty command list and the last error.
        ArrayList<Object> commands = reply != null ? ConfigJson.parseCommands(this, reply) : new ArrayList<Object>();
        new ServerReplyReceiver(this).processReply(request, commands, reply != null ? null : error);
    }

    private static String form(Bundle request) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (String key : request.keySet()) {
            Object value = request.get(key);
            // A list value becomes its key repeated once per element, in order. This keeps
            // spam-number and spam-status paired by position. Null values are skipped.
            List<?> values = value instanceof List ? (List<?>) value : Collections.singletonList(value);
            for (Object each : values) {
                if (each != null) {
                    // For example, key "a b" with value "+45" becomes "a+b=%2B45".
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(each), "UTF-8"));
                }
            }
        }
        return form.toString();
    }

    /** POSTs the body to the SDK's server (also the stats service's way there); the reply's body, unless it is not HTTP 200. */
    public static String post(String host, String contentType, String body) throws IOException {
        // A missing host is thrown as an IOException, so the retry loop counts it as a failed
        // attempt and moves to the next host.
        if (host == null) {
            throw new IOException("no server address");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host).openConnection();
        try {
            // The connect timeout is 15 s and the read timeout 30 s. A timeout throws
            // SocketTimeoutException, an IOException, which also triggers a retry.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // Any status but 200, other 2xx codes included, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } finally {
            // The connection is disconnected on every path, including errors.
            connection.disconnect();
        }
    }
}
