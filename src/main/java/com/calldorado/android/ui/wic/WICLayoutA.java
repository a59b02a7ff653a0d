/*
 * Builds and drives a floating in-call card. The card is a frame that holds three alternative
 * contact views (expanded, minimized and customized), an optional note panel and a quick-action
 * bar, and it switches between a 50dp square and a 220dp-wide panel. Callers pass caller data
 * through the setCallerName, setCallerPhoneNumber and setSearch overrides. A name other than the
 * unknown-contact label triggers rollOutWic, which opens the card on the next layout pass, pulls
 * in the host's custom views and then calls minimizeOrExpand. Quick actions open overlay dialogs
 * for SMS replies and reminders, added straight to the WindowManager. The SMS path ends the call,
 * may go through a permission activity, sends the text and then broadcasts a request for the
 * aftercall screen, so fields such as phoneNumber, message, targetSdkVersion and isSpam must be
 * set in that order.
 */
package com.calldorado.android.ui.wic;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callerid.BlockList;
import app.callerid.CallController;
import app.callerid.CalldoradoManager;
import app.callerid.CountryCodeTable;
import app.callerid.LocalizedStrings2;
import app.callerid.Logger;
import app.callerid.PermissionUtil;
import app.callerid.QuickActionItem;
import app.callerid.ReminderTask;
import callerid.StatsEvent;
import app.callerid.ViewUtils;
import app.callerid.WicAnimator;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.actionreceiver.ActionReceiver;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.ui.Dialogs.DialogHandler;
import com.calldorado.android.ui.QuickActionView;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.android.ui.views.custom.CalldoradoCustomView;
import com.calldorado.data.Search;
import com.calldorado.permissions.PermissionCheckActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The type Wic layout a.
 */
public class WICLayoutA extends WICLayoutType {

    /**
     * Log tag used by every Logger call in this view; it is the simple class name, so log filters
     * match on the class name alone.
     */
    private static final String TAG = WICLayoutA.class.getSimpleName();

    /**
     * The constant SMS_DELAY_TIME
     */
    private static final int SMS_DELAY_TIME = 12;
    
    /**
     * The Linear layout drag container
     */
    private LinearLayout dragContainer;
    
    /**
     * The Linear layout dismiss container
     */
    private LinearLayout dismissContainer;
    
    /**
     * The Instance.
     */
    private static WICLayoutA instance;

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Is incoming.
     */
    private final boolean isIncoming;

    /**
     * The Wic frame.
     */
    private LinearLayout wicFrame;
    /**
     * The Wic closed height.
     */
    public final int WIC_CLOSED_HEIGHT;
    /**
     * The Wic opened height.
     */
    public int WIC_OPENED_HEIGHT;
    /**
     * The Wic closed width.
     */
    public int WIC_CLOSED_WIDTH;
    /**
     * The Wic opened width.
     */
    public int WIC_OPENED_WIDTH;

    /**
     * Bottom padding of the whole card, fixed at 26dp in the constructor and applied once in
     * initialize together with a 6dp top padding.
     */
    private final int PADDING_BOTTOM;

    /**
     * The Is spam.
     */
    private boolean isSpam = false;

    /**
     * The Closed wic logo.
     */
    private ImageView closedWicLogo;
    /**
     * The Wc instance.
     */
    private WICController wcInstance;
    /**
     * The Qav.
     */
    private QuickActionView qav;

    /**
     * The Cv.
     */
    private WICContactViewExpandedA cv;
    /**
     * Three contact views live side by side in wicFrame, and minimizeOrExpand keeps exactly one of
     * them visible: cv for the plain expanded state, cvCustom when a display custom view is
     * present, and cvMinimized for the collapsed state.
     */
    private WICContactViewCustomizedA cvCustom;
    private WICContactViewMinimizedA cvMinimized;
    /**
     * Views pulled out of the host's CalldoradoCustomView objects in rollOutWic; the action view
     * can be moved between the three contact views, while the display view only goes into
     * cvCustom.
     */
    private View wicDisplayCustomView;
    private View wicActionCustomView;
    /**
     * Set to true inside the first layout callback that rollOutWic registers; rollOutWic checks it
     * before registering another opening listener.
     */
    private boolean wicOpen = false;

    /**
     * Alpha applied to the contact views and custom views while the card is dragged;
     * REVERSED_TRANSPARENT_FLOAT restores full opacity afterwards.
     */
    private static final float TRANSPARENT_FLOAT = 0.4F;
    private static final float REVERSED_TRANSPARENT_FLOAT = 1F;
    /**
     * Read by the SMS click handlers and by handleSMS; setQuickActionView assigns false to it
     * before any listener can run.
     */
    private boolean isCia;

    /**
     * Last search result handed over by setSearch; it is passed on to the quick-action bar and to
     * ReminderTask when a reminder is set.
     */
    private Search search;
    /**
     * Overlay state for the reply-SMS picker; the layout is built once and re-added to its
     * WindowManager on each later SMS click.
     */
    private DialogLayout smsLayout;
    private WindowManager smsWm;
    private WindowManager.LayoutParams smsLp;

    /**
     * Overlay for typing a custom SMS text, reached only when the picker reports the marker value
     * for a custom message.
     */
    private WICCustomSmsDialog customSmsDialog;
    private WindowManager.LayoutParams customSmsLp;
    private WindowManager customSmsWm;
    /**
     * SMS permission status read from the "calldorado" preferences in the constructor, with -1
     * when nothing is stored; the value 2 means the permission was turned down, and with that
     * value the card skips the permission activity and the SMS quick action unless SEND_SMS is
     * already held.
     */
    private int smsPermissionStatus = -1;

    private DialogLayout reminderLayout;
    private WindowManager reminderWm;
    private WindowManager.LayoutParams reminderLp;
    private int moveAbleViewHeight;
    /**
     * Filled in by the SMS picker callback from this package's own manifest; stays -1 if the
     * package lookup fails, which sends the flow down the direct handleSMS(0) branch.
     */
    private int targetSdkVersion;
    /**
     * The SMS text chosen in either dialog; handleSMS reads it later and treats null or empty as
     * an error.
     */
    private String message;
    /**
     * Taken from the constructor's auto_record_enabled flag; decides whether a record item is
     * added to the quick actions and is forwarded to QuickActionView.
     */
    private boolean shouldShowRecordIcon = false;

    private ImageView handleView;
    private String callerName, phoneNumber;
    /**
     * Cleared in initialize once the stored note count has reached its maximum; exposed through
     * isDoAnimation so other code can decide whether to animate.
     */
    private boolean doAnimation = true;

    private ImageView initialBgView;

    private RelativeLayout noteLayout;

    public WICLayoutA(final Context context, boolean isIncoming, boolean auto_record_enabled,
                      WICController wcInstance) {
        // The aftercall state is reset to 0 before anything else, so a value left behind by an
        // earlier card (for example -1 set by the SMS flow) does not carry into this call.
        super(context);
        CalldoradoManager.getInstance(context.getApplicationContext()).getConfig().setAftercallState(0);
        this.wcInstance = wcInstance;
        // The static instance always points at the most recently constructed card; getInstance
        // returns it to code that has no reference of its own.
        instance = this;
        this.context = context;
        this.isIncoming = isIncoming;

        // Sizes are converted from dp to pixels for this device. For example, on a screen with
        // density 2, the closed size 50dp becomes 100px and the opened width 220dp becomes 440px.
        this.WIC_CLOSED_HEIGHT = ViewUtils.dp(50, context);
        this.WIC_OPENED_HEIGHT = ViewUtils.dp(180, context);

        this.WIC_CLOSED_WIDTH = ViewUtils.dp(50, context);
        this.WIC_OPENED_WIDTH = ViewUtils.dp(220, context);

        this.PADDING_BOTTOM = ViewUtils.dp(26, context);


        SharedPreferences sharedPref = context.getSharedPreferences("calldorado",
                Context.MODE_PRIVATE);
        // Reads the stored SMS permission status; when nothing is stored it stays -1, which counts
        // as "not turned down" in every later check against 2.
        smsPermissionStatus = sharedPref.getInt("smsPermissionStatus", -1);
        this.shouldShowRecordIcon = auto_record_enabled;

        // initialize must run last, because it reads the sizes, padding and SMS status assigned
        // above.
        initialize();

    }

    public LinearLayout getDragContainer() {
        return dragContainer;
    }

    public LinearLayout getDismissContainer() {
        return dismissContainer;
    }

    /**
     * Returns the last card built by the constructor, or null before any card exists; the field is
     * not cleared when a card goes away.
     */
    public static WICLayoutA getInstance() {
        return instance;
    }

    /**
     * Creates the three contact views with the unknown-contact label and the current phoneNumber
     * (still null here, because initialize runs from the constructor); the real name and number
     * arrive later through setCallerName and setCallerPhoneNumber. Each view has its own listener,
     * so it can send its own stats event for SMS and mute.
     */
    private void createContactView() {
        cv = new WICContactViewExpandedA(context,
                LocalizedStrings2.getInstance(context).unknownContactName,
                phoneNumber, null, false, false,
                new QuickActionView.QuickActionListener() {
                    @Override
                    public void onReminderClick() {

                    }

                    @Override
                    public void onSmsClick() {
                        // The SMS overlay opens only on Android M or newer (isCia is false by
                        // then). The card is hidden in every case, so on older versions the tap
                        // simply hides it.
                        if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setSmsLayout();
                        }
                        setVisibility(INVISIBLE);
                        CalldoradoStatsReceiver.sendStats(context, StatsEvent.SMS_ACTION,
                                "uitest");
                    }

                    @Override
                    public void onMuteClick() {
                        // Marks the call as handled before muting, so other code reading the call
                        // data sees that the user acted on the call.
                        CalldoradoManager.getInstance(context).getCallData()
                                .setCallHandled(true);
                        CallController.getInstance(context).muteCall(true);

                        CalldoradoStatsReceiver.sendStats(context, StatsEvent.MUTE_ACTION,
                                "uitest");

                    }

                    @Override
                    public void onRecordClick() {

                    }

                    @Override
                    public void onEndCallClick() {

                    }

                    @Override
                    public void onBlockClick(SvgFontView button) {

                    }

                    @Override
                    public void onMoreClick() {

                    }

                    @Override
                    public void onHeaderClick() {

                    }

                    @Override
                    public void onContactClick() {

                    }
                });


