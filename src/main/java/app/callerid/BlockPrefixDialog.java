/*
 * Builds a dialog entirely in code that lets the user block calls whose number starts with a
 * country dial code, optionally followed by extra digits. While the layout is built, the country
 * is taken from the network ISO code, then the locale, then "US", and its dial code is stored in
 * the prefix field. Tapping the country view opens a country selector whose callback rewrites
 * prefix and the visible labels. On API 23 and up a flag view and a separate "+code" label are
 * shown; otherwise one underlined "CC  +code" label is shown. The add button stores a prefix-type
 * BlockObject through BlockDbHandler unless an equal entry already exists.
 */
package app.callerid;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.blocking.BlockActivity;
import com.calldorado.android.blocking.BlockDbHandler;
import com.calldorado.android.blocking.BlockObject;
import com.calldorado.android.blocking.BlockSelectCountryDialog;
import com.calldorado.util.Country;

import callerid.StatsEvent;

public class BlockPrefixDialog extends Dialog {

    /**
     * Selector dialog; a new instance is created on every tap of the country view and dismissed by
     * its own selection callback.
     */
    private BlockSelectCountryDialog countryDialog = null;
    /**
     * Dial code of the chosen country, set while the layout is built and again by each selection;
     * the add button refuses to save while it is null or empty.
     */
    private String prefix = "";
    /**
     * The BlockActivity given to the constructor, used for every view, toast, stats call and
     * database handler created here.
     */
    private Context context;
    /**
     * Holds either the emoji flag or the "CC  +code" label, depending on API level and on whether
     * a flag could be built.
     */
    private TextView countryView;
    /**
     * Created only on API 23 and up and null otherwise, which is why the flag branch's selection
     * callback checks it before setting text.
     */
    private TextView prefixView;


    public BlockPrefixDialog(@NonNull BlockActivity activity) {
        super(activity);
        context = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildLayout());


        // The window is resized only when one exists: full screen width, height wrapping the
        // content, and the soft keyboard kept hidden when the dialog opens.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }



