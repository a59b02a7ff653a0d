package com.alvonia.insight.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.results.ConnectivityTestResult;

/**
 * Daily sums of the SDK's measurements, kept on the device: one value per day, kind and name.
 */
public class StatsDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "stats";

    public StatsDatabase(Context context) {
        super(context, "insight_stats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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
            add(db, result.TimeInfo, "ConnectivityTest", "Successful", result.Success ? 1 : 0);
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
            add(db, result.TimeInfo, "ConnectivityTestLegacy", result.RadioInfo.ConnectionType + "Tests", 1);
            add(db, result.TimeInfo, "ConnectivityTestLegacy", result.RadioInfo.ConnectionType + "Successful", result.Success ? 1 : 0);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds value to the sum of kind and name on the local day of time.
     */
    void add(SQLiteDatabase db, TimeInfo time, String kind, String name, double value) {
        String day = time.TimestampTableau.length() >= 10 ? time.TimestampTableau.substring(0, 10) : "";
        db.execSQL("INSERT OR IGNORE INTO " + TABLE + " (day, kind, name, value) VALUES (?, ?, ?, 0)", new Object[]{day, kind, name});
        db.execSQL("UPDATE " + TABLE + " SET value = value + ? WHERE day = ? AND kind = ? AND name = ?", new Object[]{value, day, kind, name});
    }
}
