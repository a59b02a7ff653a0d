package com.calldorado.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.callerid.LocalizedStrings2;
import app.callerid.QuickActionItem;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.data.Search;

import java.util.ArrayList;

/**
 * The caller window's bar of quick actions: one button per item, in the items' order (types: 4
 * block, 5 SMS, 6 mute, 7 reminder, 8 end call, 9 record, 10 the host's own view). Each button's
 * icon is handed to its item, which the layouts colour; a tap goes to the listener.
 */
public class QuickActionView extends LinearLayout {

    /**
     * What the bar and the contact views report. The layouts implement it under three sets of names
     * (layout A "onMuteClick", B "onMuteClicked", C "onMute", ...); each name that is called hands
     * on to the next until one a layout implements: "...Clicked" to "...Click" to the bare verb.
     */
    public interface QuickActionListener {

        default void onSmsClicked() {
            onSmsClick();
        }

        default void onSmsClick() {
            onSms();
        }

        default void onSms() {
        }

        default void onMuteClicked() {
            onMuteClick();
        }

        default void onMuteClick() {
            onMute();
        }

        default void onMute() {
        }

        default void onReminderClicked() {
            onReminderClick();
        }

        default void onReminderClick() {
            onReminder();
        }

        default void onReminder() {
        }

        default void onBlockClick(SvgFontView button) {
            onBlock(button);
        }

        default void onBlock(SvgFontView button) {
            onBlockClicked();
        }

        default void onBlockClicked() {
        }

        default void onEndCallClick() {
            onEndCall();
        }

        default void onEndCall() {
        }

        default void onRecordClick() {
            onRecord();
        }

        default void onRecord() {
        }

        default void onMoreClick() {
        }

        default void onHeaderClick() {
        }

        default void onContactClick() {
        }

        default void onIconClicked(SvgFontView view) {
        }

        default void onSaveClicked() {
        }

        default void onCallClicked() {
        }

        default void onAppIconClicked() {
        }

        default void onCustomViewClicked() {
        }

        default void onCall() {
        }

        default void onExpand() {
        }

        default void onCollapse() {
        }
    }

    private final ArrayList<QuickActionItem> items;

    public QuickActionView(Context context, ArrayList<QuickActionItem> items, final QuickActionListener listener,
                           boolean isSpam, Search search, boolean showRecord) {
        super(context);
        this.items = items;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = ViewUtils.dp(8, context);
        setPadding(padding, padding, padding, padding);
        LocalizedStrings2.AdListener2 strings = LocalizedStrings2.getInstance(context);
        for (QuickActionItem item : items) {
            final int type = item.getType();
            if (type == 10 || (type == 9 && !showRecord)) {
                if (type == 10 && item.getAnchorView() != null) {
                    addView(item.getAnchorView(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
                continue;
            }
            final SvgFontView button = new SvgFontView(context, type == 5 ? "\ue91d" : type == 6 ? "\ue91e"
                    : type == 4 ? "\ue935" : null);
            if (type == 4) {
                button.setText(strings.block);
            } else if (type == 7) {
                button.setText(strings.reminderLabel);
            } else if (type == 8) {
                button.setText(strings.endCall);
            }
            button.setSize(28);
            button.setColor(XMLAttributes.getInstance(context).getQuickActionIconColor());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 4:
                            listener.onBlockClick(button);
                            break;
                        case 5:
                            listener.onSmsClicked();
                            break;
                        case 6:
                            listener.onMuteClicked();
                            break;
                        case 7:
                            listener.onReminderClicked();
                            break;
                        case 8:
                            listener.onEndCallClick();
                            break;
                        default:
                            listener.onRecordClick();
                            break;
                    }
                }
            });
            item.setFontView(button);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (isSpam) {
            setSpamIcons();
        }
    }

    /** Gives the buttons the spam colour, once the caller turns out to be a spammer. */
    public void setSpamIcons() {
        for (QuickActionItem item : items) {
            if (item.getView() != null) {
                item.getView().setColor(XMLAttributes.getInstance(getContext()).getQuickActionSpamIconColor());
            }
        }
    }
}
