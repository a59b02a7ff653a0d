package com.calldorado.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callerid.CalldoradoManager;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.views.SvgFontView;

/**
 * The title bar of the SDK's screens: a back control, an optional icon, the title and an
 * optional second button at the right. Text and controls take black or white, whichever reads
 * on the bar's background colour.
 */
public class HeaderView extends LinearLayout {

    /** Taps in the header. onDebugClick comes from the screens' hidden debug gesture. */
    public interface IconBackListener {
        void onBackClick();

        void onButton2Click();

        default void onDebugClick() {
        }
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView button2View;

    /**
     * @param showBack    shows the back control, which calls onBackClick
     * @param showButton2 shows a second button at the right, which calls onButton2Click
     * @param showDebug   a long press on the title calls onDebugClick (always in the SDK's debug mode)
     * @param centerTitle centres the title in the bar
     * @param icon        shown before the title when showIcon is set
     * @param showTitle   shows the title
     * @param variant     the header look; the SDK has one ("a")
     */
    public HeaderView(Context context, AttributeSet attrs, boolean showBack, boolean showButton2,
                      boolean showDebug, boolean centerTitle, ImageView icon, boolean showIcon,
                      boolean showTitle, String variant, String title, final IconBackListener listener) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dpToPx(12, context);
        setPadding(padding, 0, padding, 0);

        backView = new TextView(context);
        backView.setText("Back");
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setCompoundDrawablePadding(ViewUtils.dpToPx(4, context));
        backView.setPadding(0, 0, padding, 0);
        backView.setVisibility(showBack ? VISIBLE : GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        addView(backView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (icon != null && showIcon) {
            int size = ViewUtils.dpToPx(32, context);
            LayoutParams iconParams = new LayoutParams(size, size);
            iconParams.rightMargin = padding;
            addView(icon, iconParams);
        }

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getTitleSize());
        titleView.setGravity(centerTitle ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        titleView.setVisibility(showTitle ? VISIBLE : INVISIBLE);
        if (showDebug || CalldoradoManager.getInstance(context).getClientConfig().isDebugMode()) {
            titleView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDebugClick();
                    }
                    return true;
                }
            });
        }
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        button2View = new TextView(context);
        button2View.setText("More");
        button2View.setGravity(Gravity.CENTER_VERTICAL);
        button2View.setVisibility(showButton2 ? VISIBLE : GONE);
        button2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButton2Click();
                }
            }
        });
        addView(button2View, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setBackgroundColor(XMLAttributes.getInstance(context).getHeaderBackgroundColor());
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (titleView == null) {
            return; // called from the super constructor
        }
        int textColor = ViewUtils.isDarkColor(ViewUtils.toRgb(color)) ? Color.WHITE : Color.BLACK;
        titleView.setTextColor(textColor);
        button2View.setTextColor(textColor);
        backView.setTextColor(textColor);
        SvgFontView arrow = new SvgFontView(getContext(), "\ue919");
        arrow.setColor(textColor);
        arrow.setSize(16);
        backView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.createIconDrawable(getContext(), arrow), null, null, null);
    }
}
