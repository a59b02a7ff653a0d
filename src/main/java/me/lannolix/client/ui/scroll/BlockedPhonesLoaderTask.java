/*
 * Loads one page of blocked numbers from the local database and turns each into a call-log style
 * entry for an endless list adapter. doInBackground reads up to 20 stored numbers starting at the
 * offset given to the constructor. For each number it looks up the most recent call from that
 * number in the system call log to fill in the call type, date and cached name. onPostExecute
 * appends the entries on the main thread and tells the adapter whether more pages may follow and
 * the offset where the next page starts.
 */
package me.lannolix.client.ui.scroll;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.ui.adapters.EndlessBlockedPhonesListAdapter;
import me.lannolix.client.utils.L;
import me.lannolix.orm.model.BlockedPhoneNumber;

public class BlockedPhonesLoaderTask extends AsyncTask<Void, Void, List<CallLogEntry>> {
    protected final Context mContext;
    protected final EndlessBlockedPhonesListAdapter mAdapter;
    /**
     * Page size. rowFrom is the offset into the blocked-number table.
     */
    private final int fetchLimit = 20;
    private int rowFrom;
    /**
     * Offset just past the last row read: a page of 13 rows from offset 40 sets it to 53. It stays
     * 0 when the page is empty or the query fails.
     */
    private int rowTo;

    protected static final String[] projection = new String[]{
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.TYPE,
            CallLog.Calls._ID,
            CallLog.Calls.CACHED_NAME
    };
    /**
     * Sorts newest call first and keeps one row. The LIMIT is appended to the sort string because
     * the query call used here takes no separate limit argument.
     */
    private static final String strOrder = String.format("%s DESC LIMIT 1", CallLog.Calls.DATE);
    /**
     * Set only when the database returns no rows. An exception leaves it false.
     */
    private boolean mReachedLastPage=false;

    public BlockedPhonesLoaderTask(int from, Context context, EndlessBlockedPhonesListAdapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
        this.rowFrom = from;
    }

    @Override
    protected List<CallLogEntry> doInBackground(Void... parameters) {
        List<CallLogEntry> result = new ArrayList<>();
        try {
            // The empty where() adds no condition and no sort is given, so every blocked number is
            // paged by offset alone.
            List<BlockedPhoneNumber> blockedPhones= new Select().from(BlockedPhoneNumber.class).where().limit(fetchLimit).offset(rowFrom).queryList();
            if (blockedPhones.size()>0){
                for (BlockedPhoneNumber bp:blockedPhones){
                    CallLogEntry e=findLastCallLogEntryByPhone(bp.getPhone());
                    // A blocked number with no call in the log still gets a row, with a null call
                    // type and date 0, carrying only the phone number.
                    if (e==null){
                        e=new CallLogEntry(null,0L);
                        e.getPhoneContact().getContact().setPhone(bp.getPhone());
                        e.setBlockReason(bp.getReason());
                    }
                    e.setBlockReason(bp.getReason());
                    result.add(e);
                }
                rowTo=rowFrom+blockedPhones.size();
            }else {
                mReachedLastPage=true;
            }


        } catch (Exception e) {
            L.e(e);
            Crashlytics.getInstance().core.logException(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<CallLogEntry> products) {
        super.onPostExecute(products);
        for (CallLogEntry p : products) {
            mAdapter.add(p);
        }

        mAdapter.notifyDataSetChanged();
        // A true first argument means more pages may exist. rowTo is the offset for the next page.
        mAdapter.notifyLoadFinished(!mReachedLastPage,rowTo);
    }


    private final CallLogEntry findLastCallLogEntryByPhone(String phone) {
        // Matches the number exactly as stored, so a log entry in a different format, for example
        // with a country prefix, is not found.
        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, CallLog.Calls.NUMBER + " = ? ", new String[]{
                phone
        }, strOrder);
        CallLogEntry entry = null;
        if (cursor != null) {
            // A null cursor or zero rows yields null, which the caller replaces with a placeholder
            // entry.
            if (cursor.getCount() < 1) {
                cursor.close();
            } else {
                // moveToNext from the starting position of -1 lands on the single row kept by
                // LIMIT 1.
                cursor.moveToNext();
                final int columnIndexNumber = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                final int columnIndexType = cursor.getColumnIndex(CallLog.Calls.TYPE);
                final int columnIndexDate = cursor.getColumnIndex(CallLog.Calls.DATE);
                final int nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                entry = new CallLogEntry(CallLogEntry.CallType.from(cursor.getInt(columnIndexType)), cursor.getLong(columnIndexDate));
                entry.getPhoneContact().getContact().setPhone(phone);
                entry.getPhoneContact().getContact().setName(cursor.getString(nameIndex));
                cursor.close();
            }
        }
        return entry;
    }


}
