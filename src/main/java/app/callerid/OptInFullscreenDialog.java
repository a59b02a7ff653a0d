/*
 * Shows a full-screen opt-in prompt whose view tree is built in code: a headline, a sample
 * caller-ID preview, a plain "no thanks" button and a rounded accept button. Each button stores
 * the choice in shared preferences, the manager's config and OptInPrefs, then hands the permission
 * list to the permission handler. The decline path always runs that setup, while the accept path
 * runs it only when the target SDK is 23 or higher. The back key finishes the host activity and
 * passes empty arrays to the handler's callback. Stats events are chosen by whether the handler's
 * activity context is a SettingsActivity.
 */
package app.callerid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ui.SettingsActivity;
import com.calldorado.android.ui.wic.WICLayout;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.calldorado.permissions.OptInActivity;

import callerid.StatsEvent;

import java.util.ArrayList;

public class OptInFullscreenDialog extends Dialog {
    private static final String TAG = OptInFullscreenDialog.class.getSimpleName();

    private Activity activity;
    private ArrayList<String> permissions;
    private boolean enablePermissions;

    /**
     * Makes sure the back-press stat is sent at most once for each dialog instance.
     */
    private boolean handled = false;

    public OptInFullscreenDialog(OptInActivity activity, boolean enablePermissions, ArrayList arrayList) {
        // The platform Theme style, together with the match-parent root below, makes the dialog
        // fill the screen.
        super(activity, android.R.style.Theme);
        this.activity = activity;
        this.permissions = arrayList;
        this.enablePermissions = enablePermissions;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which
        // runs at the end of onCreate.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(CallerIdBackgrounds.createBackground(activity));
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Key code 4 is KEYCODE_BACK. The listener returns true for every key, so the
                // dialog's default back handling never runs and other keys are consumed as well.
                if (keyCode == 4) {
                    activity.finish();

                    // When opened from settings, the settings screen is closed as well and no back
                    // stat is sent.
                    if (CalldoradoPermissionHandler.getActivityContext() instanceof SettingsActivity) {
                        CalldoradoPermissionHandler.getActivityContext().finish();
                    } else if (!handled) {
                        CalldoradoStatsReceiver.sendStat(activity, StatsEvent.OPTIN_FULLSCREEN_BACK);
                        handled = true;
                    }

                    CalldoradoPermissionHandler.sendCallback(new String[]{}, new int[]{});
                }
                return true;
            }
        });

        float pixelButton = 0;
        float density = activity.getResources().getDisplayMetrics().density;

        if (activity != null) {
            // Unit 1 is COMPLEX_UNIT_DIP, rounded up to whole pixels; 10dp at density 2.0 gives
            // 20px, used as side padding for the scroll view.
            pixelButton = (float) ((int) Math.ceil((double) TypedValue.applyDimension(1, 10.0f, activity.getResources().getDisplayMetrics())));
        }

        LinearLayout linearLayout6 = new LinearLayout(activity);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; orientation 1 is vertical, and color -1 is
        // opaque white.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        linearLayout6.setOrientation(1);
        linearLayout6.setLayoutParams(layoutParams);
        linearLayout6.setBackgroundColor(-1);
        linearLayout6.setGravity(Gravity.CENTER_VERTICAL);

        ScrollView scrollView = new ScrollView(activity);
        layoutParams = new LayoutParams(-1, -2);
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(layoutParams);
        scrollView.setPadding((int) pixelButton, 0, (int) pixelButton, 0);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (activity != null) {
            // pixelButton is reused as a spacing value and recomputed for each section, so each
            // read depends on the most recent assignment.
            pixelButton = (float) ((int) Math.ceil((double) TypedValue.applyDimension(1, 20.0f, activity.getResources().getDisplayMetrics())));
        }

        // Screens with density from 1.5 up to but not including 2.0 get 10dp instead of 20dp; at
        // density 1.5 that is 15px.
        if (density >= 1.5d && density < 2.0d && activity != null) {
            pixelButton = (float) ((int) Math.ceil((double) TypedValue.applyDimension(1, 10.0f, activity.getResources().getDisplayMetrics())));
        }

        // One value serves as both the headline's bottom margin and its side padding.
        int i = (int) pixelButton;
        LinearLayout linearLayout1 = new LinearLayout(activity);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams2 = new LayoutParams(-1, -2);
        layoutParams2.bottomMargin = i;

        TextView textView = new TextView(activity);
        textView.setText(LocalizedStrings2.getInstance(activity).newCallerIdFeature);
        textView.setPadding(i, 0, i, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        linearLayout1.addView(textView);

        linearLayout6.addView(linearLayout1, layoutParams2);

        // Sample caller shown in the preview
        WICLayout WICLayout = new WICLayout(activity, true, false, null);
        // The preview is placed in the scrollable column, not in the root that holds the headline.
        LayoutParams layoutParams1 = new LayoutParams(-1, -2);
        WICLayout.setCallerName("Sam Carter");
        WICLayout.setCallerAddress("London, United Kingdom");
        WICLayout.setCallerPhoneNumber("(650) 555 555-55555", null);
        // The drag and dismiss areas are hidden because the preview is static; each is
        // null-checked before it is hidden.
        if (WICLayout.getDragContainer() != null) {
            WICLayout.getDragContainer().setVisibility(View.GONE);
        }
        if (WICLayout.getDismissContainer() != null) {
            WICLayout.getDismissContainer().setVisibility(View.GONE);
        }
        linearLayout.addView(WICLayout, layoutParams1);

        if (activity != null) {
            pixelButton = (float) ((int) Math.ceil((double) TypedValue.applyDimension(1, 10.0f, activity.getResources().getDisplayMetrics())));
        }

        // Below density 2.0 the gap above the decline button drops to 5dp; at density 1.0 that is
        // 5px.
        if (density < 2.0d && activity != null) {
            pixelButton = (float) ((int) Math.ceil((double) TypedValue.applyDimension(1, 5.0f, activity.getResources().getDisplayMetrics())));
        }

        Button button = new Button(activity);
        button.setTransformationMethod(null);
        button.setTypeface(Typeface.DEFAULT);
        button.setText(LocalizedStrings2.getInstance(activity).noThanks);
        button.setPaintFlags(button.getPaintFlags());
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.GRAY);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.track(activity, "optin_fullscreen_no");

                // Mode 0 is MODE_PRIVATE, the same file and mode used by the accept path.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("calldorado", 0);
                // commit writes synchronously, so the flag is on disk before the activity
                // finishes.
                sharedPreferences.edit().putBoolean("optInHasBeenShown", true).commit();
                CalldoradoManager.getInstance(activity).getConfig().setOptInAccepted(false);
                CalldoradoManager.getInstance(activity).getConfig().setOptInDeclined(true);
                OptInPrefs.setAccepted(activity, false);

                // Permission setup runs before the activity is finished, using the handler's
                // stored activity context.
                CalldoradoPermissionHandler.handlePermissionsAndSetup(
                        CalldoradoPermissionHandler.getActivityContext(),
                        enablePermissions, permissions, TAG);

                activity.finish();

                if (CalldoradoPermissionHandler.getActivityContext() instanceof SettingsActivity) {
                    CalldoradoPermissionHandler.getActivityContext().finish();
                    CalldoradoStatsReceiver.sendStat(activity, StatsEvent.OPTIN_FULLSCREEN_NO_SETTINGS);
                } else {
                    CalldoradoStatsReceiver.sendStat(activity, StatsEvent.OPTIN_FULLSCREEN_NO);
                }

            }
        });
        LayoutParams param3 = new LayoutParams(-1, -2);
        param3.topMargin = (int) pixelButton;
        linearLayout.addView(button, param3);

        LinearLayout linearLayout40 = new LinearLayout(activity);
        // Height 0 with weight 1 lets the accept button's container take the leftover vertical
        // space in the column.
        LayoutParams layoutParams5 = new LayoutParams(-1, 0, 1.0f);
        // This margin takes the 10dp or 5dp value computed above, because pixelButton is changed
        // to 20dp only afterwards.
        layoutParams5.topMargin = (int) pixelButton;

        Button button3 = new Button(activity);
        button3.setText(LocalizedStrings2.getInstance(activity).tryCallerId);
        button3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        button3.setTextColor(-1);
        button3.setClickable(true);
        button3.setPadding((int) pixelButton, (int) pixelButton, (int) pixelButton, (int) pixelButton);

        // The accept button is at least 40dp tall, or has no minimum if there is no activity.
        button3.setMinHeight(activity != null
                ? (int) Math.ceil((double) TypedValue.applyDimension(1, 40.0f, activity.getResources().getDisplayMetrics())) : 0);

        button3.setGravity(Gravity.CENTER);
        button3.setTransformationMethod(null);

        if (activity != null) {
            // The accept button's side margins are 20dp on every density, unlike the spacing
            // values above.
            pixelButton = (float) ((int) Math.ceil((double) TypedValue.applyDimension(1, 20.0f, activity.getResources().getDisplayMetrics())));
        }
        layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.leftMargin = (int) pixelButton;
        layoutParams.rightMargin = (int) pixelButton;

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Opaque blue fill; a corner radius of 100px rounds the ends fully for buttons up to 200px
        // tall.
        gradientDrawable.setColor(Color.argb(255, 26, 161, 229));
        gradientDrawable.setCornerRadius(100.0f);

        // setBackground exists from API 16; older releases need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            button3.setBackground(gradientDrawable);
        } else {
            button3.setBackgroundDrawable(gradientDrawable);
        }
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d(TAG, "Fullscreen ok");
                EventTracker.track(activity, "optin_fullscreen_yes");
                SharedPreferences sharedPreferences = activity.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("optInHasBeenShown", true).commit();
                // The dialog is dismissed before the config is updated and permissions are
                // handled.
                dismiss();

                CalldoradoManager.getInstance(activity).getConfig().setOptInAccepted(true);
                CalldoradoManager.getInstance(activity).getConfig().setOptInDeclined(false);
                OptInPrefs.setAccepted(activity, true);

                // Runtime permission requests apply only from API 23, so apps that target an older
                // SDK skip permission setup.
                if (ViewUtils.getTargetSdk(activity) >= 23) {
                    CalldoradoPermissionHandler.handlePermissionsAndSetup(
                            CalldoradoPermissionHandler.getActivityContext(),
                            enablePermissions, permissions, TAG);
                }

                if (CalldoradoPermissionHandler.getActivityContext() instanceof SettingsActivity) {
                    CalldoradoStatsReceiver.sendStat(activity, StatsEvent.OPTIN_FULLSCREEN_YES_SETTINGS);
                } else {
                    CalldoradoStatsReceiver.sendStat(activity, StatsEvent.OPTIN_FULLSCREEN_YES);
                }

                if (activity instanceof OptInActivity) {
                    activity.finish();
                }
            }
        });

        linearLayout40.addView(button3, layoutParams);
        linearLayout.addView(linearLayout40, layoutParams5);

        scrollView.addView(linearLayout);
        linearLayout6.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The content view is set only once the whole view tree has been built.
        setContentView(linearLayout6);
    }
}
