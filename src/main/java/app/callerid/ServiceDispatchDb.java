/*
 * Keeps a dispatch status per row id in one SQLite table, stored as the ordinal of a
 * ShipmentStatus. insertDispatchStatuses adds or replaces rows for a batch of ids, and
 * updateDispatchStatuses changes the status of rows already present. Both take an array of ids and
 * one status for all of them.
 */
package app.callerid;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class ServiceDispatchDb extends SQLiteOpenHelper {
    private static ServiceDispatchDb instance;

    private ServiceDispatchDb(Context context) {
        super(context, "service_dispatch_events.db", null, 1);
    }

    /**
     * One helper per process: the first context passed creates it and later contexts are ignored.
     */
    public static synchronized ServiceDispatchDb getInstance(Context context) {
        if (instance == null) {
            synchronized (StatEventDatabase.class) {
                if (instance == null) {
                    instance = new ServiceDispatchDb(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // row_id repeats the id and dispatch_status holds the ordinal, so reordering the
        // ShipmentStatus constants changes the meaning of stored rows.
        db.execSQL("create table service_dispatch_statuses(_id integer primary key autoincrement, dispatch_status integer not null, row_id integer not null);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Each id opens the database, updates the row whose _id equals that id, and closes it; an id
     * with no row changes nothing. A SQLiteException stops the loop, so the remaining ids are left
     * unchanged.
     */
    public final void updateDispatchStatuses(long[] rowIds, ShipmentStatus status) {
        int i = 0;
        while (i < rowIds.length) {
            long rowId = rowIds[i];
            int ordinal = status.ordinal();
            try {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("row_id", Long.valueOf(rowId));
                contentValues.put("dispatch_status", Integer.valueOf(ordinal));
                writableDatabase.update("service_dispatch_statuses", contentValues, "_id=" + rowId, null);
                writableDatabase.close();
                i++;
            } catch (SQLiteException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Adds a row per id (its _id and row_id both the id, so updateDispatchStatuses finds it), or
     * replaces the row the id has.
     */
    public final void insertDispatchStatuses(long[] rowIds, ShipmentStatus status) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            for (long rowId : rowIds) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_id", Long.valueOf(rowId));
                contentValues.put("row_id", Long.valueOf(rowId));
                contentValues.put("dispatch_status", Integer.valueOf(status.ordinal()));
                // A failure partway keeps the rows written before it, since no transaction wraps
                // the loop.
                writableDatabase.insertWithOnConflict("service_dispatch_statuses", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            writableDatabase.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}
