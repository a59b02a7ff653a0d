package app.callerid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calldorado.android.XMLAttributes;

/**
 * Touch feedback for the SDK's buttons and rows (Lollipop and later; older versions get
 * pressed-state drawables from the callers instead): a ripple in the given colour.
 */
public class ButtonStyler {

    private static final int ROW_PRESSED_COLOR = Color.parseColor("#D4D4D4");

    /**
     * A ripple in the colour over a transparent button, so the colour of what holds the button
     * shows through; the ripple stays inside the button.
     */
    public void applyRipple(Context context, Button button, int color) {
        // With no content the button is transparent at rest, and only the ripple shows when
        // pressed.
        button.setBackground(ripple(color, null));
    }

    public void applyStyle(Context context, Button button, int color) {
        applyRipple(context, button, color);
    }

    /**
     * A grey ripple over a settings row; with withRowBackground the row keeps the row
     * background colour under it, else it is transparent.
     */
    public void apply(Context context, LinearLayout row, boolean withRowBackground) {
        // With withRowBackground false the row is transparent, so the container's colour shows
        // through.
        row.setBackground(ripple(ROW_PRESSED_COLOR, withRowBackground
                ? new ColorDrawable(XMLAttributes.getInstance(context).getRowBackgroundColor()) : null));
    }

    private static Drawable ripple(int color, Drawable content) {
        // The white mask is not drawn. It only keeps the ripple inside the view's bounds.
        return new RippleDrawable(ColorStateList.valueOf(color), content, new ColorDrawable(Color.WHITE));
    }
}
