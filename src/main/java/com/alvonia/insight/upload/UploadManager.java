package com.alvonia.insight.upload;

import android.content.Context;
import android.util.Log;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.controller.RadioController;
import com.alvonia.insight.database.DatabaseHelper;
import com.alvonia.insight.enums.ConnectionTypes;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends the stored results to the upload server (InsightConfig.UPLOAD_URL) as JSON arrays, and
 * deletes each batch once the server has taken it.
 */
public class UploadManager {

    private static final String TAG = UploadManager.class.getSimpleName();
    /**
     * This is the maximum number of stored entries sent in one POST.
     */
    private static final int BATCH_SIZE = 100;

    private final RadioController radioController;
    private final AtomicBoolean running = new AtomicBoolean();

    public UploadManager(Context context) {
        radioController = new RadioController(context);
    }

    /**
     * Starts an upload in the background unless one is running; with wifiOnly, only on Wi-Fi.
     */
    public void startUpload(final boolean wifiOnly) {
        // The Wi-Fi check comes before the running flag, so a call refused here does not block
        // another.
        if (wifiOnly && radioController.getRadioInfo().ConnectionType != ConnectionTypes.WiFi) {
            return;
        }
        // compareAndSet lets only one upload thread run at a time; a concurrent call simply
        // returns.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload();
                } finally {
                    // The flag is cleared in finally, so an exception in upload does not block
                    // later uploads.
                    running.set(false);
                }
            }
        }, "InsightUpload").start();
    }

    /**
     * Uploads all stored results; returns false when the server did not take a batch, which
     * then stays stored.
     */
    boolean upload() {
        DatabaseHelper database = InsightCore.getDatabaseHelper();
        List<DatabaseHelper.Entry> entries;
        // Each pass reads the oldest remaining entries until none are left.
        while (!(entries = database.getEntries(BATCH_SIZE)).isEmpty()) {
            StringBuilder body = new StringBuilder("[");
            for (DatabaseHelper.Entry entry : entries) {
                // The entries are joined with commas into one JSON array, as in "[a,b]".
                body.append(body.length() > 1 ? "," : "").append(entry.json);
            }
            body.append(']');
            try {
                post(body.toString());
            } catch (IOException e) {
                Log.w(TAG, "upload failed: " + e);
                // The upload stops at the first failed batch. That batch stays stored, while
                // earlier batches are already deleted.
                return false;
            }
            // A batch is deleted only after a 2xx answer. A failure between the post and this
            // delete makes the batch go out again next time.
            database.deleteEntries(entries);
        }
        return true;
    }

    private void post(String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(InsightCore.getInsightConfig().UPLOAD_URL()).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            // The body is written and closed before getResponseCode, which sends the request and
            // waits for the answer.
            out.close();
            int status = connection.getResponseCode();
            // Any 2xx status counts as taken; anything else keeps the batch stored.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
        } finally {
            // disconnect runs in finally, so a failed request does not hold the connection open.
            connection.disconnect();
        }
    }
}