        // The minimized view's listener matches the expanded one, except that it sends the
        // MINIMIZED_ stats events.
        cvMinimized = new WICContactViewMinimizedA(context,
                LocalizedStrings2.getInstance(context).unknownContactName,
                phoneNumber, null, false, false,
                new QuickActionView.QuickActionListener() {
                    @Override
                    public void onReminderClick() {

                    }

                    @Override
                    public void onSmsClick() {
                        if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setSmsLayout();
                        }
                        setVisibility(INVISIBLE);
                        CalldoradoStatsReceiver.sendStats(context, StatsEvent.MINIMIZED_SMS_ACTION,
                                "uitest");
                    }

                    @Override
                    public void onMuteClick() {
                        CalldoradoManager.getInstance(context).getCallData()
                                .setCallHandled(true);
                        CallController.getInstance(context).muteCall(true);

                        CalldoradoStatsReceiver.sendStats(context, StatsEvent.MINIMIZED_MUTE_ACTION,
                                "uitest");

                    }

                    @Override
                    public void onRecordClick() {

                    }

                    @Override
                    public void onEndCallClick() {

                    }

                    @Override
                    public void onBlockClick(SvgFontView button) {

                    }

                    @Override
                    public void onMoreClick() {

                    }

                    @Override
                    public void onHeaderClick() {

                    }

                    @Override
                    public void onContactClick() {

                    }
                });

        cvCustom = new WICContactViewCustomizedA(context,
                LocalizedStrings2.getInstance(context).unknownContactName,
                phoneNumber, null, false, false,
                new QuickActionView.QuickActionListener() {
                    @Override
                    public void onReminderClick() {

                    }

                    @Override
                    public void onSmsClick() {
                        if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only the customized view's SMS handler sets the aftercall state to
                            // -1 before opening the picker; the picker's cancel and outside-tap
                            // paths set it back to 0.
                            CalldoradoManager
                                    .getInstance(context.getApplicationContext())
                                    .getConfig().setAftercallState(-1);
                            setSmsLayout();
                        }
                        setVisibility(INVISIBLE);
                        CalldoradoStatsReceiver.sendStats(context, StatsEvent.CUSTOM_SMS_ACTION,
                                "uitest");
                    }

                    @Override
                    public void onMuteClick() {
                        CalldoradoManager.getInstance(context).getCallData()
                                .setCallHandled(true);
                        CallController.getInstance(context).muteCall(true);

                        CalldoradoStatsReceiver.sendStats(context, StatsEvent.CUSTOM_MUTE_ACTION,
                                "uitest");

                    }

                    @Override
                    public void onRecordClick() {

                    }

                    @Override
                    public void onEndCallClick() {

                    }

                    @Override
                    public void onBlockClick(SvgFontView button) {

                    }

                    @Override
                    public void onMoreClick() {

                    }

                    @Override
                    public void onHeaderClick() {

                    }

                    @Override
                    public void onContactClick() {

                    }
                });

        // Applies the shared view preparation from ViewUtils to all three contact views before
        // initialize adds them to the frame.
        ViewUtils.prepareView(cv);
        ViewUtils.prepareView(cvCustom);
        ViewUtils.prepareView(cvMinimized);
    }

    /**
     * Builds the view tree in a fixed order: frame, background, contact views, hidden note panel,
     * note counter, quick-action bar, then the one-time closing pass in initRollIn. The frame's
     * background is set before the contact views exist, which is why setWicBackground tests
     * cvMinimized for null on its expanded path.
     */
    private void initialize() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setLayoutParams(params);
        // Leaves 6dp above and 26dp below the frame inside this card.
        this.setPadding(0, ViewUtils.dp(6, context), 0, PADDING_BOTTOM);

        // The frame starts 220dp wide and 50dp tall; animateWic and minimizeOrExpand later change
        // these layout params in place.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(WIC_OPENED_WIDTH,
                WIC_CLOSED_HEIGHT);

        wicFrame = new LinearLayout(context);
        wicFrame.setOrientation(LinearLayout.VERTICAL);

        ViewUtils.prepareView(wicFrame);

        setWicBackground(true);

        createContactView();

        wicFrame.addView(cv);

        // The minimized and customized views start GONE, so the expanded view cv is the only one
        // taking space until minimizeOrExpand runs.
        cvMinimized.setVisibility(View.GONE);
        wicFrame.addView(cvMinimized);

        cvCustom.setVisibility(View.GONE);
        wicFrame.addView(cvCustom);

        // The note panel is reserved at 90dp and stays GONE until addNoteFeatureLayout finds a
        // stored note for this number.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp(90, context));
        noteLayout = new RelativeLayout(context);
        noteLayout.setLayoutParams(layoutParams);
        noteLayout.setVisibility(View.GONE);
        wicFrame.addView(noteLayout);

        // Counts how many cards have been shown, up to the configured maximum. For example, with
        // max 3 and a stored count of 2, the count becomes 3 and animation stays on; on the next
        // card 3 is not below 3, so the count is left as is and doAnimation becomes false.
        // addToolTips reads the same count to choose which tooltip to show.
        ClientConfig config = CalldoradoManager.getInstance(context).getConfig();
        int adTriggerCount = config.getNoteCount();
        if (adTriggerCount < CalldoradoManager.getInstance(context).getConfig()
                .getMaxNoteCount()) {
            adTriggerCount++;
            config.setNoteCount(adTriggerCount);
        } else {
            doAnimation = false;
        }

        // the quick-action bar under the contact view; it shows while the window is open
        setQuickActionView();
        // The frame is added to this card only after the quick-action bar has been appended to it,
        // so the bar sits at the bottom of the frame.
        this.addView(wicFrame, params2);
        // Registers a one-time layout listener that puts the freshly laid-out card into its closed
        // look.
        initRollIn();

    }

    /**
     * Paints the frame or the minimized view with a solid GradientDrawable in the configured WIC
     * color, or the spam color when isSpam is set. The corner array follows GradientDrawable's
     * order: top-left, top-right, bottom-right, bottom-left, two values each.
     */
    private void setWicBackground(boolean isExpanded) {
        int wicBgColor = XMLAttributes.getInstance(context).getWicBgColor();
        if (isSpam) {
            wicBgColor = XMLAttributes.getInstance(context).getSpamWicBgColor();
        }
        final GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {
                        wicBgColor,
                        wicBgColor
                });
        // mutate gives this drawable its own state, so the alpha changes made by
        // setTransparentOnDrag affect only this background.
        gradientDrawable.mutate();
        int bgRadius = ViewUtils.dp(40, context);
        int shadowOne = ViewUtils.dp(5, context);
        // The frame is cleared to transparent first; when a display custom view is present in the
        // expanded state it gets no gradient, and the custom view provides the look.
        wicFrame.setBackgroundColor(Color.TRANSPARENT);
        if (isExpanded) {
            wicFrame.setPadding(0, 0, 0, 0);
            if (!hasDisplayCustomView()) {
                // Radius 40dp on the two left corners and square right corners, so the expanded
                // card is rounded on the left and square on the right.
                gradientDrawable.setCornerRadii(new float[] {bgRadius, bgRadius, 0, 0, 0, 0, bgRadius, bgRadius});
                wicFrame.setBackgroundDrawable(gradientDrawable);
            }

            // hasDisplayCustomView has just been called on this path, so displayCustomViewHeight
            // below holds a fresh measurement.
            boolean isMinimized = CalldoradoManager.getInstance(context).getConfig().isWicMinimized();
            // Applies only to an outgoing call that is set to minimized, has no action custom view
            // and has a display custom view taller than 14px. The frame is padded down by the
            // custom view's height, and the minimized view takes the rounded gradient at the 50dp
            // closed height.
            if (wicActionCustomView == null && cvMinimized != null && displayCustomViewHeight > 14 && !isIncoming && isMinimized) {
                wicFrame.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                wicFrame.setPadding(0, displayCustomViewHeight, 0, 0);
                gradientDrawable.setCornerRadii(new float[] {bgRadius, bgRadius, 0, 0, 0, 0, bgRadius, bgRadius});
                cvMinimized.getLayoutParams().height = WIC_CLOSED_HEIGHT;
                cvMinimized.setBackgroundDrawable(gradientDrawable);
            }

            // For outgoing calls without an action custom view, the customized view is told to
            // drop its own backgrounds, using false.
            if (wicActionCustomView == null && cvCustom != null && !isIncoming) {
                cvCustom.setBackgrounds(false);
            }


        } else {
            // Collapsed look: 25dp radius on the two top corners, a square bottom-right and 5dp
            // bottom-left. The frame's top padding reuses the last measured display custom view
            // height, which is 0 if none was ever measured.
            int defaultRadius = ViewUtils.dp(25, context);
            wicFrame.setPadding(0, displayCustomViewHeight, 0, 0);
            gradientDrawable.setCornerRadii(
                    new float[] {defaultRadius, defaultRadius, defaultRadius, defaultRadius, 0, 0, shadowOne, shadowOne});
            cvMinimized.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Shows exactly one of the three contact views and resizes the frame to match. An Android view
     * can have only one parent, so the action custom view is removed from every contact view
     * before it is added to the one being shown; adding it while it still had a parent would throw
     * IllegalStateException.
     */
    public void minimizeOrExpand(boolean shouldMinimize) {

        if (shouldMinimize) {

            cv.setVisibility(View.GONE);
            cvCustom.setVisibility(View.GONE);
            cvMinimized.setVisibility(View.VISIBLE);

            if (wicActionCustomView != null) {
                cv.removeCustomView();
                cvCustom.removeCustomViews();
                cvMinimized.removeCustomView();

                cvMinimized.addCustomView(wicActionCustomView);
            }

            // Incoming calls and cards with an action custom view collapse to 50dp wide with
            // wrap-content height and the collapsed background. The other minimized cards are a
            // fixed 50x50dp and keep the expanded background.
            if (wicActionCustomView != null || isIncoming) {

                wicFrame.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
                setWicBackground(false);

            } else {
                wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
                wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
                setWicBackground(true);
            }

        } else {

            // hasDisplayCustomView also remeasures the display view here, so the height used by
            // setWicBackground below is current.
            if (hasDisplayCustomView()) {
                // The customized view's custom views are cleared before they are added again, so
                // repeated expand calls do not stack duplicate children.
                cvCustom.removeCustomViews();

                cv.setVisibility(View.GONE);
                cvMinimized.setVisibility(View.GONE);
                cvCustom.setVisibility(View.VISIBLE);

                if (wicActionCustomView != null) {
                    cv.removeCustomView();
                    cvMinimized.removeCustomView();

                    cvCustom.addCustomViewAction(wicActionCustomView);
                }
                // The display custom view is added on each expand into the customized view, so the
                // frame wraps both its width and height to the custom content.
                cvCustom.addCustomViewDisplay(wicDisplayCustomView);
                wicFrame.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                wicFrame.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                setWicBackground(true);

            } else {

                // Plain expand path: cv is cleared of any custom view first, and the frame gets
                // the fixed 220dp width with a height that follows its content.
                cv.removeCustomView();

                cv.setVisibility(View.VISIBLE);
                cvCustom.setVisibility(View.GONE);
                cvMinimized.setVisibility(View.GONE);

                if (wicActionCustomView != null) {
                    cvMinimized.removeCustomView();
                    cvCustom.removeCustomViews();

                    cv.addCustomView(wicActionCustomView);
                }

                wicFrame.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                wicFrame.getLayoutParams().width = WIC_OPENED_WIDTH;

                setWicBackground(true);
            }

        }
        // Size changes are made by mutating the existing layout params, which does not trigger
        // layout by itself; requestLayout applies them.
        wicFrame.requestLayout();

    }

    /**
     * Handle app specials
     */
    private void handleAppSpecialFeatures() {
        // The note feature is turned on by a "type" entry in the "feature_config" preferences;
        // only type 1 does anything, and a missing key leaves the card unchanged.
        SharedPreferences sharedPrefFeatures = context.getSharedPreferences("feature_config",
                Context.MODE_PRIVATE);
        if (sharedPrefFeatures.contains("type")) {
            int type = sharedPrefFeatures.getInt("type", 0);
            switch (type) {
                case 1:
                    String headerText = sharedPrefFeatures.getString("headerText", null),
                            colorBgMain = sharedPrefFeatures.getString("colorBgMain", null),
                            colorBgHeader = sharedPrefFeatures.getString("colorBgHeader", null),
                            colorDivider = sharedPrefFeatures.getString("colorDivider", null),
                            colorText = sharedPrefFeatures.getString("colorText", null),
                            colorHeaderText = sharedPrefFeatures.getString("colorHeaderText", null);
                    // When no header text color is stored, the header uses the body text color.
                    colorHeaderText = ((colorHeaderText == null) ? colorText : colorHeaderText);

                    // Any exception from building the note, such as a color string that
                    // Color.parseColor cannot read or stored data without the ";;" separator, is
                    // caught here, and the card is left without the note.
                    try {
                        addNoteFeatureLayout(headerText, colorBgHeader, colorBgMain, colorText,
                                colorDivider,
                                colorHeaderText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 0:
                default:
                    break;
            }
        }

    }

    /**
     * Add note feature layout
     */
    private void addNoteFeatureLayout(String headerText, String header_bg_color,
                                      String main_bg_color, String text_color,
                                      final String divider_color, String header_text_color) {
        /*
         * we will get data from shared preference here and populate it in this layout,
         * if we have found any appropiate data else will show it usual
         */
        Logger.d(TAG, "addNoteFeatureLayout()" + "   headerText=" + headerText
                      + ",  " + "header_bg_color=" + header_bg_color + ",    " + "main_bg_color="
                      + main_bg_color + ",    " + "text_color=" + text_color + ", "
                      + "    phone=" + phoneNumber);

        // Notes are stored in "cdoNoteFeature" preferences keyed by phone number, first looked up
        // with the number exactly as received.
        String lastCallData = context.getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE)
                .getString(phoneNumber, "");
        Logger.d(TAG, "#1 lastCallData = " + lastCallData);

        if (lastCallData == null || lastCallData.isEmpty()) {
            try { // second attempt, with the number stripped of its country code
                String cleanNo = getCleanPhoneNo(phoneNumber);
                Logger.d(TAG, "clean no = " + cleanNo);
                if (cleanNo != null && !cleanNo.isEmpty()) {
                    lastCallData = context
                            .getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE)
                            .getString(cleanNo, "");
                }

            } catch (Exception e) {
                // the note is simply not shown
            }

        }

        // The stored value is split on ";;": the first field is shown small on the right, the
        // second is the message on the left. For example, "Office;;Call back later" gives data[0]
        // "Office" and data[1] "Call back later".
        if (lastCallData != null && !lastCallData.isEmpty()) {
            Logger.d(TAG, "Crating note layout");
            String[] data = lastCallData.split(";;");
            // Only a non-empty message part opens the panel; when it is empty the panel stays
            // hidden and the height is not changed.
            if (data[1] != null && !data[1].isEmpty()) {
                noteLayout.setVisibility(View.VISIBLE);
                // fix the Wic height
                WIC_OPENED_HEIGHT = ViewUtils.dp(270, context);
                ViewGroup.LayoutParams wicFrameLayoutParams = wicFrame.getLayoutParams();
                wicFrameLayoutParams.height = WIC_OPENED_HEIGHT;
                wicFrame.requestLayout();

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp(90, context));
                // Replaces the RelativeLayout params set in initialize with LinearLayout params,
                // because the note panel's parent, wicFrame, is a LinearLayout.
                noteLayout.setLayoutParams(layoutParams);

                LinearLayout rootLayout = new LinearLayout(context);
                rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rootLayout.setOrientation(LinearLayout.VERTICAL);

                // The header strip is added only when header color, header text and body text
                // color are all present; otherwise the note starts with the divider.
                if (header_bg_color != null && !header_bg_color.isEmpty()) {
                    if (headerText != null && !headerText.isEmpty()) {
                        if (text_color != null && !text_color.isEmpty()) {
                            // create header layout
                            LinearLayout.LayoutParams layoutParamsHeader = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewUtils.dp(30, context));
                            layoutParamsHeader.gravity = Gravity.CENTER;

                            LinearLayout headerLayout = new LinearLayout(context);
                            headerLayout.setLayoutParams(layoutParamsHeader);
                            headerLayout.setGravity(Gravity.CENTER);
                            headerLayout.setOrientation(LinearLayout.VERTICAL);
                            headerLayout.setBackgroundColor(Color.parseColor(header_bg_color));

                            TextView headerTxt = new TextView(context);
                            headerTxt.setText(headerText);
                            headerTxt.setTextColor(Color.parseColor(header_text_color));
                            headerTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                    XMLAttributes.getInstance(context).getSmallTextSize());
                            headerTxt.setTypeface(
                                    Typeface.create("sans-serif-condensed", Typeface.BOLD));
                            headerTxt.setGravity(Gravity.CENTER);
                            headerLayout.addView(headerTxt);

                            rootLayout.addView(headerLayout);
                        }
                    }
                }

                // create divider layout
                ImageView divView = new ImageView(context);
                // A 2dp colored line between header and body; the divider color is used without a
                // null check, so a missing value raises an exception that handleAppSpecialFeatures
                // catches.
                divView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp(2, context)));
                divView.setBackgroundColor(Color.parseColor(divider_color));
                rootLayout.addView(divView);

                // create body layout
                if (data[0] != null && !data[0].isEmpty()) {
                    if (data[1] != null && !data[1].isEmpty()) {
                        if (text_color != null && !text_color.isEmpty()) {
                            if (main_bg_color != null && !main_bg_color.isEmpty()) {
                                // The 58dp body with 5dp top and bottom padding, together with the
                                // 30dp header and 2dp divider, fits within the 90dp note panel.
                                LinearLayout.LayoutParams layoutParamsBody = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewUtils.dp(58, context));

                                LinearLayout bodyLayout = new LinearLayout(context);
                                bodyLayout.setLayoutParams(layoutParamsBody);
                                bodyLayout.setOrientation(LinearLayout.HORIZONTAL);
                                bodyLayout.setBackgroundColor(Color.parseColor(main_bg_color));
                                bodyLayout.setPadding(ViewUtils.dp(10, context), ViewUtils.dp(5, context), ViewUtils.dp(10, context), ViewUtils.dp(5, context));

                                LinearLayout bodyMsgHolder = new LinearLayout(context);
                                // Weight 1 with zero width lets the message take all space left
                                // after the name holder, which has weight 0; the 20dp right margin
                                // keeps the two texts apart.
                                LinearLayout.LayoutParams bodyMsgHolderParams = new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                                bodyMsgHolderParams.setMargins(0, 0, ViewUtils.dp(20, context), 0);
                                bodyMsgHolder.setLayoutParams(bodyMsgHolderParams);

                                TextView bodyMsg = new TextView(context);
                                LinearLayout.LayoutParams bodyMsgParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                bodyMsg.setLayoutParams(bodyMsgParams);
                                bodyMsg.setText(data[1]);
                                bodyMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                        XMLAttributes.getInstance(context).getBodyTextSize());
                                bodyMsg.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                                bodyMsg.setTextColor(Color.parseColor(text_color));
                                bodyMsg.setEllipsize(TextUtils.TruncateAt.END);
                                bodyMsg.setSingleLine(false);
                                // Long messages wrap to at most three lines, and the rest is cut
                                // with an ellipsis at the end.
                                bodyMsg.setMaxLines(3);
                                bodyMsgHolder.addView(bodyMsg);

                                bodyLayout.addView(bodyMsgHolder);

                                LinearLayout bodyNameHolder = new LinearLayout(context);
                                bodyNameHolder.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
                                bodyNameHolder.setGravity(Gravity.RIGHT);

                                TextView bodyName = new TextView(context);
                                LinearLayout.LayoutParams bodyNameParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                bodyName.setLayoutParams(bodyNameParams);
                                bodyName.setText(data[0]);
                                bodyName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                        XMLAttributes.getInstance(context).getBodyTextSize());
                                bodyMsg.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                                bodyName.setTextColor(Color.parseColor(text_color));
                                bodyNameHolder.addView(bodyName);

                                bodyLayout.addView(bodyNameHolder);

                                rootLayout.addView(bodyLayout);
                            }
                        }
                    }
                }

                // The built tree goes into the note panel, which keeps whatever it held before, so
                // a second call adds a second tree.
                noteLayout.addView(rootLayout);
                noteLayout.invalidate();
                // the note layout is already a child of the frame once initialize() has run
                if (noteLayout.getParent() == null) {
                    // Only runs if the panel has been detached; in the normal flow it is still a
                    // child of wicFrame.
                    wicFrame.addView(noteLayout);
                }
                wicFrame.invalidate();

            }
        } else {
            // no shared pref data found
            Logger.d(TAG, "lastCallData either null or empty -removing note layout");
            // Without a stored note, the panel is hidden and the opened height goes back to 180dp.
            // The height is written into the frame params, but no requestLayout is made here.
            noteLayout.setVisibility(View.GONE);
            // fix the Wic height
            WIC_OPENED_HEIGHT = ViewUtils.dp(180, context);
            ViewGroup.LayoutParams wicFrameLayoutParams = wicFrame.getLayoutParams();
            wicFrameLayoutParams.height = WIC_OPENED_HEIGHT;
            noteLayout.invalidate();
            wicFrame.invalidate();
            invalidate();
        }

    }

    /**
     * Init roll in.
     */
    private void initRollIn() {
        // Runs once after the first layout: it hides the open-state extras and switches every
        // contact view to its closed look, then unregisters itself. Below Jelly Bean only the
        // older removeGlobalOnLayoutListener exists, hence the version check.
        wicFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The initial background view is hidden only for non-spam cards; for spam,
                // setSearch has already hidden it.
                if (initialBgView != null && !isSpam) {
                    initialBgView.setVisibility(GONE);
                }
                if (qav != null) {
                    qav.setVisibility(INVISIBLE);
                }
                if (!isSpam) {
                    Logger.d(TAG, "animatewic(). Wic closed. not spam");
                }
                // Text colors are set on cv and cvCustom but not on the minimized view, which only
                // receives setWicContactView.
                cv.setTextColors(false, isSpam);
                cv.setWicContactView(false);
                cvCustom.setTextColors(false, isSpam);
                cvCustom.setWicContactView(false);
                cvMinimized.setWicContactView(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    wicFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    wicFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Sets background img or color.
     *
     * @param context the context
     */
    private void setBackgroundImgOrColor(final Context context) {
        // Reads whether a background image is configured; neither branch does anything with the
        // answer.
        final ClientConfig config = CalldoradoManager.getInstance(context).getConfig();
        if (!config.isUseBackgroundImage()) {
        }
    }

    /**
     * Sets quick action view.
     */
    private void setQuickActionView() {

        // Builds the list of quick-action items for this call and then wraps it in a
        // QuickActionView. The item types are numeric codes that QuickActionView interprets.
        final ArrayList<QuickActionItem> actions = new ArrayList<QuickActionItem>();
        // isCia is set to false here, so the outer else branch builds the list, and the SMS
        // listeners and handleSMS later read false.
        isCia = false;
        if (isCia) {
            if (isIncoming) {
                actions.add(new QuickActionItem(5));
                actions.add(new QuickActionItem(6));
                actions.add(new QuickActionItem(7));
                actions.add(new QuickActionItem(4));
            } else {
                actions.add(new QuickActionItem(8));

            }
        } else {
            // Incoming calls get the SMS item (subject to the permission rule below), the optional
            // record item, and item 6; outgoing calls get the optional record item and item 8.
            if (isIncoming) {

                /*
                 * The SMS option is left out when the SMS permission was turned down
                 * (status 2) and is not granted.
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // For example, with status -1 (never asked) the SMS item is added; with status
                    // 2 it is added only if SEND_SMS has since been granted. On versions below M
                    // no SMS item is added.
                    if (smsPermissionStatus != 2 || PermissionUtil
                            .hasPermission(context, Manifest.permission.SEND_SMS)) {
                        actions
                                .add(new QuickActionItem(5));
                    }
                }
                if (shouldShowRecordIcon) {
                    actions.add(new QuickActionItem(9));
                }
                actions.add(new QuickActionItem(6));
            } else {
                if (shouldShowRecordIcon) {
                    actions.add(new QuickActionItem(9));
                }
                actions.add(new QuickActionItem(8));
            }

            // When the host app has registered a custom action view, it receives the phone number
            // and contact name, and its extracted view is added as a last item of type 10. At this
            // point phoneNumber and callerName may still be null, because the caller setters
            // usually run later.
            CalldoradoCustomView customViewButton = CalldoradoManager.getInstance(context)
                    .getCustomView();
            if (customViewButton != null) {
                customViewButton.setSnackBarContainer(null);
                customViewButton.setCalldoradoContext(context);
                customViewButton.saveItem("phone_number", phoneNumber);
                customViewButton.saveItem("contact_name", callerName);

                wicActionCustomView = ViewUtils.extractView(customViewButton);
                if (wicActionCustomView != null) {
                    QuickActionItem item = new QuickActionItem(10);
                    item.setView(wicActionCustomView);
                    actions.add(item);
                }
            }
        }

        // Listener for the quick-action bar. Each handler that opens an overlay also hides this
        // card, and the overlay's own callbacks make it visible again.
        qav = new QuickActionView(context, actions,
                new QuickActionView.QuickActionListener() {
                    @Override
                    public void onReminderClick() {
                        // The reminder overlay is added before the card is hidden, so the user
                        // sees the dialog take the card's place.
                        setReminderLayout();
                        setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onSmsClick() {
                        if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setSmsLayout();
                        }
                        setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onMuteClick() {
                        // Marks the call as handled in the shared call data before muting through
                        // the call controller.
                        CalldoradoManager.getInstance(context).getCallData()
                                .setCallHandled(true);
                        CallController.getInstance(context).muteCall(true);
                    }

                    @Override
                    public void onEndCallClick() {
                        // Ends the call through the shared CallController instance.
                        CallController.getInstance(context).endCall();
                    }

                    @Override
                    public void onRecordClick() {
                        wcInstance.startRecording();
                    }

                    /** Block the number */
                    @Override
                    public void onBlockClick(SvgFontView button) {
                      // A contact name found for the number leads to a confirmation dialog that
                      // shows callerName, or the number when callerName is empty. With no name,
                      // the number is blocked without asking.
                      String contactName = ContactApi.getApi().getName(context, phoneNumber);
                        if (contactName != null) {
                            DialogHandler.showBlockDialog(context,
                                    !TextUtils.isEmpty(callerName) ? callerName : phoneNumber,
                                    new DialogHandler.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            handleBlock();
                                            CalldoradoStatsReceiver.sendEvent(context, StatsEvent.BLOCK_CONFIRM);
                                        }

                                        @Override
                                        public void onCancel() {
                                            CalldoradoStatsReceiver.sendEvent(context, StatsEvent.BLOCK_CANCEL);
                                        }
                                    }, null, true);
                        } else {
                            handleBlock();
                        }
                        // BLOCK_CLICK is sent on every tap, before and apart from the confirm or
                        // cancel events sent from the dialog.
                        CalldoradoStatsReceiver.sendEvent(context, StatsEvent.BLOCK_CLICK);
                    }

                    @Override
                    public void onMoreClick() {

                    }

                    @Override
                    public void onHeaderClick() {

                    }

                    @Override
                    public void onContactClick() {

                    }
                }, isSpam, search, shouldShowRecordIcon);

        // The bar is the last child of the frame, so it sits below the contact views and the note
        // panel.
        wicFrame.addView(qav);
        // One-time styling after the bar's first layout: full-width params, then background and
        // item text colors chosen by isSpam.
        qav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Top margin of 0; this resets any margin the bar's earlier params carried.
                int dp = 0;
                parms.setMargins(0, dp, 0, 0);
                qav.setLayoutParams(parms);

                // isSpam is read at layout time, so a setSearch call that marked the caller as
                // spam before this layout is reflected here.
                if (isSpam) {
                    qav.setBackgroundColor(
                            XMLAttributes.getInstance(context).getSpamQuickActionBg());
                } else {
                    qav.setBackgroundColor(
                            XMLAttributes.getInstance(context).getQuickActionBg());
                }

                for (QuickActionItem action : actions) {

                    // the custom view item comes last and keeps its own colors
                    if (action.getType() == 10) {
                        // Stops the loop at the custom item instead of skipping it, because
                        // setQuickActionView adds it as the last entry.
                        break;
                    }

                    // Item type 8 takes the icon color in every branch. Other items take the
                    // regular text color, or the spam text color on spam cards in the non-"cia"
                    // branch, which is the one that runs because the compared string literals
                    // differ.
                    if (isSpam) {
                        if ("calldorado".equalsIgnoreCase("cia")) {
                            if (action.getType() == 8) {
                                action.getView().setTextColor(
                                        XMLAttributes.getInstance(context)
                                                .getQuickActionIconColor());
                            } else {
                                action.getView().setTextColor(XMLAttributes.getInstance(context)
                                        .getQuickActionTextColor());
                            }
                        } else {
                            if (action.getType() == 8) {
                                action.getView().setTextColor(
                                        XMLAttributes.getInstance(context)
                                                .getQuickActionIconColor());
                            } else {
                                action.getView().setTextColor(XMLAttributes.getInstance(context)
                                        .getSpamQuickActionTextColor());
                            }
                        }
                    } else {
                        if (action.getType() == 8) {
                            action.getView().setTextColor(
                                    XMLAttributes.getInstance(context).getQuickActionIconColor());
                        } else {
                            action.getView().setTextColor(
                                    XMLAttributes.getInstance(context).getQuickActionTextColor());
                        }
                    }
                }

                // Unregisters this listener after one pass; the method name depends on the API
                // level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    qav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    qav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

    }

    /**
     * Adds the number to the block list with a null value, saves the whole map, ends the call and
     * flags in the config that a number was blocked. With a null phoneNumber a null key is stored.
     */
    public void handleBlock() {
        final BlockList blockList = CalldoradoManager.getInstance(context).getBlockList();

        blockList.getBlockedNumbers().put(phoneNumber, null);
        blockList.saveBlockedNumbers(blockList.getBlockedNumbers());

        // end the call
        CallController.getInstance(context).endCall();

        CalldoradoManager.getInstance(context).getConfig().setNumberBlocked(true);

    }

    /**
     * Sets sms layout.
     */
    private void setSmsLayout() {


        // A fresh WindowManager and params are fetched on each call; the overlay fills the screen,
        // and its window type comes from ViewUtils.getWindowType.
        smsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        smsLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.getWindowType(),
                4980776,
                -2);
        smsLp.gravity = Gravity.CENTER;

        // The SMS picker and its listeners are created only once per card; later calls reuse the
        // same layout and only re-add it to the window.
        if (smsLayout == null) {
            smsLayout = new DialogLayout(context, hasDisplayCustomView(), new DialogHandler.SMSCallback() {

                @Override
                public void onMessageChosen(String text) {

                    Logger.d(TAG,
                            "onSMSChosen org()" + "      smsPermissionStatus = "
                                    + smsPermissionStatus);
                    // Stores the chosen text for handleSMS and looks up this app's target SDK,
                    // which decides below whether a permission prompt is needed.
                    message = text;
                    targetSdkVersion = -1;
                    try {
                        PackageInfo info = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 0);
                        targetSdkVersion = info.applicationInfo.targetSdkVersion;
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger.d(TAG, "NameNotFoundException: " + e.getMessage());
                    }

                    // The card is hidden, the aftercall state is set to -1 and the picker is
                    // removed before the call is ended, so no card or dialog stays on screen while
                    // the SMS is handled.
                    setVisibility(View.GONE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getConfig().setAftercallState(-1);
                    removeSmsView();
                    CallController.getInstance(context).endCall();

                    // "My message" was chosen: show the custom sms dialog
                    if (text != null && text.equals("##$")) {
                        Logger.d(TAG,
                                "User picked custom text and first we just hang up"
                                        + " the call while texting");
                        // The custom text dialog reuses the targetSdkVersion just read here when
                        // the user confirms the text.
                        setCustomSmsLayout();
                    } else {

                        // If target sdk and OS are Marshmallow or newer, we ask for permission before
                        // sending the sms. Otherwise we send it directly.

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && targetSdkVersion >= Build.VERSION_CODES.M
                                && smsPermissionStatus != 2) {
                            // For example, on Android M with a target SDK of M or newer and status
                            // -1, the permission activity opens. On a device below M, or with
                            // status 2, handleSMS(0) sends right away if the permission check
                            // there passes.
                            Logger.d(TAG, "moving to PermissionCheckActivity to handle SMS");
                            handleSmsAndPermission();
                        } else {
                            handleSMS(0);
                        }
                    }
                }

                // Cancel shows the card again and resets the aftercall state to 0. A tap outside
                // the dialog does the same through the click listener below.
                @Override
                public void onCancelled() {
                    setVisibility(View.VISIBLE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getConfig().setAftercallState(0);
                    removeSmsView();
                }
            });

            smsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(View.VISIBLE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getConfig().setAftercallState(0);
                    removeSmsView();
                }
            });
        }

        // If the layout is still attached from a previous open, it is removed first, so the
        // addView below does not fail because the view already has a parent.
        try {
            if (smsWm != null && smsLayout != null) {
                if (smsLayout.getParent() != null) {
                    smsWm.removeView(smsLayout);
                }
            }
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e1);
        } catch (IllegalArgumentException e2) {
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e2);
        }

        // Add failures are logged and swallowed, so a failed overlay leaves the card hidden by the
        // caller without any dialog.
        try {
            smsWm.addView(smsLayout, smsLp);
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            Logger.e(TAG, "reminderLayout already added to reminderWm", e2);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.e(TAG, "IllegalArgumentException. e = ", e);
        }

    }

    /**
     * Set view to transparent when dragged. Methods for resetting them to original value and setting them to transparent
     */

    public void setTransparentOnDrag() {

        // Alpha 100 of 255 (about 39%) on the frame background, paired with 0.4 on the contact and
        // custom views. revertTransparentcy restores 255 and 1.0.
        wicFrame.getBackground().setAlpha(100);
        cv.setAlpha(TRANSPARENT_FLOAT);
        cvCustom.setAlpha(TRANSPARENT_FLOAT);
        cvMinimized.setAlpha(TRANSPARENT_FLOAT);

        if (wicActionCustomView != null) {
            wicActionCustomView.setAlpha(TRANSPARENT_FLOAT);
        }

        if (wicDisplayCustomView != null) {
            wicDisplayCustomView.setAlpha(TRANSPARENT_FLOAT);
        }
    }

    /**
     * Undoes setTransparentOnDrag for the same set of views. The frame background must exist,
     * because getBackground is used without a null check.
     */
    public void revertTransparentcy() {
        wicFrame.getBackground().setAlpha(255);
        cv.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        cvCustom.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        cvMinimized.setAlpha(REVERSED_TRANSPARENT_FLOAT);

        if (wicActionCustomView != null) {
            wicActionCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }

        if (wicDisplayCustomView != null) {
            wicDisplayCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }
    }


    /**
     * Set custom sms layout.
     */
    private void setCustomSmsLayout() {

        // Shown after the call has already ended, with its own window params; the flag and format
        // values differ from those of the picker overlay.
        customSmsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        customSmsLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.getWindowType(),

                4980768,

                -3);
        customSmsLp.gravity = Gravity.CENTER;

        // Built once and reused; its callbacks read targetSdkVersion and smsPermissionStatus at
        // the moment the user confirms.
        if (customSmsDialog == null) {
            customSmsDialog = new WICCustomSmsDialog(context, new CustomSmsCallback() {
                @Override
                public void onMessageChosen(String text) {

                    // The typed text is saved under "lastSmsMessageSent" with a synchronous commit
                    // before the dialog is removed and the send flow starts.
                    context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putString(
                            "lastSmsMessageSent",
                            text).commit();
                    removeCustomSmsView();
                    message = text;

                    // Uses the same three-part check as the picker: OS M or newer, target SDK M or
                    // newer, and status other than 2 route through the permission activity;
                    // everything else sends directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && targetSdkVersion >= Build.VERSION_CODES.M
                            && smsPermissionStatus != 2) {
                        Logger.d(TAG, "moving to PermissionCheckActivity to handle SMS");
                        handleSmsAndPermission();
                    } else {
                        handleSMS(0);
                    }
                }

                // Cancelling the custom text still asks ActionReceiver for the aftercall, with
                // aftercall state 0, because the call was already ended before this dialog
                // appeared.
                @Override
                public void onCancelled() {
                    removeCustomSmsView();
                    Logger.d(TAG, "Creating aftercall after user cancelled custom SMS");
                    CalldoradoManager.getInstance(context)
                            .getConfig().setAftercallState(0);
                    Intent makeCallIntent = new Intent(context, ActionReceiver.class);
                    makeCallIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
                    makeCallIntent.putExtra("shouldTriggerAcFromSms", true);
                    context.sendBroadcast(makeCallIntent);
                }
            });

        }

        // Detaches a leftover instance before adding, as in setSmsLayout.
        try {
            if (customSmsWm != null && customSmsDialog != null) {
                if (customSmsDialog.getParent() != null) {
                    customSmsWm.removeView(customSmsDialog);
                }

            }
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e1);
        } catch (IllegalArgumentException e2) {
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e2);
        }

        try {
            customSmsWm.addView(customSmsDialog, customSmsLp);
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            Logger.e(TAG, "reminderLayout already added to reminderWm", e2);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.e(TAG, "IllegalArgumentException. e = ", e);
        }

    }

    /**
     * Remove custom sms view.
     */
    private void removeCustomSmsView() {
        // Removal errors are printed and ignored, so calling this when the dialog is not attached
        // has no other effect.
        try {
            if (customSmsWm != null && customSmsDialog != null) {
                customSmsWm.removeView(customSmsDialog);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove sms view.
     */
    private void removeSmsView() {
        // Safe to call more than once; a second removal raises an exception that is caught and
        // printed.
        try {
            if (smsWm != null && smsLayout != null) {
                smsWm.removeView(smsLayout);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets reminder layout.
     */
    private void setReminderLayout() {

        // Builds the reminder overlay once and re-adds it on each tap. A chosen time starts a
        // ReminderTask and ends the call; cancel or a tap outside only brings the card back.
        reminderWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        reminderLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.getWindowType(),

                4980776,

                -2);
        reminderLp.gravity = Gravity.CENTER;

        if (reminderLayout == null) {
            reminderLayout = new DialogLayout(context, new DialogHandler.ReminderCallback() {

                @Override
                public void onReminderSet(long timestamp) {
                    // The reminder uses the current phoneNumber and the last search result stored
                    // by setSearch.
                    new ReminderTask(context, phoneNumber, timestamp, search).execute();
                    setVisibility(View.VISIBLE);

                    removeDialogView();
                    // The dialog is removed before the call is ended, and the card is made visible
                    // again first.
                    CallController.getInstance(context).endCall();

                }

                @Override
                public void onCancelled() {

                    setVisibility(View.VISIBLE);
                    removeDialogView();
                }
            });

            reminderLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(View.VISIBLE);
                    removeDialogView();
                }
            });
        }

        // Only IllegalStateException is caught around these window calls, unlike the SMS overlays,
        // which also catch IllegalArgumentException.
        try {
            if (reminderLayout.getParent() != null) {
                reminderWm.removeView(reminderLayout);
            }
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e1);
        }
        try {
            reminderWm.addView(reminderLayout, reminderLp);
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            Logger.e(TAG, "reminderLayout already added to reminderWm", e2);
        }
    }


    /**
     * Any exception on removal is swallowed, so a dialog that is already detached is ignored.
     */
    private void removeDialogView() {
        try {
            if (reminderWm != null && reminderLayout != null) {
                reminderWm.removeView(reminderLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row below the frame with a "drag" tooltip on the left and a "dismiss" tooltip on the
     * right. Each tooltip is a triangle rotated 180 degrees above a rounded, colored label with
     * icon drawables.
     */
    private void addToolTips() {

        int wicFrameId = wicFrame.getId();

        int colorCode = XMLAttributes.getInstance(context).getTriangleColor();
        int triangleWidth = ViewUtils.dp(25, context);
        int triangleHeight = ViewUtils.dp(12, context);
        int horPadding = ViewUtils.dp(25, context);
        int verPadding = ViewUtils.dp(5, context);

        RelativeLayout.LayoutParams masterLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Positions the tooltip row below the view whose id wicFrame reports.
        masterLayoutParams.addRule(RelativeLayout.BELOW, wicFrameId);
        masterLayoutParams.topMargin = ViewUtils.dp(10, context);

        RelativeLayout masterLayout = new RelativeLayout(context);
        masterLayout.setLayoutParams(masterLayoutParams);


        dragContainer = new LinearLayout(context);

        RelativeLayout.LayoutParams dragLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The drag tooltip is pinned to the left edge of the row and the dismiss tooltip to the
        // right edge.
        dragLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        dragContainer.setLayoutParams(dragLayoutParams);
        dragContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams triangleLayoutParams = new LinearLayout.LayoutParams(
                triangleWidth, triangleHeight);
        triangleLayoutParams.gravity = Gravity.CENTER;

        TriangleView triangle = new TriangleView(context);
        triangle.setColorCode(colorCode);
        ViewCompat.setRotation(triangle, 180);
        dragContainer.addView(triangle, triangleLayoutParams);


        TextView dragToolTip = new TextView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dragToolTip.setLayoutParams(layoutParams);
        dragToolTip.setGravity(Gravity.CENTER);
        dragToolTip.setPadding(horPadding, verPadding, horPadding, verPadding);

        dragToolTip.setCompoundDrawablePadding(ViewUtils.dp(7, context));

        SvgFontView moveIcon = new SvgFontView(context, "\ue918");
        moveIcon.setColor(Color.WHITE);
        moveIcon.setSize(14);
        Drawable moveDrawable = ViewUtils.createIconDrawable(context, moveIcon);

        dragToolTip.setCompoundDrawablesWithIntrinsicBounds(moveDrawable, null, null,
                null);
        // Both tooltips share the triangle color as background, with a rounding value of 40 passed
        // to ViewUtils.
        ViewUtils.setRoundedBackground(dragToolTip, colorCode, 40);
        dragToolTip.setText(LocalizedStrings2.getInstance(context).drag);
        dragToolTip.setTextColor(Color.WHITE);

        dragToolTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                XMLAttributes.getInstance(context).getToolTipTextSize());
        dragContainer.addView(dragToolTip);

        dismissContainer = new LinearLayout(context);

        RelativeLayout.LayoutParams dismissLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dismissLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        dismissContainer.setLayoutParams(dismissLayoutParams);
        dismissContainer.setOrientation(LinearLayout.VERTICAL);

        triangleLayoutParams = new LinearLayout.LayoutParams(triangleWidth, triangleHeight);
        triangleLayoutParams.gravity = Gravity.CENTER;

        triangle = new TriangleView(context);
        triangle.setColorCode(colorCode);
        ViewCompat.setRotation(triangle, 180);
        dismissContainer.addView(triangle, triangleLayoutParams);

        TextView dismissToolTip = new TextView(context);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dismissToolTip.setLayoutParams(layoutParams);
        dismissToolTip.setGravity(Gravity.CENTER);
        dismissToolTip.setPadding(horPadding, verPadding, horPadding, verPadding);


        dismissToolTip.setCompoundDrawablePadding(ViewUtils.dp(7, context));

        SvgFontView arrowLeft = new SvgFontView(context, "\ue919");
        arrowLeft.setColor(Color.WHITE);
        arrowLeft.setSize(14);

        SvgFontView arrowRight = new SvgFontView(context, "\ue91a");
        arrowRight.setColor(Color.WHITE);
        arrowRight.setSize(14);
        dismissToolTip
                .setCompoundDrawablesWithIntrinsicBounds(ViewUtils.createIconDrawable(
                        context, arrowLeft), null,
                        ViewUtils.createIconDrawable(context, arrowRight), null);
        ViewUtils.setRoundedBackground(dismissToolTip, colorCode, 40);

        dismissToolTip.setText(LocalizedStrings2.getInstance(context).dismiss);
        dismissToolTip.setTextColor(Color.WHITE);

        dismissToolTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                XMLAttributes.getInstance(context).getToolTipTextSize());
        dismissContainer.addView(dismissToolTip);

        masterLayout.addView(dragContainer);
        masterLayout.addView(dismissContainer);
        addView(masterLayout);

        // After the first layout, if the two tooltips overlap on screen, only one is kept visible,
        // chosen by the parity of the stored note count. For example, a count of 4 shows only
        // dismiss and a count of 5 shows only drag. The other tooltip is INVISIBLE rather than
        // GONE, so the row keeps its size.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (isViewOverlapping(dragContainer, dismissContainer)) {
                            Logger.d(TAG, "Is tooltips overlapping: true");
                            int adCount = CalldoradoManager.getInstance(context).getConfig()
                                    .getNoteCount();
                            if (adCount % 2 == 0) {
                                dragContainer.setVisibility(INVISIBLE);
                                dismissContainer.setVisibility(VISIBLE);
                            } else {
                                dragContainer.setVisibility(VISIBLE);
                                dismissContainer.setVisibility(INVISIBLE);
                            }
                        } else {
                            Logger.d(TAG, "Is tooltips overlapping: false");
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Compares the on-screen rectangles built from each view's screen position and measured size.
     * Rect.intersect returns true when they overlap and also shrinks rectFirstView to the overlap,
     * which does not matter because it is discarded.
     */
    private boolean isViewOverlapping(View firstView, View secondView) {
        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];

        firstView.getLocationOnScreen(firstPosition);
        secondView.getLocationOnScreen(secondPosition);
        Rect rectFirstView = new Rect(firstPosition[0], firstPosition[1],
                firstPosition[0] + firstView.getMeasuredWidth(),
                firstPosition[1] + firstView.getMeasuredHeight());
        Rect rectSecondView = new Rect(secondPosition[0], secondPosition[1],
                secondPosition[0] + secondView.getMeasuredWidth(),
                secondPosition[1] + secondView.getMeasuredHeight());
        // Rectangles that only touch along an edge do not count as overlapping, because intersect
        // needs a positive-area overlap.
        return rectFirstView.intersect(rectSecondView);
    }

    /**
     * Switches between the open and closed looks. In both directions all three contact views are
     * first set to alpha 0, reconfigured, and then faded in by WicAnimator, so the change appears
     * as a fade instead of a jump.
     */
    private void animateWic(boolean isWicOpen) {
        if (isWicOpen) {

            if (initialBgView != null && !isSpam) {
                initialBgView.setVisibility(VISIBLE);
            }

            if (!isSpam) {
                //if its not spam and it is open
                Logger.d(TAG, "animatewic(). Wic open. not spam");
                boolean useBackgroundImage = CalldoradoManager.getInstance(context).getConfig()
                        .isUseBackgroundImage();
                if (useBackgroundImage) {
                }
            } else {
                //if its spam wic is open
                Logger.d(TAG, "animateWic(). Wic open. spam");
            }

            // ViewCompat is used for alpha so the same call works on older API levels.
            ViewCompat.setAlpha(cv.getOuterLl(), 0);
            ViewCompat.setAlpha(cvCustom.getOuterLl(), 0);
            ViewCompat.setAlpha(cvMinimized.getOuterLl(), 0);

            // Opening sets the 220dp width and lets the height follow the content; the closed
            // branch restores the fixed 50x50dp.
            wicFrame.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            wicFrame.getLayoutParams().width = WIC_OPENED_WIDTH;
            wicFrame.requestLayout();

            cv.setTextColors(true, isSpam);
            cv.setWicContactView(true);

            // The SMS and mute controls in every contact view are shown or hidden by whether the
            // call is incoming.
            cv.setWicSMSVisibility(isIncoming);
            cv.setWicMuteButtonVisibility(isIncoming);

            cvCustom.setTextColors(true, isSpam);
            cvCustom.setWicContactView(true);

            cvCustom.setWicSMSVisibility(isIncoming);
            cvCustom.setWicMuteButtonVisibility(isIncoming);

            cvMinimized.setWicContactView(true);
            cvMinimized.setWicSMSVisibility(isIncoming);
            cvMinimized.setWicMuteButtonVisibility(isIncoming);

            WicAnimator.fadeIn(cv.getOuterLl());

            WicAnimator.fadeIn(cvCustom.getOuterLl());

            WicAnimator.fadeIn(cvMinimized.getOuterLl());

            if (qav != null) {
                qav.setVisibility(VISIBLE);
            }

            cv.updateViews();
            cvCustom.updateViews();
        } else {

            if (initialBgView != null && !isSpam) {
                initialBgView.setVisibility(GONE);
            }
            if (!isSpam) {
                Logger.d(TAG, "animatewic(). Wic closed. not spam");
            }
            if (qav != null) {
                qav.setVisibility(INVISIBLE);
            }
            // Closing hides the quick-action bar before shrinking the frame, so it does not show
            // in the 50dp square.
            ViewCompat.setAlpha(cv.getOuterLl(), 0);
            ViewCompat.setAlpha(cvCustom.getOuterLl(), 0);
            ViewCompat.setAlpha(cvMinimized.getOuterLl(), 0);
            wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
            wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
            wicFrame.requestLayout();

            cv.setTextColors(false, isSpam);
            cv.setWicContactView(false);
            WicAnimator.fadeIn(cv.getOuterLl());

            cvCustom.setTextColors(false, isSpam);
            cvCustom.setWicContactView(false);
            WicAnimator.fadeIn(cvCustom.getOuterLl());

            cvMinimized.setWicContactView(false);
            WicAnimator.fadeIn(cvMinimized.getOuterLl());
        }
    }

    /**
     * Ignores the passed description and only writes the stored callerName back into the expanded
     * and customized views; a null cv means the views are not built yet.
     */
    @Override
    public void setCallerDescription(String description) {
        Logger.d(TAG, "setCallerDescription " + description);
        if (cv != null) {
            cv.setName(this.callerName);
            cvCustom.setName(this.callerName);
        }
    }

    @Override
    public void showFoundInDatasource(boolean showInside) {

    }

    /**
     * As soon as we got a name from somewhere, lets roll out our wic
     */
    private void rollOutWic() {
        // Opens the card at most once per card. The number is read from the shared call data, and
        // the work waits for the next layout pass of the frame.
        if (!wicOpen) {
            phoneNumber = CalldoradoManager.getInstance(context).getCallData().getPhoneNumber();

            wicFrame.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // wicOpen is set inside the callback, so the open state is recorded
                            // only after a layout pass has happened.
                            wicOpen = true;
                            animateWic(true);
                            Logger.d(TAG, "rolloutWic()");

                            // Action CustomView
                            CalldoradoCustomView customViewButton = CalldoradoManager
                                    .getInstance(context).getCustomView();
                            Logger.d(TAG, "customViewButton = " + customViewButton);
                            // The action custom view extracted here replaces the one stored by
                            // setQuickActionView, and the new view is the one minimizeOrExpand
                            // inserts.
                            if (customViewButton != null) {
                                customViewButton.setSnackBarContainer(null);
                                customViewButton.setCalldoradoContext(context);
                                customViewButton.saveItem("phone_number", phoneNumber);
                                customViewButton.saveItem("contact_name", callerName);

                                wicActionCustomView = ViewUtils
                                        .extractView(customViewButton);

                            }

                            //Display CustomView-View
                            CalldoradoCustomView cdcv = CalldoradoManager
                                    .getInstance(context).getDisplayCustomView();
                            // With a display custom view the card shows the host's content; only
                            // when there is none does the stored note feature get a chance to add
                            // its panel.
                            if (cdcv != null) {
                                cdcv.setSnackBarContainer(null);
                                cdcv.setCalldoradoContext(context);
                                cdcv.saveItem("phone_number", phoneNumber);
                                cdcv.saveItem("contact_name", callerName);

                                wicDisplayCustomView = ViewUtils
                                        .extractView(cdcv);

                            } else {
                                // handle app features
                                handleAppSpecialFeatures();
                            }


                            // The stored minimized preference decides the final layout right after
                            // opening, and minimizeOrExpand then places any custom views.
                            boolean isMinimized = CalldoradoManager.getInstance(context).getConfig().isWicMinimized();
                            minimizeOrExpand(isMinimized);

                            invalidate();

                            // The listener removes itself after one pass so the card is not
                            // reopened on later layouts.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                wicFrame.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                wicFrame.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        }
    }

    /**
     * Stores the name, updates the name and initial in each built contact view, and, for any name
     * other than the localized unknown label, opens the card and stops the views' "dance". The
     * unknown label keeps the card closed.
     */
    @Override
    public void setCallerName(String name) {
        this.callerName = name;
        /*
         * Set text of empty TextViews
         */
        if (cv != null) {
            cv.setName(name);
            cv.setCallerImageAndInitial(callerName);

            cvCustom.setName(name);
            cvCustom.setCallerImageAndInitial(callerName);

            cvMinimized.setCallerImageAndInitial(callerName);
        }

        // Comparing against the label rather than testing for null matters: a null name is not
        // equal to the label, so it also triggers rollOutWic.
        if (!LocalizedStrings2.getInstance(context).unknownContactName.equals(name)) {

            rollOutWic();
            if (cv != null) {
                cv.stopDance();
            }
            if (cvCustom != null) {
                cvCustom.stopDance();
            }
        }
        Logger.d(TAG, "setCallerName " + name);
    }

    @Override
    public String getCallerName() {
        return callerName;
    }
    /**
     * The parameter is the caller's number despite its name; it is stored for the SMS, block and
     * reminder paths and passed to the two larger contact views.
     */
    @Override
    public void setCallerPhoneNumber(String description, Search search) {
        this.phoneNumber = description;
        Logger.d(TAG, "setCallerPhoneNumber " + description);
        if (cv != null) {
            cv.setPhone(description, search);
            cvCustom.setPhone(description, search);
        }

    }

    @Override
    public void setCallerAddress(String text) {
        Logger.d(TAG, "setCallerAddress " + text);
        if (cv != null) {
            cv.setAddress(text);
            cvCustom.setAddress(text);
        }
    }

    @Override
    public void showDatasourceHideFoundIn(boolean showInside) {

    }

    @Override
    public void setDataSource(String dataSource, Object data) {

    }

    /**
     * Sets search.
     *
     * @param search the search
     */
    @Override
    public void setSearch(final Search search) {
        // Stores the search and, for a valid result, takes business and spam flags and the number
        // from the first item only; the minimized view gets only the image update.
        this.search = search;
        if (cv != null && search != null) {
            // Search.isValid decides whether the first item can be read; invalid or null results
            // leave isSpam as it was.
            if (Search.isValid(search)) {
                boolean isBusiness = search.getItems().get(0).isBusiness();
                isSpam = search.getItems().get(0).isSpam();

                // A spam result replaces the shown name with the spam label, switches the bar to
                // spam icons and background, and hides the initial background view.
                if (isSpam) {
                    if (initialBgView != null) {
                        initialBgView.setVisibility(GONE);
                    }

                    if (qav != null) {
                        qav.setSpamIcons();
                        qav.setBackgroundColor(
                                XMLAttributes.getInstance(context).getSpamQuickActionBg());
                    }

                    cv.setName(LocalizedStrings2.getInstance(context).spamCallerLabel);
                    cv.setTextColors(true, true);

                    cvCustom.setName(LocalizedStrings2.getInstance(context).spamCallerLabel);
                    cvCustom.setTextColors(true, true);

                    Logger.d(TAG, "Image spam");
                }
                // The number used for the image comes from the first phone of the first item, not
                // from the phoneNumber field, which this local variable shadows.
                String phoneNumber = search.getItems().get(0).getPhones().get(0).getNumber();
                Logger.d(TAG, "setSearch isBusiness " + isBusiness + ", isSpam " + isSpam
                              + ", number " + phoneNumber);
                cv.setImage(isSpam, isBusiness, phoneNumber);
                if (cvCustom != null) {
                    cvCustom.setImage(isSpam, isBusiness, phoneNumber);
                }
                if (cvMinimized != null) {
                    cvMinimized.setImage(isSpam, isBusiness, phoneNumber);
                }
            }
        }
    }

    /**
     * Opens the permission screen to request SEND_SMS before sending the sms.
     */
    private void handleSmsAndPermission() {
        // Starts PermissionCheckActivity to ask for SEND_SMS only. The same single permission also
        // goes into the ask-again list, copied from the first list, and the custom list is empty.
        ArrayList<String> calldoradoPermissions = new ArrayList<String>();
        final ArrayList<String> customPermissions = new ArrayList<String>();
        calldoradoPermissions.add(Manifest.permission.SEND_SMS);

        final ArrayList<String> askAgainPermissionList = (ArrayList<String>) (calldoradoPermissions)
                .clone();

        final Intent intent = new Intent(context, PermissionCheckActivity.class);
        // NEW_TASK is needed because the context here can be a non-activity context, such as a
        // service hosting the overlay.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("requestPermissionActivity", false);
        intent.putExtra("callerPackageName", context.getPackageName());
        intent.putExtra("calldoradoPermissions", calldoradoPermissions);
        intent.putExtra("customPermissions", customPermissions);
        intent.putExtra("askAgainPermissionList", askAgainPermissionList);
        intent.putExtra("fromSearch", false);
        // The handleSms extra marks the request as part of the SMS flow; the result is expected to
        // return through handleSMS with a response code.
        intent.putExtra("handleSms", true);
        context.startActivity(intent);
        Logger.d(TAG, "after creating activity");
    }

    /**
     * Handles the result of the SMS flow. Codes 1 and 2 mean the permission was refused and only
     * trigger the aftercall. Any other code checks the number, the message and the SIM state, then
     * sends and triggers the aftercall, or shows an error toast and triggers the aftercall 3.5
     * seconds later.
     */
    public void handleSMS(int smsResponse) {
        // The number is refreshed from the shared call data, because this method can be called
        // from outside after the permission screen.
        phoneNumber = CalldoradoManager.getInstance(context).getCallData().getPhoneNumber();

        if (smsResponse == 1 || smsResponse == 2) {
            Logger.d(TAG, "User turned down sms permission. "
                    + "We do noting but create an Aftercall");
            CalldoradoManager.getInstance(context).getConfig().setAftercallState(0);
            Intent makeCallIntent = new Intent(context, ActionReceiver.class);
            makeCallIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
            makeCallIntent.putExtra("shouldTriggerAcFromSms", true);
            context.sendBroadcast(makeCallIntent);
        } else {
            String error = "";

            // Only the SIM state values listed here count as errors; SIM_STATE_READY and any other
            // value fall through with an empty error.
            if (phoneNumber != null && phoneNumber.length() > 0 && message != null
                && message.length() > 0) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                switch (tm.getSimState()) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        error = "SIM_STATE_UNKNOWN";
                        break;
                    case TelephonyManager.SIM_STATE_ABSENT:
                        error = "SIM_STATE_ABSENT";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        error = "SIM_STATE_PIN_REQUIRED";
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        error = "SIM_STATE_PUK_REQUIRED";
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        error = "SIM_STATE_NETWORK_LOCKED";
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                    default:
                        break;
                }
            } else {
                error = "MISSING PHONE NUMBER OR MESSAGE";
            }
            // An empty error string means nothing stopped the send; any text goes into the failure
            // toast.
            if (!error.equals("")) {
                Logger.d(TAG, "We could not send a sms due to error: " + error);
                onFailedToSendSms(error);
            } else {
                PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent("SMS_SENT"), 0);
                PendingIntent deliveredIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent("SMS_DELIVERED"), 0);
                // The send itself is skipped without SEND_SMS, but the aftercall broadcast below
                // still runs, so the flow ends the same way.
                if (isCia || PermissionUtil
                        .hasPermission(context, Manifest.permission.SEND_SMS)) {
                    SmsManager sms = SmsManager.getDefault();
                    // divideMessage splits text over one SMS length into parts, and
                    // sendMultipartTextMessage sends them as one message to the caller's number.
                    ArrayList<String> messages = sms.divideMessage(message);
                    sms.sendMultipartTextMessage(phoneNumber, null, messages, null, null);
                }

                Logger.d(TAG, "Creating aftercall");
                // Aftercall state 0 plus the MAKE_CALL broadcast with shouldTriggerAcFromSms is
                // the same hand-off to ActionReceiver used by every end of the SMS flow.
                CalldoradoManager.getInstance(context).getConfig().setAftercallState(0);
                Intent makeCallIntent = new Intent(context, ActionReceiver.class);
                makeCallIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
                makeCallIntent.putExtra("shouldTriggerAcFromSms", true);
                context.sendBroadcast(makeCallIntent);

            }
        }

    }

    /**
     * What we do if we have caught that sms cannot be sent
     */
    private void onFailedToSendSms(String message) {
        // Shows a long toast with the error and waits 3500ms, about the length of
        // Toast.LENGTH_LONG, before asking for the aftercall.
        if (context != null && message != null && !message.isEmpty()) {
            String toastMessage = "Failed to send SMS. Error: " + message;
            Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
            showAftercallAfterToast(3500);
        }
    }

    /**
     * Posts to the main looper so the broadcast happens on the UI thread after the given delay in
     * milliseconds, even when called from another thread.
     */
    private void showAftercallAfterToast(int toastLength) {
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        uiThreadHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Logger.d(TAG, "Creating aftercall after failed sms and having showed error toast");
                CalldoradoManager.getInstance(context).getConfig().setAftercallState(0);

                Intent makeCallIntent = new Intent(context, ActionReceiver.class);
                makeCallIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
                makeCallIntent.putExtra("shouldTriggerAcFromSms", true);
                context.sendBroadcast(makeCallIntent);

            }
        }, toastLength);
    }

    /**
     * Strips a leading country code so a note saved under the national number can still be found.
     * Returns the space-free number unchanged when it has no "+", "00" or "(" prefix, and null
     * when the input is null, shorter than two characters or matches no code.
     */
    private String getCleanPhoneNo(String phoneNo) {
        Logger.d(TAG, "getCleanPhoneNo()   phone = " + phoneNo);
        // The two-character minimum keeps the substring(0, 2) checks below in range.
        if (phoneNo == null || phoneNo.length() <= 1) {
            return null;
        }

        // Spaces are removed first; for example, "+45 1234 5678" becomes "+4512345678".
        String cleanPhNo = phoneNo.replace(" ", "");
        // Only numbers written in an international form are compared against the country code
        // table; all other numbers are returned at once.
        if (cleanPhNo.charAt(0) == '+' || cleanPhNo.substring(0, 2).equals("00")
            || cleanPhNo.charAt(0) == '(') {
            CountryCodeTable finder = new CountryCodeTable();
            Iterator iterator = finder.getCountryCodeTable().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Each table value is turned into a string and compared as a prefix; the first
                // entry that matches ends the search, so the result depends on the table's
                // iteration order.
                String countryCode = "" + entry.getValue();
                // For example, with code "45" and "+4512345678", characters 1 to 3 are "45", so
                // "12345678" is returned.
                if (countryCode != null && cleanPhNo.charAt(0) == '+'
                    && cleanPhNo.length() > countryCode.length()) {
                    if (cleanPhNo.substring(1, countryCode.length() + 1).equals(countryCode)) {
                        return cleanPhNo.substring(countryCode.length() + 1);
                    }
                } else if (countryCode != null && cleanPhNo.substring(0, 2).equals("00")
                           && cleanPhNo.length() > countryCode.length() + 1) {
                    // For the "00" form the code is read after the two zeros; for example,
                    // "004512345678" with code "45" also returns "12345678".
                    if (cleanPhNo.substring(2, countryCode.length() + 2).equals(countryCode)) {
                        return cleanPhNo.substring(countryCode.length() + 2);
                    }
                } else if (cleanPhNo.charAt(0) == '(' && cleanPhNo.contains(")")
                           && cleanPhNo.length() > cleanPhNo.indexOf(')')) {
                    // For the bracket form, any code found inside the text before ")" counts; for
                    // example, "(45)12345678" returns "12345678".
                    if (cleanPhNo.substring(0, cleanPhNo.indexOf(')')).contains(countryCode)) {
                        return cleanPhNo.substring(cleanPhNo.indexOf(')') + 1);
                    }
                }
            }
        } else {
            return cleanPhNo;
        }
        // Reached when no table entry matches any of the three forms.
        return null;
    }

    /**
     * Measured height of the display custom view plus 4dp, updated by hasDisplayCustomView and
     * read by setWicBackground for the frame's top padding; it stays 0 until a display view is
     * measured.
     */
    private int displayCustomViewHeight = 0;

    /**
     * Reports whether a display custom view exists and has height, and refreshes
     * displayCustomViewHeight as a side effect, so callers rely on calling it before reading that
     * field. For example, a view measuring 40px on a density-2 screen stores 48.
     */
    public boolean hasDisplayCustomView() {

        if (wicDisplayCustomView != null) {
            try {
                // measure(0, 0) passes UNSPECIFIED specs, so the view reports the height it wants
                // without any limit from the screen.
                wicDisplayCustomView.measure(0, 0);
                displayCustomViewHeight = wicDisplayCustomView.getMeasuredHeight() + ViewUtils
                        .dp(4, context);

                // A view that measures to zero height counts as absent, even though
                // displayCustomViewHeight has just been set to the 4dp allowance.
                if (wicDisplayCustomView.getMeasuredHeight() == 0) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }

        }
        return false;
    }

    /**
     * Callback for WICCustomSmsDialog: onMessageChosen receives the typed text, and onCancelled is
     * called when the user backs out.
     */
    public interface CustomSmsCallback {

        /**
         * On message chosen.
         *
         * @param message the message
         */
        void onMessageChosen(String message);

        /**
         * On cancelled.
         */
        void onCancelled();
    }

    /**
     * False once the stored note count had reached its maximum when this card was built.
     */
    public boolean isDoAnimation() {
        return doAnimation;
    }
}
