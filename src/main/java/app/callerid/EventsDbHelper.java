/*
 * Opens the events SQLite database at schema version 5 and creates its three tables through
 * EventTable, ReEngagementTable2 and ReEngagementTable. A version change in either direction drops
 * and recreates all three tables, so stored rows are discarded rather than migrated.
 */
package app.callerid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventsDbHelper extends SQLiteOpenHelper {

    public EventsDbHelper(Context context) {
        // The application context keeps the helper from holding a shorter-lived context such as an
        // Activity; raising the version above 5 triggers onUpgrade.
        super(context.getApplicationContext(), "ciamedia_events.db", null, 5);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists event");
        EventTable.createTable(db);
        db.execSQL("drop table if exists re_engagement");
        ReEngagementTable2.createTable(db);
        db.execSQL("drop table if exists re_engagement_client");
        ReEngagementTable.createTable(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EventTable.createTable(db);
        ReEngagementTable2.createTable(db);
        ReEngagementTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists event");
        EventTable.createTable(db);
        db.execSQL("drop table if exists re_engagement");
        ReEngagementTable2.createTable(db);
        db.execSQL("drop table if exists re_engagement_client");
        ReEngagementTable.createTable(db);
    }
}
