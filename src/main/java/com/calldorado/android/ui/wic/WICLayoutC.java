/*
 * Builds and drives the floating in-call window: a LinearLayout frame holding an expanded and a
 * minimized contact view, a note panel, a quick-action bar and optional custom views, resized
 * between a 50 dp closed square and a 220 dp wide open card. The constructor builds everything in
 * the closed state, and a one-shot layout listener then applies the closed look. A call to
 * setCallerName with a real name triggers rollOutWic, which opens the frame, attaches custom views
 * or the note and applies the stored minimized or expanded setting. Quick actions open full-screen
 * overlay windows for canned SMS replies, custom SMS text and reminders, or block, mute, end or
 * record the call. Chosen texts pass through the shared message field to handleSMS, possibly after
 * a permission activity, and the send, failure and custom-cancel paths end by broadcasting the
 * MAKE_CALL action to ActionReceiver.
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
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import app.callerid.CalldoradoManager;
import app.callerid.CallController;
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
import java.util.Map;

/**
 * Holds per-window state shared by the overlays. The SMS, custom SMS and reminder windows each
 * keep their own WindowManager and LayoutParams fields, so a later remove call detaches exactly
 * the view that was added.
 */
public class WICLayoutC extends WICLayoutType
{

    private static final String TAG = WICLayoutC.class.getSimpleName();
    /**
     * Alpha applied to the contact and custom views while dragging; REVERSED_TRANSPARENT_FLOAT
     * restores full opacity in revertTransparentcy.
     */
    private static final float TRANSPARENT_FLOAT = 0.4f;
    private static final float REVERSED_TRANSPARENT_FLOAT = 1.0f;
    private static final int SMS_DELAY_TIME = 12;
    /**
     * Closed frame height of 50 dp, fixed at construction. It is also the height of the 50 dp
     * square used for an outgoing call with no custom action view.
     */
    public final int WIC_CLOSED_HEIGHT;
    private final boolean isIncoming;
    private final int PADDING_BOTTOM;
    /**
     * The opened height starts at 180 dp. addNoteFeatureLayout raises it to 270 dp for the 90 dp
     * note panel, or resets it to 180 dp when there is no note.
     */
    public int WIC_OPENED_HEIGHT;
    public int WIC_CLOSED_WIDTH, WIC_OPENED_WIDTH;
    /**
     * Receives the quick-action bar's onRecord through startRecording.
     */
    private WICController wcInstance;
    private LinearLayout wicFrame;
    private ImageView closedWicLogo, handleView, initialBgView;
    /**
     * Set inside rollOutWic's layout listener; it guards rollOutWic so that the open sequence runs
     * once per window.
     */
    private boolean wicOpen = false;
    private Context context;
    private WICContactViewExpandedA cv;
    private WICContactViewMinimizedA cvMinimized;
    /**
     * Stays false until setSearch finds a spam first result. setWicBackground, the quick-action
     * colors and animateWic read it only when they run, so anything drawn earlier keeps the
     * non-spam look.
     */
    private boolean isSpam = false;

    private QuickActionView qav;
    private String callerName;
    private DialogLayout smsLayout;
    private WindowManager.LayoutParams smsLp;
    private WindowManager smsWm;
    private String phoneNumber;
    private WindowManager.LayoutParams reminderLp;
    private WindowManager reminderWm;
    private DialogLayout reminderLayout;
    private int moveAbleViewHeight;
    private RelativeLayout noteLayout;
    private LinearLayout dragContainer, dismissContainer;
    private View wicActionCustomView, wicDisplayCustomView;
    private boolean isCia;
    /**
     * Read once in the constructor from shared preferences, -1 when absent. A value of 2 makes the
     * SMS item depend on SEND_SMS being granted, and it sends chosen texts straight to handleSMS
     * without the permission activity.
     */
    private int smsPermissionStatus = -1;
    private boolean shouldShowRecordIcon = false;
    /**
     * Filled in onSmsChosen from this package's own info, or -1 if the lookup fails. The custom
     * SMS callback reads it later, so it must be set before setCustomSmsLayout runs, which
     * onSmsChosen does.
     */
    private int targetSdkVersion;
    private Search search;
    /**
     * Stays true while the stored roll-in count is below its maximum; initialize clears it once
     * the maximum is reached.
     */
    private boolean doAnimation = true;

    private WindowManager.LayoutParams customSmsLp;
    private WindowManager customSmsWm;
    private WICCustomSmsDialog customSmsDialog;
    /**
     * Text to send, set by onSmsChosen or by the custom SMS callback and read by handleSMS. If it
     * is still null when handleSMS runs, the send ends in the missing-message error.
     */
    private String message;
    /**
     * The most recently constructed window, assigned in the constructor and returned by
     * getInstance; constructing a new window replaces it.
     */
    private static WICLayoutC instance;

    public LinearLayout getDragContainer()
    {
        return dragContainer;
    }

    public LinearLayout getDismissContainer()
    {
        return dismissContainer;
    }

    public static WICLayoutC getInstance()
    {
        return instance;
    }

    /**
     * Resets the aftercall state to 0, converts all sizes to pixels with ViewUtils.dp, then builds
     * the whole view tree in initialize. The dimension fields must be assigned first because
     * initialize and the views it creates read them.
     */
    public WICLayoutC(Context ctx, boolean isIncoming, boolean shouldShowRecordIcon, WICController wcInstance)
    {
        super(ctx);
        CalldoradoManager.getInstance(ctx.getApplicationContext()).getClientConfig().setAftercallState(0);
        this.wcInstance = wcInstance;
        instance = this;
        this.context = ctx;
        this.isIncoming = isIncoming;

        WIC_CLOSED_HEIGHT = ViewUtils.dp(50, context);
        WIC_OPENED_HEIGHT = ViewUtils.dp(180, context);

        WIC_CLOSED_WIDTH = ViewUtils.dp(50, context);
        WIC_OPENED_WIDTH = ViewUtils.dp(220, context);
        PADDING_BOTTOM = ViewUtils.dp(26, context);
        // The permission status is read only here, so a value stored later does not affect this
        // window.
        smsPermissionStatus = ctx.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getInt("smsPermissionStatus", -1);
        this.shouldShowRecordIcon = shouldShowRecordIcon;
        initialize();
    }

    /**
     * Builds the expanded and minimized contact views with the localized unknown name and whatever
     * phoneNumber holds at this point. Of their listener methods, only SMS and mute do anything.
     */
    private void createContactView()
    {
        cv = new WICContactViewExpandedA(context, LocalizedStrings2.getInstance(context).unknownContactName,
                phoneNumber, null, false, false, new QuickActionView.QuickActionListener()
        {
            @Override
            public void onCall()
            {

            }

            @Override
            public void onSms()
            {
                // On Android M and newer, the canned-reply overlay opens. The window is then made
                // INVISIBLE, which keeps its layout space, while the overlay is up.
                if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    setSmsLayout();
                }
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onExpand()
            {

            }

            @Override
            public void onCollapse()
            {

            }

            @Override
            public void onBlock(SvgFontView svgFontView)
            {

            }

            @Override
            public void onReminder()
            {

            }

            @Override
            public void onMute()
            {
                // Records the muted state in the shared call data before asking CallController to
                // mute, so other readers of the call data see it.
                CalldoradoManager.getInstance(context).getCallData().setMuted(true);
                CallController.getInstance(context).muteCall(true);

            }

            @Override
            public void onEndCall()
            {

            }

            @Override
            public void onRecord()
            {

            }
        });

        // Uses the same listener behaviour as the expanded view, so both states offer identical
        // SMS and mute actions.
        cvMinimized = new WICContactViewMinimizedA(context, LocalizedStrings2.getInstance(context).unknownContactName,
                phoneNumber, null, false, false, new QuickActionView.QuickActionListener()
        {
            @Override
            public void onCall()
            {

            }

            @Override
            public void onSms()
            {
                if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    setSmsLayout();
                }
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onExpand()
            {

            }

            @Override
            public void onCollapse()
            {

            }

            @Override
            public void onBlock(SvgFontView svgFontView)
            {

            }

            @Override
            public void onReminder()
            {

            }

            @Override
            public void onMute()
            {
                CalldoradoManager.getInstance(context).getCallData().setMuted(true);
                CallController.getInstance(context).muteCall(true);

            }

            @Override
            public void onEndCall()
            {

            }

            @Override
            public void onRecord()
            {

            }
        });

        // Both views are prepared here, before initialize adds them to wicFrame.
        ViewUtils.prepareView(cv);

        ViewUtils.prepareView(cvMinimized);
    }

