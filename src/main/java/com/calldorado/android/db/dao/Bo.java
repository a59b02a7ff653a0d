package com.calldorado.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.calldorado.data.ReEngagement;

import app.callerid.AdZoneResponse;
import app.callerid.EventsDbHelper;
import app.callerid.ReEngagementWriter;

import java.util.ArrayList;

/**
 * The SDK's event store (EventsDbHelper's database): events of long calls and spam reports, the
 * host's re-engagement clients and the server's re-engagement list. One per application.
 */
public class Bo {

    private static Bo instance;

    private final Context context;
    private final EventsDbHelper helper;

    private Bo(Context context) {
        this.context = context;
        helper = new EventsDbHelper(context);
    }

    /**
     * All public methods lock on this one instance, so writes from different threads do not
     * interleave.
     */
    public static synchronized Bo getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt if a different application context arrives. Holding the
        // application context keeps activities from being leaked.
        if (instance == null || instance.context != app) {
            instance = new Bo(app);
        }
        return instance;
    }

    /** Stores the event in the "event" table; the row id, or -1. */
    public synchronized long insertEvent(EventModel event) {
        ContentValues values = new ContentValues();
        values.put("screen", event.screen.name());
        // The type is stored by ordinal and screen by name. Reordering Category or renaming
        // ScreenType changes what stored rows mean and what putSpamReports finds.
        values.put("type", event.type.ordinal());
        // Booleans are stored as 1 or 0.
        values.put("phonebook", event.phonebook ? 1 : 0);
        values.put("incoming", event.incoming ? 1 : 0);
        values.put("action", event.action);
        values.put("date", event.date);
        values.put("phone", event.phone);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing.
        return helper.getWritableDatabase().insert("event", null, values);
    }

    /** Puts the stored spam reports (oldest first) into the request as "spam-number" and "spam-status"; the last one's row id. */
    public synchronized long putSpamReports(Bundle request) {
        ArrayList<String> numbers = new ArrayList<>();
        ArrayList<String> statuses = new ArrayList<>();
        // This stays 0 when no report is stored, and the caller treats 0 as nothing to delete.
        long last = 0;
        Cursor cursor = helper.getReadableDatabase().query("event", new String[] {"_id", "phone", "action"}, "type = ?",
                new String[] {String.valueOf(EventModel.Category.SPAM.ordinal())}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                last = cursor.getLong(0);
                numbers.add(cursor.getString(1));
                statuses.add(cursor.getString(2));
            }
        } finally {
            cursor.close();
        }
        request.putStringArrayList("spam-number", numbers);
        request.putStringArrayList("spam-status", statuses);
        return last;
    }

    /** Removes the spam reports up to this row id (the ones the server has). */
    public synchronized void deleteSpamReports(long last) {
        // Reports stored after putSpamReports get higher ids, so they survive this delete and go
        // with the next request.
        helper.getWritableDatabase().delete("event", "type = ? and _id <= ?",
                new String[] {String.valueOf(EventModel.Category.SPAM.ordinal()), String.valueOf(last)});
    }

    public synchronized long insertReEngagementClient(ReEngagementClient client) {
        return new ReEngagementWriter(helper.getWritableDatabase()).insert(client);
    }

    public synchronized int removeReEngagementClientWithName(String name) {
        return new ReEngagementWriter(helper.getWritableDatabase()).deleteById(name);
    }

    /** The server's re-engagement list ("reengage") replaces the stored one. */
    public synchronized void saveReEngagements(AdZoneResponse response) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and the inserts commit together. If any insert throws, the old list stays.
        db.beginTransaction();
        try {
            db.delete("re_engagement", null, null);
            for (Object engagement : response.getEngagements()) {
                // Every element must be a ReEngagement. Anything else throws ClassCastException
                // and rolls the list back.
                db.insert("re_engagement", null, ((ReEngagement) engagement).toValues());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The id of the stored re-engagement list, "0" while there is none. */
    public synchronized String getReEngagementListID() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // This reads the reid of any one stored row. "0" is returned when the table is empty or
        // every reid is null.
        Cursor cursor = db.query("re_engagement", new String[] {"reid"}, "reid is not null", null, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "0";
        } finally {
            cursor.close();
        }
    }
}
