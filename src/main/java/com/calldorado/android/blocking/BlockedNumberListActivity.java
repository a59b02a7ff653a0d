package com.calldorado.android.blocking;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callerid.LocalizedStrings2;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.HeaderView;
import com.calldorado.android.ui.views.checkbox.CheckBoxMaterial;

/**
 * "My list" of the block screen: every entry of the block list with its kind; switching an entry
 * off removes it from the list (and on again puts it back while the screen is open).
 */
public class BlockedNumberListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalizedStrings2.AdListener2 strings = LocalizedStrings2.getInstance(this);
        // This handler is shared by every row's switch listener, and so lives as long as the
        // screen.
        final BlockDbHandler blockDbHandler = new BlockDbHandler(this);

        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(XMLAttributes.getInstance(this).getBackgroundColor());
        rootLayout.addView(createHeader(this, strings.myBlockedNumbers),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56, this)));

        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewUtils.dpToPx(XMLAttributes.getInstance(this).getPaddingDp(), this);
        // Rows are built once when the screen opens. The list is not re-read while the screen is
        // open, so switching an entry on again re-inserts the same object.
        for (final BlockObject blockObject : blockDbHandler.getAll()) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(XMLAttributes.getInstance(this).getRowBackgroundColor());
            row.setPadding(padding, padding / 2, padding, padding / 2);

            LinearLayout texts = new LinearLayout(this);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView numberView = new TextView(this);
            // A non-empty contact name takes the place of the number.
            numberView.setText(blockObject.getContactName() != null && !blockObject.getContactName().isEmpty()
                    ? blockObject.getContactName() : getNumberText(blockObject));
            numberView.setTextColor(XMLAttributes.getInstance(this).getTitleTextColor());
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(this).getTitleTextSize());
            texts.addView(numberView);
            TextView kindView = new TextView(this);
            kindView.setText(getKindText(blockObject, strings));
            kindView.setTextColor(XMLAttributes.getInstance(this).getSubtitleTextColor());
            kindView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(this).getSubtitleTextSize());
            texts.addView(kindView);
            // A width of 0 with weight 1 lets the texts take all the width the switch leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            final CheckBoxMaterial blockedSwitch = new CheckBoxMaterial(this);
            // The switch is checked before its listener is attached, so building the row inserts
            // nothing.
            blockedSwitch.setChecked(true);
            blockedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The entry is re-inserted from the object read at open, with the same
                        // prefix, number, type and name.
                        blockDbHandler.insert(blockObject);
                    } else {
                        blockDbHandler.delete(blockObject);
                    }
                }
            });
            row.addView(blockedSwitch);
            // A tap anywhere on the row goes through the switch, so its listener does the insert
            // or delete.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blockedSwitch.setChecked(!blockedSwitch.isChecked());
                }
            });
            contentLayout.addView(row);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(contentLayout);
        // A height of 0 with weight 1 makes the list fill everything below the header.
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);
    }

    /** "+45 12345678" for a dial code, the number alone otherwise; a prefix ends in "…". */
    private static String getNumberText(BlockObject blockObject) {
        // Only an all-digit prefix is a dial code and gets "+". A SIM country prefix such as "dk"
        // is not shown. Example: prefix "45", number "" with TYPE_PREFIX gives "+45 ", trimmed and
        // shown as "+45…".
        String text = blockObject.getPrefix().matches("[0-9]+") ? "+" + blockObject.getPrefix() + " " + blockObject.getNumber()
                : blockObject.getNumber();
        return blockObject.getType() == BlockObject.TYPE_PREFIX ? text.trim() + "\u2026" : text;
    }

    private static String getKindText(BlockObject blockObject, LocalizedStrings2.AdListener2 strings) {
        switch (blockObject.getType()) {
            case BlockObject.TYPE_PREFIX:
                return strings.prefix;
            case BlockObject.TYPE_MANUAL:
                return strings.manual;
            case BlockObject.TYPE_CONTACT:
                return strings.contact;
            // TYPE_CALL_LOG and any unknown type are both labelled as call log.
            default:
                return strings.callLog;
        }
    }

    /** The block screen's header: back and the title, in the header colours. */
    static HeaderView createHeader(final Activity activity, String title) {
        // This header is shared by the block screens. Back finishes the given activity; the second
        // button does nothing.
        HeaderView header = new HeaderView(activity, null, true, false, false, false, null, false, true, "a", title,
                new HeaderView.IconBackListener() {
                    @Override
                    public void onBackClick() {
                        activity.finish();
                    }

                    @Override
                    public void onButton2Click() {
                    }
                });
        header.setBackgroundColor(XMLAttributes.getInstance(activity).getHeaderBackgroundColor());
        // setStatusBarColor needs API 21, and it only takes effect once the translucent flag is
        // cleared and system bar backgrounds are drawn. Older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(XMLAttributes.getInstance(activity).getStatusBarColor());
        }
        return header;
    }
}
