/*
 * Shows a dialog on a SettingsActivity, built entirely in code: a header with a title and a
 * divider line, a scrolling block of explanatory text and a full-width OK button. All of it is
 * styled with colors from XMLAttributes and text from LocalizedStrings2, and the window and button
 * backgrounds come from CallerIdBackgrounds. Pressing the button tints it while held. Clicking it
 * dismisses the dialog and, on Android 6.0 (API 23) and later, tells the activity through
 * onInfoDialogDismissed.
 */
package app.callerid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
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

/**
 * Dialog opened from the settings screen with the free caller id title, an explanatory text and an OK button.
 */
public final class FreeCallerIdDialog extends Dialog {

    /**
     * Holds the SettingsActivity given to the constructor; onCreate builds every view with it, and
     * the click handler casts it back to reach the activity.
     */
    private Context context;

    public FreeCallerIdDialog(SettingsActivity activity) {
        super(activity);
        context = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses new window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The two-layer background draws a 2dp border frame around the whole dialog.
        getWindow().setBackgroundDrawable(CallerIdBackgrounds.twoLayerBackground(context));

        LinearLayout mainLayout;
        mainLayout = new LinearLayout(context, null);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Children stack top to bottom in the order they are added: header, scroll view, then
        // button.
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(layoutParams);

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleTV = new TextView(context);
        titleTV.setText(LocalizedStrings2.getInstance(context).freeCallerId);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleTV.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());

        // The 20dp margins on every side become pixels by rounding up: 20dp is 30 px at density
        // 1.5, and 52.5, so 53 px, at density 2.625.
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeft = 20;
        int marginRight = 20;
        int marginTop = 20;
        int marginBottom = 20;
        titleLP.leftMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, context.getResources().getDisplayMetrics())) : 0;
        titleLP.rightMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, context.getResources().getDisplayMetrics())) : 0;
        titleLP.topMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTop, context.getResources().getDisplayMetrics())) : 0;
        titleLP.bottomMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginBottom, context.getResources().getDisplayMetrics())) : 0;
        headerLayout.addView(titleTV, titleLP);

        // A TextView with no text serves as the divider, so only its background color and 2dp
        // height show.
        TextView headerLine = new TextView(context);
        headerLine.setBackgroundColor(XMLAttributes.getInstance(context).getDividerColor());
        int paddingLeft = 2;
        int paddingRight = 2;
        int paddingTop = 0;
        int paddingBottom = 0;
        // Only left and right are converted from dp; top and bottom are 0, which is 0 px at any
        // density. The 2dp side padding equals the border inset of the window background.
        headerLayout.setPadding((context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeft, context.getResources().getDisplayMetrics())) : 0), paddingTop, (context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRight, context.getResources().getDisplayMetrics())) : 0), paddingBottom);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = 2;
        headerLayout.addView(headerLine, new LinearLayout.LayoutParams(width, (context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics())) : 0)));
        mainLayout.addView(headerLayout);

        ScrollView sv = new ScrollView(context);
        sv.setId(400);
        // Height 0 with weight 2, against the button's weight 1, gives the scroll view two thirds
        // of any spare height and the button one third.
        LinearLayout.LayoutParams svLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f);
        // Stretches the content to at least the viewport's height when the text is shorter.
        sv.setFillViewport(true);
        sv.setLayoutParams(svLP);
        int paddingLeft10 = 20;
        int paddingRight10 = 20;
        int paddingTop10 = 20;
        int paddingBottom10 = 20;
        int paddingLeft1 = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeft10, context.getResources().getDisplayMetrics())) : 0;
        int paddingTop1 = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTop10, context.getResources().getDisplayMetrics())) : 0;
        int paddingRight1 = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRight10, context.getResources().getDisplayMetrics())) : 0;
        int paddingBottom1 = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottom10, context.getResources().getDisplayMetrics())) : 0;
        // 20dp of padding on all sides keeps the text away from the dialog edges; at density 1.5
        // that is 30 px each.
        sv.setPadding(paddingLeft1, paddingTop1, paddingRight1, paddingBottom1);

        RelativeLayout innerRL = new RelativeLayout(context);

        TextView tv = new TextView(context);
        tv.setId(500);
        // The body shows realTimeCallerIdRequirement in 15dp text, which wraps inside the scroll
        // view and scrolls when it is taller.
        tv.setText(LocalizedStrings2.getInstance(context).realTimeCallerIdRequirement);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
        innerRL.addView(tv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sv.addView(innerRL);
        mainLayout.addView(sv);

        Button okButton;

        okButton = new Button(context);
        // The label is the platform's own OK string, so it follows the system language rather than
        // LocalizedStrings2.
        okButton.setText(android.R.string.ok);
        okButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        okButton.setTextColor(XMLAttributes.getInstance(context).getButtonTextColor());

        // Each call returns a fresh drawable, so the color filter set while the button is pressed
        // touches only this button's background.
        Drawable clickBackground = CallerIdBackgrounds.threeLayerBackground(context);
        okButton.setBackgroundDrawable(clickBackground);
        okButton.setClickable(true);

        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Button v = (Button) view;
                        // 0xAAFFFFFF is white at alpha 0xAA (170 of 255). SRC_ATOP paints it only
                        // over the background's existing pixels, lightening the button without
                        // filling its transparent areas.
                        v.getBackground().setColorFilter(0xAAFFFFFF, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    // Cancel is handled together with up so the tint is also removed when the
                    // gesture is aborted; otherwise the button would stay lightened.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        Button v = (Button) view;
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event to the Button's own handling, which still
                // delivers the click to the listener below.
                return false;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first; below API 23 the activity is not notified at all.
                dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((SettingsActivity) context).onInfoDialogDismissed();
                }
            }
        });

        LinearLayout.LayoutParams okLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        int paddingTop2 = 10;
        int paddingBottom2 = 10;
        // 10dp of padding above and below the label and none at the sides; the button width
        // already fills the dialog.
        okButton.setPadding(0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTop2, context.getResources().getDisplayMetrics())) : 0, 0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottom2, context.getResources().getDisplayMetrics())) : 0);

        mainLayout.addView(okButton, okLP);


        // Installs the finished tree as the dialog content, after every view is already in place.
        setContentView(mainLayout);

    }
}
