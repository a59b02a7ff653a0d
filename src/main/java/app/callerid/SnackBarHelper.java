package app.callerid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A short message bar at the bottom of a container, gone again after a few seconds.
 */
public class SnackBarHelper {

    static final long SHOW_MILLIS = 2750;

    /**
     * Each call adds its own bar with its own timer. Bars shown in quick succession are not
     * replaced; each is removed SHOW_MILLIS after it was added.
     */
    public static void showSnackBar(Context context, final ViewGroup container, String text) {
        final TextView bar = new TextView(context);
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.parseColor("#323232"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dpToPx(14, context);
        bar.setPadding(padding, padding, padding, padding);
        container.addView(bar, bottomParams(container));
        // Posting on the bar runs the removal on the UI thread that owns the container.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(bar);
            }
        }, SHOW_MILLIS);
    }

    /**
     * The params class must match the container. Only RelativeLayout and FrameLayout params can
     * pin the bar to the bottom. In a LinearLayout the bar is appended after the other children,
     * and other groups place it by their own rules.
     */
    private static ViewGroup.LayoutParams bottomParams(ViewGroup container) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            return params;
        }
        if (container instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        }
        if (container instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        }
        return new ViewGroup.LayoutParams(width, height);
    }
}
