package com.alvonia.insight;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alvonia.insight.controller.RadioController;
import com.alvonia.insight.controller.WifiController;
import com.alvonia.insight.database.DatabaseHelper;
import com.alvonia.insight.database.StatsDatabase;
import com.alvonia.insight.manager.QoeManager;
import com.alvonia.insight.manager.voice.VoiceCallMonitor;
import com.alvonia.insight.time.NtpTimeKeeper;
import com.alvonia.insight.traffic.TrafficMonitor;
import com.alvonia.insight.upload.UploadManager;

/**
 * Entry point of the Insight SDK. The host calls init once from Application.onCreate; the SDK's
 * parts then take their config, settings, storage and controllers from here.
 */
public final class InsightCore {

    /**
     * Told when a connectivity test starts and ends.
     */
    public interface ConnectivityTestListener {
        void onTestStarted();

        void onTestFinished(boolean success);
    }

    static final String CONNECTIVITY_SERVICE = "com.alvonia.insight.service.ConnectivityService";

    private static Context context;
    private static InsightConfig insightConfig;
    private static InsightSettings insightSettings;
    private static DatabaseHelper databaseHelper;
    private static StatsDatabase statsDatabase;
    private static UploadManager uploadManager;
    private static RadioController radioController;
    private static WifiController wifiController;
    private static NtpTimeKeeper timeServer;
    private static ConnectivityTestListener connectivityTestListener;
    private static QoeManager qoeManager;
    /** Held here: the system keeps only a weak reference to its phone state listener. */
    private static VoiceCallMonitor voiceCallMonitor;

    private InsightCore() {
    }

    /**
     * Sets the SDK up for the application and starts what the config enables. Later calls for
     * the same application do nothing.
     */
    public static synchronized void init(Context ctx, InsightConfig config) {
        // Application contexts are compared, so a call from an Activity and one from the
        // Application count as the same app. A second init with another config is ignored.
        Context app = ctx.getApplicationContext();
        if (app == context) {
            return;
        }
        // isInitialized turns true with this assignment.
        context = app;
        insightConfig = config;
        insightSettings = new InsightSettings(app);
        databaseHelper = new DatabaseHelper(app);
        statsDatabase = new StatsDatabase(app);
        uploadManager = new UploadManager(app);
        radioController = new RadioController(app);
        wifiController = new WifiController(app);
        // Cleared so that getTimeServer makes a new keeper for the new application when it is next
        // asked for one.
        timeServer = null;
        connectivityTestListener = null;
        // The QoeManager gets the flag only when it is built here.
        qoeManager = new QoeManager(config.QOEMANAGER_ENABLED());

        if (config.CONNECTIVITY_TEST_ENABLED()) {
            // Named rather than referenced, so the core does not depend on the test's classes
            app.startService(new Intent().setClassName(app, CONNECTIVITY_SERVICE));
        }
        if (config.VOICEMANAGER_ENABLED()) {
            // The monitor's Handler and phone state listener need a thread with a Looper
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after init has returned, so voiceCallMonitor stays
                    // null until then.
                    voiceCallMonitor = new VoiceCallMonitor(app);
                    voiceCallMonitor.startPhoneStateListening();
                }
            });
        }
        if (config.TRAFFICMONITOR_ENABLED()) {
            // The monitor polls through a Handler, which needs a thread with a Looper
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new TrafficMonitor(app).start();
                }
            });
        }
    }

    /**
     * True once init has run for an application. The getters below return null before that.
     */
    public static boolean isInitialized() {
        return context != null;
    }

    public static InsightConfig getInsightConfig() {
        return insightConfig;
    }

    public static InsightSettings getInsightSettings() {
        return insightSettings;
    }

    public static DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public static StatsDatabase getStatsDatabase() {
        return statsDatabase;
    }

    public static UploadManager getUploadManager() {
        return uploadManager;
    }

    public static RadioController getRadioController() {
        return radioController;
    }

    public static WifiController getWifiController() {
        return wifiController;
    }

    /**
     * The time keeper, made on first use: its first NTP request goes out then.
     */
    public static synchronized NtpTimeKeeper getTimeServer() {
        if (timeServer == null) {
            timeServer = new NtpTimeKeeper();
        }
        return timeServer;
    }

    /**
     * Needs init first: insightSettings is null until then.
     */
    public static String getGUID() {
        return insightSettings.getUserId();
    }

    /**
     * Needs init first, like getGUID.
     */
    public static boolean getQoeManagerEnabled() {
        return insightConfig.QOEMANAGER_ENABLED();
    }

    public static QoeManager getQoeManager() {
        return qoeManager;
    }

    public static ConnectivityTestListener getOnConnectivityTestListener() {
        return connectivityTestListener;
    }

    /**
     * One listener for the whole process. Passing null clears it, and init also resets it to null.
     */
    public static void setOnConnectivityTestListener(ConnectivityTestListener listener) {
        connectivityTestListener = listener;
    }

    /**
     * Runs a ping test after each connectivity test, or not; the service takes the new interval.
     */
    public static void setPingEnabled(boolean enabled) {
        // Needs init for the context. The preference is written before the service is told, so the
        // service reads the new value.
        new InsightPreferences(context).setPingEnabled(enabled);
        updateInterval();
    }

    /**
     * Tests at the keep-alive interval and uploads after each successful test, or not.
     */
    public static void setKeepAliveEnabled(boolean enabled) {
        new InsightPreferences(context).setKeepAliveEnabled(enabled);
        updateInterval();
    }

    private static void updateInterval() {
        // Uses the same explicit service name as the start in init. The action tells this request
        // apart from that plain start.
        context.startService(new Intent("com.alvonia.insight.action.UPDATE_INTERVAL").setClassName(context, CONNECTIVITY_SERVICE));
    }
}
