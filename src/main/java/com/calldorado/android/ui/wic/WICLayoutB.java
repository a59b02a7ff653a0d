/*
 * Builds and drives a floating in-call card that shows caller details over other apps, starts at a
 * closed height and grows to an opened height once a caller is known, and offers SMS-reply, mute,
 * reminder and block actions. The constructor sizes the card, reads the stored SMS-permission
 * status, and builds the contact view and a hidden note area. setCallerName, setSearch and
 * setCallerPhoneNumber then feed caller data into the contact view, and a known name triggers the
 * roll-out animation on the next layout pass. Quick-reply SMS and reminder dialogs are attached as
 * separate full-screen windows through WindowManager. Choosing a message ends the call, may pass
 * through a permission activity, sends the text with SmsManager and finally broadcasts a request
 * that opens the after-call screen.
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
import app.callerid.ReminderTask;
import callerid.StatsEvent;
import app.callerid.LocalizedStrings2;
import app.callerid.WicAnimator;
import app.callerid.CalldoradoManager;
import app.callerid.CountryCodeTable;
import app.callerid.ViewUtils;
import app.callerid.PermissionUtil;
import app.callerid.CallController;
import app.callerid.Logger;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.actionreceiver.ActionReceiver;
import com.calldorado.android.ui.Dialogs.DialogHandler;
import com.calldorado.android.ui.QuickActionView;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.android.ui.views.custom.CalldoradoCustomView;
import com.calldorado.data.Item;
import com.calldorado.data.Phone;
import com.calldorado.data.Search;
import com.calldorado.permissions.PermissionCheckActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * A caller card layout that owns a vertical frame holding the contact view, an optional note area
 * and an optional client-supplied display view, and switches the frame between a closed and an
 * opened height.
 */
public class WICLayoutB extends WICLayoutType

{
    /**
     * Assigned in the constructor, so getInstance returns the most recently constructed card, or
     * null if none has been built yet.
     */
    private static WICLayoutB  instance;
    private static final String TAG = WICLayoutB.class.getSimpleName();
    /**
     * Set to true inside the roll-out layout listener. While it is still false, rollOutWic keeps
     * registering that listener.
     */
    private boolean wicOpen = false;

    private Context context;
    private LinearLayout wicFrame;
    private LinearLayout dismissContainer, dragContainer;
    LinearLayout.LayoutParams wicFrameLp;


    private String callerName;
    private String phoneNumber;
    private WICContactViewB cv;
    private QuickActionView qav;

    private WICController wcInstance;

    /**
     * Decides, when the card opens, whether the SMS and mute buttons in the contact view are
     * shown.
     */
    private final boolean isIncoming;

    /**
     * When true, the SMS dialog opens on any API level and sending skips the SEND_SMS permission
     * check in handleSMS.
     */
    private boolean isCia;
    private boolean isSpam = false;
    /**
     * Read from preferences in the constructor and -1 when nothing is stored. A value of 2 makes
     * the SMS flows send directly instead of opening the permission activity.
     */
    private int smsPermissionStatus = -1;

    /**
     * Closed frame height in pixels, derived from 50dp. For example, at a density of 2.0 this is
     * 100 px.
     */
    public final int WIC_CLOSED_HEIGHT;
    private boolean shouldShowRecordIcon = false;
    /**
     * Opened frame height. It starts at 100dp and is later replaced by 180dp, 270dp or
     * WRAP_CONTENT, depending on the note data and the custom display view found during roll-out.
     */
    public int WIC_OPENED_HEIGHT;
    /**
     * Bottom padding of the whole card (26dp), applied in initialize.
     */
    private final int PADDING_BOTTOM;

    private ImageView initialBgView;

    private WICCustomSmsDialog customSmsDialog;
    private WindowManager.LayoutParams customSmsLp;
    private WindowManager customSmsWm;

    private RelativeLayout noteLayout;

    private WindowManager smsWm;
    private DialogLayout smsLayout;
    private WindowManager.LayoutParams smsLp;
    private WindowManager reminderWm;
    private View wicDisplayCustomView;

    private WindowManager.LayoutParams reminderLp;
    private DialogLayout reminderLayout;
    private String message;
    private Search search;
    private int targetSdkVersion;

    /**
     * Alpha used for the contact view and the display view while the card is being dragged.
     * REVERSED_TRANSPARENT_FLOAT restores them to fully opaque.
     */
    private static final float TRANSPARENT_FLOAT = 0.4f;
    private static final float REVERSED_TRANSPARENT_FLOAT = 1f;


    private ImageView handleView;
    private int moveAbleViewHeight;

    private static final int SMS_DELAY_TIME = 12;
    private boolean isBusiness;
    /**
     * Cleared in initialize once the persisted roll-in animation count has reached the configured
     * limit. Callers read it through isDoAnimation.
     */
    private boolean doAnimation = true;

    public static WICLayoutB getInstance()
    {
        return instance;
    }

    /**
     * Resets the stored dialog state to 0, registers this card as the static instance and converts
     * the fixed dp sizes to pixels for the current density. initialize has to run last, because it
     * reads WIC_CLOSED_HEIGHT and PADDING_BOTTOM, which must already be assigned.
     */
    public WICLayoutB(Context context, boolean incoming, boolean shouldShowRecordIcon,
                      WICController wcInstance)
    {
        super(context);

        CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig().setWicDialogState(0);

        this.wcInstance = wcInstance;
        instance = this;
        this.context = context;

        isIncoming = incoming;
        WIC_CLOSED_HEIGHT = ViewUtils.dpToPx(50, context);
        WIC_OPENED_HEIGHT = ViewUtils.dpToPx(100, context);
        PADDING_BOTTOM = ViewUtils.dpToPx(26, context);
        smsPermissionStatus = context.getSharedPreferences("calldorado",
                Context.MODE_PRIVATE).getInt("smsPermissionStatus", -1);
        this.shouldShowRecordIcon = shouldShowRecordIcon;
        initialize();
    }

