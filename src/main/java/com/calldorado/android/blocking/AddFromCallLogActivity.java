package com.calldorado.android.blocking;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.callerid.LocalizedStrings2;
import app.callerid.Logger;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * "From call log" of the block screen: the numbers of the call log, newest first, each once, with
 * a checkbox that blocks or unblocks it (CallLogAdapter).
 */
public class AddFromCallLogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(XMLAttributes.getInstance(this).getBackgroundColor());
        rootLayout.addView(BlockedNumberListActivity.createHeader(this, getTitleText()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56, this)));
        ListView listView = new ListView(this);
        listView.setAdapter(new CallLogAdapter(this, loadNumbers()));
        // A height of 0 with weight 1 makes the list fill whatever the 56 dp header leaves.
        rootLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);
    }

    /**
     * Subclasses change only the title and the numbers; the layout stays the same.
     */
    protected String getTitleText() {
        return LocalizedStrings2.getInstance(this).callLog;
    }

    protected List<CallLogObject> loadNumbers() {
        List<CallLogObject> numbers = new ArrayList<CallLogObject>();
        try {
            Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.NUMBER},
                    null, null, CallLog.Calls.DATE + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CallLogObject call = new CallLogObject(cursor.getString(0), cursor.getInt(1), cursor.getString(2));
                    // Rows without a number are left out. What counts as a duplicate is decided by
                    // CallLogObject.equals.
                    if (call.getNumber() != null && !numbers.contains(call)) {
                        numbers.add(call);
                    }
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            Logger.error("AddFromCallLogActivity", "no permission to read the call log: " + e.getMessage());
        }
        return numbers;
    }
}