    /**
     * The build order matters. First come the frame and its background, then both contact views,
     * the hidden note container, the roll-in count update and the quick-action bar. Only after all
     * of these is the frame attached with wicFrameLp and the closing layout listener registered.
     */
    private void initialize()
    {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Adds 6 dp of padding above the frame and 26 dp below it.
        setPadding(0, ViewUtils.dp(6, context), 0, PADDING_BOTTOM);

        // The frame starts 220 dp wide but only 50 dp tall; animateWic and minimizeOrExpand later
        // replace these sizes.
        LinearLayout.LayoutParams wicFrameLp = new LinearLayout.LayoutParams(WIC_OPENED_WIDTH, WIC_CLOSED_HEIGHT);

        wicFrame = new LinearLayout(context);
        wicFrame.setOrientation(LinearLayout.VERTICAL);
        ViewUtils.prepareView(wicFrame);
        setWicBackground(true);

        createContactView();
        wicFrame.addView(cv);
        // The minimized view starts GONE; minimizeOrExpand swaps which of the two contact views is
        // shown.
        cvMinimized.setVisibility(View.GONE);
        wicFrame.addView(cvMinimized);

        //view containing note
        RelativeLayout.LayoutParams viewMovableLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp(90, context));

        noteLayout = new RelativeLayout(context);
        noteLayout.setLayoutParams(viewMovableLp);
        // Hidden and empty here; addNoteFeatureLayout fills and shows it when a stored note exists
        // for the number.
        noteLayout.setVisibility(View.GONE);
        wicFrame.addView(noteLayout);

        ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
        // Counts how many windows have rolled in, up to the configured maximum. Example: with a
        // maximum of 3 and a stored count of 2, the count becomes 3 and animation stays on; the
        // next window finds 3, which is not below 3, and turns animation off. The parity of this
        // count also picks the visible tooltip in addToolTips.
        int rollInCount = config.getRollInCount();
        if (rollInCount < CalldoradoManager.getInstance(context).getClientConfig().getMaxRollInCount())
        {
            rollInCount++;
            config.setRollInCount(rollInCount);
        } else
        {
            doAnimation = false;
        }
        // the quick-action bar under the contact view; it shows while the window is open
        setQuickActionView();
        addView(wicFrame, wicFrameLp);
        // Registered after addView, so its one-shot listener fires on the frame's first layout in
        // this view.
        initRollIn();
    }

    /**
     * Rebuilds the frame background with the configured color, or with the spam color once isSpam
     * is set. Radius pairs run top-left, top-right, bottom-right, bottom-left. The open shape has
     * 40 dp left corners and square right ones, and its bottom-left is also square when a display
     * custom view sits below. The closed shape has 40 dp top corners, a square bottom-right and a
     * 5 dp bottom-left.
     */
    private void setWicBackground(boolean isOpen)
    {
        int bgColor = XMLAttributes.getInstance(context).getWicBgColor();
        if(isSpam)
        {
            bgColor =  XMLAttributes.getInstance(context).getWicSpamBgColor();
        }
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] { bgColor, bgColor });
        int smallRadius = ViewUtils.dp(5, context);
        int bigRadius = ViewUtils.dp(40, context);
        if (isOpen)
        {
            gd.mutate();
            if (hasDisplayCustomView())
            {
                gd.setCornerRadii(new float[]
                {
                        bigRadius, bigRadius, 0, 0, 0, 0, 0, 0
                });
            } else
            {
                gd.setCornerRadii(new float[]
                {
                        bigRadius, bigRadius, 0, 0, 0, 0, bigRadius, bigRadius
                });
            }
            ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
            boolean isMinimized = clientConfig.isWicMinimized();
            // An outgoing call with the minimized setting and no custom action view keeps the 50
            // dp closed height even with the open shape. The null check covers the frame before
            // addView(wicFrame, wicFrameLp) in initialize has given it layout params.
            if (wicActionCustomView == null && !isIncoming && isMinimized && wicFrame.getLayoutParams() != null)
            {
                gd.setCornerRadii(new float[]{bigRadius, bigRadius, 0, 0, 0, 0, bigRadius, bigRadius});
                wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
            }
            wicFrame.setBackgroundDrawable(gd);
        } else
        {
            gd.mutate();
            gd.setCornerRadii(new float[]
            { bigRadius, bigRadius, bigRadius, bigRadius, 0, 0, smallRadius, smallRadius });
            wicFrame.setBackgroundDrawable(gd);
        }
    }

    /**
     * Switches between the two contact views and resizes the frame. It reads wicFrame's layout
     * params without a null check, so it must run after initialize has attached the frame, as it
     * does from rollOutWic.
     */
    public void minimizeOrExpand(boolean isMinimized)
    {
        if (isMinimized)
        {
            cv.setVisibility(View.GONE);
            cvMinimized.setVisibility(View.VISIBLE);
            if (wicActionCustomView != null)
            {
                // The action custom view is removed from both contact views before it is added to
                // one, because a view can have only one parent and adding a view that is already
                // attached throws.
                cv.removeCustomView();
                cvMinimized.removeCustomView();
                cvMinimized.addCustomView(wicActionCustomView);
            }

            if (wicDisplayCustomView != null)
            {
                wicDisplayCustomView.setVisibility(View.GONE);
            }
            // An outgoing call with no custom action becomes a 50 by 50 dp square with the
            // open-shape background. Otherwise the height wraps the content at 50 dp wide and the
            // closed-shape background is used.
            if (wicActionCustomView == null && !isIncoming)
            {
                wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
                wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
                setWicBackground(true);
            } else
            {
                wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
                setWicBackground(false);
            }
        } else
        {
            cv.setVisibility(View.VISIBLE);
            cvMinimized.setVisibility(View.GONE);
            if (wicActionCustomView != null)
            {
                cvMinimized.removeCustomView();
                cv.removeCustomView();
                cv.addCustomView(wicActionCustomView);
            }

            if (wicDisplayCustomView != null)
            {
                wicDisplayCustomView.setVisibility(View.VISIBLE);
            }
            // The expanded state always wraps the content at 220 dp wide, so a display custom view
            // or the note panel adds to the height.
            wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wicFrame.getLayoutParams().width = WIC_OPENED_WIDTH;
            setWicBackground(true);
        }
        wicFrame.requestLayout();
    }

    /**
     * Reads the feature_config preferences. Only type 1, the note feature, is handled, and a
     * missing type key does nothing. The header text color falls back to the body text color.
     */
    private void handleAppSpecialFeatures()
    {
        SharedPreferences featureTypeFile = context.getSharedPreferences("feature_config", Context.MODE_PRIVATE);

        if (featureTypeFile.contains("type"))
        {
            int featureType = featureTypeFile.getInt("type", 0);
            switch (featureType)
            {
                case 1:
                    String sharedPrefHeading = featureTypeFile.getString("headerText", null);
                    String main_bg_color = featureTypeFile.getString("colorBgMain", null);
                    String header_bg_color = featureTypeFile.getString("colorBgHeader", null);
                    String divider_color = featureTypeFile.getString("colorDivider", null);
                    String text_color = featureTypeFile.getString("colorText", null);
                    String header_text_color = featureTypeFile.getString("colorHeaderText", null);
                    if (header_text_color == null)
                    {
                        header_text_color = text_color;
                    }
                    // Any exception while building the note is printed and ignored, for example
                    // Color.parseColor rejecting or receiving a null color. By that point the
                    // frame may already have been resized and the panel made visible.
                    try
                    {
                        addNoteFeatureLayout(sharedPrefHeading, header_bg_color, main_bg_color, text_color, divider_color, header_text_color);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Looks up a stored note for the caller in the cdoNoteFeature preferences, first by the raw
     * phone number and then by the number from getCleanPhoneNo. The value is split on ';;' into a
     * name, parts[0], and a note, parts[1]. Example: 'Sales;;Call back Monday' shows 'Call back
     * Monday' on the left and 'Sales' on the right. A value such as 'Sales;;' splits to a single
     * part, so reading parts[1] throws and the catch in handleAppSpecialFeatures ends the build.
     */
    private void addNoteFeatureLayout(String headerText, String header_bg_color, String main_bg_color, String text_color, String divider_color, String header_text_color)
    {

        Logger.d(TAG, "addNoteFeatureLayout()" + "   headerText=" + headerText + ",  header_bg_color=" + header_bg_color + ",    main_bg_color=" + main_bg_color + ",    text_color=" + text_color + ",     phone=" + phoneNumber);

        SharedPreferences noteFeatureSp = context.getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE);
        String lastCallData = noteFeatureSp.getString(phoneNumber, "");
        Logger.d(TAG, "#1 lastCallData = " + lastCallData);

        // The fallback lookup runs only when the raw number finds nothing. Errors from cleaning
        // the number are swallowed and leave lastCallData empty.
        if (lastCallData == null || lastCallData.isEmpty())
        {
            try
            {
                String temp = getCleanPhoneNo(phoneNumber);
                Logger.d(TAG, "clean no = " + temp);

                if (temp != null && !temp.isEmpty())
                {
                    lastCallData = context.getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE).getString(temp, "");
                }
            } catch (Exception e)
            {
            }
        }


        if (lastCallData != null && !lastCallData.isEmpty())
        {
            Logger.d(TAG, "Crating note layout");
            String[] parts = lastCallData.split(";;");
            // A stored value with an empty note changes nothing: the frame keeps its height and
            // the panel stays hidden.
            if (parts[1] != null && !parts[1].isEmpty())
            {
                noteLayout.setVisibility(View.VISIBLE);

                // 270 dp is the 180 dp card plus the 90 dp note panel, and the panel itself is a
                // 30 dp header, a 2 dp divider and a 58 dp body.
                WIC_OPENED_HEIGHT = ViewUtils.dp(270, context);
                wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;
                wicFrame.requestLayout();

                // the layout to be inserted in the screen.

                LinearLayout.LayoutParams generalLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp(90, context));
                noteLayout.setLayoutParams(generalLayoutParams);

                int dividerHeight = ViewUtils.dp(2, context);
                LinearLayout vl = new LinearLayout(context);
                vl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                vl.setOrientation(LinearLayout.VERTICAL);

                // first part is the header of the view. containing the heading.
                if (header_bg_color != null && !header_bg_color.isEmpty() && headerText != null && !headerText.isEmpty() && text_color != null && !text_color.isEmpty())
                {
                    // The header is built only when the header color, heading text and text color
                    // are all present. Its text uses the header text color, which defaults to the
                    // text color.
                    LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp(30, context));
                    headerLp.gravity = Gravity.CENTER;
                    LinearLayout header = new LinearLayout(context);
                    header.setLayoutParams(headerLp);
                    header.setGravity(Gravity.CENTER);
                    header.setOrientation(LinearLayout.VERTICAL);

                    header.setBackgroundColor(Color.parseColor(header_bg_color));

                    TextView headingText = new TextView(context);
                    headingText.setText(headerText);
                    headingText.setTextColor(Color.parseColor(header_text_color));
                    headingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNoteHeaderTextSize());
                    headingText.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
                    headingText.setGravity(Gravity.CENTER);
                    header.addView(headingText);
                    vl.addView(header);
                }

                // then there's a separator
                ImageView divider = new ImageView(context);
                // The divider is always added. Its color string has no null or empty check, so a
                // missing value throws from Color.parseColor.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                divider.setLayoutParams(lp);
                divider.setBackgroundColor(Color.parseColor(divider_color));
                vl.addView(divider);

                // last section of the note field is a horizontal container, there's the note itself to the left, with the name to the far right.
                if (parts[0] != null && !parts[0].isEmpty() && parts[1] != null && !parts[1].isEmpty() && text_color != null && !text_color.isEmpty() && main_bg_color != null && !main_bg_color.isEmpty())
                {
                    // The body is built only when the name, note, text color and main background
                    // color are all present; otherwise the panel holds just the header and
                    // divider.
                    LinearLayout.LayoutParams bodyLp
                            = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp(58, context));
                    LinearLayout body = new LinearLayout(context);
                    body.setLayoutParams(bodyLp);
                    body.setOrientation(LinearLayout.HORIZONTAL);

                    //note bg
                    body.setBackgroundColor(Color.parseColor(main_bg_color));
                    body.setPadding(ViewUtils.dp(10, context), ViewUtils.dp(5, context), ViewUtils.dp(10, context), ViewUtils.dp(5, context));

                    //create layout and textview for note

                    LinearLayout bodyHL = new LinearLayout(context);
                    // Zero width with weight 1 lets the note take all the space left after the
                    // name, minus a 20 dp gap. It wraps to at most three lines and ends in an
                    // ellipsis.
                    LinearLayout.LayoutParams bodyNoteLP = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
                    bodyNoteLP.setMargins(0, 0, ViewUtils.dp(20, context), 0);
                    bodyHL.setLayoutParams(bodyNoteLP);

                    TextView bodyText = new TextView(context);
                    bodyText.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    bodyText.setText(parts[1]);
                    bodyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNoteTextSize());
                    bodyText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    bodyText.setTextColor(Color.parseColor(text_color));
                    bodyText.setEllipsize(TextUtils.TruncateAt.END);
                    bodyText.setSingleLine(false);
                    bodyText.setMaxLines(3);
                    bodyHL.addView(bodyText);

                    body.addView(bodyHL);

                    LinearLayout bodyHLName = new LinearLayout(context);
                    // Weight 0 with wrap content keeps the name at its natural width on the right.
                    bodyHLName.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0));
                    bodyHLName.setGravity(Gravity.RIGHT);

                    TextView bodyTextName = new TextView(context);
                    bodyTextName.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    bodyTextName.setText(parts[0]);
                    bodyTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNoteTextSize());
                    bodyTextName.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    bodyTextName.setTextColor(Color.parseColor(text_color));
                    bodyHLName.addView(bodyTextName);
                    body.addView(bodyHLName);

                    vl.addView(body);
                }

                noteLayout.addView(vl);
                noteLayout.invalidate();

                wicFrame.addView(noteLayout);
                wicFrame.invalidate();
            }
        } else
        {
            // No note was found under either form of the number, so the panel is hidden and the
            // opened height returns to 180 dp.
            Logger.d(TAG, "lastCallData either null or empty -removing note layout");
            noteLayout.setVisibility(View.GONE);
            WIC_OPENED_HEIGHT = ViewUtils.dp(180, context);
            wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;
            noteLayout.invalidate();
            wicFrame.invalidate();
            this.invalidate();
        }
    }

    /**
     * One-shot layout listener that sets the closed look after the first layout. It hides the
     * initial background and the quick-action bar, applies the closed text colors and puts both
     * views in closed contact mode. It then removes itself with removeOnGlobalLayoutListener from
     * API 16 on, or the older method below that.
     */
    private void initRollIn()
    {
        wicFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (initialBgView != null && !isSpam)
                {
                    initialBgView.setVisibility(View.GONE);
                }

                if (qav != null)
                {
                    qav.setVisibility(View.INVISIBLE);
                }

                if (!isSpam)
                {
                    Logger.d(TAG, "animatewic(). Wic closed. not spam");
                }

                cv.setTextColors(false, isSpam);

                cv.setWicContactView(false);
                cvMinimized.setWicContactView(false);
                if (Build.VERSION.SDK_INT >= 16)
                {
                    wicFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                {
                    wicFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    private void setBackgroundImgOrColor(Context ctx)
    {

        if (!CalldoradoManager.getInstance(ctx).getClientConfig().isAdsOn())
        {
        }
    }

    /**
     * Builds the quick-action item list from the call direction, SDK level, SMS permission state,
     * the record flag and an optional custom view, then creates the bar and adds it to the frame.
     * The bar receives the search and isSpam values held at this time; setSearch later switches it
     * to spam icons.
     */
    private void setQuickActionView()
    {
        final ArrayList<QuickActionItem> actionItems = new ArrayList<>();
        isCia = false;
        if (isCia)
        {
            if (isIncoming)
            {
                actionItems.add(new QuickActionItem(5));
                actionItems.add(new QuickActionItem(6));
                actionItems.add(new QuickActionItem(7));
                actionItems.add(new QuickActionItem(4));
            } else
            {
                actionItems.add(new QuickActionItem(8));
            }
        } else
        {
            if (isIncoming)
            {
                // The item with id 5 is offered on Android M and newer only. When the stored
                // permission status is 2, it also needs SEND_SMS to be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (smsPermissionStatus != 2 || PermissionUtil.hasPermission(context, Manifest.permission.SEND_SMS))
                    {
                        actionItems.add(new QuickActionItem(5));
                    }
                }
                // Item 9 appears only when shouldShowRecordIcon is set, and it is placed before
                // the other item for each direction.
                if (shouldShowRecordIcon)
                {
                    actionItems.add(new QuickActionItem(9));
                }
                actionItems.add(new QuickActionItem(6));
            } else
            {
                if (shouldShowRecordIcon)
                {
                    actionItems.add(new QuickActionItem(9));
                }
                actionItems.add(new QuickActionItem(8));
            }
            // Add the custom view item as the last item
            CalldoradoCustomView customViewButton = CalldoradoManager.getInstance(context).getCustomView();
            // The custom view is built from the phoneNumber and callerName held now. rollOutWic
            // later saves both values again and builds a new custom view into wicActionCustomView,
            // replacing this reference.
            if (customViewButton != null)
            {
                customViewButton.setSnackBarContainer(null);
                customViewButton.setCalldoradoContext(context);
                customViewButton.saveItem("phone_number", phoneNumber);
                customViewButton.saveItem("contact_name", callerName);
                wicActionCustomView = ViewUtils.createCustomView(customViewButton);
                if (wicActionCustomView != null)
                {
                    QuickActionItem customItem = new QuickActionItem(10);
                    customItem.setView(wicActionCustomView);
                    actionItems.add(customItem);
                }
            }
        }

        qav = new QuickActionView(context, actionItems, new QuickActionView.QuickActionListener()
        {
            @Override
            public void onSms()
            {
                if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    setSmsLayout();
                }
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onMute()
            {
                CalldoradoManager.getInstance(context).getCallData().setMuted(true);
                CallController.getInstance(context).muteCall(true);

            }

            @Override
            public void onReminder()
            {
                // Opens the reminder overlay and makes the window INVISIBLE until the reminder
                // dialog is cancelled, clicked away or a reminder is set.
                setReminderLayout();
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBlock(SvgFontView title)
            {
                // A number that resolves to a contact name asks for confirmation first, showing
                // the caller name or, if it is empty, the number. Numbers without a contact name
                // are blocked at once. The button-click stat is sent on every tap, in addition to
                // the confirm or cancel stat.
                boolean isContact = ContactApi.getApi().getName(context, phoneNumber) != null;
                if (isContact)
                {
                    String name2Show = !TextUtils.isEmpty(callerName) ? callerName : phoneNumber;
                    DialogHandler.showBlockDialog(context, name2Show, new DialogHandler.BlockCallback()
                    {
                        @Override
                        public void onConfirm()
                        {
                            handleBlock();
                            CalldoradoStatsReceiver.sendStatEvent(context, StatsEvent.BLOCK_CONFIRMED);
                        }

                        @Override
                        public void onCancel()
                        {
                            CalldoradoStatsReceiver.sendStatEvent(context, StatsEvent.BLOCK_CANCELLED);
                        }
                    }, null, true);
                } else
                {
                    handleBlock();
                }

                CalldoradoStatsReceiver.sendStatEvent(context, StatsEvent.BLOCK_BUTTON_CLICKED);
            }

            @Override
            public void onEndCall()
            {
                CallController.getInstance(context).endCall();
            }

            @Override
            public void onCall() {

            }

            @Override
            public void onExpand()
            {

            }

            @Override
            public void onCollapse()
            {

            }

            @Override
            public void onRecord()
            {
                // Recording is delegated to the controller passed to the constructor.
                wcInstance.startRecording();
            }
        }, isSpam, search, shouldShowRecordIcon);
        wicFrame.addView(qav);

        // One-shot listener that, after the bar's first layout, makes it full width with wrapped
        // height and applies the normal or spam background.
        qav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {

                LinearLayout.LayoutParams qalp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                qalp.setMargins(0, 0, 0, 0);

                qav.setLayoutParams(qalp);

                if (isSpam)
                {
                    qav.setBackgroundColor(XMLAttributes.getInstance(context).getQuickActionSpamBgColor());
                } else
                {
                    qav.setBackgroundColor(XMLAttributes.getInstance(context).getQuickActionBgColor());
                }

                // Color every icon up to the custom view item
                for (QuickActionItem item : actionItems)
                {
                    // The loop stops at the first item with id 10, the custom view item, so that
                    // view keeps its own colors, as does any item after it.
                    if (item.getId() == 10)
                        break;
                    // Item 8 always takes the highlight color; the other items take the icon
                    // color, or the spam icon color when isSpam is set.
                    if (isSpam)
                    {
                        if ("examplebrand".equalsIgnoreCase("cia"))
                        {
                            if (item.getId() == 8)
                            {
                                item.getView().setTextColor(XMLAttributes.getInstance(context).getQuickActionHighlightColor());
                            } else
                            {
                                item.getView().setTextColor(XMLAttributes.getInstance(context).getQuickActionIconColor());
                            }
                        } else
                        {
                            if (item.getId() == 8)
                            {
                                item.getView().setTextColor(XMLAttributes.getInstance(context).getQuickActionHighlightColor());
                            } else
                            {
                                item.getView().setTextColor(XMLAttributes.getInstance(context).getQuickActionSpamIconColor());
                            }
                        }
                    } else
                    {
                        if (item.getId() == 8)
                        {
                            item.getView().setTextColor(XMLAttributes.getInstance(context).getQuickActionHighlightColor());
                        } else
                        {
                            item.getView().setTextColor(XMLAttributes.getInstance(context).getQuickActionIconColor());
                        }
                    }
                }

                if (Build.VERSION.SDK_INT < 16)
                {
                    qav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else
                {
                    qav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }

        });
    }

    /**
     * Adds the number to the block list with a null value, saves the whole map, ends the current
     * call and flags the block list as changed in the config. phoneNumber is whatever the setters
     * or rollOutWic stored last.
     */
    public void handleBlock()
    {
        BlockList blockList = CalldoradoManager.getInstance(context).getBlockList();
        blockList.getMap().put(phoneNumber, null);
        blockList.save(blockList.getMap());
        CallController.getInstance(context).endCall();
        CalldoradoManager.getInstance(context).getClientConfig().setBlockListChanged(true);
    }

    /**
     * Shows the canned-reply dialog as a full-screen overlay window. FLAG_NOT_FOCUSABLE keeps
     * input focus with the window behind, FLAG_NOT_TOUCH_MODAL passes touches outside the view
     * through, and the keyguard flags let it show over the lock screen. The DialogLayout and its
     * callbacks are built once and reused on later taps.
     */
    private void setSmsLayout()
    {
        smsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        smsLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                ViewUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);

        smsLp.gravity = Gravity.CENTER;

        if (smsLayout == null)
        {
            smsLayout = new DialogLayout(context, hasDisplayCustomView(), new DialogHandler.SMSCallback()
            {
                @Override
                public void onCancelled()
                {
                    // Cancelling restores the window and aftercall state 0, then removes the
                    // overlay without sending anything.
                    setVisibility(View.VISIBLE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig().setAftercallState(0);
                    removeSmsView();
                }


                @Override
                public void onSmsChosen(String message)
                {
                    Logger.d(TAG, "onSMSChosen org()      smsPermissionStatus = " + smsPermissionStatus);

                    WICLayoutC.this.message = message;

                    // The app's target SDK, together with the device level, decides whether a
                    // runtime permission request is needed. A failed lookup leaves -1, which takes
                    // the direct handleSMS path.
                    targetSdkVersion = -1;
                    try
                    {
                        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        targetSdkVersion = info.applicationInfo.targetSdkVersion;
                    } catch (PackageManager.NameNotFoundException e)
                    {
                        Logger.d(TAG, "NameNotFoundException: " + e.getMessage());
                    }

                    // The window goes GONE, the aftercall state becomes -1, the overlay is removed
                    // and the call is ended, all before the text is sent or the custom dialog
                    // opens.
                    setVisibility(View.GONE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig().setAftercallState(-1);
                    removeSmsView();
                    CallController.getInstance(context).endCall();
                    // "##$" marks the custom text option
                    if(message != null && message.equals("##$"))
                    {
                        Logger.d(TAG, "User picked custom text and first we just hang up the call while texting");
                        setCustomSmsLayout();
                    }else
                    {
                        // Example: a device on API 26 with a target of 28 and status -1 opens
                        // PermissionCheckActivity. With status 2, or with a target of 22, the text
                        // goes straight to handleSMS(0).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= 23)
                        {

                            if (smsPermissionStatus != 2)
                            {
                                Logger.d(TAG, "moving to PermissionCheckActivity to handle SMS");
                                handleSmsAndPermission();
                            } else
                            {
                                handleSMS(0);
                            }
                        } else
                        {
                            handleSMS(0);
                        }
                    }
                }
            });
            // A click on the overlay layout itself behaves like cancel.
            smsLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setVisibility(View.VISIBLE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig().setAftercallState(0);
                    removeSmsView();
                }
            });
        }
        try
        {
            // An overlay still attached from an earlier show is removed first, because adding a
            // view that already has a parent throws. Failures in both the removal and the add are
            // logged and ignored.
            if (smsWm != null && smsLayout != null && smsLayout.getParent() != null)
            {
                smsWm.removeView(smsLayout);
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e);
        } catch (IllegalArgumentException e)
        {
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e);
        }
        try
        {
            smsWm.addView(smsLayout, smsLp);
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "reminderLayout already added" + " to reminderWm", e);
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "IllegalArgumentException. e = ", e);
        }
    }

    /**
     * Uses the same overlay pattern as setSmsLayout, but without FLAG_NOT_FOCUSABLE, so this
     * window can take input focus and the keyboard, and with a translucent pixel format.
     */
    private void setCustomSmsLayout()
    {
        customSmsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        customSmsLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                ViewUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);


        customSmsLp.gravity = Gravity.CENTER;

        if (customSmsDialog == null)
        {
            customSmsDialog = new WICCustomSmsDialog(context, new CustomSmsCallback()
            {
                @Override
                public void onMessageChosen(String text)
                {
                    // as in layouts A and B: the text is kept for next time and sent, after the
                    // permission screen where SEND_SMS must be asked for
                    context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putString("lastSmsMessageSent", text).commit();
                    removeCustomSmsView();
                    message = text;
                    // Reuses the targetSdkVersion set by onSmsChosen just before this dialog
                    // opened. On M and newer, with a target of 23 or above and a status other than
                    // 2, the permission activity runs; otherwise the text is sent now.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= 23 && smsPermissionStatus != 2)
                    {
                        handleSmsAndPermission();
                    } else
                    {
                        handleSMS(0);
                    }
                }

                @Override
                public void onCustomSmsCancelled()
                {
                    // Cancelling still leads to the aftercall, with state 0 and the broadcast,
                    // because the call was already ended when custom text was picked.
                    removeCustomSmsView();
                    Logger.d(TAG, "Creating aftercall after user cancelled custom SMS");
                    CalldoradoManager.getInstance(context).getClientConfig().setAftercallState(0);
                    // The broadcast targets ActionReceiver explicitly with the MAKE_CALL action
                    // and shouldTriggerAcFromSms; handleSMS and showAftercallAfterToast send the
                    // same intent.
                    Intent broadcastIntent = new Intent(context, ActionReceiver.class);
                    broadcastIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
                    broadcastIntent.putExtra("shouldTriggerAcFromSms", true);
                    context.sendBroadcast(broadcastIntent);
                }
            });
        }
        try
        {
            if (customSmsWm != null && customSmsDialog != null && customSmsDialog.getParent() != null)
            {
                customSmsWm.removeView(customSmsDialog);
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e);
        } catch (IllegalArgumentException e)
        {
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e);
        }
        try
        {
            customSmsWm.addView(customSmsDialog, customSmsLp);
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "reminderLayout already added" + " to reminderWm", e);
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "IllegalArgumentException. e = ", e);
        }
    }

    /**
     * Detaches the custom SMS dialog. WindowManager.removeView throws IllegalArgumentException for
     * a view that is not attached, and that is caught, so a second call is ignored.
     */
    private void removeCustomSmsView()
    {
        try
        {
            if (customSmsWm != null && customSmsDialog != null)
            {
                customSmsWm.removeView(customSmsDialog);
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works like removeCustomSmsView for the canned-reply overlay and is called from each exit of
     * that dialog.
     */
    private void removeSmsView()
    {
        try
        {
            if (smsWm != null && smsLayout != null)
            {
                smsWm.removeView(smsLayout);
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens a reminder overlay with the same window flags as the canned-reply one. Setting a
     * reminder starts a ReminderTask with the number, the chosen value and the current search,
     * restores the window and ends the call. Cancelling, or clicking the layout, only restores the
     * window.
     */
    private void setReminderLayout()
    {
        reminderWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        reminderLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                ViewUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);

        reminderLp.gravity = Gravity.CENTER;

        if (reminderLayout == null)
        {
            reminderLayout = new DialogLayout(context, new DialogHandler.ReminderCallback()
            {
                @Override
                public void onCancelled()
                {
                    setVisibility(View.VISIBLE);
                    removeDialogView();
                }

                @Override
                public void onReminderSet(long value)
                {
                    new ReminderTask(context, phoneNumber, value, search).execute();
                    setVisibility(View.VISIBLE);
                    removeDialogView();
                    CallController.getInstance(context).endCall();
                }
            });
            reminderLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setVisibility(View.VISIBLE);
                    removeDialogView();
                }
            });
        }
        try
        {
            if (reminderLayout.getParent() != null)
            {
                reminderWm.removeView(reminderLayout);
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "Adding reminderLayout to reminderWm", e);
        }
        try
        {
            reminderWm.addView(reminderLayout, reminderLp);
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "reminderLayout already added" + " to reminderWm", e);
        }
    }

    /**
     * Any exception from removing the reminder overlay is printed and ignored, including the one
     * thrown for a view that is not attached.
     */
    private void removeDialogView()
    {
        try
        {
            if (reminderWm != null && reminderLayout != null)
            {
                reminderWm.removeView(reminderLayout);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds drag and dismiss tooltips below the frame: a left-aligned and a right-aligned
     * container, each a TriangleView rotated 180 degrees above a rounded label with icons. After
     * layout, a one-shot listener checks whether the two overlap and, if they do, shows only one.
     */
    private void addToolTips()
    {

        int color = XMLAttributes.getInstance(context).getTooltipColor();
        int triangleWidth = ViewUtils.dp(25, context);
        int triangleHeight = ViewUtils.dp(12, context);
        int textVPadding = ViewUtils.dp(5, context);
        int textHPadding = ViewUtils.dp(25, context);

        RelativeLayout.LayoutParams containerLayoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerLayoutLp.addRule(RelativeLayout.BELOW, wicFrame.getId());
        containerLayoutLp.topMargin = ViewUtils.dp(10, context);

        RelativeLayout containerLayout = new RelativeLayout(context);
        containerLayout.setLayoutParams(containerLayoutLp);

        dragContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams dragContainerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dragContainerLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        dragContainer.setLayoutParams(dragContainerLp);
        dragContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams dragTriangleLp = new LinearLayout.LayoutParams(triangleWidth, triangleHeight);
        dragTriangleLp.gravity = Gravity.CENTER;
        TriangleView dragTriangle = new TriangleView(context);
        dragTriangle.setColorCode(color);
        ViewCompat.setRotation(dragTriangle, 180);
        dragContainer.addView(dragTriangle, dragTriangleLp);

        TextView dragTextView = new TextView(context);
        dragTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dragTextView.setGravity(Gravity.CENTER);
        dragTextView.setPadding(textHPadding, textVPadding, textHPadding, textVPadding);
        dragTextView.setCompoundDrawablePadding(ViewUtils.dp(7, context));
        SvgFontView dragSvgFontView = new SvgFontView(context, "\ue918");
        dragSvgFontView.setColor(Color.WHITE);
        dragSvgFontView.setSize(14);
        dragTextView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.svgDrawable(context, dragSvgFontView), null, null, null);
        ViewUtils.setBackground(dragTextView, color, 40);
        dragTextView.setText(LocalizedStrings2.getInstance(context).drag);
        dragTextView.setTextColor(Color.WHITE);
        dragTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getTooltipTextSize());
        dragContainer.addView(dragTextView);

        dismissContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams dismissContainerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dismissContainerLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        dismissContainer.setLayoutParams(dismissContainerLp);
        dismissContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams dismissTriangleLp = new LinearLayout.LayoutParams(triangleWidth, triangleHeight);
        dismissTriangleLp.gravity = Gravity.CENTER;
        TriangleView dismissTriangle = new TriangleView(context);
        dismissTriangle.setColorCode(color);
        ViewCompat.setRotation(dismissTriangle, 180);
        dismissContainer.addView(dismissTriangle, dismissTriangleLp);

        TextView dismissTextView = new TextView(context);
        dismissTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dismissTextView.setGravity(Gravity.CENTER);
        dismissTextView.setPadding(textHPadding, textVPadding, textHPadding, textVPadding);
        dismissTextView.setCompoundDrawablePadding(ViewUtils.dp(7, context));
        SvgFontView dismissLeftSvg = new SvgFontView(context, "\ue919");
        dismissLeftSvg.setColor(Color.WHITE);
        dismissLeftSvg.setSize(14);
        SvgFontView dismissRightSvg = new SvgFontView(context, "\ue91a");
        dismissRightSvg.setColor(Color.WHITE);
        dismissRightSvg.setSize(14);
        dismissTextView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.svgDrawable(context, dismissLeftSvg), null,
                ViewUtils.svgDrawable(context, dismissRightSvg), null);
        ViewUtils.setBackground(dismissTextView, color, 40);
        dismissTextView.setText(LocalizedStrings2.getInstance(context).dismiss);
        dismissTextView.setTextColor(Color.WHITE);
        dismissTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getTooltipTextSize());
        dismissContainer.addView(dismissTextView);

        containerLayout.addView(dragContainer);
        containerLayout.addView(dismissContainer);
        addView(containerLayout);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                boolean isOverlapping = isViewOverlapping(dragContainer, dismissContainer);
                Logger.d(TAG, "Is tooltips overlapping: " + isOverlapping);
                if (isOverlapping)
                {
                    // When they overlap, the parity of the roll-in count alternates them between
                    // windows. An even count such as 4 shows dismiss, and an odd count such as 3
                    // shows drag.
                    int videoCount = CalldoradoManager.getInstance(context).getClientConfig().getRollInCount();
                    if (videoCount % 2 == 0)
                    {
                        dragContainer.setVisibility(View.INVISIBLE);
                        dismissContainer.setVisibility(View.VISIBLE);
                    } else
                    {
                        dragContainer.setVisibility(View.VISIBLE);
                        dismissContainer.setVisibility(View.INVISIBLE);
                    }
                }
                if (Build.VERSION.SDK_INT < 16)
                {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else
                {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Builds screen-space rectangles from each view's location and measured size and tests them
     * with Rect.intersect. That call returns false for rectangles that only touch at an edge, and
     * when it returns true it shrinks rectFirstView to the overlap. Example: with the same top and
     * height, a first view spanning x 0 to 120 and a second spanning x 100 to 220 overlap by 20
     * px, so the result is true.
     */
    private boolean isViewOverlapping(View firstView, View secondView)
    {
        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];

        firstView.getLocationOnScreen(firstPosition);
        secondView.getLocationOnScreen(secondPosition);

        // Rect constructor parameters: left, top, right, bottom
        Rect rectFirstView = new Rect(firstPosition[0], firstPosition[1],
                firstPosition[0] + firstView.getMeasuredWidth(), firstPosition[1] + firstView.getMeasuredHeight());
        Rect rectSecondView = new Rect(secondPosition[0], secondPosition[1],
                secondPosition[0] + secondView.getMeasuredWidth(), secondPosition[1] + secondView.getMeasuredHeight());

        return rectFirstView.intersect(rectSecondView);
    }

    /**
     * Applies the open or closed state. Both contact views are set to alpha 0, the frame is
     * resized, the text colors and contact mode are switched, and WicAnimator then fades both
     * views back in, so each change appears as a fade. Opening also shows the quick-action bar,
     * and shows the SMS and mute controls for incoming calls only.
     */
    private void animateWic(final boolean open)
    {
        if (open)
        {
            if (initialBgView != null && !isSpam)
            {
                initialBgView.setVisibility(View.VISIBLE);
            }

            if (!isSpam)
            {
                Logger.d(TAG, "animatewic(). Wic open. not spam");
                ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
                boolean adsOn = config.isAdsOn();
                if (adsOn)
                {

                }
            } else
            {
                Logger.d(TAG, "animateWic(). Wic open. spam");
            }
            ViewCompat.setAlpha(cv.getOuterLl(), 0);
            ViewCompat.setAlpha(cvMinimized.getOuterLl(), 0);
            // Open wraps the height at 220 dp wide; closed uses the 50 dp square.
            wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wicFrame.getLayoutParams().width = WIC_OPENED_WIDTH;
            wicFrame.requestLayout();

            cv.setTextColors(true, isSpam);
            cv.setWicContactView(true);
            cv.setWicSMSVisibility(isIncoming);
            cv.setWicMuteButtonVisibility(isIncoming);

            cvMinimized.setWicContactView(true);
            cvMinimized.setWicSMSVisibility(isIncoming);
            cvMinimized.setWicMuteButtonVisibility(isIncoming);

            WicAnimator.fadeIn(cv.getOuterLl());
            WicAnimator.fadeIn(cvMinimized.getOuterLl());
            if (qav != null)
                qav.setVisibility(View.VISIBLE);
            cv.updateViews();
        } else
        {

            if (initialBgView != null && !isSpam)
            {
                initialBgView.setVisibility(View.GONE);
            }

            if (!isSpam)
            {
                Logger.d(TAG, "animatewic(). Wic closed. not spam");
            }
            if (qav != null)
                qav.setVisibility(View.INVISIBLE);

            ViewCompat.setAlpha(cv.getOuterLl(), 0);
            ViewCompat.setAlpha(cvMinimized.getOuterLl(), 0);
            wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
            wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
            wicFrame.requestLayout();

            cv.setTextColors(false, isSpam);
            cv.setWicContactView(false);
            WicAnimator.fadeIn(cv.getOuterLl());

            cvMinimized.setWicContactView(false);
            WicAnimator.fadeIn(cvMinimized.getOuterLl());
        }
    }

    @Override
    public void setCallerDescription(final String description)
    {
        Logger.d(TAG, "setCallerDescription " + description);
        if (cv != null)
        {

            cv.setName(callerName);
        }
    }

    @Override
    public void showFoundInDatasource(boolean show)
    {

    }

    @Override
    public void showDatasourceHideFoundIn(boolean show)
    {

    }

    @Override
    public void setDataSource(String resId, Object object)
    {

    }

    /**
     * Stores the name for the custom views and the block dialog, and updates both contact views.
     * Any name other than the localized unknown placeholder, a null one included, rolls the window
     * out and calls cv.stopDance; the placeholder leaves the window closed. Calling this after
     * setSearch replaces the spam label set there.
     */
    @Override
    public void setCallerName(final String name)
    {
        this.callerName = name;
        if (cv != null)
        {
            cv.setName(name);
            cv.setCallerImageAndInitial(name);
            cvMinimized.setCallerImageAndInitial(name);
        }

        if (!LocalizedStrings2.getInstance(context).unknownContactName.equals(name))
        {
            rollOutWic();
            if (cv != null)
                cv.stopDance();
        }
        Logger.d(TAG, "setCallerName " + name);
    }

    @Override
    public String getCallerName()
    {
        return callerName;
    }

    /**
     * Opens the window once, on the frame's next layout pass. There wicOpen is set, the custom
     * action view is rebuilt with the current caller data, and then either a display custom view
     * or the note feature is added. The stored minimized setting is applied last, so the sizes and
     * background match the views just added.
     */
    private void rollOutWic()
    {
        if (!wicOpen)
        {
            // The number is taken from the shared call data here, replacing whatever
            // setCallerPhoneNumber stored.
            phoneNumber = CalldoradoManager.getInstance(context).getCallData().getPhoneNumber();


            wicFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {

                @Override
                public void onGlobalLayout()
                {
                    wicOpen = true;
                    animateWic(true);
                    Logger.d(TAG, "rolloutWic()");
                    CalldoradoCustomView customViewButton = CalldoradoManager.getInstance(context).getCustomView();
                    Logger.d(TAG, "customViewButton = " + customViewButton);
                    if (customViewButton != null)
                    {
                        customViewButton.setSnackBarContainer(null);
                        customViewButton.setCalldoradoContext(context);
                        customViewButton.saveItem("phone_number", phoneNumber);
                        customViewButton.saveItem("contact_name", callerName);
                        wicActionCustomView = ViewUtils.createCustomView(customViewButton);
                    }

                    // If we've got a custom view, add it just after we set the caller name
                    CalldoradoCustomView displayCustomView = CalldoradoManager.getInstance(context).getDisplayCustomView();
                    // When there is no display custom view, or the expanded view is not visible,
                    // the note feature is tried instead. A display custom view that builds to null
                    // adds neither.
                    if (displayCustomView != null && cv.getVisibility() == View.VISIBLE)
                    {
                        displayCustomView.setSnackBarContainer(null);
                        displayCustomView.setCalldoradoContext(context);
                        displayCustomView.saveItem("phone_number", phoneNumber);
                        displayCustomView.saveItem("contact_name", callerName);
                        wicDisplayCustomView = ViewUtils.createCustomView(displayCustomView);
                        if (wicDisplayCustomView != null)
                        {
                            // The height switches to wrap content so that the added view extends
                            // the frame downward.
                            wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            wicFrame.requestLayout();
                            wicFrame.addView(wicDisplayCustomView);
                        }
                    } else
                    {
                        // Otherwise check the app for special features like notes.
                        handleAppSpecialFeatures();
                    }

                    ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
                    boolean isMinimizedFeature = config.isWicMinimized();
                    minimizeOrExpand(isMinimizedFeature);
                    WICLayoutC.this.invalidate();
                    if (Build.VERSION.SDK_INT >= 16)
                    {
                        wicFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else
                    {
                        wicFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                }
            });
        }
    }

    /**
     * Uses only the first search item: it sets isSpam, and it sets the caller image on both
     * contact views from that item's first phone number. A spam result hides the initial
     * background, switches the bar to spam icons and background, and replaces the shown name with
     * the spam label. A null or empty search, or a call made before cv exists, only stores the
     * search.
     */
    @Override
    public void setSearch(Search search)
    {
        this.search = search;
        if (cv != null && search != null && Search.hasItems(search))
        {
            boolean isBusiness = search.getItems().get(0).isBusiness();
            isSpam = search.getItems().get(0).isSpam();
            if (isSpam)
            {
                if (initialBgView != null)
                {
                    initialBgView.setVisibility(View.GONE);
                }
                if (qav != null)
                {
                    qav.setSpamIcons();
                    qav.setBackgroundColor(XMLAttributes.getInstance(context).getQuickActionSpamBgColor());
                }

                String spamText = LocalizedStrings2.getInstance(context).spamCallerLabel;
                cv.setName(spamText);
                cv.setTextColors(true, true);

                Logger.d(TAG, "Image spam");
            }
            String im = search.getItems().get(0).getPhones().get(0).getNumber();
            Logger.d(TAG, "setSearch isBusiness " + isBusiness + ", isSpam " + isSpam + ", number " + im);
            cv.setImage(isSpam, isBusiness, im);
            if(cvMinimized != null)
                cvMinimized.setImage(isSpam, isBusiness, im);
        }
    }

    /**
     * The search passed here goes to the expanded contact view only; the search field keeps its
     * value from setSearch.
     */
    @Override
    public void setCallerPhoneNumber(final String number, Search search)
    {

        phoneNumber = number;
        Logger.d(TAG, "setCallerPhoneNumber " + number);

        if (cv != null)
        {
            cv.setPhone(number, search);
        }
    }

    @Override
    public void setCallerAddress(String address)
    {
        Logger.d(TAG, "setCallerAddress " + address);
        if (cv != null)
        {
            cv.setAddress(address);
        }
    }

    /**
     * Starts PermissionCheckActivity for SEND_SMS alone, using the same list as the ask-again list
     * and setting handleSms. FLAG_ACTIVITY_NEW_TASK is required when the context is not an
     * activity.
     */
    private void handleSmsAndPermission()
    {
        ArrayList<String> calldoradoPermissions = new ArrayList<>();
        ArrayList<String> customPermissions = new ArrayList<>();
        calldoradoPermissions.add(Manifest.permission.SEND_SMS);
        ArrayList<String> askAgainPermissionList = (ArrayList<String>) calldoradoPermissions.clone();
        Intent i = new Intent(context, PermissionCheckActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("requestPermissionActivity", false);
        i.putExtra("callerPackageName", context.getPackageName());
        i.putExtra("calldoradoPermissions", calldoradoPermissions);
        i.putExtra("customPermissions", customPermissions);
        i.putExtra("askAgainPermissionList", askAgainPermissionList);
        i.putExtra("fromSearch", false);
        i.putExtra("handleSms", true);
        context.startActivity(i);
        Logger.d(TAG, "after creating activity");
    }

    /**
     * Sends the text in message to the call's number, which is re-read from the call data. For
     * smsAccepted values 1 and 2, which the log text describes as a refused permission, only the
     * aftercall broadcast is sent. Otherwise, a missing number or message, or a listed SIM state
     * other than SIM_STATE_READY, ends in onFailedToSendSms; SIM states not listed count as ready.
     */
    public void handleSMS(int smsAccepted)
    {
        phoneNumber = CalldoradoManager.getInstance(context).getCallData().getPhoneNumber();

        if (smsAccepted == 1 || smsAccepted == 2)
        {
            Logger.d(TAG, "User turned down sms permission. We do noting but create an Aftercall");
            CalldoradoManager.getInstance(context).getClientConfig().setAftercallState(0);
            Intent broadcastIntent = new Intent(context, ActionReceiver.class);
            broadcastIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
            broadcastIntent.putExtra("shouldTriggerAcFromSms", true);
            context.sendBroadcast(broadcastIntent);
        } else
        {

            String errorMessage = "";

            // Example: a null or empty message gives the MISSING PHONE NUMBER OR MESSAGE error and
            // leads to the toast path.
            if ((phoneNumber == null || phoneNumber.length() <= 0)
                    || (message == null || message.length() <= 0))
            {
                errorMessage = "MISSING PHONE NUMBER OR MESSAGE";
            } else
            {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch (telephonyManager.getSimState())
                {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        errorMessage = "SIM_STATE_UNKNOWN";
                        break;
                    case TelephonyManager.SIM_STATE_ABSENT:
                        errorMessage = "SIM_STATE_ABSENT";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        errorMessage = "SIM_STATE_PIN_REQUIRED";
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        errorMessage = "SIM_STATE_PUK_REQUIRED";
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        errorMessage = "SIM_STATE_NETWORK_LOCKED";
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        // Ready to send sms.
                        break;
                    default:
                        errorMessage = "";
                        break;
                }
            }

            if (!errorMessage.equals(""))
            {
                Logger.d(TAG, "We could not send a sms due to error: " + errorMessage);
                onFailedToSendSms(errorMessage);
            } else
            {

                String SENT = "SMS_SENT";
                PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
                        new Intent(SENT), 0);

                String DELIVERED = "SMS_DELIVERED";
                PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
                        new Intent(DELIVERED), 0);
                // The text is sent only when SEND_SMS is granted, but the aftercall broadcast
                // below follows either way. divideMessage splits a long text into parts that fit
                // single SMS messages, and sendMultipartTextMessage sends them with no sent or
                // delivery intents.
                if(isCia || PermissionUtil.hasPermission(context, Manifest.permission.SEND_SMS)) {
                    SmsManager smsManager = SmsManager.getDefault();
                    ArrayList<String> messageParts = smsManager.divideMessage(message);
                    smsManager.sendMultipartTextMessage(phoneNumber, null, messageParts, null, null);
                }
                Logger.d(TAG, "Creating aftercall");
                CalldoradoManager.getInstance(context).getClientConfig().setAftercallState(0);
                Intent broadcastIntent = new Intent(context, ActionReceiver.class);
                broadcastIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
                broadcastIntent.putExtra("shouldTriggerAcFromSms", true);
                context.sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     * Shows the error as a long toast and schedules the aftercall 3500 ms later, so the toast has
     * time to show first. A null or empty error does nothing.
     */
    private void onFailedToSendSms(String errorMessage)
    {
        if (context != null && errorMessage != null && !errorMessage.isEmpty())
        {
            String message = "Failed to send SMS. Error: " + errorMessage;
            Toast.makeText(context,message,Toast.LENGTH_LONG).show();
            showAftercallAfterToast(3500);
        }
    }

    /**
     * Posts to a Handler on the main looper, so the broadcast runs on the UI thread after the
     * delay, whichever thread called this method.
     */
    private void showAftercallAfterToast(int millis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "Creating aftercall after failed sms and having showed error toast");
                CalldoradoManager.getInstance(context).getClientConfig().setAftercallState(0);
                Intent broadcastIntent = new Intent(context, ActionReceiver.class);
                broadcastIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
                broadcastIntent.putExtra("shouldTriggerAcFromSms", true);
                context.sendBroadcast(broadcastIntent);
            }
        }, millis);
    }

    /**
     * Removes the spaces from a number and, if it starts with +, 00 or (, strips the first
     * matching country code from CountryCodeTable. Examples: '+45 1234' becomes '1234' when '45'
     * is in the table, '00451234' becomes '1234', and '(45)1234' becomes '1234' because '(45'
     * contains '45'. Unprefixed numbers come back with the spaces removed; null input,
     * one-character input or a prefixed number with no matching code gives null. The first
     * matching entry in the table's iteration order wins.
     */
    private String getCleanPhoneNo(String phoneInput)
    {
        Logger.d(TAG, "getCleanPhoneNo()   phone = " + phoneInput);
        String cleanPhone = null;

        String tempPhone = phoneInput;
        if (tempPhone != null && tempPhone.length() > 1)
        {
            tempPhone = tempPhone.replace(" ", "");

            // if the number starts with +, 00 or ( it carries a country code prefix
            if (tempPhone.charAt(0) == '+' || tempPhone.substring(0, 2).equals("00") || tempPhone.charAt(0) == '(')
            {
                // Retrieve all country codes
                CountryCodeTable countryCodeTable = new CountryCodeTable();

                for (Map.Entry<String, String> entry : countryCodeTable.getCountryCodeTable().entrySet())
                {
                    String value = entry.getValue() + "";
                    if (value != null && tempPhone.charAt(0) == '+' && tempPhone.length() > value.length() && tempPhone.substring(1, 1 + value.length()).equals(value))
                    {
                        cleanPhone = tempPhone.substring(1 + value.length());
                        break;
                    }

                    if (value != null && tempPhone.substring(0, 2).equals("00") && tempPhone.length() > 2 + value.length() && tempPhone.substring(2, 2 + value.length()).equals(value))
                    {
                        cleanPhone = tempPhone.substring(2 + value.length());
                        break;
                    }

                    if (tempPhone.charAt(0) == '(' && tempPhone.contains(")") && tempPhone.length() > tempPhone.indexOf(')'))
                    {
                        if (tempPhone.substring(0, tempPhone.indexOf(')')).contains(value))
                        {
                            cleanPhone = tempPhone.substring(1 + tempPhone.indexOf(')'));
                            break;
                        }
                    }
                }
            } else
            {
                cleanPhone = tempPhone;
            }
        }
        return cleanPhone;
    }

    /**
     * Reports the roll-in decision made in initialize.
     */
    public boolean isDoAnimation()
    {
        return doAnimation;
    }

    /**
     * A display custom view counts only if it measures to a non-zero height with unspecified width
     * and height specs, which is what measure(0, 0) passes. A missing view or an exception while
     * measuring gives false. setWicBackground uses this result to square the bottom-left corner.
     */
    public boolean hasDisplayCustomView()
    {
        boolean has = false;
        if (wicDisplayCustomView != null)
        {
            try
            {
                wicDisplayCustomView.measure(0, 0);
                if (wicDisplayCustomView.getMeasuredHeight() != 0)
                {
                    has = true;
                }
            } catch (Exception ex)
            {

            }
        }
        return has;
    }

    /**
     * Dims the frame background to alpha 100 of 255 and the contact and custom views to 0.4 during
     * a drag; revertTransparentcy restores 255 and 1.0. The background exists because initialize
     * sets it through setWicBackground.
     */
    public void setTransparentOnDrag()
    {
        wicFrame.getBackground().setAlpha(100);
        if (cv != null)
        {
            cv.setAlpha(TRANSPARENT_FLOAT);
        }

        if (cvMinimized != null)
        {
            cvMinimized.setAlpha(TRANSPARENT_FLOAT);
        }

        if (wicActionCustomView != null)
        {
            wicActionCustomView.setAlpha(TRANSPARENT_FLOAT);
        }

        if (wicDisplayCustomView != null)
        {
            wicDisplayCustomView.setAlpha(TRANSPARENT_FLOAT);
        }
    }

    public void revertTransparentcy()
    {
        wicFrame.getBackground().setAlpha(255);
        if (cv != null)
        {
            cv.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }

        if (cvMinimized != null)
        {
            cvMinimized.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }
        if (wicActionCustomView != null)
        {
            wicActionCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }

        if (wicDisplayCustomView != null)
        {
            wicDisplayCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }
    }

    /**
     * Callback from WICCustomSmsDialog. setCustomSmsLayout implements it to send the chosen text,
     * or to start the aftercall on cancel.
     */
    public interface CustomSmsCallback
    {
        void onCustomSmsCancelled();

        void onMessageChosen(String message);
    }

}
