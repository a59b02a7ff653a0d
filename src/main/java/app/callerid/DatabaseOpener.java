/*
 * Opens a writable database from the BlockDatabase singleton as soon as it is constructed and
 * exposes it through the public database field.
 */
package app.callerid;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseOpener {

    public SQLiteDatabase database;
    private BlockDatabase helper;
    private Context context;

    public DatabaseOpener(Context context) {
        this.context = context;
        helper = BlockDatabase.getInstance(this.context);
        open();
    }

    /**
     * Fetches the helper again if it is null, then replaces database with a writable handle.
     */
    public void open() throws SQLException {
        if (helper == null) {
            helper = BlockDatabase.getInstance(context);
        }
        database = helper.getWritableDatabase();
    }
}
