/*
 * Shows the device call log as a list that loads in pages. onCreateView builds an
 * EndlessCallLogAdapter with a footer, starts a CallLogLoaderTask for the first time span and
 * pauses image loading while scrolling. From the first onResume until onDestroy, a phone state
 * listener puts each new number at the top of the list and relaunches the app when a call that
 * went off-hook returns to idle. Tapping an enabled row opens ContactInfoActivity with request
 * code 15. An OK result copies the returned contact into every row with the same phone number.
 */
package me.lannolix.client.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Date;

import me.lannolix.client.R;
import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.model.PhoneContact;
import me.lannolix.client.ui.AppRater;
import me.lannolix.client.ui.ContactInfoActivity;
import me.lannolix.client.ui.adapters.EndlessCallLogAdapter;
import me.lannolix.client.ui.scroll.CallLogLoaderTask;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

public class CallLogFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final String TAG = CallLogFragment.class.getName();

    /**
     * Created in onCreateView and read by the phone listener and onActivityResult, so both rely on
     * the view having been created first.
     */
    protected EndlessCallLogAdapter callLogAdapter = null;
    /**
     * Stays null until the first onResume registers it, which limits registration to one per
     * fragment.
     */
    private CallLogPhoneStateListener phoneStateListener = null;

    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_call_log, container, false);

        list = (ListView) v.findViewById(R.id.list);
        View footerView = inflater.inflate(R.layout.widget_endless_list_footer,
                null, false);
        long now = System.currentTimeMillis();
        /* Note: the first page covers one day minus a minute */
        final long daysBeforeDate = now;
        // The span is in milliseconds: 86,400,000 minus 60,000 gives 86,340,000. The loader below
        // reads the range from now back to now minus that span.
        final int daysToShow = (int) (DateUtils.DAY_IN_MILLIS - 60000);

        TextView footerTextView = (TextView) ButterKnife.findById(footerView, R.id.endless_list_footer_textview);
        // The footer is added before setAdapter, which older ListView versions require, and it is
        // not selectable.
        addFooter(list, footerView);

        callLogAdapter = new EndlessCallLogAdapter(inflater.getContext(), v);
        callLogAdapter.init(daysBeforeDate, daysToShow, footerTextView);
        list.setAdapter(callLogAdapter);

        //load the first day into the list
        CallLogLoaderTask t = new CallLogLoaderTask(daysBeforeDate, daysBeforeDate - daysToShow, inflater.getContext(), callLogAdapter);
        // Runs the first load asynchronously, with the start time and the start minus the span as
        // its bounds.
        t.execute();

        list.setOnItemClickListener(this);

        // Pauses image loading while the list scrolls or flings, so fast scrolling is not slowed
        // by image work.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        list.setOnScrollListener(listener);
        return v;
    }

    protected void addFooter(ListView lv, final View footerView) {
        lv.addFooterView(footerView, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (phoneStateListener == null) {
            /* Receive a PhoneState changed */
            phoneStateListener = new CallLogPhoneStateListener();
            TelephonyManager telephonyManager = (TelephonyManager) getActivity()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Listens for call state only; onDestroy unregisters this same instance with
            // LISTEN_NONE.
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    class CallLogPhoneStateListener extends PhoneStateListener {
        /**
         * Set when the call goes off-hook and cleared on the next idle, so the restart fires once
         * per finished call.
         */
        private boolean onCall = false;
        /**
         * Holds the last number inserted. A repeat callback with the same number adds no second
         * row, and idle clears it so the next call's number is added again.
         */
        private String lastNumber = null;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Null numbers and numbers of five or fewer characters never add a row; others are
            // compared case-insensitively with lastNumber.
            if (incomingNumber != null && incomingNumber.length() > 5) {
                if (lastNumber == null || !incomingNumber.equalsIgnoreCase(lastNumber)) {
                    // The placeholder entry has type NONE, the current time and only the phone
                    // number set. It goes to position 0 so it shows at the top.
                    CallLogEntry entry = new CallLogEntry(CallLogEntry.CallType.NONE, new Date().getTime());
                    entry.getPhoneContact().getContact().setPhone(incomingNumber);
                    callLogAdapter.insert(entry, 0);
                    callLogAdapter.notifyDataSetChanged();
                    lastNumber = incomingNumber;
                }
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if(onCall) {
                        L.d("add call log entry after call");
                        try {
                            // Relaunches the app through its launch intent with
                            // FLAG_ACTIVITY_CLEAR_TOP. Any failure, such as getActivity returning
                            // null, is only logged.
                            Intent restart = getActivity()
                                    .getPackageManager().
                                            getLaunchIntentForPackage(getActivity().getPackageName());
                            restart
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(restart);
                        } catch (Exception e) {
                            L.e(e);
                        }
                        onCall = false;
                    }
                    lastNumber = null;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    onCall = true;
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> a, View view, int position, long id) {

        // Taps are ignored once the fragment is detached, and a null adapter view shows a retry
        // alert instead of opening details.
        if (isAdded()) {
            if (a == null) {
                Crouton.makeText(getActivity(), R.string.contact_info_error_lookup_try_again, Style.ALERT).show();
            } else {
                CallLogEntry entry = (CallLogEntry) a.getAdapter().getItem(position);

                // Disabled rows take no action.
                if (view.isEnabled()) {
                    Intent intent = null;
                    // If getActivity returns null, this constructor throws, so the app context
                    // from AppUtil is tried next. If both fail, an alert asks the user to try
                    // later.
                    try {
                        intent = new Intent(getActivity(), ContactInfoActivity.class);
                    } catch (NullPointerException e) {
                        try {
                            intent = new Intent(AppUtil.getInstance().getContext(), ContactInfoActivity.class);
                        } catch (NullPointerException ex) {
                            L.e("unable to create activity");
                        }

                    }
                    if (intent == null) {
                        Crouton.makeText(getActivity(), R.string.contact_info_error_lookup_try_later, Style.ALERT).show();
                    } else {
                        intent.putExtra("CONTACT_PHONECONTACT", entry.getPhoneContact());
                        intent.putExtra("CALL_DIRECTION", entry.getCallType());
                        intent.putExtra("CALL_SOURCE", 1);
                        ActivityOptionsCompat options;
                        // From API 16 the detail screen opens with a scene transition. On API 21
                        // and up, the row photo is the shared element under the call-log avatar
                        // transition name.
                        if(android.os.Build.VERSION.SDK_INT > 15) {
                            View photoView = view.findViewById(R.id.call_log_photo);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                String transitionName = getString(R.string.translation_call_log_avatar);
                                photoView.setTransitionName(transitionName);
                                options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), photoView, transitionName);
                            } else {
                                options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
                            }
                            // Started from this fragment, so the result comes back to onActivityResult here.
                            startActivityForResult(intent, 15, options.toBundle());
                        } else {
                            startActivityForResult(intent, 15);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes change nothing. Every row whose phone equals the returned contact's
        // phone is marked looked up and given that contact, so repeated calls from one number all
        // update.
        if (resultCode == Activity.RESULT_OK) {
            PhoneContact contact = (PhoneContact) data.getExtras().getSerializable("CONTACT_PHONECONTACT");
            for (int i = 0; i < callLogAdapter.getCount(); i++) {
                CallLogEntry entry = callLogAdapter.getItem(i);
                if (entry.getPhoneContact().getContact().getPhone().equals(contact.getContact().getPhone())) {
                    entry.setLookedUp(true);
                    entry.setPhoneContact(contact);
                }
            }
            callLogAdapter.notifyDataSetChanged();
            // After a successful lookup, AppRater.app_launched is called with the host activity.
            AppRater.app_launched((AppCompatActivity) getActivity());
        }
    }

}
