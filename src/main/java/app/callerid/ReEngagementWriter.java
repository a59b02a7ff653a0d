/*
 * Writes ReEngagementClient records into the re_engagement_client table through one insert
 * statement that is compiled at construction and reused on each call, and deletes rows by _id.
 */
package app.callerid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calldorado.android.db.dao.ReEngagementClient;

public class ReEngagementWriter {

    private static final String TAG = ReEngagementWriter.class.getSimpleName();

    private SQLiteDatabase database;

    private SQLiteStatement insertStatement;

    public ReEngagementWriter(SQLiteDatabase database) {
        this.database = database;

        String insertSql = "insert into re_engagement_client (_id, deep_link, message, image, image_id, start_date, end_date) values (?, ?, ?, ?, ?, ?, ?)";

        // Compiled once here so that each insert only rebinds values; the column order in the SQL
        // fixes the bind indices 1 to 7 used in insert.
        insertStatement = database.compileStatement(insertSql);
    }

    public long insert(ReEngagementClient reEngagementClient) {
        Logger.debug(TAG, reEngagementClient.toString());
        // Drops the values left from the previous call, so no stale binding carries over into this
        // row.
        insertStatement.clearBindings();
        // bindString rejects null with an IllegalArgumentException, so the id, deep link and
        // message must be non-null.
        insertStatement.bindString(1, reEngagementClient.getId());
        insertStatement.bindString(2, reEngagementClient.getDeepLink());
        insertStatement.bindString(3, reEngagementClient.getMessage());
        byte[] image = reEngagementClient.getImage();
        // A null or zero-length image array is stored as NULL rather than as an empty blob.
        final boolean imageIsValid = image != null && image.length > 0;
        if (imageIsValid) {
            insertStatement.bindBlob(4, image);
        } else {
            insertStatement.bindNull(4);
        }
        insertStatement.bindLong(5, reEngagementClient.getImageId());

        // Open-ended date bounds are stored as NULL
        if(reEngagementClient.getStartDate().getTime() == Long.MIN_VALUE) {
            insertStatement.bindNull(6);
        } else {
            insertStatement.bindLong(6, reEngagementClient.getStartDate().getTime());
        }

        if(reEngagementClient.getEndDate().getTime() == Long.MAX_VALUE) {
            insertStatement.bindNull(7);
        } else {
            insertStatement.bindLong(7, reEngagementClient.getEndDate().getTime());
        }

        // Returns the new row ID, or -1 if the insert failed.
        return insertStatement.executeInsert();
    }

    public int deleteById(String id) {
        // Returns the number of rows removed, which is 0 when no row has that id.
        return database.delete("re_engagement_client", "_id=?",
                new String[] {id});
    }
}
