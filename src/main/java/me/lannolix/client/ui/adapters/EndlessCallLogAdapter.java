/*
 * Shows the call log in pages that go back in time. Binding the last row starts a
 * CallLogLoaderTask for the window from mTimeFrom down to mTimeFrom - mTimeDelta, e.g. from 10000
 * with a delta of 3000 the window is 10000 down to 7000. notifyLoadFinished clears mLoading, moves
 * mTimeFrom to the last timestamp loaded, and hides the footer when nothing more remains. Each row
 * view is built by its CallLogEntry, which is given the recycled view and phoneNumberHelper.
 */
package me.lannolix.client.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import javax.inject.Inject;

import me.lannolix.client.R;
import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.ui.scroll.CallLogLoaderTask;
import me.lannolix.client.utils.PhoneNumberHelper;

import org.jetbrains.annotations.NotNull;

public class EndlessCallLogAdapter extends ArrayAdapter<CallLogEntry> {
    /**
     * Upper end of the next load window; mTimeDelta is the window's width in the same units.
     */
    private long    mTimeFrom;
    private int     mTimeDelta;
    private boolean mHasMoreItems = true;
    private boolean mLoading;
    private TextView mFooter;

    @Inject PhoneNumberHelper phoneNumberHelper;

    View callLogView;

    public EndlessCallLogAdapter(Context context, View callLogView) {
        super(context, R.layout.list_item_call);
        this.callLogView = callLogView;
        LannoLixBaseApp.getGraph().inject(this);
    }

    /**
     * Must run before any row is bound, since getView uses mFooter and the time window.
     */
    public void init(long timeFrom, int timeDelta, TextView footer) {
        mTimeDelta = timeDelta;
        mTimeFrom = timeFrom;
        mFooter = footer;
    }

    /**
     * An empty first result hides the list and shows the info text inside callLogView.
     */
    public void notifyLoadFinished(boolean hasMoreElements, long lastTimeStamp) {
        if (!hasMoreElements && getCount() == 0) {
            callLogView.findViewById(R.id.list).setVisibility(View.GONE);
            callLogView.findViewById(R.id.info_text).setVisibility(View.VISIBLE);
        }
        mHasMoreItems = hasMoreElements;
        mLoading = false;
        mTimeFrom = lastTimeStamp;
        if (!mHasMoreItems) {
            mFooter.setVisibility(View.GONE);
            mFooter.postInvalidate();
        }
    }

    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        // Only binding the last row starts a load, and mLoading keeps a second bind of that row
        // from starting another until notifyLoadFinished runs.
        if (position == getCount() - 1 && mHasMoreItems && !mLoading) {
            CallLogLoaderTask t = new CallLogLoaderTask(mTimeFrom, mTimeFrom - mTimeDelta, getContext(), this);
            mLoading = true;
            t.execute();
            mFooter.setText(getContext().getString(R.string.call_log_adapter_loading));
        }
        CallLogEntry p = getItem(position);
        // The entry is initialized on every bind before it builds or refills the row view.
        p.initialize(getContext());
        return p.initConvert(convertView, getContext(), parent, phoneNumberHelper);
    }

}
