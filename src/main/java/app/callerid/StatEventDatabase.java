/*
 * Stores event strings in one SQLite table, stat_events, keyed by an auto-increment _id, through a
 * single shared helper instance. Callers add events one at a time or in bulk, read a batch of ids
 * with getEventIds, fetch each event's text by id or all at once, and delete a batch by id. Every
 * data method holds the same lock while it opens the database, does its work and closes it again.
 * Errors are logged and turned into default results rather than thrown.
 */
package app.callerid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

public class StatEventDatabase extends SQLiteOpenHelper {

    private final static String TAG = StatEventDatabase.class.getSimpleName();

    private static StatEventDatabase instance;

    /**
     * Shared monitor for all reads and writes. Each method closes the database when it finishes,
     * so running them one at a time keeps one call from closing a connection another call is still
     * using.
     */
    private final String lock = "cdo_db_lock";

    /**
     * Builds the helper lazily, so every caller shares one lock and one database file.
     */
    public static synchronized StatEventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StatEventDatabase.class) {
                if (instance == null) instance = new StatEventDatabase(context);
            }
        }
        return instance;
    }

    private StatEventDatabase(Context context) {
        // This is schema version 1. A higher version would go through onUpgrade, which simply runs
        // onCreate again.
        super(context, "stat_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table stat_events(_id integer primary key autoincrement, event text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * 存储数据
     *
     * @param event data
     * @return 存储状态
     */
    public long insertEvent(String event) {

        // Stays -1 when opening the database throws. Otherwise the method returns insert's own
        // result, which is the new row id or -1 on failure.
        long code = -1;

        ContentValues values = new ContentValues();
        values.put("event", event);

        synchronized (lock) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                // 插入事件
                code = db.insert("stat_events", null, values);
            } catch (SQLiteException e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            } finally {
                // Closing after every write means the next call reopens the database.
                close();
            }
        }

        return code;
    }

    /**
     * 批量存储数据
     *
     * @param events data
     */
    public void insertEvents(ArrayList<String> events) {

        synchronized (lock) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                // Each row is inserted separately, with no transaction. insert reports its own SQL
                // errors by returning -1, so a failed row is skipped and the loop continues.
                for (String event : events) {
                    ContentValues values = new ContentValues();
                    values.put("event", event);
                    // 插入事件
                    db.insert("stat_events", null, values);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            } finally {
                close();
            }
        }

    }

    public void deleteEvents(long[] ids) {
        synchronized (lock) {
            ArrayList<Long> list = new ArrayList<>();
            for (long id : ids)
                list.add(id);
            // Ids are joined straight into the clause, so {4, 7} becomes "_id IN (4,7)". They are
            // longs, so no quoting is needed.
            String whereClause = "_id IN (" + TextUtils.join(",", list) + ")";
            Logger.debug(TAG, "whereClause = " + whereClause);
            try {
                getWritableDatabase().delete("stat_events", whereClause, null);
            } catch (SQLiteException e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            } finally {
                close();
            }
        }
    }

    /**
     * Returns null when no row has this id or the lookup fails, because the exception from reading
     * an empty or missing cursor is caught and logged.
     */
    public String getEvent(long id) {
        String event = null;

        synchronized (lock) {

            SQLiteDatabase db = null;
            try {
                // 以读的方式获取此数据库对象
                db = getReadableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            }

            Cursor cursor = null;
            try {
                // 获取 Cursor
                cursor = db.rawQuery("select event from stat_events where _id = ?", new String[]{String.valueOf(id)});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            }

            try {
                cursor.moveToFirst();
                event = cursor.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            } finally {
                // The helper is closed only when a cursor was obtained.
                if (cursor != null) {
                    cursor.close();
                    close();
                }
            }
        }

        return event;
    }

    /**
     * Returns up to maxCount ids in query order. For example, with five rows and maxCount 3, the
     * loop adds ids until the list holds three, then stops.
     */
    public long[] getEventIds(int maxCount) {

        long[] ids;

        synchronized (lock) {

            SQLiteDatabase db = null;
            try {
                // 以读的方式获取此数据库对象
                db = getReadableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            }

            Cursor cursor = null;
            try {
                // 获取 Cursor
                cursor = db.rawQuery("select _id from stat_events", null);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            }

            ArrayList<Long> idList = new ArrayList<>();
            try {
                cursor.moveToFirst();
                // An empty table skips the loop and yields a zero-length array.
                if (cursor.getCount() > 0) {
                    do {
                        idList.add(cursor.getLong(cursor.getColumnIndex("_id")));
                    } while (cursor.moveToNext() && idList.size() < maxCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            } finally {
                if (cursor != null) cursor.close();
                // Closes the database object directly instead of calling the helper's close.
                if (db != null) db.close();
            }

            // Copies the boxed list into a primitive array in the same order.
            ids = new long[idList.size()];
            int i = 0;
            for (Long id : idList)
                ids[i++] = id;
        }

        return ids;
    }

    /**
     * Returns the text of every stored event as strings, in query order. The list is empty if the
     * table is empty or the query fails.
     */
    public ArrayList getEvents() {

        ArrayList list;

        synchronized (lock) {

            SQLiteDatabase db = null;
            try {
                // 以读的方式获取此数据库对象
                db = getReadableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            }

            Cursor cursor = null;
            // 获取 Cursor
            try {
                cursor = db.rawQuery(" select event from stat_events", null);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            }

            list = new ArrayList();

            try {
                // A failed query leaves the cursor null, and the empty list is returned.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            list.add(cursor.getString(0));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                    close();
                }
            }// 最后 要把 cursor 关闭
        }

        return list;
    }

}
