/*
 * Shows the list of blocked phones. onCreate binds the views and adds a footer whose text view is
 * given to an endless adapter. It then starts a loader task that fills that adapter. Clicking an
 * enabled row opens ContactInfoActivity for that entry's contact. When the adapter reports no
 * data, the list is hidden and the empty view is shown instead.
 */
package me.lannolix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import me.lannolix.client.R;
import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.ui.adapters.EndlessBlockedPhonesListAdapter;
import me.lannolix.client.ui.scroll.BlockedPhonesLoaderTask;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

public class BlockedPhonesActivity
        extends BaseActivity
        implements AdapterView.OnItemClickListener,
        EndlessBlockedPhonesListAdapter.BlockedPhonesListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.empty)
    View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_phones);

        // The footer is inflated with no parent, so it can be attached to the list by addFooter.
        View footerView = getLayoutInflater().inflate(R.layout.widget_endless_list_footer, null, false);
        ButterKnife.bind(this);

        // The adapter receives the footer's text view through init so it can update the footer
        // while loading.
        TextView footerTextView = (TextView) ButterKnife.findById(footerView, R.id.endless_list_footer_textview);
        // The footer goes in before setAdapter, which older Android ListView versions require.
        addFooter(list, footerView);

        EndlessBlockedPhonesListAdapter adapter = new EndlessBlockedPhonesListAdapter(this, this);
        adapter.init(footerTextView);

        list.setAdapter(adapter);

        // The task is given 0, this activity and the adapter; loaded rows reach the list through
        // the adapter.
        BlockedPhonesLoaderTask t = new BlockedPhonesLoaderTask(0, this, adapter);
        t.execute();
        list.setOnItemClickListener(this);
        // Pauses image loading while the list scrolls and while it flings (both flags true), which
        // keeps scrolling smooth.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        list.setOnScrollListener(listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, which accounts for the added footer in
        // position.
        CallLogEntry entry = (CallLogEntry) parent.getAdapter().getItem(position);
        // Clicks on disabled rows do nothing.
        if (view.isEnabled()) {
            Intent intent = null;
            // If building the intent with this activity throws NullPointerException, the app-wide
            // context is tried next. If both fail, intent stays null and an alert is shown
            // instead.
            try {
                intent = new Intent(this, ContactInfoActivity.class);
            } catch (NullPointerException e) {
                try {
                    intent = new Intent(AppUtil.getInstance().getContext(), ContactInfoActivity.class);
                } catch (NullPointerException e1) {
                    L.e("unable to create activity");
                }
            }
            if (intent == null) {
                Crouton.makeText(this, R.string.contact_info_error_lookup_try_later, Style.ALERT).show();
            } else {
                intent.putExtra("CONTACT_PHONECONTACT", entry.getPhoneContact());
                intent.putExtra("CALL_DIRECTION", entry.getCallType());
                // The contact, call type and fixed source value travel as extras, and the activity
                // is started for a result with request code 15.
                intent.putExtra("CALL_SOURCE", 1);
                startActivityForResult(intent, 15);
            }


        }
    }

    @Override
    public void onEmptyList() {
        // Called by the adapter when it finds no entries.
        list.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Passing false makes the footer non-selectable, so clicks on it are not treated as list
     * items.
     */
    protected void addFooter(ListView list, View footerView) {
        list.addFooterView(footerView, null, false);
    }

}
