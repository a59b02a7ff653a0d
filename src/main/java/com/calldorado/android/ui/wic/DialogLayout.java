package com.calldorado.android.ui.wic;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.callerid.LocalizedStrings2;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.Dialogs.DialogHandler;

import java.util.Calendar;

/**
 * The caller window's choosers, shown as a full-screen overlay over a dimmed call screen: the quick
 * SMS replies (the chosen text, or "##$" for a message of the user's own) and the reminder times
 * (in 5 or 30 minutes, in an hour, or at a time picked on a clock). The layouts remove the overlay
 * when the dimmed part is tapped.
 */
public class DialogLayout extends FrameLayout {

    /** The answer that asks for a custom message. */
    public static final String CUSTOM_MESSAGE = "##$";

    private final LinearLayout card;
    private final LocalizedStrings2.AdListener2 strings;

    /** The quick SMS replies; with a host view shown at the top of the window, the list sits at the bottom. */
    public DialogLayout(Context context, boolean hasDisplayCustomView, final DialogHandler.SMSCallback callback) {
        // With a host view at the top, the list moves to the bottom so it does not cover it.
        this(context, hasDisplayCustomView ? Gravity.BOTTOM : Gravity.CENTER);
        addTitle(strings.sms);
        for (final String text : new String[] {strings.cantTalkCallLater, strings.cantTalkText, strings.onMyWay}) {
            addRow(text, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The localized label itself goes to the callback as the message text.
                    callback.onSmsChosen(text);
                }
            });
        }
        addRow(strings.customMessage, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For this row the callback gets the marker, not a label.
                callback.onSmsChosen(CUSTOM_MESSAGE);
            }
        });
        addCancel(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancelled();
            }
        });
    }

    /** The reminder times. */
    public DialogLayout(Context context, final DialogHandler.ReminderCallback callback) {
        this(context, Gravity.CENTER);
        addTitle(strings.pickTime);
        // These are parallel arrays, so they must keep the same length and order.
        final int[] minutes = {5, 30, 60};
        final String[] labels = {strings.fiveMinutes, strings.thirtyMinutes, strings.oneHour};
        for (int i = 0; i < minutes.length; i++) {
            final int in = minutes[i];
            addRow(labels[i], new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The long factor keeps the product in long. For example, 30 minutes gives now
                    // + 1,800,000 ms.
                    callback.onReminderSet(System.currentTimeMillis() + in * 60000L);
                }
            });
        }
        addRow(strings.customTime, new OnClickListener() {
            @Override
            public void onClick(View v) {
                showClock(callback);
            }
        });
        addCancel(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancelled();
            }
        });
    }

    private DialogLayout(Context context, int gravity) {
        super(context);
        strings = LocalizedStrings2.getInstance(context);
        // An alpha of 0x99, about 60%, dims the call screen behind the card.
        setBackgroundColor(0x99000000);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        // taps on the card stay on it; only the dimmed part around it reaches the layout's listener
        card.setClickable(true);
        int margin = ViewUtils.dp(24, context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(margin, margin, margin, margin);
        addView(card, lp);
    }

    /** The time picked on the clock: today, or tomorrow when it has passed. */
    private void showClock(final DialogHandler.ReminderCallback callback) {
        // The title, rows and Cancel are replaced by the clock and OK, so from here on the card
        // has no Cancel.
        card.removeAllViews();
        addTitle(strings.customTime);
        final TimePicker clock = new TimePicker(getContext());
        card.addView(clock);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar at = Calendar.getInstance();
                // TimePicker.getHour and getMinute exist from API level 23.
                at.set(Calendar.HOUR_OF_DAY, clock.getHour());
                at.set(Calendar.MINUTE, clock.getMinute());
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                // Seconds are zeroed, so picking the current minute also counts as passed. For
                // example, at 22:10 picking 08:00 gives 08:00 tomorrow.
                if (at.getTimeInMillis() <= System.currentTimeMillis()) {
                    // Adding to DAY_OF_MONTH rolls the month and year over as needed.
                    at.add(Calendar.DAY_OF_MONTH, 1);
                }
                callback.onReminderSet(at.getTimeInMillis());
            }
        });
        card.addView(ok);
    }

    private void addTitle(String title) {
        // The title is built as a row, so the first divider comes after it.
        TextView tv = row(title);
        tv.setTextColor(XMLAttributes.getInstance(getContext()).getDialogTitleTextColor());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(getContext()).getDialogTitleTextSize());
        tv.setBackgroundColor(XMLAttributes.getInstance(getContext()).getDialogTitleBackgroundColor());
    }

    private void addRow(String text, OnClickListener onClick) {
        row(text).setOnClickListener(onClick);
    }

    private void addCancel(OnClickListener onClick) {
        TextView tv = row(strings.cancelLabel);
        tv.setGravity(Gravity.END);
        tv.setTextColor(XMLAttributes.getInstance(getContext()).getDialogButtonTextColor());
        tv.setOnClickListener(onClick);
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        // The configured padding is taken as dp.
        int padding = ViewUtils.dp(XMLAttributes.getInstance(getContext()).getDialogPadding(), getContext());
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        tv.setTextColor(XMLAttributes.getInstance(getContext()).getDialogTextColor());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(getContext()).getDialogTextSize());
        View divider = new View(getContext());
        divider.setBackgroundColor(XMLAttributes.getInstance(getContext()).getDialogDividerColor());
        // The divider is 1 px and goes only between rows, never above the first one.
        if (card.getChildCount() > 0) {
            card.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        card.addView(tv);
        return tv;
    }
}
