/*
 * Builds a welcome dialog entirely in code, with a localized title, a scrolling message with a
 * settings link, privacy-policy and terms buttons, and an OK button. The whole view tree is built
 * in onCreate, with colors from XMLAttributes and strings from LocalizedStrings2, and is installed
 * with a single setContentView call at the end. Each user action sends a stat through
 * CalldoradoStatsReceiver. OK also records acceptance of the EULA, the privacy policy and the
 * terms in the client config, sets a "first_time_dialog_shown" preference, and then dismisses.
 * Back only dismisses and records no acceptance.
 */
package app.callerid;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.SettingsActivity;

import callerid.StatsEvent;

/**
 * Keeps the activity it was created with and a flag for the back-press stat; because every view is
 * created in onCreate, each new instance builds its own layout.
 */
public final class TermsDialog extends Dialog {

    /**
     * This is the CallerIdActivity passed to the constructor. Because it is an Activity, the click
     * handlers can call startActivity on it without adding a new-task flag.
     */
    Context context;
    /**
     * Needed because onKey fires for both the down and the up event of one back press; the flag
     * keeps TERMS_DIALOG_BACK_PRESSED to one report per dialog instance.
     */
    private boolean backPressed = false;

    public TermsDialog(CallerIdActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds a vertical root with three rows: the title, a scroll view holding the message and two
     * link buttons, and the OK button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used for the title row: wrap_content height with weight 1 gives the row its content
        // height plus a one-part share of any spare height.
        final LinearLayout.LayoutParams layoutParamsWeightOneNoGravity = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);

