/*
 * Creates the "event" SQLite table, with an autoincrement integer _id and text and integer columns
 * for the screen, type, phonebook, incoming, action, date, data source, phone, rating and review.
 */
package app.callerid;

import android.database.sqlite.SQLiteDatabase;

public final class EventTable {
    public static void createTable(SQLiteDatabase paramSQLiteDatabase) {
        // There is no "if not exists" clause, so running this on a database that already has the
        // table makes execSQL throw an SQLException.
        paramSQLiteDatabase.execSQL(new StringBuilder("create table ").append("event").append("(").append("_id").append(" integer primary key autoincrement not null, ").append("screen").append(" text, ").append("type").append(" integer, ").append("phonebook").append(" integer, ").append("incoming").append(" integer, ").append("action").append(" text, ").append("date").append(" text, ").append("datasource_id").append(" text, ").append("phone").append(" text, ").append("rating").append(" integer, ").append("review").append(" text ").append(");").toString());
    }
}
