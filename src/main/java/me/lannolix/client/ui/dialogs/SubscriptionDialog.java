/*
 * A plain Dialog whose whole view tree is built in code. It has a bold title, then a scrolling
 * area holding the message, an optional never-show checkbox row, and a right-aligned pair of later
 * and take-me buttons. State lives in boolean properties of the AppUtil singleton. "showingPopup"
 * is cleared when the dialog closes through back, later or take-me.
 * "subscriptionDialogAlreadyShown" decides whether the checkbox row appears, and
 * "notShowSubscriptionDialog" stores the checkbox choice. Take-me closes the dialog and opens the
 * store account page.
 */
package me.lannolix.client.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.lannolix.client.R;
import me.lannolix.client.utils.AppUtil;

public class SubscriptionDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Assigned only in getCheckBoxLayout, so it stays null when the checkbox row is not added.
     */
    private CheckBox checkBox;
    /**
     * The constructor's context, used to create every view, read resources and start the store
     * intent.
     */
    private Context context;
    /**
     * In-memory checkbox state for this instance; it starts false every time, regardless of the
     * saved preference.
     */
    private boolean checked = false;

    public SubscriptionDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do nothing, so the dialog closes only through back or its two buttons, each
        // of which also clears "showingPopup".
        setCanceledOnTouchOutside(false);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true for every key consumes all key events; only back has an effect,
                // closing the dialog and clearing "showingPopup".
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    AppUtil.getInstance().saveBooleanProperty("showingPopup", false);
                }
                return true;
            }
        });

        LinearLayout baseLayout = new LinearLayout(context, null);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        // Padding is left 20, top 15, right 15 and bottom 10 dp, each converted by the
        // ceiling-rounding dpToPx below.
        baseLayout.setPadding(dpToPx(context, 20), dpToPx(context, 15), dpToPx(context, 15), dpToPx(context, 10));
        LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        baseLayout.setLayoutParams(baseLayoutParams);

        //titleview ll start
        LinearLayout titleLl = new LinearLayout(context);
        titleLl.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams titleLlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLl.setLayoutParams(titleLlParams);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.dialog_title);
        // The size is given in dp, so unlike sp it ignores the user's font-scale setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        titleView.setPadding(0, dpToPx(context, 10), 0, dpToPx(context, 10));
        // Gravity is set on the wrapping full-width row, which centers the title horizontally
        // inside it.
        titleLl.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleLl.addView(titleView);
        //titleview ll end

        baseLayout.addView(titleLl);

        ScrollView v = new ScrollView(context);
        // Zero height with weight 2 gives the scroll view the vertical space left after the title;
        // fillViewport stretches its child when the content is shorter.
        LinearLayout.LayoutParams topScrollViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2);
        v.setFillViewport(true);
        v.setLayoutParams(topScrollViewParams);


        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(R.string.dialog_message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Color.BLACK);
        // LinearLayout converts these RelativeLayout params into its own type, keeping only the
        // wrap-content width and height.
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(textView, textViewParams);


        // Read before the write below, so the first build finds false and shows no checkbox row.
        // Builds after the flag has been saved as true include the row.
        boolean notification = AppUtil.getInstance().getBooleanProperty("subscriptionDialogAlreadyShown");
        if (notification) {
            ll.addView(getCheckBoxLayout());
        }
        AppUtil.getInstance().saveBooleanProperty("subscriptionDialogAlreadyShown", true);

        //bottom button region
        LinearLayout bottomContainerLayout = new LinearLayout(context);
        bottomContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout halfWidthContainerLayout = new LinearLayout(context);
        halfWidthContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The empty spacer (width 0, weight 10) takes all free width, while the button row (weight
        // 0, wrap content) keeps its natural size. This pushes both buttons to the right end.
        LinearLayout.LayoutParams halfWidthParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

        // action button
        Button denyButton = new Button(context);
        // The label is upper-cased in code using the default locale.
        denyButton.setText(context.getResources().getString(R.string.dialog_later).toUpperCase());
        denyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        denyButton.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        denyButton.setTextColor(Color.parseColor("#009688"));
        denyButton.setBackgroundColor(Color.WHITE);
        denyButton.setClickable(true);
        LinearLayout.LayoutParams denyButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        denyButton.setLayoutParams(denyButtonParams);
        // 10 dp of right padding spaces the later button from take-me; the weight of 1 on each
        // button only splits their wrap-content row.
        denyButton.setPadding(0, 0, dpToPx(context, 10), 0);

        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUtil.getInstance().saveBooleanProperty("showingPopup", false);
            }
        });
        buttonLayout.addView(denyButton);

        // Both buttons share the later button's styling; only the label, padding and click action
        // differ.
        Button okayButton = new Button(context);
        okayButton.setText(context.getResources().getString(R.string.dialog_take_me).toUpperCase());
        okayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        okayButton.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        okayButton.setTextColor(Color.parseColor("#009688"));
        okayButton.setBackgroundColor(Color.WHITE);
        okayButton.setClickable(true);
        LinearLayout.LayoutParams okayButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        okayButton.setLayoutParams(okayButtonParams);
        okayButton.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);

        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUtil.getInstance().saveBooleanProperty("showingPopup", false);
                // ACTION_VIEW with a web URI lets the system pick a browser or store app; it is
                // started from the dialog's own context after the dismiss.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account"));
                context.startActivity(browserIntent);
            }
        });
        buttonLayout.addView(okayButton);

        // The spacer is added first and the buttons second, which puts the buttons after the empty
        // space.
        bottomContainerLayout.addView(halfWidthContainerLayout, halfWidthParams);
        bottomContainerLayout.addView(buttonLayout, buttonLayoutParams);
        //bottom button region end

        ll.addView(bottomContainerLayout, bottomContainerParams);
        v.addView(ll);
        //scrollview end

        baseLayout.addView(v);
        // onCreate builds the entire tree, including the flag read and write above.
        setContentView(baseLayout);
    }

    /**
     * Builds a full-width horizontal row with the checkbox on the left and the never-show label
     * filling the rest (width 0, weight 1). The row is clickable and routes to this dialog's
     * onClick. The checkbox is made non-clickable so taps on it pass to the row. It also assigns
     * the checkBox field, which onClick relies on.
     */
    private LinearLayout getCheckBoxLayout() {
        LinearLayout itemLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayout.setLayoutParams(itemLayoutParams);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setOnClickListener(this);
        itemLayout.setClickable(true);

        TextView titleText = new TextView(this.context);
        titleText.setText(R.string.dialog_never_show);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleText.setPadding(0, dpToPx(context, 10), 0, dpToPx(context, 10));

        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.weight = 1.0f;

        LinearLayout.LayoutParams rButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rButtonParams.gravity = Gravity.CENTER_VERTICAL;
        rButtonParams.setMargins(0, 0, 0, 0);

        checkBox = new CheckBox(this.context);
        checkBox.setLayoutParams(rButtonParams);
        checkBox.setClickable(false);

        itemLayout.addView(checkBox, rButtonParams);
        itemLayout.addView(titleText, titleTextParams);

        return itemLayout;
    }

    @Override
    public void onClick(View v) {
        // Toggles the in-memory flag, so the first tap checks the box and saves true and the
        // second unchecks it and saves false.
        checked = !checked;
        checkBox.setChecked(checked);
        AppUtil.getInstance().saveBooleanProperty("notShowSubscriptionDialog", checked);
    }

    /**
     * ceil rounds any fractional pixel up: 15 dp at density 2.625 is 39.375, which becomes 40 px.
     * Math.abs keeps the result non-negative even for a negative dp.
     */
    private static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        int px = (int) Math.abs(Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics())));
        return px;
    }
}
