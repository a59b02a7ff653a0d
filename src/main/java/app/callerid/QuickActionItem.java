package app.callerid;

import android.view.View;

import com.calldorado.android.ui.views.SvgFontView;

/**
 * A quick action item: its position, icon view and anchor view.
 */

public final class QuickActionItem {
    private int position;
    private SvgFontView fontView;
    private View anchorView;

    /**
     * The position is fixed at construction and has no setter. The font view and anchor view stay
     * null until their setters are called.
     */
    public QuickActionItem(int pos) {
        super();
        this.position = pos;
    }

    /**
     * Get position
     *
     * @return The position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Return the icon view
     *
     * @return the icon view
     */
    public SvgFontView getFontView() {
        // Returns null until setFontView has been called.
        return fontView;
    }

    /**
     * Set icon view
     *
     * @param icon icon view
     */
    public void setFontView(SvgFontView icon) {
        this.fontView = icon;
    }

    /**
     * get anchor view
     *
     * @return anchor view
     */
    public View getAnchorView() {
        // Returns null until setAnchorView has been called.
        return anchorView;
    }

    /**
     * set anchor view
     *
     * @param view anchor view
     */
    public void setAnchorView(View view) {
        anchorView = view;
    }

    // The names the layouts use: the position given at construction is the item's type (4 block,
    // 5 SMS, 6 mute, 7 reminder, 8 end call, 9 record, 10 the host's view), the icon its view, and
    // the host's view of type 10 its anchor view.
    public int getType() {
        return getPosition();
    }

    public int getId() {
        return getPosition();
    }

    public SvgFontView getView() {
        return getFontView();
    }

    public void setView(View view) {
        setAnchorView(view);
    }
}