    /**
     * Creates the contact view with the localized unknown-name placeholder and the current
     * phoneNumber, which is still null when this runs from the constructor. Only the SMS and mute
     * callbacks do any work here.
     */
    private void createContactView()
    {
        cv = new WICContactViewB(context,
                LocalizedStrings2.getInstance(context).unknownContactName, phoneNumber, null, false,
                false, new QuickActionView.QuickActionListener()
        {

            @Override
            public void onIconClicked(SvgFontView v)
            {
            }

            @Override
            public void onSaveClicked()
            {
            }

            @Override
            public void onReminderClicked()
            {
            }

            @Override
            public void onSmsClicked()
            {
                // With isCia set, the SMS dialog opens on every API level; otherwise it opens only
                // on API 23 and above. In both cases the card is then hidden, and the dialog's
                // cancel or background-click handlers make it visible again.
                if (isCia)
                {
                    setSmsLayout();
                } else
                {
                    if (Build.VERSION.SDK_INT >= 23) // Marshmallow
                    {
                        setSmsLayout();
                    }
                }
                setVisibility(View.INVISIBLE);
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.WIC_SMS_CLICKED,
                        "uitest");
            }

            @Override
            public void onMuteClicked()
            {
                // The muted flag is stored in the shared call data as well as applied to the live
                // call, so other code reading the call data sees the change.
                CalldoradoManager.getInstance(context).getCallData()
                        .setMuted(true);
                CallController.getInstance(context).muteCall(true);
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.WIC_MUTE_CLICKED,
                        "uitest");
            }

            @Override
            public void onCallClicked()
            {
            }

            @Override
            public void onAppIconClicked()
            {
            }

            @Override
            public void onBlockClicked()
            {
            }

            @Override
            public void onCustomViewClicked()
            {
            }
        });

    }

    /**
     * Rebuilds the frame background each time it is called, so a change of isSpam after a search
     * result is reflected. Because a fresh drawable replaces the old one, any alpha set by
     * setTransparentOnDrag is reset.
     */
    private void setWicBackground()
    {
        // Background color

        int backgroundColor = XMLAttributes.getInstance(context).getWicBackgroundColor();

        // Change backgroundColor when number is spam
        if (isSpam)
        {
            backgroundColor = XMLAttributes.getInstance(context).getWicSpamBackgroundColor();
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.mutate();
        // Rounding corners
        int cornerRadius = ViewUtils.dpToPx(5, context);
        // Eight entries are needed, an x and a y radius for each of the four corners. All of them
        // are set to 5dp, so every corner is equally rounded.
        drawable.setCornerRadii(
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius});
        wicFrame.setBackgroundDrawable(drawable);
    }

    private void initialize()
    {
        // The card fills the parent width and wraps its height. It gets 18dp of padding on each
        // side, 6dp on top and PADDING_BOTTOM below.
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(contentLp);
        int horizontalPadding = ViewUtils.dpToPx(18, context);
        setPadding(horizontalPadding, ViewUtils.dpToPx(6, context), horizontalPadding,
                PADDING_BOTTOM);
        // wicFrameLp is the same object later reached through wicFrame.getLayoutParams(), so
        // height changes made elsewhere act on it. It starts at the closed height.
        wicFrameLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                WIC_CLOSED_HEIGHT);
        wicFrame = new LinearLayout(context);
        wicFrame.setOrientation(LinearLayout.VERTICAL);


        // The note area starts out GONE and 90dp tall. addNoteFeatureLayout fills it and shows it
        // only when a saved note exists for the caller.
        noteLayout = new RelativeLayout(context);

        ViewUtils.prepareView(wicFrame);
        setWicBackground();
        setBackgroundImgOrColor(context);

        createContactView();

        ViewUtils.prepareView(cv);
        wicFrame.addView(cv);

        RelativeLayout.LayoutParams testLp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(90, context));


        noteLayout.setLayoutParams(testLp);
        noteLayout.setVisibility(View.GONE);
        wicFrame.addView(noteLayout);

        ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
        int count = clientConfig.getWicAnimationCount();
        // The roll-in animation is counted across cards through the client config. For example,
        // with a limit of 3 and a stored count of 2, the count becomes 3 and this card animates;
        // the next card sees 3, which is not below 3, so it sets doAnimation to false.
        if (count < CalldoradoManager.getInstance(context).getClientConfig().getWicAnimationLimit())
        {
            count++;
            clientConfig.setWicAnimationCount(count);
        } else
        {
            doAnimation = false;
        }
        addView(wicFrame, wicFrameLp);

        // Registered after the frame is added, so the listener fires on the frame's first layout
        // pass and puts the card into its closed look.
        initRollIn();

    }

    /**
     * Reads the note-feature style from the feature_config preferences. Only type 1 is handled,
     * and any other type or a missing key leaves the note area and WIC_OPENED_HEIGHT unchanged.
     */
    private void handleAppSpecialFeatures()
    {
        SharedPreferences prefs = context.getSharedPreferences(
                "feature_config", Context.MODE_PRIVATE);

        if (prefs.contains("type"))
        {
            int type = prefs.getInt("type", 0);
            String headerText, header_bg_color, main_bg_color, text_color,
                    header_text_color, divider_color;

            switch (type)
            {
                case 1:
                    headerText = prefs.getString("headerText",
                            null);
                    main_bg_color = prefs.getString("colorBgMain",
                            null);

                    header_bg_color = (prefs.getString("colorBgHeader",
                            null));

                    divider_color = prefs.getString("colorDivider", null);
                    text_color = prefs.getString("colorText",
                            null);

                    // If header_text_color is null, use text_color instead
                    header_text_color = prefs.getString("colorHeaderText",
                            null);
                    // A missing header text colour falls back to the body text colour, so the
                    // header stays readable with only one colour configured.
                    if (header_text_color == null)
                    {
                        header_text_color = text_color;
                    }

                    // Any exception thrown while building the note views, including one from
                    // parsing a colour string, stops the build here and is only printed.
                    try
                    {
                        addNoteFeatureLayout(headerText, header_bg_color,
                                main_bg_color, text_color, divider_color, header_text_color);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Looks up a saved note for the caller, first under the exact number and then under the
     * cleaned number. An entry holds fields separated by ";;": the first field is shown at the
     * right and the second is the note body. For example, "A;;Call back" shows "Call back" on the
     * left and "A" on the right and opens the frame to 270dp. With no entry, the note area is
     * hidden and the frame opens to 180dp.
     */
    private void addNoteFeatureLayout(final String headerText, final String header_bg_color,
                                      final String main_bg_color, final String text_color,
                                      final String divider_color, final String header_text_color)
    {
        Logger.d(TAG, "addNoteFeatureLayout()   headerText=" + headerText
                + ",  header_bg_color=" + header_bg_color + ",    main_bg_color=" + main_bg_color
                + ",    text_color=" + text_color + ",     phone=" + phoneNumber);

        SharedPreferences note_pref = context
                .getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE);

        // The empty default means a missing key and an empty stored value follow the same path.
        String lastCallData = note_pref.getString(phoneNumber, "");
        Logger.d(TAG, "#1 lastCallData = " + lastCallData);

        // Try to get saved entry with a clean number instead, if phoneNumber didn't return a value
        if (lastCallData == null || lastCallData.isEmpty())
        {
            try
            {
                // The cleaned form drops spaces and a recognised country prefix, so a note saved
                // under "12345678" is found for "+45 12345678" when 45 is in the country table.
                // Exceptions are ignored, so a failed cleanup leaves the lookup empty.
                String cleanNo = getCleanPhoneNo(phoneNumber);
                Logger.d(TAG, "clean no = " + cleanNo);
                if (cleanNo != null && !cleanNo.isEmpty())
                {
                    lastCallData =
                            context.getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE)
                                    .getString(cleanNo,
                                            "");
                }

            } catch (Exception e)
            {
            }
        }

        if (lastCallData == null || lastCallData.isEmpty())
        {
            Logger.d(TAG, "lastCallData either null or empty -removing note layout");
            /** Note feature Layout */
            noteLayout.setVisibility(View.GONE);
            // The frame height is set directly because this runs during roll-out, after animateWic
            // has already applied the previous opened height.
            WIC_OPENED_HEIGHT = ViewUtils.dpToPx(180, context);
            wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;

            noteLayout.invalidate();
            wicFrame.invalidate();
            WICLayoutB.this.invalidate();

            return;
        }

        Logger.d(TAG, "Crating note layout");
        // The second field must be present and non-empty. If it is empty, the method returns after
        // the 180dp branch has been skipped, so the frame keeps its earlier height and the note
        // area stays hidden.
        String[] split = lastCallData.split(";;");
        // Bail out if the entry has no text
        if (split[1] == null || split[1].isEmpty())
        {
            return;
        }

        noteLayout.setVisibility(View.VISIBLE);

        WIC_OPENED_HEIGHT = ViewUtils.dpToPx(270, context);
        wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;
        wicFrame.requestLayout();

        LinearLayout.LayoutParams testLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(90, context));
        noteLayout.setLayoutParams(testLp);
        LinearLayout anotherLayout = new LinearLayout(context);
        anotherLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        anotherLayout.setOrientation(LinearLayout.VERTICAL);
        // The header is added only when its text, its background colour and the body text colour
        // are all non-empty. The header text colour may be the fallback chosen in
        // handleAppSpecialFeatures.
        if (headerText != null && !headerText.isEmpty() && header_bg_color != null
                && !header_bg_color.isEmpty() && text_color != null && !text_color.isEmpty())
        {
            LinearLayout.LayoutParams headerTexLayoutParams =
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            ViewUtils.dpToPx(30, context));
            headerTexLayoutParams.gravity = Gravity.CENTER;

            LinearLayout headerContainer = new LinearLayout(context);
            headerContainer.setLayoutParams(headerTexLayoutParams);
            headerContainer.setGravity(Gravity.CENTER);
            headerContainer.setOrientation(LinearLayout.VERTICAL);

            headerContainer.setBackgroundColor(Color.parseColor(header_bg_color));// set color

            TextView headerTextView = new TextView(context);
            headerTextView.setText(headerText);
            headerTextView.setTextColor(Color.parseColor(header_text_color));
            headerTextView
                    .setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNoteHeaderTextSize());
            headerTextView.setGravity(Gravity.CENTER);
            headerContainer.addView(headerTextView);

            anotherLayout.addView(headerContainer);
        }

        ImageView dividerView = new ImageView(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(2, context));
        dividerView.setLayoutParams(dividerParams);

        // The 2dp divider is always added. An exception from parsing its colour reaches the catch
        // in handleAppSpecialFeatures.
        dividerView.setBackgroundColor(Color.parseColor(divider_color));

        anotherLayout.addView(dividerView); // add divider bar


        // The note row needs both fields, a text colour and a main background colour. Without
        // them, only the header and the divider appear inside the note area.
        if (split[0] != null && !split[0].isEmpty() && split[1] != null && !split[1].isEmpty()
                && text_color != null && !text_color.isEmpty() && main_bg_color != null
                && !main_bg_color.isEmpty())
        {
            LinearLayout.LayoutParams childLayoutParams =
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            ViewUtils.dpToPx(58, context));

            LinearLayout childLayout = new LinearLayout(context);
            childLayout.setLayoutParams(childLayoutParams);
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            childLayout.setBackgroundColor(Color.parseColor(main_bg_color));
            childLayout.setPadding(ViewUtils.dpToPx(10, context), ViewUtils.dpToPx(5, context),
                    ViewUtils.dpToPx(10, context), ViewUtils.dpToPx(5, context));

            LinearLayout layoutTitle = new LinearLayout(context);
            // Zero width with weight 1 gives the note text all the row width left over after the
            // right-hand column, with a 20dp gap before that column.
            LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(0, -2, 1.0f);
            paramTitle.setMargins(0, 0, ViewUtils.dpToPx(20, context), 0);
            layoutTitle.setLayoutParams(paramTitle);

            TextView textViewType = new TextView(context);
            textViewType.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textViewType.setText(split[1]);
            textViewType.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    XMLAttributes.getInstance(context).getNoteTextSize());
            textViewType.setTextColor(Color.parseColor(text_color));
            textViewType.setEllipsize(TextUtils.TruncateAt.END);
            textViewType.setSingleLine(false);
            // Long notes wrap to at most three lines and are ellipsized at the end, which fits
            // within the 58dp row.
            textViewType.setMaxLines(3);

            layoutTitle.addView(textViewType);

            childLayout.addView(layoutTitle);

            LinearLayout infoLayout = new LinearLayout(context);
            LinearLayout.LayoutParams paramInfo =
                    new LinearLayout.LayoutParams(-2, -2, 0.0f);
            infoLayout.setLayoutParams(paramInfo);
            infoLayout.setGravity(Gravity.RIGHT);

            TextView textViewDate = new TextView(context);
            textViewDate.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textViewDate.setText(split[0]);
            textViewDate
                    .setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNoteTextSize());
            textViewDate.setTextColor(Color.parseColor(text_color));

            infoLayout.addView(textViewDate);

            childLayout.addView(infoLayout);

            anotherLayout.addView(childLayout);

        }

        noteLayout.addView(anotherLayout);
        noteLayout.invalidate();

        wicFrame.addView(noteLayout); //add whole thing
        wicFrame.invalidate();
    }

    /**
     * A one-shot layout listener that shows the card in its closed look. It hides the initial
     * background (unless the caller is spam) and the quick-action view, and applies the closed
     * text colours. It removes itself, so later layout passes do not reset an opened card.
     */
    private void initRollIn()
    {
        wicFrame.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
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
                        // removeOnGlobalLayoutListener exists only from API 16. Older levels must
                        // use the deprecated removeGlobalOnLayoutListener name.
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

    private void setBackgroundImgOrColor(Context context)
    {

        if (CalldoradoManager.getInstance(context).getClientConfig().isBackgroundImageEnabled())
        {

        } else
        {

        }

    }


    /**
     * Adds the current phoneNumber to the block list with a null value and saves the whole map. It
     * then ends the live call and marks the block list as updated. Adding a number that is already
     * blocked just replaces its map entry.
     */
    public void handleBlock()
    {
        // TODO should probably also check for manually made contacts in address book

        BlockList bl = CalldoradoManager.getInstance(context).getBlockList();
        bl.getBlockedNumbers().put(phoneNumber, null);
        bl.saveBlockedNumbers(bl.getBlockedNumbers());

        CallController.getInstance(context).endCall();
        CalldoradoManager.getInstance(context).getClientConfig().setBlockListUpdated(true);
    }

    private void setSmsLayout()
    {

        // The dialog is a separate full-screen overlay window. It is not focusable and does not
        // take touches outside itself, and it is shown over the lock screen.
        smsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        smsLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.getOverlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSPARENT);
        smsLp.gravity = Gravity.CENTER;

        // The dialog is built once and reused. Its hasDisplayCustomView argument is therefore
        // fixed at the moment of the first build.
        if (smsLayout == null)
        {
            smsLayout = new DialogLayout(context, hasDisplayCustomView(),
                    new DialogHandler.SMSCallback()
                    {

                        @Override
                        public void onSmsChosen(String message)
                        {
                            Logger.d(TAG, "onSMSChosen org()      smsPermissionStatus = "
                                    + smsPermissionStatus);
                            // The message is kept in a field because handleSMS may run later,
                            // after the permission activity has returned, and reads it from there.
                            WICLayoutB.this.message = message;

                            // Reset to -1 first, so a failed package lookup fails the
                            // targetSdkVersion >= 23 check and sends the message directly.
                            targetSdkVersion = -1;
                            PackageInfo pInfo;
                            try
                            {
                                pInfo = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), 0);
                                targetSdkVersion = pInfo.applicationInfo.targetSdkVersion;

                            } catch (PackageManager.NameNotFoundException e)
                            {
                                Logger.d(TAG, "NameNotFoundException: " + e.getMessage());
                            }


                            // The card is hidden, the dialog state is set to -1 and the call is
                            // ended before any sending starts. This happens for both the
                            // custom-text path and the preset-message path.
                            setVisibility(View.GONE);
                            CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig()
                                    .setWicDialogState(-1);
                            removeSmsView();
                            CallController.getInstance(context).endCall();
                            // The marker string opens the free-text dialog. Otherwise, the
                            // permission activity is used only when the device and the app's
                            // target are both at API 23 or above and the stored status is not 2;
                            // every other case sends the message at once with status 0.
                            if (message != null && message.equals("##$"))
                            {
                                Logger.d(TAG,
                                        "User picked custom text and first we just hang up the call while texting");
                                setCustomSmsLayout();
                            } // sms ask for permission
                            else if (Build.VERSION.SDK_INT >= 23 && targetSdkVersion >= 23
                                    && smsPermissionStatus != 2)
                            {
                                Logger.d(TAG, "moving to PermissionCheckActivity to handle SMS");

                                handleSmsAndPermission();

                            } else
                            {

                                handleSMS(0);

                            }
                        }

                        // Cancelling restores the card and sets the dialog state back to 0,
                        // leaving the call running.
                        @Override
                        public void onCancelled()
                        {
                            setVisibility(View.VISIBLE);
                            CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig()
                                    .setWicDialogState(0);
                            removeSmsView();
                        }

                    });

            // A click that reaches the dialog layout itself, rather than one of its children, acts
            // the same as cancel.
            smsLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    setVisibility(View.VISIBLE);
                    CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig()
                            .setWicDialogState(0);
                    removeSmsView();
                }
            });
        }

        try
        {
            // An already-attached dialog is detached first, so the addView below does not fail
            // with an already-added error.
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
            Logger.e(TAG, "reminderLayout already added to reminderWm", e);
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "IllegalArgumentException. e = ", e);
        }
    }

    private void setCustomSmsLayout()
    {
        // Unlike the preset SMS window, this one leaves out FLAG_NOT_FOCUSABLE, so the window can
        // take focus and the keyboard can be used to type the text.
        customSmsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        customSmsLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.getOverlayType(),
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
        customSmsLp.gravity = Gravity.CENTER;

        if (customSmsDialog == null)
        {
            // Built once and reused. Its callbacks read targetSdkVersion, which onSmsChosen
            // assigns just before this dialog is opened.
            customSmsDialog = new WICCustomSmsDialog(context, new CustomSmsCallback()
            {
                @Override
                public void onMessageChosen(String message)
                {
                    // Save last text message
                    context.getSharedPreferences("calldorado", Context.MODE_PRIVATE)
                            .edit().putString("lastSmsMessageSent", message).commit();

                    removeCustomSmsView();
                    WICLayoutB.this.message = message;

                    // sms ask for permission
                    if (Build.VERSION.SDK_INT >= 23 && targetSdkVersion >= 23
                            && smsPermissionStatus != 2)
                    {
                        Logger.d(TAG, "moving to PermissionCheckActivity to handle SMS");

                        handleSmsAndPermission();

                    } else

                    {
                        handleSMS(0);
                    }
                }

                // The call was already ended in onSmsChosen, so cancelling here goes straight to
                // the after-call screen instead of bringing the card back.
                @Override
                public void onCancelled()
                {
                    removeCustomSmsView();
                    Logger.d(TAG,
                            "Creating aftercall after user cancelled custom SMS");
                    CalldoradoManager.getInstance(context).getClientConfig().setWicDialogState(0);
                    Intent intent = new Intent(context, ActionReceiver.class);
                    intent.setAction("com.calldorado.android.intent.MAKE_CALL");
                    intent.putExtra("shouldTriggerAcFromSms", true);
                    context.sendBroadcast(intent);
                }
            });
        }

        try
        {
            // As in setSmsLayout, an attached dialog is removed first so the addView below does
            // not fail because the view is already attached.
            if (customSmsWm != null && customSmsDialog != null
                    && customSmsDialog.getParent() != null)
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
            Logger.e(TAG, "reminderLayout already added to reminderWm", e);
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            Logger.e(TAG, "IllegalArgumentException. e = ", e);
        }
    }

    /**
     * Catches the exceptions WindowManager throws when the dialog is not attached, so calling this
     * more than once does not crash.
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
     * Same detach pattern as removeCustomSmsView, applied to the preset-message dialog.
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
     * Shows the reminder dialog as a full-screen overlay that is not focusable. Setting a reminder
     * starts a ReminderTask with the caller number, the chosen delay and the last search, then
     * restores the card and ends the call. This method catches only IllegalStateException around
     * removing and adding the window.
     */
    private void setReminderLayout()
    {
        reminderWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        reminderLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.getOverlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSPARENT);
        reminderLp.gravity = Gravity.CENTER;

        if (reminderLayout == null)
        {
            reminderLayout = new DialogLayout(context, new DialogHandler.ReminderCallback()
            {
                @Override
                public void onReminderSet(long milliSecs)
                {
                    new ReminderTask(context, phoneNumber, milliSecs, search).execute();
                    setVisibility(View.VISIBLE);
                    removeDialogView();
                    CallController.getInstance(context).endCall();
                }

                @Override
                public void onCancelled()
                {
                    setVisibility(View.VISIBLE);
                    removeDialogView();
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
            Logger.e(TAG, "reminderLayout already added to reminderWm", e);
        }
    }

    /**
     * Catches every exception, so detaching a dialog that was never attached is absorbed.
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
     * A 50dp corner radius on a small view gives it a pill or circle shape, depending on its
     * proportions.
     */
    private void setRoundedBackground(View v, int color)
    {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(ViewUtils.dpToPx(50, context));
        shape.setColor(color);
        ViewUtils.setBackground(v, shape);
    }

    /**
     * Builds screen-space rectangles from each view's on-screen position and measured size, then
     * tests them with Rect.intersect, which needs a strictly positive overlap. For example, a
     * 100x50 view at (0,0) and a view at (90,40) overlap; a view starting at (100,0) only touches
     * the edge and returns false.
     */
    private boolean isViewOverlapping(View v1, View v2)
    {
        int[] loc1 = new int[2], loc2 = new int[2];
        v1.getLocationOnScreen(loc1);
        v2.getLocationOnScreen(loc2);
        Rect r1 = new Rect(loc1[0], loc1[1], loc1[0] + v1.getMeasuredWidth(),
                loc1[1] + v1.getMeasuredHeight());
        Rect r2 = new Rect(loc2[0], loc2[1], loc2[0] + v2.getMeasuredWidth(),
                loc2[1] + v2.getMeasuredHeight());
        if (!r1.intersect(r2))
        {
            return false;
        }
        return true;

    }

    /**
     * Animates the Wic to new state corresponding to open
     * 
     * @param open
     */
    private void animateWic(boolean open)
    {
        // The background is rebuilt first because isSpam may have changed since the last build.
        setWicBackground();
        if (open)
        {
            if (initialBgView != null && !isSpam)
            {
                initialBgView.setVisibility(View.VISIBLE);
            }

            if (!isSpam)
            {
                Logger.d(TAG, "animatewic(). Wic open. not spam");
                if (CalldoradoManager.getInstance(context).getClientConfig().isBackgroundImageEnabled())
                {

                } else
                {

                }
            } else
            {
                Logger.d(TAG, "animateWic(). Wic open. spam");
            }

            // The contact view's outer layout is made fully transparent before the shake, in both
            // the open and the close branch.
            ViewCompat.setAlpha(cv.getOuterLl(), 0f);
            // WIC_OPENED_HEIGHT may hold WRAP_CONTENT after a display view was added, and
            // LayoutParams treats that value as wrap-content.
            wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;
            wicFrame.requestLayout();

            cv.setTextColors(true, isSpam);
            cv.setWicContactView(true);
            // The SMS button is offered only from API 23 upwards and only for incoming calls; the
            // mute button depends only on the call being incoming.
            if (Build.VERSION.SDK_INT >= 23)
            {
                cv.setWicSMSVisibility(isIncoming);
            }
            cv.setWicMuteButtonVisibility(isIncoming);
            cv.setWicAppIconVisibility();

            // animates the shake
            WicAnimator.shake(cv.getOuterLl());

            if (qav != null)
            {
                qav.setVisibility(View.VISIBLE);
            }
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
            {
                qav.setVisibility(View.INVISIBLE);
            }

            ViewCompat.setAlpha(cv.getOuterLl(), 0f);
            // Closing returns the frame to its fixed closed height, whatever height it was opened
            // to.
            wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
            wicFrame.requestLayout();

            cv.setTextColors(false, isSpam);
            cv.setWicContactView(false);

            // animates the shake
            WicAnimator.shake(cv.getOuterLl());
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
    public void setDataSource(String datasource, Object extra)
    {
    }

    @Override
    public void setCallerName(String callerName)
    {

        // The name is kept for getCallerName and for the custom views created during roll-out.
        this.callerName = callerName;
        if (cv != null)
        {
            cv.setName(callerName);
            cv.setCallerImageAndInitial(callerName);
        }
        // Any name other than the unknown placeholder, including null, rolls the card out and
        // stops the contact view's dance.
        if (!LocalizedStrings2.getInstance(context).unknownContactName.equals(callerName))
        {
            rollOutWic();
            if (cv != null)
            {
                cv.stopDance();
            }
        }
        Logger.d(TAG, "setCallerName " + callerName);
    }

    @Override
    public void setCallerDescription(String description)
    {
        // Only logs the description; the contact view is refreshed with the stored caller name.
        Logger.d(TAG, "setCallerDescription " + description);
        if (cv != null)
        {
            cv.setName(callerName);
        }
    }

    private void rollOutWic()
    {
        // Only have to update GUI if wic is closed
        // Checks if roll out was already made, in that case wicOpen should be true
        if (wicOpen == false)
        {
            // The number is taken again from the shared call data, so the note lookup and the
            // custom views use the live call's number.
            phoneNumber = CalldoradoManager.getInstance(context).getCallData().getPhoneNumber();

            wicFrame.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {

                            // The flag is set inside the listener, so the card only counts as open
                            // once a layout pass has actually run.
                            wicOpen = true;
                            animateWic(wicOpen);
                            Logger.d(TAG, "rolloutWic()");
                            /** Custom button and layout for clients */

                            CalldoradoCustomView customViewButton =
                                    CalldoradoManager.getInstance(context).getCustomViewButton();
                            Logger.d(TAG, "customViewButton = " + customViewButton);
                            // The custom button view gets the phone number and contact name as
                            // items and is placed inside the contact view.
                            if (customViewButton != null)
                            {
                                customViewButton.setSnackBarContainer(null);
                                customViewButton.setCalldoradoContext(context);
                                customViewButton.saveItem("phone_number", phoneNumber);
                                customViewButton.saveItem("contact_name", callerName);
                                View buttonView = ViewUtils.createCustomView(customViewButton);
                                Logger.d(TAG, "wicDisplayCustomView = " + buttonView);
                                if (buttonView != null)
                                {
                                    Logger.d(TAG, "Add custom layout");

                                    cv.addCustomView(buttonView);
                                    cv.setCustomViewVisibility();
                                }

                            }
                            CalldoradoCustomView customViewDisplay =
                                    CalldoradoManager.getInstance(context).getCustomViewDisplay();
                            // When a display view exists, it sets the opened height to
                            // wrap-content and is added below the contact view. Without one, the
                            // note feature is built instead, so the two never appear together.
                            if (customViewDisplay != null)
                            {
                                customViewDisplay.setSnackBarContainer(null);
                                customViewDisplay.setCalldoradoContext(context);
                                customViewDisplay.saveItem("phone_number", phoneNumber);
                                customViewDisplay.saveItem("contact_name", callerName);
                                wicDisplayCustomView = ViewUtils.createCustomView(customViewDisplay);
                                if (wicDisplayCustomView != null)
                                {
                                    WIC_OPENED_HEIGHT = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;
                                    wicFrame.requestLayout();
                                    wicFrame.addView(wicDisplayCustomView);
                                }
                            } else
                            {
                                handleAppSpecialFeatures();
                            }
                            invalidate();

                            // The listener removes itself so the open animation and the custom
                            // views run only once per registration.
                            if (Build.VERSION.SDK_INT >= 16)
                            {

                                wicFrame.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else
                            {

                                wicFrame.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        }
    }

    /**
     * Only the first search item is used. It sets isBusiness and isSpam and supplies the number
     * for the contact image. A spam result hides the initial background, applies the spam
     * background and quick-action styling, and replaces the shown name with the spam label.
     * Nothing changes unless the contact view exists and the search has items.
     */
    @Override
    public void setSearch(Search search)
    {
        this.search = search;
        if (cv != null && search != null && Search.hasItems(search))
        {
            isBusiness = search.getItems().get(0).isBusiness();

            isSpam = search.getItems().get(0).isSpam();
            if (isSpam)
            {
                if (initialBgView != null)
                {

                    initialBgView.setVisibility(View.GONE);
                }

                setWicBackground();
                if (qav != null)
                {
                    qav.setSpamIcons();
                    qav.setBackgroundColor(XMLAttributes.getInstance(context).getQuickActionSpamColor());
                }
                cv.setName(LocalizedStrings2.getInstance(context).spamCallerLabel);
                cv.setTextColors(true, true);
                Logger.d(TAG, "Image spam");
            }

            // The number comes from the first phone of the first item and is passed, with the spam
            // and business flags, to choose the caller image.
            String no = search.getItems().get(0).getPhones().get(0).getNumber();

            Logger.d(TAG,
                    "setSearch isBusiness " + isBusiness + ", isSpam " + isSpam + ", number " + no);
            cv.setImage(isSpam, isBusiness, no);
        }
    }


    @Override
    public String getCallerName()
    {
        return callerName;
    }

    @Override
    public void setCallerPhoneNumber(String phone, Search search)
    {
        // Stored for the note lookup and for blocking. rollOutWic later replaces it with the
        // number from the call data.
        phoneNumber = phone;
        Logger.d(TAG, "setCallerPhoneNumber " + phone);
        if (cv != null)
        {

            cv.setPhone(phone, search);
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
     * Opens the permission activity in a new task, asking for SEND_SMS with handleSms set, so that
     * activity can continue the SMS flow. The custom-permission list is empty.
     */
    private void handleSmsAndPermission()
    {
        ArrayList<String> customPermissions = new ArrayList<String>();
        ArrayList<String> calldoradoPermissions = new ArrayList<String>();
        calldoradoPermissions.add(Manifest.permission.SEND_SMS);


        // The clone gives the ask-again extra its own list object, holding the same single
        // permission.
        ArrayList<String> permissionsWeHaveAsked_ButNotGranted =
                (ArrayList<String>) calldoradoPermissions.clone();


        Intent intent = new Intent(context, PermissionCheckActivity.class);

        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("requestPermissionActivity", false);

        String callerpname = context.getPackageName();
        intent.putExtra("callerPackageName", callerpname);

        // Permissions we want the user to grant, given by us
        intent.putExtra("calldoradoPermissions", calldoradoPermissions);

        intent.putExtra("customPermissions", customPermissions);

        intent.putExtra("askAgainPermissionList", permissionsWeHaveAsked_ButNotGranted);
        intent.putExtra("fromSearch", false);
        intent.putExtra("handleSms", true);
        context.startActivity(intent);
        Logger.d(TAG, "after creating activity");
    }

    /**
     * Public so the permission flow can report back. A status of 1 or 2 skips sending and only
     * opens the after-call screen. Any other status validates the number and message and checks
     * the SIM state. With no error, the text is sent when isCia is set or SEND_SMS is granted, and
     * the after-call screen opens in both cases. With an error, a toast is shown and the
     * after-call screen opens after a delay.
     */
    public void handleSMS(int smsStatus)
    {
        // The number is re-read from the call data rather than taken from the field, so it matches
        // the call that was just ended.
        phoneNumber = CalldoradoManager.getInstance(context).getCallData().getPhoneNumber();
        // Something wrong with permission, bail out immediately
        if (smsStatus == 1 || smsStatus == 2)
        {
            Logger.d(TAG,
                    "User turned down sms permission. We do noting but create an Aftercall");
            // create Aftercall and bail out
            CalldoradoManager.getInstance(context).getClientConfig().setWicDialogState(0);
            Intent intent = new Intent(context, ActionReceiver.class);
            intent.setAction("com.calldorado.android.intent.MAKE_CALL");
            intent.putExtra("shouldTriggerAcFromSms", true);
            context.sendBroadcast(intent);

        } else
        {
            String error = "";
            // Check if we have required data to actually send a sms
            if (phoneNumber == null || phoneNumber.length() <= 0 || message == null
                    || message.length() <= 0)
            {
                error = "MISSING PHONE NUMBER OR MESSAGE";
            } else
            // Check if we have any error regarding the sim card
            {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Only these five SIM states produce an error. SIM_STATE_READY and any other state
                // leave the error empty and continue to sending.
                switch (telephonyManager.getSimState())
                {
                    // We bail out immediately since we can't send a sms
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
                        break;
                    default:
                        break;
                }
            }

            // The empty string means that no check above found a problem.
            if (error.equals(""))
            {
                PendingIntent sentPI = PendingIntent
                        .getBroadcast(context, 0, new Intent("SMS_SENT"), 0);
                PendingIntent deliveredPI = PendingIntent
                        .getBroadcast(context, 0, new Intent("SMS_DELIVERED"), 0);
                if (isCia ||
                        PermissionUtil.hasPermission(context, Manifest.permission.SEND_SMS))
                {
                    SmsManager smsManager = SmsManager.getDefault();
                    // divideMessage splits text that is too long for one SMS into parts. For
                    // example, a short "On my way" gives a single part, which
                    // sendMultipartTextMessage also accepts.
                    ArrayList<String> parts = smsManager.divideMessage(message);
                    smsManager.sendMultipartTextMessage(phoneNumber, null, parts, null, null);
                }

                Logger.d(TAG, "Creating aftercall");
                CalldoradoManager.getInstance(context).getClientConfig().setWicDialogState(0);
                Intent intent = new Intent(context, ActionReceiver.class);
                intent.setAction("com.calldorado.android.intent.MAKE_CALL");
                intent.putExtra("shouldTriggerAcFromSms", true);
                context.sendBroadcast(intent);
            } else
            // If we found an error, we create a toast to inform the user.
            // Depends on toast length, we also create aftercall
            {

                Logger.d(TAG, "We could not send a sms due to error: " + error);
                onFailedToSendSms(error);
            }
        }
    }

    /**
     * Shows the error as a long toast, then schedules the after-call screen 3500 ms later. That
     * delay matches the display time of Toast.LENGTH_LONG, so the screen opens after the toast.
     */
    private void onFailedToSendSms(String error)
    {
        if (context != null && error != null && !error.isEmpty())
        {
            String errorText = "Failed to send SMS. Error: " + error;
            Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
            showAftercallAfterToast(3500);
        }
    }

    private void showAftercallAfterToast(int showAftercallAfterMsecs)
    {

        // A handler on the main looper makes the runnable run on the UI thread, whichever thread
        // called this method.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                Logger.d(TAG,
                        "Creating aftercall after failed sms and having showed error toast");
                CalldoradoManager.getInstance(context).getClientConfig().setWicDialogState(0);
                Intent intent = new Intent(context, ActionReceiver.class);
                intent.setAction("com.calldorado.android.intent.MAKE_CALL");
                intent.putExtra("shouldTriggerAcFromSms", true);
                context.sendBroadcast(intent);
            }
        };
        handler.postDelayed(runnable, showAftercallAfterMsecs);
    }

    /**
     * The contract between the free-text SMS dialog and this card: a chosen message or a cancel.
     */
    public static interface CustomSmsCallback
    {
        void onMessageChosen(String message);

        void onCancelled();
    }

    // Receives "phone" string and returns clean "no" string, or null if unable to clean number
    private String getCleanPhoneNo(String phone)
    {
        // For example, "+45 1234 5678" loses its spaces to become "+4512345678", and with 45 in
        // the table the result is "12345678". "0045..." is handled the same way, and
        // "(0045)12345678" returns the text after the bracket. Inputs shorter than two characters,
        // and prefixed numbers that match no code, return null; the first matching entry in the
        // table's iteration order wins.
        Logger.d(TAG, "getCleanPhoneNo()   phone = " + phone);
        String cleanNo = null;

        if (phone == null || phone.length() <= 1)
        {
            return null;
        }

        // Spaces are removed before checking the prefix, so a leading space does not hide a plus
        // sign.
        cleanNo = phone.replace(" ", "");

        // Return the number as it is if it has no international prefix
        if (cleanNo.charAt(0) != '+' && !cleanNo.substring(0,
                2).equals("00") && cleanNo.charAt(0) != '(')
        {
            return cleanNo;
        }

        Map<?, ?> tempCountryCodeTable =
                new CountryCodeTable().getCountryCodeTable();

        for (Map.Entry<?, ?> entry : tempCountryCodeTable.entrySet())
        {
            // Concatenating with an empty string turns the table value into text, whatever type it
            // has.
            String countryCode = "" + entry.getValue();

            // Remove country code and return clean no for case '+45...'
            if (countryCode != null && cleanNo.charAt(0) == '+' && cleanNo.length() > countryCode
                    .length()
                    && cleanNo
                    .substring(1, countryCode.length() + 1)
                    .equals(countryCode))
            {
                cleanNo = cleanNo.substring(countryCode.length() + 1);
                return cleanNo;
            }

            // Remove country code and return clean no for case '0045...'
            if (countryCode != null && cleanNo.substring(0, 2)
                    .equals("00") && cleanNo.length() > countryCode.length() + 1 && cleanNo
                    .substring(2, countryCode.length() + 2)
                    .equals(countryCode))
            {
                cleanNo = cleanNo.substring(countryCode.length() + 2);
                return cleanNo;
            }

            // Remove the bracketed prefix containing the country code for case '(00800)...'
            if (cleanNo.charAt(0) == '(' && cleanNo.contains(")") && cleanNo
                    .length() > (cleanNo.indexOf(')')) && cleanNo.substring(0, cleanNo.indexOf(')'))
                    .contains(countryCode))
            {
                return cleanNo.substring(cleanNo.indexOf(')') + 1);
            }
        }

        return null;
    }

    public boolean isDoAnimation()
    {
        return doAnimation;
    }

    /**
     * True only after roll-out created the client display view. The SMS dialog reads it when it is
     * first built.
     */
    public boolean hasDisplayCustomView()
    {
        return wicDisplayCustomView != null;
    }

    /**
     * Sets the frame background alpha to 100 out of 255, about 39 percent, and the contact view
     * and display view to 0.4. This acts only on the current background drawable, which
     * setWicBackground replaces.
     */
    public void setTransparentOnDrag()
    {
        wicFrame.getBackground().setAlpha(100);
        cv.setAlpha(TRANSPARENT_FLOAT);
        if (wicDisplayCustomView != null)
        {
            wicDisplayCustomView.setAlpha(TRANSPARENT_FLOAT);
        }
    }

    /**
     * Restores full opacity: 255 for the background drawable and 1 for the contact view and the
     * display view.
     */
    public void revertTransparentcy()
    {
        wicFrame.getBackground().setAlpha(255);
        cv.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        if (wicDisplayCustomView != null)
        {
            wicDisplayCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }
    }
}
