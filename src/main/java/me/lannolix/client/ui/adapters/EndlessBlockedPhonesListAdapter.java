/*
 * Feeds a list of blocked calls one page at a time. When the last row is bound, getView starts a
 * BlockedPhonesLoaderTask from rowFrom, passing it this adapter, and shows a loading text in the
 * footer. notifyLoadFinished ends a load: it clears mLoading, stores whether more pages exist,
 * moves rowFrom past the last row, and hides the footer once nothing is left. Each row is filled
 * from its CallLogEntry, and contact details are looked up through ContactHelper the first time an
 * entry is shown. init must run before any row is bound or any load finishes, because both paths
 * use mFooter.
 */
package me.lannolix.client.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import me.lannolix.client.R;
import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.helper.ContactHelper;
import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.ui.scroll.BlockedPhonesLoaderTask;
import me.lannolix.client.utils.L;
import me.lannolix.client.utils.PhoneNumberHelper;

import org.jetbrains.annotations.NotNull;

public class EndlessBlockedPhonesListAdapter extends ArrayAdapter<CallLogEntry> {

    /**
     * Starts true so the first bind of the last row can start a load; once a load reports no more
     * items, getView starts no further loads.
     */
    private boolean mHasMoreItems = true;

    /**
     * True while a page load is running; cleared by notifyLoadFinished.
     */
    private boolean mLoading;

    /**
     * Set by injection inside the constructor, so it is ready before any row is bound; it formats
     * each row's phone number.
     */
    @Inject PhoneNumberHelper phoneNumberHelper;

    /**
     * Kept as the row view's tag so a recycled row reuses its child views instead of looking them
     * up again.
     */
    static class BlockedLogViewHolder {
        @BindView(R.id.call_log_photo) public ImageView photoImg;
        @BindView(R.id.call_date) public  TextView callDateTxt;
        @BindView(R.id.block_reason) public  TextView blockReason;
        @BindView(R.id.name_contact) public  TextView nameTxt;
        @BindView(R.id.phone_number) public  TextView phoneTxt;
        @BindView(R.id.call_type_indicator) public  ImageView callTypeImg;
    }

    /**
     * Row index the next page load starts from, e.g. a page whose last row is 19 makes the next
     * load start at 20.
     */
    private int                         rowFrom;
    private BlockedPhonesListener listener;
    private TextView                    mFooter;

    public EndlessBlockedPhonesListAdapter(Context context, BlockedPhonesListener listener) {
        super(context, R.layout.listitem_call_blocked);
        LannoLixBaseApp.getGraph().inject(this);
        this.listener = listener;
    }

    public void init(TextView footer) {
        mFooter = footer;
    }

    /**
     * onEmptyList fires only when the load reports no more items and the adapter holds no entries
     * at all; postInvalidate queues a redraw and may be called from any thread.
     */
    public void notifyLoadFinished(boolean hasMoreElements, int lastRow) {
        if (!hasMoreElements && getCount() == 0) {
            listener.onEmptyList();
        }
        mHasMoreItems = hasMoreElements;
        mLoading = false;
        rowFrom = lastRow + 1;
        if (!mHasMoreItems) {
            mFooter.setVisibility(View.GONE);
            mFooter.postInvalidate();
        }
    }