        final LinearLayout.LayoutParams layoutParamsWeightOneGravityCenter = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);

        // This must come before setContentView at the end of this method; without a title bar, the
        // custom title TextView is the only heading.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(CallerIdBackgrounds.twoLayerBackground(context));

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Both the down and the up events reach this branch. The second dismiss finds the
                // dialog already dismissed, and backPressed stops a second stat.
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    if(!backPressed) {
                        CalldoradoStatsReceiver.sendStat(context, StatsEvent.TERMS_DIALOG_BACK_PRESSED);
                        backPressed = true;
                    }
                    dismiss();
                }
                // Returning true for every key, not only BACK, means no key event reaches the
                // dialog's default handling.
                return true;
            }
        });

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);

        // welcomeTitle is used as a format string with the app name as its argument; if the string
        // has no specifier, String.format ignores the argument.
        title.setText(String.format(LocalizedStrings2.getInstance(context).welcomeTitle, ViewUtils.getAppName(getContext())));

        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        title.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
        title.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        // Padding is 20dp left, 20dp top, 0 right and 16dp bottom, converted to pixels and rounded
        // up. At density 1.5 that gives 30px and 24px, and at 1.33 it gives 27px for 26.6. Without
        // a context every side is 0.
        title.setPadding(context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0, 0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics())) : 0);

        titleLayout.addView(title);
        // The title row carries weight 1, against 2 for the scroll view and 1 for the button row.
        rootLayout.addView(titleLayout, layoutParamsWeightOneNoGravity);

        //Scrollview with the content
        ScrollView scrollView = new ScrollView(context);
        // A height of 0 plus weight 2 lets the scroll view's height come from the parent's weight
        // distribution rather than the length of its text.
        LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                2.0f
        );
        // 20dp of space above and below the scrolling area, rounded up to whole pixels like all
        // the other dp values here.
        scrollLayoutParams.topMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0;
        scrollLayoutParams.bottomMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0;

        // When the content is shorter than the viewport, it is stretched to fill it, so the area
        // does not collapse.
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(scrollLayoutParams);
        // Only the left and right sides get 20dp; the vertical spacing comes from the margins
        // above.
        scrollView.setPadding(
                context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0, 0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0, 0
        );

        LinearLayout scrollContentLayout = new LinearLayout(context);
        scrollContentLayout.setOrientation(LinearLayout.VERTICAL);

        TextView content = new TextView(context);
        context.getResources();

        LinkTextBuilder linkTextBuilder = new LinkTextBuilder(context);
        // Without this movement method, the link spans produced by LinkTextBuilder would not
        // receive taps.
        content.setMovementMethod(LinkClickMovementMethod.getInstance());
        // The builder gets the callback, the welcome message formatted with the app name, and
        // LinkMode.Enabled, and the text is stored as SPANNABLE so its spans stay active.
        content.setText(linkTextBuilder.build(new ClickCallback() {
            @Override
            public void onClick() {
                // Opens SettingsActivity with this app's package as "package_name". The stat is
                // sent only after startActivity returns, so an exception there means no stat is
                // sent.
                Intent settingsActivity = new Intent(context, SettingsActivity.class);
                settingsActivity.putExtra("package_name", context.getPackageName());
                context.startActivity(settingsActivity);
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.TERMS_DIALOG_SETTINGS_CLICKED);
            }
        }, String.format(LocalizedStrings2.getInstance(context).welcomeMessage, ViewUtils.getAppName(getContext())), LinkTextBuilder.LinkMode.Enabled), TextView.BufferType.SPANNABLE);

        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        content.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
        content.setLinkTextColor(XMLAttributes.getInstance(context).getLinkTextColor());
        // These RelativeLayout params go to a LinearLayout parent, so only their wrap_content
        // width and height carry over.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        Button privacyPolicyButton = new Button(context);
        ViewGroup.LayoutParams buttonLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyPolicyButton.setLayoutParams(buttonLayoutParams);
        privacyPolicyButton.setText(LocalizedStrings2.getInstance(context).privacyPolicy);
        // The paint flag underlines the whole label so it looks like a link; no text span is
        // needed.
        privacyPolicyButton.setPaintFlags(privacyPolicyButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // A color of 0 is fully transparent, which removes the normal button background.
        privacyPolicyButton.setBackgroundColor(0);
        privacyPolicyButton.setTextColor(XMLAttributes.getInstance(context).getLinkTextColor());
        privacyPolicyButton.setPadding(
                0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics())) : 0, 0, 0
        );
        // Left gravity lines the label up with the message text above it.
        privacyPolicyButton.setGravity(Gravity.LEFT);

        Button termsAndConditionsButton = new Button(context);
        ViewGroup.LayoutParams tButtonLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        termsAndConditionsButton.setLayoutParams(tButtonLayoutParams);
        // Clears the transformation method, so any theme transformation such as all-caps is
        // removed from this label. The privacy-policy button does not clear it.
        termsAndConditionsButton.setTransformationMethod(null);
        termsAndConditionsButton.setText(LocalizedStrings2.getInstance(context).eula);
        termsAndConditionsButton.setPaintFlags(termsAndConditionsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsAndConditionsButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        termsAndConditionsButton.setBackgroundColor(0);
        termsAndConditionsButton.setTextColor(XMLAttributes.getInstance(context).getLinkTextColor());
        // The top padding is 0dp, which is always 0px. The 10dp bottom padding separates this last
        // button from the end of the scroll area.
        termsAndConditionsButton.setPadding(
                0,
                context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics())) : 0,
                0,
                context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics())) : 0
        );
        termsAndConditionsButton.setGravity(Gravity.LEFT);

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed web page in whatever app handles ACTION_VIEW. As with the settings
                // link, the stat comes after startActivity.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example/privacy-policy/"));
                context.startActivity(i);
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.TERMS_DIALOG_PRIVACY_POLICY_CLICKED);
            }
        });
        termsAndConditionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example/?p=998"));
                context.startActivity(i);
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.TERMS_DIALOG_TERMS_CLICKED);
            }
        });

        // The message, the privacy button and the terms button stack vertically in that order
        // inside the scroll view.
        scrollContentLayout.addView(content, contentLayoutParams);

        scrollContentLayout.addView(privacyPolicyButton);
        scrollContentLayout.addView(termsAndConditionsButton);
        scrollView.addView(scrollContentLayout);
        // Calling addView without params keeps the scrollLayoutParams set earlier, so the weight
        // of 2 and the margins still apply.
        rootLayout.addView(scrollView);

        //The Ok button
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonLayoutParameters = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        // Style 1 is Typeface.BOLD.
        okButton.setTypeface(Typeface.DEFAULT,1);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        okButton.setTextColor(XMLAttributes.getInstance(context).getButtonTextColor());
        okButton.setBackgroundColor(XMLAttributes.getInstance(context).getButtonBackgroundColor());

        okButton.setClickable(true);
        // Press feedback: a color filter is applied on touch-down and removed on touch-up or
        // cancel.
        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Button b = (Button) v;
                        // The filter is applied to whatever background drawable the button has at
                        // press time, which depends on the API-level branch below.
                        b.getBackground().setColorFilter(-1426063361, PorterDuff.Mode.SRC_ATOP);
                        b.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Button b2 = (Button) v;
                        b2.getBackground().clearColorFilter();
                        b2.invalidate();
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three acceptance flags are set together; no path here sets only some of
                // them.
                ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
                clientConfig.setEulaAccepted(true);
                clientConfig.setPrivacyPolicyAccepted(true);
                clientConfig.setTermsAccepted(true);
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.TERMS_DIALOG_OK_CLICKED);
                // commit writes synchronously, so the flag is stored before the dialog is
                // dismissed.
                context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).edit().putBoolean("first_time_dialog_shown", true).commit();

                dismiss();
            }
        });
        LinearLayout.LayoutParams layoutParamsOk  = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0F
        );

        // 10dp of padding above and below the label, rounded up to whole pixels.
        okButton.setPadding(
                0,
                context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics())) : 0,
                0,
                context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics())) : 0
        );

        // A minimum height of 40dp keeps the button at least that tall whatever the text size.
        okButton.setMinHeight(context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics())) : 0);
        // On API 21 and later, the button sits in a FrameLayout painted with the button color, and
        // ButtonStyler adds a ripple in the configured ripple color after the button is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(XMLAttributes.getInstance(context).getButtonBackgroundColor());
            frameLayout.addView(okButton);
            buttonLayout.addView(frameLayout, layoutParamsOk);

            ButtonStyler buttonStyler = new ButtonStyler();
            buttonStyler.applyRipple(context, okButton, XMLAttributes.getInstance(context).getButtonRippleColor());

        } else {
            // Before API 21, this layered drawable replaces the plain background color set
            // earlier, and the touch listener then tints this drawable.
            okButton.setBackgroundDrawable(CallerIdBackgrounds.threeLayerBackground(context));
            buttonLayout.addView(okButton, layoutParamsOk);
        }
        // The button row carries weight 1. Inside it, layoutParamsOk makes the button or its frame
        // fill the full width.
        rootLayout.addView(buttonLayout, buttonLayoutParameters);

        // The view tree is installed here, after requestWindowFeature, as the window requires.
        setContentView(rootLayout);
    }
}
