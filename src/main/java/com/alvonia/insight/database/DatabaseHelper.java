package com.alvonia.insight.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Results waiting for upload: one row per result, holding its file type and JSON.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * A stored result.
     */
    public static final class Entry {
        public final long id;
        public final FileTypes type;
        public final String json;

        Entry(long id, FileTypes type, String json) {
            this.id = id;
            this.type = type;
            this.json = json;
        }
    }

    private static final String TABLE = "results";

    public DatabaseHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, "insight.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids after deletes, so id order is insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void writeEntry(FileTypes type, Object result) {
        ContentValues values = new ContentValues();
        // Stored by enum name; renaming a FileTypes constant makes valueOf fail on rows already
        // stored.
        values.put("type", type.name());
        values.put("json", JsonUtils.toJson(type, result));
        // Throws SQLException on a failed insert instead of returning -1.
        getWritableDatabase().insertOrThrow(TABLE, null, values);
    }

    /**
     * save, insertResult and addResult each write one row exactly as writeEntry does.
     */
    public void save(FileTypes type, Object result) {
        writeEntry(type, result);
    }

    public void insertResult(FileTypes type, Object result) {
        writeEntry(type, result);
    }

    public void addResult(FileTypes type, Object result) {
        writeEntry(type, result);
    }

    /**
     * Stores all results or, if one fails, none.
     */
    public void insertResults(FileTypes type, Object[] results) {
        // writeEntry gets the same cached database, so its inserts join this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object result : results) {
                writeEntry(type, result);
            }
            // Without this, endTransaction rolls back every insert, as it does when a writeEntry
            // throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The oldest stored results, at most limit of them.
     */
    public List<Entry> getEntries(int limit) {
        List<Entry> entries = new ArrayList<>();
        // Ordered by ascending id, so the oldest come first; the limit is passed as SQL text.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "type", "json"}, null, null, null, null, "id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                entries.add(new Entry(cursor.getLong(0), FileTypes.valueOf(cursor.getString(1)), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    /**
     * One transaction: either all listed rows are deleted or none is.
     */
    public void deleteEntries(List<Entry> entries) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Entry entry : entries) {
                db.delete(TABLE, "id = ?", new String[]{String.valueOf(entry.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