    /**
     * Builds and returns the root view: a title bar, a body with explanatory text and an input
     * row, a zero-size focus holder, and a row with cancel and add buttons. As a side effect it
     * sets prefix and countryView, and prefixView on API 23 and up.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private LinearLayout buildLayout() {

        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Construct titleView and add to parrentView
        FrameLayout titleLayout = new FrameLayout(context);
        titleLayout.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());

        TextView titleView = new TextView(context);
        titleView.setText(LocalizedStrings2.getInstance(context).blockPrefix);
        titleView.setTextSize(XMLAttributes.getInstance(context).getDialogTitleTextSize());
        titleView.setTextColor(XMLAttributes.getInstance(context).getDialogTitleTextColor());
        // Horizontal padding follows the configured dialog padding; vertical padding is a fixed
        // 10dp above and below the title.
        titleView.setPadding(ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context),
                ViewUtils.dpToPx(10, context),
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context),
                ViewUtils.dpToPx(10, context));

        titleLayout.addView(titleView);
        parentLayout.addView(titleLayout, params);

        // CountryView
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout bodyView = new LinearLayout(context);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        // Only left and right padding here; the input row adds its own top and bottom padding.
        bodyView.setPadding(
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context),
                0,
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context),
                0);
        bodyView.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());

        TextView textView = new TextView(context);
        textView.setText(LocalizedStrings2.getInstance(context).blockPrefixText);
        textView.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
        textView.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
        bodyView.addView(textView);

        // Horizontal row holding, in order, the country view, the prefix label when present, and
        // the digit field.
        LinearLayout inputControlsView = new LinearLayout(context);
        inputControlsView.setOrientation(LinearLayout.HORIZONTAL);
        inputControlsView.setPadding(
                0,
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context),
                0,
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context));
        inputControlsView.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());


        // Weight 0 keeps the flag and prefix label at their natural width; this variable is later
        // replaced with new params for the EditText.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

        String countryCode = null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty network ISO code counts as missing, so the locale is tried next.
        if (tm != null && tm.getNetworkCountryIso() != null && !tm.getNetworkCountryIso().isEmpty()) {
            countryCode = tm.getNetworkCountryIso().toUpperCase();
        }

        if (countryCode == null) {
            // An empty locale country falls back to "US".
            countryCode = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
            if (countryCode.isEmpty()) {
                countryCode = "US";
            }
        }

        // getDialCode is always given the lower-case ISO code, here and in both selection
        // callbacks; for network ISO "de", countryCode is "DE" and the lookup key is "de".
        prefix = ViewUtils.getDialCode(countryCode.toLowerCase());

        Logger.d("BlockPrefixDialog", "Device country code = " + countryCode);

        String resourceId = null;
        // countryFlag throws when the code has fewer than two characters; the failure is only
        // logged, resourceId stays null and the text label branch below is used.
        try {
            resourceId = countryFlag(countryCode);
        } catch (Exception ex) {
            Logger.d("BlockPrefixDialog", "Failed to find an emoji flag for countryCode: " + countryCode);
        }

        //region Flag
        if (Build.VERSION.SDK_INT >= 23 && resourceId != null && !resourceId.isEmpty()) {
            countryView = new TextView(context);
            countryView.setTextSize(ViewUtils.dpToPx(14, context));
            countryView.setText(resourceId);
            ViewUtils.styleFlagView(countryView);

            // Each tap builds a fresh selector whose callback updates prefix, the prefix label and
            // the flag, then dismisses the selector.
            countryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("BlockPrefixDialog", "Clicked country selector");
                    assert countryDialog != null;
                    countryDialog = new BlockSelectCountryDialog(context, new BlockSelectCountryDialog.DU() {
                        @Override
                        public void onCountrySelected(Country country) {
                            String countryCode = country.isoCode.toLowerCase();
                            Logger.d("BlockPrefixDialog", "countryCode " + countryCode + ", " +
                                    "     prefix = " + country.countryZipCode);
                            // Both the displayed prefixView text and the prefix field used
                            // when adding follow the chosen country.
                            prefix = ViewUtils.getDialCode(countryCode);
                            // The displayed prefix comes from the same getDialCode lookup that
                            // sets prefix, so label and saved value match in this branch.
                            String countryPrefix = String.valueOf(ViewUtils.getDialCode(countryCode));
                            String code = null;
                            try {
                                // The selector hands back a lower-case code, so it is upper-cased
                                // before building the flag, which needs letters A to Z.
                                code = countryFlag(countryCode.toUpperCase());
                            } catch (Exception ex) {
                                Logger.d("BlockPrefixDialog", "Failed to find an emoji flag for " +
                                        "countryCode: " + countryCode.toUpperCase());
                            }

                            if (prefixView != null && countryPrefix != null) {
                                // The "+" is added only to the shown text; the stored prefix never
                                // carries it.
                                countryPrefix = "+" + countryPrefix;
                                prefixView.setText(countryPrefix);
                            }

                            countryView.setText(code.toUpperCase());

                            countryDialog.dismiss();
                        }
                    });

                    // Tapping outside the selector does not close it.
                    countryDialog.setCanceledOnTouchOutside(false);
                    countryDialog.show();
                }
            });
            inputControlsView.addView(countryView, layoutParams);
        }
        //endregion
        else {
            // Fallback when below API 23 or no flag could be built: full row height with vertical
            // centring lines the label up with the EditText, and the 5dp bottom margin matches the
            // field's.
            LinearLayout.LayoutParams countryLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
            countryLayoutParams.setMargins(0, 0,
                    ViewUtils.dpToPx(20, context),
                    ViewUtils.dpToPx(5, context));
            countryView = new TextView(context);
            // For countryCode "US" the label is "US", two spaces, "+", then whatever getDialCode
            // returns for "us".
            String countryPrefixText = countryCode + "  " + "+" + ViewUtils.getDialCode(countryCode.toLowerCase());
            countryView.setText(countryPrefixText);
            countryView.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
            countryView.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
            // Underlined text marks the label as tappable, since it opens the selector.
            countryView.setPaintFlags(countryView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            countryView.setGravity(Gravity.CENTER_VERTICAL);

            countryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("BlockPrefixDialog", "Clicked country selector");
                    // A NullPointerException while creating or showing the selector is printed and
                    // the tap otherwise ignored.
                    try {
                        assert countryDialog != null;
                        countryDialog = new BlockSelectCountryDialog(context, new BlockSelectCountryDialog.DU() {
                            @Override
                            public void onCountrySelected(Country country) {
                                String countryCode = country.isoCode.toLowerCase();
                                Logger.d("BlockPrefixDialog", "countryCode " + countryCode + ", " +
                                        "    country.countryZipCode = " + country.countryZipCode);

                                // This branch shows the country's own code from the selector and
                                // updates the stored prefix to the chosen country.
                                prefix = ViewUtils.getDialCode(countryCode);
                                String resourceId = "+" + country.countryZipCode;
                                // For a chosen isoCode "FR" the label becomes "FR  +" followed by
                                // that Country's countryZipCode.
                                String label = countryCode.toUpperCase() + "  " + resourceId;
                                countryView.setText(label);

                                countryDialog.dismiss();
                            }
                        });

                        countryDialog.setCanceledOnTouchOutside(false);
                        countryDialog.show();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
            });
            inputControlsView.addView(countryView, countryLayoutParams);
        }

        //region Prefix
        if (Build.VERSION.SDK_INT >= 23) {
            // Only on API 23 and up is the dial code shown as its own label next to the flag; the
            // lower branch folds it into the country label.
            prefixView = new TextView(context);
            String countryPrefix = "+" + ViewUtils.getDialCode(countryCode.toLowerCase());
            Logger.d("BlockPrefixDialog", "countryPrefix = " + countryPrefix);
            prefixView.setText(countryPrefix);
            prefixView.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
            prefixView.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
            prefixView.setPadding(ViewUtils.dpToPx(10, context), 0, ViewUtils.dpToPx(10, context), 0);

            inputControlsView.addView(prefixView, layoutParams);
        }
        //endregion


        layoutParams = new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(100, context), LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMargins(0, 0,
                0, ViewUtils.dpToPx(5, context));

        // Takes the optional digits typed after the dial code; weight 1 with a 100dp base width
        // lets it fill the rest of the row.
        final EditText editText = new EditText(context);
        editText.setHint(LocalizedStrings2.getInstance(context).enterPrefix);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.clearFocus();

        // On every global layout pass a new rectangle background is applied, with a 1dp border in
        // the input border colour and the input background colour.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setStroke(ViewUtils.dpToPx(1, context), XMLAttributes.getInstance(context).getInputBorderColor());
                shape.setColor(XMLAttributes.getInstance(context).getInputBackgroundColor());

                ViewUtils.setBackgroundCompat(editText, shape);
            }
        });
        inputControlsView.addView(editText, layoutParams);


        bodyView.addView(inputControlsView, params2);

        parentLayout.addView(bodyView, params2);

        // Zero-size focusable view that takes focus at build time so the EditText does not start
        // focused.
        LinearLayout focusStealView = new LinearLayout(context);
        focusStealView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        focusStealView.setFocusable(true);
        focusStealView.setFocusableInTouchMode(true);
        parentLayout.addView(focusStealView);

        focusStealView.requestFocus();

        LinearLayout buttonsView = new LinearLayout(context);
        // Weight sum 2 with weight 1 on each button splits the row into two equal halves.
        buttonsView.setWeightSum(2);
        buttonsView.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        Button cancelButton = new Button(context);
        LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cancelButton.setBackgroundColor(XMLAttributes.getInstance(context).getCancelButtonBackgroundColor());
        cancelButton.setText(LocalizedStrings2.getInstance(context).cancelLabel);
        cancelButton.setTextColor(XMLAttributes.getInstance(context).getCancelButtonTextColor());
        cancelButton.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
        cancelButton.setPadding(0, ViewUtils.dpToPx(16, context), 0,
                ViewUtils.dpToPx(16, context));
        // Cancel only records a stat and closes the dialog; nothing is stored.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.BLOCK_PREFIX_CANCELLED, null);
                dismiss();
            }
        });
        buttonsView.addView(cancelButton, cancelButtonLayoutParams);

        Button addButton = new Button(context);
        LinearLayout.LayoutParams addButtonLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        addButton.setBackgroundColor(XMLAttributes.getInstance(context).getSaveButtonBackgroundColor());
        addButton.setText(LocalizedStrings2.getInstance(context).add);
        addButton.setTextColor(XMLAttributes.getInstance(context).getSaveButtonTextColor());
        addButton.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
        addButton.setPadding(0, ViewUtils.dpToPx(16, context), 0,
                ViewUtils.dpToPx(16, context));
        addButton.setFocusable(true);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no dial code nothing is saved and the dialog stays open, since dismiss is
                // reached only in the else branch.
                if (prefix == null || prefix.isEmpty()) {
                    Toast.makeText(context, "Failed to add number to blocked numbers", Toast.LENGTH_SHORT).show();
                } else {
                    String editTextData = editText.getText().toString();

                    boolean success = false;
                    // The extra digits may be empty, which blocks the bare dial code, or ASCII
                    // digits only; "123" passes, while "12a" or "+12" fails with a toast, and the
                    // dialog still closes.
                    if ("".equals(editTextData) || editTextData.matches("[0-9]+")) {
                        success = true;
                    }
                    if (success) {
                        // The added stat is sent before the duplicate check, so it is also
                        // recorded when the entry already exists.
                        CalldoradoStatsReceiver.sendStat(context, StatsEvent.BLOCK_PREFIX_ADDED, null);
                        BlockDbHandler db = new BlockDbHandler(context);
                        // A prefix block is added only when db.contains reports it is not already
                        // stored, so duplicates are skipped.
                        BlockObject block = new BlockObject(prefix, editTextData, BlockObject.TYPE_PREFIX, null);
                        if (!db.contains(block)) {
                            db.insert(block);
                        }
                    } else {
                        Toast.makeText(context, "Failed to add number to blocked numbers", Toast.LENGTH_SHORT).show();
                    }
                    // Reached after both a successful save and a rejected input.
                    dismiss();
                }
            }
        });
        buttonsView.addView(addButton, addButtonLayoutParams);
        parentLayout.addView(buttonsView, buttonsLayoutParams);

        return parentLayout;
}

    // Builds the emoji flag from the two regional indicator symbols of the country code
    private String countryFlag(String code) {

        // Each letter's offset from 'A' (65) is added to the regional indicator A code point; for
        // "US", 'U' (85) gives offset 20 and 'S' (83) gives 18. Callers upper-case the code first
        // because lower-case letters would give wrong offsets.
        String first = new String(Character.toChars(Character.codePointAt(code, 0) - 65 + 0x1F1E6));
        String two = new String(Character.toChars(Character.codePointAt(code, 1) - 65 + 0x1F1E6));
        String flag = first + two;

        return flag;
    }
}
