/*
 * Shows caller information for an incoming call in a system overlay window at the top of the
 * screen, and fills it in as lookup results arrive. onStartCommand builds the overlay once with
 * the formatted number and an offline geographic description, then schedules the destructor
 * runnable after a delay read from preferences. populateWithContact and populateWithError update
 * the views afterwards, and both skip the view work when the overlay is not allowed. dismissToast
 * removes the overlay once and publishes a call notification when the shared context holds a named
 * pending contact; onDestroy calls it before clearing the service reference in that context.
 */
package me.lannolix.client.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.common.base.Strings;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.lannolix.client.R;
import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.helper.ContactHelper;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.ui.UiConstants;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;
import me.lannolix.client.utils.PreferenceUtils;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

public class PopupDialogService extends IncomingCallService {

    /**
     * Used when the duration preference is absent or holds a value that matches none of the known
     * choices.
     */
    private static final int DEFAULT_DISMISS_DELAY_IN_SECONDS = 30;

    @BindView(R.id.fakeActionBar)
    View fakeActionBar;

    @BindView(R.id.contactName)
    TextView contactName;

    @BindView(R.id.contactPhone)
    TextView phoneNumber;

    @BindView(R.id.contactAddress)
    TextView address;

    @BindView(R.id.contactTitle)
    TextView additionalInfo;

    @BindView(R.id.contactPhoto)
    ImageView photo;

    @BindView(R.id.loading_progress_bar)
    View progress;

    @BindView(R.id.contactPhoneAddress)
    View phoneAddress;

    private View layout;

    /**
     * Set once the overlay has been built. It stops a second overlay from being built when the
     * service is started again, and it decides whether removal errors are reported.
     */
    private boolean showCalled;

