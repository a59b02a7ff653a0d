package com.alvonia.insight.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.database.metrics.LocationMetrics;
import com.alvonia.insight.enums.voice.CallEndTypes;
import com.alvonia.insight.results.ConnectivityTestResult;
import com.alvonia.insight.results.TrafficThroughputResult;
import com.alvonia.insight.results.VoiceResult;

/**
 * Daily sums of the SDK's measurements, kept on the device: one value per day, kind and name.
 */
public class StatsDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "stats";

    public StatsDatabase(Context context) {
        // A separate file from the upload queue in insight.db, with its own version.
        super(context, "insight_stats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows one row per day, kind and name; add relies on it.
        db.execSQL("CREATE TABLE " + TABLE + " (day TEXT NOT NULL, kind TEXT NOT NULL, name TEXT NOT NULL, value REAL NOT NULL, PRIMARY KEY (day, kind, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the samples of one call per radio technology.
     */
    public void addVoiceRatShares(TimeInfo time, int gen2, int gen3, int gen4, int wifi, int unknown) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction, so the five shares of a call are added together or not at all.
        db.beginTransaction();
        try {
            add(db, time, "VoiceRatShare", "2G", gen2);
            add(db, time, "VoiceRatShare", "3G", gen3);
            add(db, time, "VoiceRatShare", "4G", gen4);
            add(db, time, "VoiceRatShare", "WiFi", wifi);
            add(db, time, "VoiceRatShare", "Unknown", unknown);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Counts a connectivity test, its success and, when it succeeded, its duration.
     */
    public void addConnectivityTest(ConnectivityTestResult result) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            add(db, result.TimeInfo, "ConnectivityTest", "Tests", 1);
            // Adding 0 still creates the row, so a day with only failures shows Successful 0.
            add(db, result.TimeInfo, "ConnectivityTest", "Successful", result.Success ? 1 : 0);
            // Only successful tests add to DurationOverall, so an average divides it by
            // Successful, not Tests.
            if (result.Success) {
                add(db, result.TimeInfo, "ConnectivityTest", "DurationOverall", result.DurationOverall);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The older form of the connectivity test's sums: tests and successes per connection type.
     */
    public void addConnectivityTestLegacy(ConnectivityTestResult result) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The names carry the enum name, e.g. "WiFiTests" or "MobileSuccessful".
            add(db, result.TimeInfo, "ConnectivityTestLegacy", result.RadioInfo.ConnectionType + "Tests", 1);
            add(db, result.TimeInfo, "ConnectivityTestLegacy", result.RadioInfo.ConnectionType + "Successful", result.Success ? 1 : 0);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Counts a call on the local day it ended: calls, successful and dropped ones, and their
     * duration in ms.
     */
    public void addVoiceCall(VoiceResult call) {
        // Both dropped kinds are counted as one Dropped.
        boolean dropped = call.CallEndType == CallEndTypes.Dropped || call.CallEndType == CallEndTypes.DroppedInWindow;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Keyed on TimeInfoOnEnd, so a call over midnight counts on the later day.
            add(db, call.TimeInfoOnEnd, "VoiceCall", "Calls", 1);
            add(db, call.TimeInfoOnEnd, "VoiceCall", "Successful", call.CallSuccessful ? 1 : 0);
            add(db, call.TimeInfoOnEnd, "VoiceCall", "Dropped", dropped ? 1 : 0);
            add(db, call.TimeInfoOnEnd, "VoiceCall", "DurationMs", call.CallDuration);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The older form of the call sums: calls counted per direction and how they ended.
     */
    public void addLegacyVoiceCall(VoiceResult call) {
        // Runs outside an explicit transaction, so the two statements of add commit separately;
        // the name is e.g. "MOC/Dropped".
        add(getWritableDatabase(), call.TimeInfoOnEnd, "VoiceCallLegacy", call.CallDirection + "/" + call.CallEndType, 1);
    }

    /**
     * Adds the bytes a quarter hour moved on mobile and Wi-Fi to its local day. The positions are
     * not summed.
     */
    public void addTrafficThroughputResult(TrafficThroughputResult traffic, LocationMetrics locations) {
        // The first ten characters of TimestampBin are taken as the day.
        String day = day(traffic.TimestampBin);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            add(db, day, "Traffic", "MobileRxBytes", traffic.TrafficBytesRxMobile);
            add(db, day, "Traffic", "MobileTxBytes", traffic.TrafficBytesTxMobile);
            add(db, day, "Traffic", "WifiRxBytes", traffic.TrafficBytesRxWifi);
            add(db, day, "Traffic", "WifiTxBytes", traffic.TrafficBytesTxWifi);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds value to the sum of kind and name on the local day of time.
     */
    void add(SQLiteDatabase db, TimeInfo time, String kind, String name, double value) {
        // Requires time set through setMillis; a TimestampTableau shorter than 10 characters gives
        // the day "".
        add(db, day(time.TimestampTableau), kind, name, value);
    }

    /**
     * The day ("yyyy-MM-dd") a local time stamp falls on.
     */
    private static String day(String timestamp) {
        // Keeps the "yyyy-MM-dd" prefix of "yyyy-MM-dd HH:mm:ss.SSS"; shorter input maps to "".
        return timestamp.length() >= 10 ? timestamp.substring(0, 10) : "";
    }

    private void add(SQLiteDatabase db, String day, String kind, String name, double value) {
        // Creates the row at 0 when missing; otherwise the primary key makes it a no-op. It must
        // run before the UPDATE, which only changes existing rows.
        db.execSQL("INSERT OR IGNORE INTO " + TABLE + " (day, kind, name, value) VALUES (?, ?, ?, 0)", new Object[]{day, kind, name});
        // Bound parameters, so the kind and name text needs no escaping.
        db.execSQL("UPDATE " + TABLE + " SET value = value + ? WHERE day = ? AND kind = ? AND name = ?", new Object[]{value, day, kind, name});
    }
}
