/*
 * Builds a title-less dialog in code that explains why the overlay permission is needed, with a
 * title, a scrolling message and a full-width OK button. OK dismisses the dialog and asks the
 * hosting AppActivity to open the overlay screen. The back key dismisses it, stores
 * overlayDeniedBefore as true and asks the activity to show the subscription popup. Once that flag
 * is stored, later dialogs add a row whose taps flip the checked field and save it as
 * notAskOverlayAgain. The context passed in must be an AppActivity, because both exits cast it to
 * one.
 */
package me.lannolix.client.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.lannolix.client.R;
import me.lannolix.client.ui.AppActivity;
import me.lannolix.client.utils.AppUtil;

public class WicPermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to build every view and cast to AppActivity in the OK and back handlers.
     */
    private Context context;
    private CheckBox checkBox;
    /**
     * Starts false in every new dialog whatever notAskOverlayAgain holds, so the first row tap
     * always stores true.
     */
    private boolean checked = false;

    public WicPermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // The title feature has to be requested before the setContentView call at the end of
        // onCreate, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The listener returns true for every key, so all key events are consumed. Only the back
        // key closes the dialog, and it takes the denial path rather than the OK path.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event)
            {
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    WicPermissionDialog.this.dismiss();

                    // Storing the denial is what makes the next dialog show the never-ask row.
                    AppUtil.getInstance().saveBooleanProperty("overlayDeniedBefore", true);
                    ((AppActivity) context).showSubscriptionPopup();
                }
                return true;
            }
        });

        // Root column: the title block, then the message scroll view and the button. The last two
        // have zero height with weights 2 and 1, so they split the leftover height 2:1.
        LinearLayout baseLayout = new LinearLayout(context, null);
        LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setLayoutParams(baseLayoutParams);

        LinearLayout titleLl = new LinearLayout(context);
        titleLl.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams titleLlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLl.setLayoutParams(titleLlParams);
        TextView titleView = new TextView(context);
        titleView.setText(context.getString(R.string.overlay_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        titleViewParams.leftMargin = dpToPx(context, 20);
        titleViewParams.rightMargin = dpToPx(context, 20);
        titleViewParams.topMargin = dpToPx(context, 20);
        titleViewParams.bottomMargin = dpToPx(context, 20);
        titleLl.addView(titleView, titleViewParams);

        TextView divider = new TextView(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The 2 dp side padding on the title block also insets the 2 dp tall light grey divider
        // below the title.
        titleLl.setPadding(dpToPx(context, 2), 0, dpToPx(context, 2), 0);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dpToPx(context, 2));
        titleLl.addView(divider, dividerParams);

        baseLayout.addView(titleLl);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setId(400);
        LinearLayout.LayoutParams topScrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 2);
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(topScrollViewParams);
        scrollView.setPadding(dpToPx(context, 20), dpToPx(context, 20), dpToPx(context, 20), dpToPx(context, 20));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(context);
        textView.setId(500);
        textView.setText(context.getString(R.string.overlay_message));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, textViewParams);

        // The never-ask row appears only after an earlier back-key dismissal has stored
        // overlayDeniedBefore.
        if (AppUtil.getInstance().getBooleanProperty("overlayDeniedBefore")) {
            linearLayout.addView(getCheckBoxLayout());
        }
        scrollView.addView(linearLayout);

        baseLayout.addView(scrollView);

        Button button = new Button(context);
        button.setText(android.R.string.ok);
        button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#3869B0"));
        // Pressing lays a translucent white filter over the button colour to lighten it, and
        // release or cancel removes it. Returning false lets the click listener still receive the
        // tap.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Button view = (Button) v;
                        view.getBackground().setColorFilter(0xaaffffff, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view = (Button) v;
                        view.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;
            }
        });
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands off to the activity to open the overlay screen.
                WicPermissionDialog.this.dismiss();
                ((AppActivity) context).openOverlayActivity();
            }
        });

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
        button.setPadding(0, dpToPx(context, 10), 0, dpToPx(context, 10));
        baseLayout.addView(button, buttonParams);
        setContentView(baseLayout);

    }

    /**
     * Builds the never-ask row with the check box first and the label filling the remaining width
     * through weight 1. The row itself is the click target, handled by this dialog's onClick.
     */
    private LinearLayout getCheckBoxLayout() {
        final LinearLayout itemLayout = new LinearLayout(context);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayout.setLayoutParams(itemLayoutParams);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setOnClickListener(this);
        itemLayout.setClickable(true);

        TextView titleText = new TextView(context);
        titleText.setText(context.getString(R.string.overlay_never_ask));
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextParams.weight = 1f;
        titleText.setPadding(dpToPx(context, 10), dpToPx(context, 10), dpToPx(context, 10), dpToPx(context, 10));

        //check box
        LinearLayout.LayoutParams rButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rButtonParams.gravity = Gravity.CENTER_VERTICAL;
        rButtonParams.setMargins(0, 0, 0, 0);
        checkBox = new CheckBox(context);
        checkBox.setLayoutParams(rButtonParams);
        // The box is not clickable, so taps on it fall through to the row and the box stays in
        // step with checked.
        checkBox.setClickable(false);
        itemLayout.addView(checkBox, rButtonParams);
        itemLayout.addView(titleText, titleTextParams);

        return itemLayout;
    }

    @Override
    public void onClick(View v) {
        // Toggles the flag, mirrors it on the box and stores it at once, so each tap is saved
        // without waiting for OK.
        checked = !checked;
        checkBox.setChecked(checked);
        AppUtil.getInstance().saveBooleanProperty("notAskOverlayAgain", checked);
    }

    /**
     * Converts dp to whole pixels by rounding up. For example, 20 dp at density 1.5 gives 30, and
     * 10 dp at density 1.33 gives 13.3, rounded up to 14.
     */
    private static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return (int) Math.abs(Math.ceil(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics())));
    }

}
