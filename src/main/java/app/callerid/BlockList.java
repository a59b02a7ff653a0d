package app.callerid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calldorado.android.blocking.BlockObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The numbers blocked from the caller window, as a map of number to contact name (null for none),
 * read once per list: callers add to the map and save it. It is kept in the SDK's block database (BlockDatabase, table tbl_block), where the block screen
 * reads its list: saving the map adds its new numbers (block type 2, a caller's number) and drops
 * the numbers taken out of it. Prefix blocks (type 3) are not part of the map and stay.
 */
public class BlockList {

    private final Context context;
    private Map<String, String> numbers;

    public BlockList(Context context) {
        this.context = context;
    }

    public Map<String, String> getBlockedNumbers() {
        // Read once per instance. Rows changed elsewhere afterwards are not seen through this
        // instance.
        if (numbers == null) {
            numbers = read();
        }
        return numbers;
    }

    private Map<String, String> read() {
        Map<String, String> numbers = new LinkedHashMap<String, String>();
        Cursor cursor = database().query("tbl_block", new String[] {"block_prefix", "block_phoneno", "contact_name"},
                "block_type != ?", new String[] {String.valueOf(BlockObject.TYPE_PREFIX)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String prefix = cursor.getString(0);
                // The key is prefix plus number, the same joining the delete uses with
                // ifnull(block_prefix, '') || block_phoneno.
                numbers.put((prefix != null ? prefix : "") + cursor.getString(1), cursor.getString(2));
            }
        } finally {
            cursor.close();
        }
        return numbers;
    }

    public void saveBlockedNumbers(Map<String, String> numbers) {
        SQLiteDatabase db = database();
        // Compared with a fresh read, not the cached map. Rows added elsewhere since the first
        // read are deleted too when they are not in the given map.
        Map<String, String> stored = read();
        // Deletes and inserts land together or not at all.
        db.beginTransaction();
        try {
            for (String number : stored.keySet()) {
                if (!numbers.containsKey(number)) {
                    db.delete("tbl_block", "block_type != ? AND ifnull(block_prefix, '') || block_phoneno = ?",
                            new String[] {String.valueOf(BlockObject.TYPE_PREFIX), number});
                }
            }
            for (Map.Entry<String, String> entry : numbers.entrySet()) {
                // Null keys are skipped. A number already stored keeps its row and its old contact
                // name.
                if (entry.getKey() != null && !stored.containsKey(entry.getKey())) {
                    ContentValues row = new ContentValues();
                    // New rows have an empty prefix, so their key equals block_phoneno.
                    row.put("block_prefix", "");
                    row.put("block_phoneno", entry.getKey());
                    row.put("block_type", BlockObject.TYPE_CALL_LOG);
                    row.put("contact_name", entry.getValue());
                    db.insertWithOnConflict("tbl_block", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The given map becomes the cache, so later changes to it show in getBlockedNumbers.
        this.numbers = numbers;
    }

    // The names layout C uses.
    public Map<String, String> getMap() {
        return getBlockedNumbers();
    }

    public void save(Map<String, String> numbers) {
        saveBlockedNumbers(numbers);
    }

    private SQLiteDatabase database() {
        return new DatabaseOpener(context).database;
    }
}
