/*
 * Creates the "re_engagement_client" SQLite table, keyed by a text _id, with a deep link, a
 * message, an image blob and its integer id, and integer start and end dates.
 */
package app.callerid;

import android.database.sqlite.SQLiteDatabase;

public final class ReEngagementTable {
    public static void createTable(SQLiteDatabase paramSQLiteDatabase) {
        // Unlike the event table, the key is text and is not autoincremented, so each insert must
        // supply its own unique _id.
        paramSQLiteDatabase.execSQL(new StringBuilder("create table ").append("re_engagement_client").append("(").append("_id").append(" text primary key not null, ").append("deep_link").append(" text, ").append("message").append(" text, ").append("image").append(" blob, ").append("image_id").append(" integer, ").append("start_date").append(" integer, ").append("end_date").append(" integer ").append(");").toString());
    }
}
