/*
 * Builds, entirely in code, a modal dialog that explains why permissions are needed, shown from
 * the permission check activity. onCreate assembles a title with a divider line, a scrolling body
 * text and an OK button, taking colors from XMLAttributes and text from the shared language
 * strings. Touching outside does nothing; the button dismisses the dialog and then calls
 * onExplanationAccepted on the host, and the back key finishes the host activity.
 */
package app.callerid;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.permissions.PermissionCheckActivity;

public final class PermissionDialog2 extends Dialog {

    /**
     * Holds the PermissionCheckActivity passed to the constructor; the key and click handlers cast
     * it back to that type, so it must stay that activity.
     */
    private Context context = null;

    public PermissionDialog2(final PermissionCheckActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs once when the dialog is first created; every size below is density-independent pixels
     * converted with TypedValue.applyDimension and rounded up with Math.ceil.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Together with the key listener, this leaves the button and the back key as the only ways
        // out of the dialog.
        this.setCanceledOnTouchOutside(false);
        // Window features must be requested before content is set, which is why this precedes
        // setContentView at the end of the method.
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(CallerIdBackgrounds.twoLayerBackground(context));
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
                // Back key closes the hosting activity; all keys are consumed
                if (n == 4) {
                    ((PermissionCheckActivity) context).finish();
                }
                // Since every key is consumed, the dialog's own back handling never runs, so back
                // finishes the activity instead of just canceling the dialog.
                return true;
            }
        });
        final LinearLayout content = new LinearLayout(context, null);
        final LinearLayout inflatedLayout = new LinearLayout(context);
        final RelativeLayout titleLayout = new RelativeLayout(context);
        final TextView permissionTitle = new TextView(context);
        final TextView permissionDivider = new TextView(context);
        final ScrollView permissionScroll = new ScrollView(context);
        final TextView scrollText = new TextView(context);
        final Button button = new Button(context);
        // Vertical root that fills the width and wraps its height; children are added top to
        // bottom as title block, scroll view, button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        content.setOrientation(1);
        content.setLayoutParams(layoutParams);
        content.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        inflatedLayout.setOrientation(1);
        inflatedLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        permissionTitle.setText(LocalizedStrings2.getInstance(context).permissionsExplainedTitle);
        permissionTitle.setTextSize(1, 22.0f);
        permissionTitle.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
        layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int ceil = 0;
        // The title gets a 20 dp margin on each side; at a density of 1.5 this is ceil(30.0) = 30
        // px, and at 2.625 it is ceil(52.5) = 53 px. Each margin recomputes the same value.
        int ceil2 = context != null ? (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics())) : 0;
        layoutParams.leftMargin = ceil2;
        if (context != null) {
            ceil2 = (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()));
        } else {
            ceil2 = 0;
        }
        layoutParams.rightMargin = ceil2;
        if (context != null) {
            ceil2 = (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()));
        } else {
            ceil2 = 0;
        }
        layoutParams.topMargin = ceil2;
        if (context != null) {
            ceil2 = (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()));
        } else {
            ceil2 = 0;
        }
        layoutParams.bottomMargin = ceil2;
        inflatedLayout.addView(permissionTitle, layoutParams);
        permissionDivider.setBackgroundColor(XMLAttributes.getInstance(context).getDialogDividerColor());
        if (context != null) {
            ceil2 = (int) Math.ceil(TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics()));
        } else {
            ceil2 = 0;
        }
        int n;
        if (context != null) {
            n = (int) Math.ceil(TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics()));
        } else {
            n = 0;
        }
        // 2 dp left and right padding on the title block, none vertically, so both title and
        // divider are inset slightly from the edges.
        inflatedLayout.setPadding(ceil2, 0, n, 0);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, (context != null) ? ((int) Math.ceil(TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics()))) : 0);
        inflatedLayout.addView(permissionDivider, layoutParams2);
        content.addView(inflatedLayout);
        permissionScroll.setId(400);
        // Height 0 with weight 2 lets the scroll view share free vertical space with the button,
        // which has weight 1, in a 2:1 ratio.
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, 0, 2.0f);
        // Stretches the child to the scroll view's height when the text is shorter than the
        // viewport.
        permissionScroll.setFillViewport(true);
        permissionScroll.setLayoutParams(layoutParams3);
        final int n2 = (context != null) ? ((int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()))) : 0;
        if (context != null) {
            ceil2 = (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()));
        } else {
            ceil2 = 0;
        }
        if (context != null) {
            n = (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()));
        } else {
            n = 0;
        }
        if (context != null) {
            ceil = (int) Math.ceil(TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics()));
        }
        permissionScroll.setPadding(n2, ceil2, n, ceil);
        scrollText.setId(500);
        scrollText.setText(LocalizedStrings2.getInstance(context).permissionsNeededText);
        scrollText.setTextSize(1, 15.0f);
        scrollText.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
        // The text sits inside a RelativeLayout because a ScrollView accepts a single direct
        // child.
        titleLayout.addView(scrollText, new RelativeLayout.LayoutParams(-2, -2));
        permissionScroll.addView(titleLayout);
        content.addView(permissionScroll);
        // Uses the platform's own OK string, not one from LocalizedStrings2.
        button.setText(android.R.string.ok);
        button.setTypeface(Typeface.DEFAULT, 1);
        button.setTextSize(1, 18.0f);
        button.setTextColor(XMLAttributes.getInstance(context).getDialogButtonTextColor());
        button.setBackgroundDrawable(CallerIdBackgrounds.threeLayerBackground(context));
        // Tints the button while pressed and clears the tint on release or cancel; it returns
        // false each time so the click listener below still fires.
        button.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(final View view, final MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    default: {
                        return false;
                    }
                    case 0: {
                        final Button button = (Button) view;
                        button.getBackground().setColorFilter(-1426063361, PorterDuff.Mode.SRC_ATOP);
                        button.invalidate();
                        return false;
                    }
                    case 1:
                    case 3: {
                        final Button button2 = (Button) view;
                        button2.getBackground().clearColorFilter();
                        button2.invalidate();
                        return false;
                    }
                }
            }
        });
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // Dismisses first, then notifies the activity, so the dialog is already gone when
                // onExplanationAccepted runs.
                dismiss();
                ((PermissionCheckActivity) context).onExplanationAccepted();
            }
        });
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        ceil2 = 0;
        if (context != null) {
            n = (int) Math.ceil(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()));
        } else {
            n = 0;
        }
        if (context != null) {
            ceil2 = (int) Math.ceil(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()));
        }
        // 10 dp padding above and below the button text, none at the sides.
        button.setPadding(0, n, 0, ceil2);
        content.addView(button, layoutParams4);
        // Installs the finished hierarchy as the dialog's content; no view is added after this.
        this.setContentView(content);
    }
}
