/*
 * Shows a consent dialog built entirely in code: a title with a divider, a scrollable description,
 * an optional consent checkbox row and a full-width OK button. The host activity passed to the
 * constructor decides what happens on accept and on back. PermissionCheckActivity and
 * SettingsActivity each get their own callbacks, while any other host only sees OK dismiss the
 * dialog. The checkbox state is kept in contextChecked and copied into the client config on every
 * toggle. Sizes are given in dp and converted to whole pixels with Math.ceil against the host's
 * display metrics.
 */
package app.callerid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.SettingsActivity;
import com.calldorado.android.ui.views.checkbox.CheckBoxMaterial;
import com.calldorado.permissions.PermissionCheckActivity;

public final class ConsentDialog extends Dialog implements View.OnClickListener {
    /**
     * Created only when onCreate builds the checkbox row, and null otherwise. onClick is attached
     * only to that row, so it never runs while this is null.
     */
    private CheckBoxMaterial checkBox;
    /**
     * Starts unchecked in every new dialog. onClick toggles it and pushes it to ClientConfig; it
     * is never read back from the config.
     */
    private boolean contextChecked = false;
    /**
     * Held as a Context but set from the constructor's Activity; the instanceof checks below
     * choose the callback target from it.
     */
    private Context activity;

    public ConsentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside don't close the dialog, and the key listener below consumes back, so the
        // dialog closes only through OK or the back branches that dismiss it.
        setCanceledOnTouchOutside(false);
        // Must run before the setContentView call at the end of onCreate, because Android rejects
        // window feature requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(CallerIdBackgrounds.twoLayerBackground(activity));
        OnKeyListener listener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (activity instanceof PermissionCheckActivity) {
                        CalldoradoManager.getInstance(activity).getClientConfig().onConsentDialogCancelled();
                        ((PermissionCheckActivity) activity).onConsentBack();
                    } else if (activity instanceof SettingsActivity) {
                        ((SettingsActivity) activity).onConsentDialogBack();
                        dismiss();
                    }
                }
                return true;
            }
        };
        setOnKeyListener(listener);

        LinearLayout mainLayout = new LinearLayout(activity, null);
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(mainParams);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(headerParams);

        TextView titleText = new TextView(activity);
        titleText.setText(LocalizedStrings2.getInstance(activity).title);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleText.setTextColor(XMLAttributes.getInstance(activity).getDialogTextColor());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each margin converts 20 dp to pixels and rounds up, e.g. at density 2.625 that is 52.5,
        // so 53 px. A null host gives 0 instead of calling getResources.
        textParams.leftMargin = activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics())) : 0;
        textParams.rightMargin = activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics())) : 0;
        textParams.topMargin = activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics())) : 0;
        textParams.bottomMargin = activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics())) : 0;
        header.addView(titleText, textParams);

        // The divider is a bare TextView: its background color and the 2 dp height given below
        // draw the line.
        TextView divider = new TextView(activity);
        divider.setBackgroundColor(XMLAttributes.getInstance(activity).getDividerColor());
        // 2 dp of left and right padding on the header insets both the title and the divider.
        header.setPadding(
                activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        activity.getResources().getDisplayMetrics())) : 0, 0,
                activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        activity.getResources().getDisplayMetrics())) : 0, 0);

        header.addView(divider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                activity.getResources().getDisplayMetrics())) : 0));

        mainLayout.addView(header);

        ScrollView scroll = new ScrollView(activity);
        scroll.setId(400);
        // Weight 1 here and on the OK button makes LinearLayout share any leftover height between
        // the two.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Stretches the child column to the scroll view's height when the text is shorter than it.
        scroll.setFillViewport(true);
        scroll.setLayoutParams(scrollParams);
        scroll.setPadding(activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        activity.getResources().getDisplayMetrics())) : 0,
                activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        activity.getResources().getDisplayMetrics())) : 0,
                activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        activity.getResources().getDisplayMetrics())) : 0,
                activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        activity.getResources().getDisplayMetrics())) : 0);

        LinearLayout scrollChildLayout = new LinearLayout(activity);
        scrollChildLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textLabel = new TextView(activity);
        textLabel.setId(500);
        textLabel.setText(LocalizedStrings2.getInstance(activity).description);
        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textLabel.setTextColor(XMLAttributes.getInstance(activity).getDialogTextColor());
        scrollChildLayout.addView(textLabel, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The checkbox row appears only when the client config enables it and the host is not a
        // SettingsActivity; otherwise checkBox stays null and OK alone gives consent.
        if (CalldoradoManager.getInstance(activity).getClientConfig().isConsentCheckboxEnabled() && !(activity instanceof SettingsActivity)) {
            LinearLayout checkBoxLayout = new LinearLayout(activity);
            checkBoxLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The whole row is the click target, with this dialog as listener. The checkbox is
            // made non-clickable below, so a tap on it also reaches the row and goes through
            // onClick, keeping contextChecked and the box in step.
            checkBoxLayout.setOnClickListener(this);
            checkBoxLayout.setClickable(true);

            TextView checkBoxLabel = new TextView(activity);
            checkBoxLabel.setText(LocalizedStrings2.getInstance(activity).
                    checkboxLabel);

            checkBoxLabel.setTextColor(XMLAttributes.getInstance(activity).getDialogTextColor());
            // The label is 2 dp larger than the configured base text size, e.g. base 14 gives 16.
            checkBoxLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    XMLAttributes.getInstance(activity).getBaseTextSize() + 2);

            // Width 0 with weight 1 lets the label take whatever row width the checkbox leaves.
            LinearLayout.LayoutParams checkBoxText = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            checkBoxText.weight = 1;

            // Padding comes from the XMLAttributes horizontal and vertical values in dp, each
            // rounded up to pixels like the other sizes.
            checkBoxLabel.setPadding(
                    activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            XMLAttributes.getInstance(activity).getHorizontalPadding(),
                            activity.getResources()
                                    .getDisplayMetrics())) : 0,
                    activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            XMLAttributes.getInstance(activity).getVerticalPadding(),
                            activity.getResources()
                                    .getDisplayMetrics())) : 0,
                    activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            XMLAttributes.getInstance(activity).getHorizontalPadding(),
                            activity.getResources()
                                    .getDisplayMetrics())) : 0,
                    activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            XMLAttributes.getInstance(activity).getVerticalPadding(),
                            activity.getResources()
                                    .getDisplayMetrics())) : 0);

            LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            checkParams.gravity = Gravity.CENTER_VERTICAL;

            checkParams.setMargins(
                    0,
                    0,
                    0,
                    0);
            checkBox = new CheckBoxMaterial(activity);
            checkBox.setLayoutParams(checkParams);
            checkBox.setClickable(false);
            checkBoxLayout.addView(checkBox, checkParams);
            checkBoxLayout.addView(checkBoxLabel, checkBoxText);
            scrollChildLayout.addView(checkBoxLayout);
        }

        scroll.addView(scrollChildLayout);
        mainLayout.addView(scroll);

        Button okButton = new Button(activity);
        okButton.setText(android.R.string.ok);
        okButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        okButton.setTextColor(XMLAttributes.getInstance(activity).getButtonTextColor());

        okButton.setBackgroundDrawable(CallerIdBackgrounds.threeLayerBackground(activity));
        // While pressed, the background gets a color filter, cleared again on up or cancel.
        // Returning false leaves the event to the button, so the click listener still fires.
        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((Button) view).getBackground().setColorFilter(0xAAFFFFFF,
                                PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        ((Button) view).getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ((Button) view).getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return false;
            }
        });
        okButton.setClickable(true);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying the host; hosts other than the two handled types get
                // only the dismissal.
                dismiss();
                if (activity instanceof PermissionCheckActivity) {
                    ((PermissionCheckActivity) activity).onConsentAccepted();
                } else if (activity instanceof SettingsActivity) {
                    ((SettingsActivity) activity).onConsentDialogAccepted();
                }
            }
        });
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // 10 dp of padding top and bottom and none at the sides, since the button spans the full
        // width.
        okButton.setPadding(0, activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        activity.getResources().getDisplayMetrics())) : 0, 0,
                activity != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        activity.getResources().getDisplayMetrics())) : 0);
        mainLayout.addView(okButton, okParams);

        setContentView(mainLayout);
    }

    @Override
    public void onClick(View v) {
        contextChecked = !contextChecked;
        checkBox.setChecked(contextChecked);
        CalldoradoManager.getInstance(activity).getClientConfig().setConsentChecked(contextChecked);
    }
}
