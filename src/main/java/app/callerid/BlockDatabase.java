/*
 * Keeps one process-wide SQLite helper for the blocked-number table, created on first request and
 * opening its database file at schema version 1.
 */
package app.callerid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database for storing blocked numbers
 */
public final class BlockDatabase extends SQLiteOpenHelper {

    private static BlockDatabase instance;

    /**
     * Synchronized so that two threads calling at once cannot build two helpers; only the context
     * from the first call is used, and the context passed on later calls is ignored.
     */
    public static synchronized BlockDatabase getInstance(Context context) {
        if (BlockDatabase.instance == null)
            BlockDatabase.instance = new BlockDatabase(context);
        return BlockDatabase.instance;
    }

    // Database version
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "cdoblockdb";

    private BlockDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        boolean mReadOnly = db.isReadOnly();
    }

    /**
     * Runs only when the database file does not exist yet; the composite primary key on prefix and
     * number means the same prefix and number pair cannot be stored twice.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //@formatter:off
		db.execSQL("CREATE TABLE tbl_block("
                + "block_prefix TEXT, block_phoneno TEXT, block_type INTEGER, contact_name TEXT, PRIMARY KEY (block_prefix,block_phoneno))");
        //@formatter:on
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no upgrade
    }
}