    /**
     * Makes dismissToast do its work at most once, whichever path reaches it first.
     */
    private boolean dismissCalled;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dependencies are injected before the overlay is built, and the superclass handling runs
        // only after the overlay exists.
        LannoLixBaseApp.getGraph().inject(this);
        showContactInfoToast();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        dismissToast();
        callReceiverSharedContext.setService(null);
        super.onDestroy();
    }

    private void showContactInfoToast() {
        if (!canShowPopup()) {
            return;
        }

        if (showCalled) {
            return;
        }

        showCalled = true;

        destructor = SelfDestructor.get(this);

        // The overlay takes the full width and only the height of its content. Its flags keep it
        // from taking focus or touches, so the call screen underneath stays usable, and they let
        // it show over the lock screen.
        final WindowManager.LayoutParams params =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                        PixelFormat.TRANSLUCENT);


        params.gravity = Gravity.TOP;

        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = li.inflate(R.layout.dialog_on_call_contact, null);
        // Binding must follow inflation and come before any use of the annotated fields below.
        ButterKnife.bind(this, layout);

        RelativeLayout.LayoutParams fakeActionBarParams = (RelativeLayout.LayoutParams) fakeActionBar.getLayoutParams();
        // Pushes the visible bar down by the configured pixel margin, leaving the top of the
        // overlay empty.
        int popupTopMargin = getPopupTopMargin();

        fakeActionBarParams.setMargins(0, popupTopMargin, 0, 0);
        fakeActionBar.setLayoutParams(fakeActionBarParams);

        // Until a lookup result arrives, the name slot shows the formatted number and the phone
        // slot shows a searching message.
        contactName.setText(phoneNumberHelper.format(callReceiverSharedContext.phoneNumber));
        phoneNumber.setText(R.string.contact_info_searching);

        // With no parsed number the address view is left as inflated; an empty geocoder
        // description hides it.
        if(callReceiverSharedContext.parsedNumber != null) {
            String geolocation = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(callReceiverSharedContext.parsedNumber, Locale.getDefault());

            if (!Strings.isNullOrEmpty(geolocation)) {
                L.d(geolocation);
                address.setText(geolocation);
            }
            else
                address.setVisibility(View.GONE);
        }

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.addView(layout, params);

        L.d("starting self destructor");
        // Handler() attaches to the current thread's looper, and the destructor runs once after
        // the preferred delay.
        new Handler().postDelayed(destructor, getDismissDelayInMillis());
    }

    private int getPopupTopMargin() {
        return AppUtil.getInstance().getPopupTopMarginPixels();
    }

    private long getDismissDelayInMillis() {
        int delayInSeconds;

        delayInSeconds = DEFAULT_DISMISS_DELAY_IN_SECONDS;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Example: a stored value equal to the 10-seconds string returns 10000 ms, while a missing
        // key or an unmatched value falls through to the 30-second default of 30000 ms.
        if(preferences.contains(getString(R.string.pref_incoming_call_popup_duration_key))) {
            String value = preferences.getString(getString(R.string.pref_incoming_call_popup_duration_key), getString(R.string.pref_incoming_call_popup_default_value));

            if(getString(R.string.pref_incoming_call_popup_5_seconds).equals(value)) {
                return TimeUnit.SECONDS.toMillis(5);
            }
            else if(getString(R.string.pref_incoming_call_popup_10_seconds).equals(value)) {
                return TimeUnit.SECONDS.toMillis(10);
            }
            else if(getString(R.string.pref_incoming_call_popup_30_seconds).equals(value)) {
                return TimeUnit.SECONDS.toMillis(30);
            }
            else if(getString(R.string.pref_incoming_call_popup_forever).equals(value)) {
                // The forever choice is capped at two minutes, or 120000 ms.
                return TimeUnit.SECONDS.toMillis(60*2);
            }
        }

        return TimeUnit.SECONDS.toMillis(delayInSeconds);
    }


    @Override
    public void populateWithContact(Contact contact) {
        // The superclass handling runs first, even when the popup cannot be shown.
        super.populateWithContact(contact);

        if (!canShowPopup()) {
            return;
        }

        // With a name, the formatted number moves from the name slot to the phone slot and the
        // name takes its place. Without a name, the phone slot, which still shows the searching
        // message, is hidden.
        if (!Strings.isNullOrEmpty(contact.getName())) {
            phoneNumber.setText(contactName.getText());
            phoneNumber.setVisibility(View.VISIBLE);
            contactName.setText(contact.getName());
        } else {
            phoneNumber.setVisibility(View.GONE);
        }

        if (!Strings.isNullOrEmpty(contact.getAddress())) {
            address.setText(contact.getAddress());
        }

        if (contact.getTitle() != null) {
            additionalInfo.setVisibility(View.VISIBLE);
            additionalInfo.setText(contact.getTitle());
            // The separator has no bound field, so it is looked up in the inflated layout.
            layout.findViewById(R.id.phoneTitleSeparator).setVisibility(View.VISIBLE);
        }

        if (contact.getPicUrl() != null) {
            // The image address is the contact's picture URL followed by the subscription id and
            // the photo view's current pixel size, e.g. a 120 by 160 view ends in the id then
            // /120/160. The progress view is handed to the loading listener.
            String url = contact.getPicUrl() + AppUtil.getInstance().getSubscription().getId() + "/" + this.photo.getWidth() + "/" + this.photo.getHeight();
            L.d("image url : " + url);
            photo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url, photo, new UiConstants.ImageLoadingListener(progress));
            // The same URL is stored in the shared context as the banner picture URL.
            callReceiverSharedContext.setBannerPicUrl(url);
        } else {
            progress.setVisibility(View.GONE);
        }

        // Saving to the device contacts depends on the saveResults preference.
        if(AppUtil.getInstance().getBooleanPreference("saveResults"))
        {
            ContactHelper.getInstance().createContact(this, contact);
        }
    }

    @Override
    public void populateWithError(Throwable throwable) {
        super.populateWithError(throwable);

        if (!canShowPopup()) {
            return;
        }

        // Made visible whatever its earlier state, so that the not-found message shows.
        phoneNumber.setVisibility(View.VISIBLE);
        phoneNumber.setText(R.string.contact_info_not_found);

        progress.setVisibility(View.GONE);
        photo.setVisibility(View.GONE);

        if (throwable != null) {
            if (throwable.getMessage() != null) {
                Toast t = Toast.makeText(this, "True Contact : " + throwable.getMessage(), Toast.LENGTH_SHORT);
                // The toast sits 70 dp above the bottom, e.g. 140 px at density 2.
                t.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, dpToPx(70));
                t.show();
            }
        }
    }

    @Override
    public void dismissToast() {
        if (dismissCalled) {
            return;
        }

        dismissCalled = true;

        // Removal is attempted only while overlays are still allowed. If the overlay was never
        // added, removeView fails and the exception is caught, and it is reported to Crashlytics
        // only when showCalled is set.
        if (canShowPopup()) {
            try {
                WindowManager wm = (WindowManager) PopupDialogService.this.getSystemService(WINDOW_SERVICE);
                wm.removeView(layout);
            } catch (Exception e) {
                if (showCalled) {
                    Crashlytics.logException(e);
                }
            }
        }

        // The notification step runs even when the overlay could not be shown or removed.
        Contact contact = callReceiverSharedContext.getPendingContact();

        boolean notificationRequired = false;

        if(contact != null && !Strings.isNullOrEmpty(contact.getName())) {
            notificationRequired = true;
        }

        if(notificationRequired) {
            callReceiverSharedContext.publishNotificationForCall();
        }
    }

    @SuppressLint("NewApi")
    private boolean canShowPopup() {
        // Before API 23 only the caller-info preference decides; from API 23 on, the overlay
        // permission is also required.
        return PreferenceUtils.shouldShowCallerInfo(this) && ((Build.VERSION.SDK_INT >= 23) ? Settings.canDrawOverlays(this) : true);
    }

    public static int dpToPx(int dp)
    {
        // Uses the system display density and truncates the result, e.g. 70 dp at density 1.5
        // gives 105 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
