package app.callerid;

import android.database.sqlite.SQLiteDatabase;

/**
 * The "re_engagement" table: the server's re-engagement list (com.calldorado.data.ReEngagement),
 * each row tagged with the list's id (reid), which the SDK sends back with its requests.
 */
public final class ReEngagementTable2 {
    /**
     * _id is a text primary key, so inserting an existing _id fails. Dates and image ids are
     * integer columns.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table re_engagement(_id text primary key not null, reid text, deep_link text, message text, "
                + "image_id integer, start_date integer, end_date integer);");
    }
}
