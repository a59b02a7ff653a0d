/*
 * Loads one page of the device call log, older than a given timestamp, into an endless list
 * adapter. doInBackground queries at most 20 calls dated before mFrom, newest first. It turns each
 * call with a usable number into an entry and records the date of the last row read in mTo.
 * onPostExecute adds the entries on the main thread and reports to the adapter whether the log may
 * hold more calls, together with the oldest date seen.
 */
package me.lannolix.client.ui.scroll;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.ui.adapters.EndlessCallLogAdapter;
import me.lannolix.client.utils.L;

public class CallLogLoaderTask extends AsyncTask<Void, Void, List<CallLogEntry>> {
    protected final Context mContext;
    protected final EndlessCallLogAdapter mAdapter;
    protected long mFrom;
    /**
     * Starts as the value passed in and is replaced with the oldest date read. It stays unchanged
     * if the query returns nothing or fails.
     */
    protected long mTo;

    protected static final String[] projection = new String[]{
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.TYPE,
            CallLog.Calls._ID,
            CallLog.Calls.CACHED_NAME
    };
    private boolean mReachedLastPage = false;

    public CallLogLoaderTask(long from, long to, Context context, EndlessCallLogAdapter adapter) {
        this.mFrom = from;
        this.mTo = to;
        this.mContext = context;
        this.mAdapter = adapter;
    }

    @Override
    protected List<CallLogEntry> doInBackground(Void... parameters) {
        List<CallLogEntry> result = new ArrayList<>();
        Cursor cursor = null;
        // Takes every row's date, including rows that are skipped, so the cutoff also moves past
        // calls with short numbers.
        long newLastTime = mTo;
        try {
            cursor = createQuery();
            // A null cursor throws here and the catch logs it, leaving an empty page that is not
            // marked as the last one.
            if (cursor.getCount() > 0) {
                final int columnIndexNumber = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                final int columnIndexType = cursor.getColumnIndex(CallLog.Calls.TYPE);
                final int columnIndexDate = cursor.getColumnIndex(CallLog.Calls.DATE);
                final int columnIndexName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                
                while (cursor.moveToNext()) {
                    if (result.size() % 2 == 0) {
                    }
                    String number = cursor.getString(columnIndexNumber);
                    newLastTime = cursor.getLong(columnIndexDate);
                    // Null numbers and numbers shorter than 5 characters are dropped, but their
                    // dates still move the cutoff.
                    if (number != null && number.length() >= 5) {
                        CallLogEntry entry = new CallLogEntry(CallLogEntry.CallType.from(cursor.getInt(columnIndexType)), newLastTime);
                        entry.getPhoneContact().getContact().setPhone(number);
                        entry.getPhoneContact().getContact().setName(cursor.getString(columnIndexName));
                        result.add(entry);
                    }
                }
                // Reached when every row on the page was filtered out. The adapter still receives
                // an empty page that is not marked as the last one.
                if (result.isEmpty()) {
                    Crashlytics.getInstance().core.log(Log.DEBUG, "call_log_loader_task", "list is empty but cursor count =" + cursor.getCount());

                }
                mTo = newLastTime;
            } else {
                // Only a query with no rows marks the end. A full page whose rows were all
                // filtered out does not.
                mReachedLastPage = true;
            }
        } catch (Exception e) {
            L.e(e);
            Crashlytics.getInstance().core.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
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
        mAdapter.notifyLoadFinished(!mReachedLastPage, mTo);
    }


    private final Cursor createQuery() {
        // The date must be strictly earlier than mFrom, so a call dated exactly at the cutoff is
        // excluded. The limit is carried in the sort string, which becomes date DESC limit 20.
        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, CallLog.Calls.DATE + "<?", new String[]{
                String.valueOf(mFrom)
        }, String.format("%s DESC", CallLog.Calls.DATE) + " limit 20");
        return cursor;
    }

}
