package com.calldorado.android.ui.wic.dancing_dots;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Shows "..." with the dots appearing one after another, a step every period / 4 ms, while the
 * view is attached to a window. Hidden dots keep their room, so the text does not move.
 */
public class DotsTextView extends TextView {

    private static final String DOTS = "...";

    private int period = 1000;
    private int shown = 0;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Steps through 0 to 3 visible dots: the modulus is 4, so after three dots it wraps
            // back to none.
            shown = (shown + 1) % (DOTS.length() + 1);
            showDots();
            if (running) {
                // Each of the four states lasts period / 4 ms, which is 250 ms for the default
                // 1000. The minimum of 1 ms covers a period under 4, which would otherwise give a
                // zero delay.
                postDelayed(this, Math.max(1, period / (DOTS.length() + 1)));
            }
        }
    };

    public DotsTextView(Context context) {
        super(context);
        showDots();
    }

    /** Time in ms for one round from no dot to three dots. */
    public void setPeriod(int period) {
        this.period = period;
    }

    private void showDots() {
        SpannableString text = new SpannableString(DOTS);
        if (shown < DOTS.length()) {
            // Hidden dots are made transparent rather than removed, so the text keeps its width.
            text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), shown, DOTS.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Removing first means a repeated attach never runs two loops at once.
        removeCallbacks(step);
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