    /**
     * A row with position getCount() - 1 only exists when there is at least one item, so an empty
     * adapter never starts a load from here.
     */
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        // Binding the last row starts the next page load; rebinding that row does not start another
        // until notifyLoadFinished runs.
        if (position == getCount() - 1 && mHasMoreItems && !mLoading) {
            mLoading = true;
            BlockedPhonesLoaderTask t = new BlockedPhonesLoaderTask(rowFrom, getContext(), this);
            t.execute();
            mFooter.setText(getContext().getString(R.string.call_log_adapter_loading));
        }
        CallLogEntry p = getItem(position);
        BlockedLogViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflator = LayoutInflater.from(getContext());
            convertView = inflator.inflate(R.layout.listitem_call_blocked, parent, false);
            holder = new BlockedLogViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BlockedLogViewHolder) convertView.getTag();
        }

        // Lookup runs at most once per entry, because initializeP marks the entry initialized even
        // when the lookup fails.
        if (!p.isInitialized()) {
            initializeP(p);
        }

        holder.phoneTxt.setText(phoneNumberHelper.format(p.getPhoneContact().getContact().getPhone()));
        holder.blockReason.setText(p.getBlockReason());

        // A switch on a null enum throws NullPointerException, so a missing call type is mapped to
        // NONE first.
        CallLogEntry.CallType callType = p.getCallType();
        if (callType == null) {
            callType = CallLogEntry.CallType.NONE;
        }

        // Every branch sets the icon's visibility, because a recycled row may still show the icon
        // of an earlier entry.
        switch(callType) {
            case INCOMING:
                holder.callTypeImg.setVisibility(View.VISIBLE);
                holder.callTypeImg.setImageResource(R.drawable.call_incoming);
                break;
            case OUTGOING:
                holder.callTypeImg.setVisibility(View.VISIBLE);
                holder.callTypeImg.setImageResource(R.drawable.call_outgoing);
                break;
            case MISSED:
                holder.callTypeImg.setVisibility(View.VISIBLE);
                holder.callTypeImg.setImageResource(R.drawable.call_missed);
                break;
            default:
                // INVISIBLE still takes up layout space, so rows without a call type keep the same
                // alignment as rows with an icon.
                holder.callTypeImg.setVisibility(View.INVISIBLE);
                break;
        }

        // If relative formatting throws, the date falls back to month-day hour:minute, e.g. "03-07
        // 14:05", and the error is reported with that text and the locale's country; if the
        // fallback also throws, only that second error is reported and the date view keeps
        // whatever text it had.
        try {
            holder.callDateTxt.setText(DateUtils.getRelativeDateTimeString(
                   getContext(),
                    p.getDate(),
                    DateUtils.MINUTE_IN_MILLIS, //Minimum resolution
                    DateUtils.WEEK_IN_MILLIS, //Maximum resolution
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
        } catch (Exception e) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                String dateString = formatter.format(new Date(p.getDate()));
                Throwable throwable = new Throwable(dateString + " " + getContext().getResources().getConfiguration().locale.getCountry(), e);
                Crashlytics.getInstance().core.logException(throwable);
                holder.callDateTxt.setText(dateString);
            } catch (Exception e1) {
                Crashlytics.logException(e1);
            }
        }
        // Placeholder name and picture are set first because the row may be recycled; they are
        // replaced below only when a name or picture is known.
        holder.photoImg.setImageResource(R.drawable.unknown);
        holder.nameTxt.setText(getContext().getResources().getString(R.string.unknown_contact));
        // A contact with id 0 that has not been looked up gets its name cleared, so the row keeps
        // the unknown-contact text; otherwise a non-null name replaces it.
        if (p.getPhoneContact().getId() == 0 && !p.isLookedUp()) {
            p.getPhoneContact().getContact().setName(null);
        } else if (p.getPhoneContact().getContact().getName() != null) {
            holder.nameTxt.setText(p.getPhoneContact().getContact().getName());
        }

        // Picture source order is the device contact thumbnail, then the contact's picture URL,
        // then the unknown drawable.
        if (p.getPhoneContact().getThumbnailURI() != null) {
            ImageLoader.getInstance().displayImage(p.getPhoneContact().getThumbnailURI(), holder.photoImg);
        } else if (p.getPhoneContact().getContact().getPicUrl() != null) {
            ImageLoader.getInstance().displayImage(p.getPhoneContact().getContact().getPicUrl(), holder.photoImg);
        } else {
            holder.photoImg.setImageResource(R.drawable.unknown);
        }
        return convertView;
    }

    /**
     * Copies id, display name, photo URI and thumbnail URI from the cursor returned for the
     * entry's phone number; a null cursor leaves the entry unchanged, and any exception is logged
     * and reported rather than reaching getView.
     */
    private void initializeP(CallLogEntry p) {
        try {
            ContactHelper helper = ContactHelper.getInstance();
            Cursor contactCursor = helper.findContactByPhone(getContext(), p.getPhoneContact().getContact().getPhone());
            if (contactCursor != null) {
                // Reads the cursor's current row without moving it.
                p.getPhoneContact().setId(contactCursor.getInt(contactCursor.getColumnIndex("_id")));
                p.getPhoneContact().getContact().setName(contactCursor.getString(contactCursor.getColumnIndex("display_name")));
                p.getPhoneContact().setImageURI(contactCursor.getString(contactCursor.getColumnIndex("photo_uri")));
                p.getPhoneContact().setThumbnailURI(contactCursor.getString(contactCursor.getColumnIndex("photo_thumb_uri")));
                contactCursor.close();
            }
        } catch (Exception e) {
            L.w(e.getMessage());
            Crashlytics.logException(e);
        } finally {
            p.setInitialized(true);
        }
    }

    /**
     * Called from notifyLoadFinished when a load ends with no more items and the adapter is empty.
     */
    public interface BlockedPhonesListener {
        void onEmptyList();
    }
}
