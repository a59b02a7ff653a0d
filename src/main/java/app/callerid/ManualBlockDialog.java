/*
 * Shows a dialog, built entirely in code, where the user picks a country and types a number to add
 * to the manual block list. The starting country comes from the network, then the device locale,
 * then "US", and its dialing prefix is kept in countryPrefix. A country selector opens
 * BlockSelectCountryDialog, whose callback updates the shown country text and countryPrefix. Save
 * checks the prefix and number, stores a manual BlockObject through BlockDbHandler unless it is
 * already present, and dismisses; Cancel records a stat and dismisses.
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

public class ManualBlockDialog extends Dialog {

    /**
     * The owning BlockActivity, used as the context for every view, string, style, system service
     * and database lookup.
     */
    private Context context;
    /**
     * Holds either a flag emoji or "ISO  +prefix" text, depending on API level and the emoji
     * lookup; both selector listeners write to it.
     */
    private TextView countryView;
    /**
     * Created only on API 23 and above, so it stays null on older devices; the flag selector
     * checks it before updating.
     */
    private TextView prefixView;
    /**
     * Replaced with a new dialog on each selector click and dismissed from its own selection
     * callback.
     */
    private BlockSelectCountryDialog countryDialog = null;

    /**
     * Dialing prefix stored with the saved number; an empty value makes Save refuse with a toast
     * and keep the dialog open.
     */
    private String countryPrefix = "";

    public ManualBlockDialog(@NonNull BlockActivity owner) {
        super(owner);
        this.context = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildLayout());
        if ((getWindow() != null)) {
            // Stretches the dialog to full width after the content is set, and the soft keyboard
            // is kept hidden when it opens.
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Builds the whole view tree top to bottom: header, a horizontal row with country selector,
     * optional prefix text and number field, a zero-size focus holder, and the Cancel/Save footer.
     * It also computes the initial country and countryPrefix, so it must run before Save can be
     * used.
     */
    private LinearLayout buildLayout() {
        LinearLayout baseLayout = new LinearLayout(context);
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Title container
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout headerContainer = new FrameLayout(context);
        // Header and input areas take their colors, sizes and padding from XMLAttributes, so
        // restyling goes through that object.
        headerContainer.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        TextView dialogHeader = new TextView(context);
        dialogHeader.setText(LocalizedStrings2.getInstance(context).blockNumber);
        dialogHeader.setTextSize(XMLAttributes.getInstance(context).getDialogTitleTextSize());
        dialogHeader.setTextColor(XMLAttributes.getInstance(context).getDialogTitleTextColor());
        dialogHeader.setPadding(ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context), ViewUtils.dpToPx(10, context),
                ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context), ViewUtils.dpToPx(10, context));
        headerContainer.addView(dialogHeader);
        baseLayout.addView(headerContainer, frameParams);

        // Inputs container
        LinearLayout.LayoutParams verticalWrapContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout countryAndNumberContainer = new LinearLayout(context);
        countryAndNumberContainer.setOrientation(LinearLayout.VERTICAL);
        countryAndNumberContainer.setPadding(ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context), 0, ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context),0);
        countryAndNumberContainer.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        // Local container
        LinearLayout innerContainer = new LinearLayout(context);
        innerContainer.setOrientation(LinearLayout.HORIZONTAL);
        innerContainer.setPadding(0, ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context), 0, ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDialogPadding(), context));
        innerContainer.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());

        // Weight 0 keeps the selector and prefix at their natural width, leaving the spare room to
        // the weighted number field.
        LinearLayout.LayoutParams local = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String countryIsoCode = null;
        // getNetworkCountryIso can return an empty string when no network is registered. An empty
        // string is treated like null, so the locale fallback is used.
        if (tm != null && tm.getNetworkCountryIso() != null && !tm.getNetworkCountryIso().isEmpty()) {
            // Upper-cased for display and for getFlagEmoji, which works only on capital A–Z;
            // prefix lookups use the lower-case form.
            countryIsoCode = tm.getNetworkCountryIso().toUpperCase();
        }
        if (countryIsoCode == null) {
            // Falls back to the locale country, and to "US" when that is empty.
            countryIsoCode = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
            if (countryIsoCode.isEmpty()) {
                countryIsoCode ="US";
            }
        }

        // countryPrefix starts here. Picking another country in either selector updates both the
        // shown text and this stored prefix.
        countryPrefix = ViewUtils.getCountryPrefix(countryIsoCode.toLowerCase());

        Logger.log("BlockManualDialog","Device country code = " + countryIsoCode);
        String emoji = null;
        // getFlagEmoji throws on a code shorter than two characters; the catch leaves emoji null,
        // which routes to the text selector below.
        try {
            emoji = getFlagEmoji(countryIsoCode);
        } catch (Exception e) {
            Logger.log("BlockManualDialog", "Failed to find an emoji flag for countryCode: " +countryIsoCode);
        }


        // The flag path needs API 23 or later and a non-empty emoji; otherwise the selector shows
        // the ISO code and "+prefix" as underlined text.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M && emoji != null && !emoji.isEmpty()) {
            // Getting emoji flag
            // Country selector
            countryView = new TextView(context);
            countryView.setTextSize(ViewUtils.dpToPx(14, context));
            countryView.setText(emoji);
            ViewUtils.styleEmojiView(countryView);
            countryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.log("BlockManualDialog", "Clicked country selector");
                    assert countryDialog != null;

                    // Picking a country updates countryPrefix, the separate prefix view and the
                    // flag, then closes the picker; setCanceledOnTouchOutside(false) below means a
                    // tap outside does not close it.
                    countryDialog = new BlockSelectCountryDialog(context, new BlockSelectCountryDialog.CountrySelectedListener() {
                        @Override
                        public void onCountrySelected(Country country) {
                            String countryCode = country.countryCode.toLowerCase();
                            Logger.log("BlockManualDialog", "countryCode " + countryCode);
                            // String.valueOf turns the looked-up prefix into the text stored in
                            // countryPrefix and shown after "+".
                            String prefix = String.valueOf(ViewUtils.getCountryPrefix(countryCode));
                            String emoji = null;
                            try {
                                 emoji = getFlagEmoji(countryCode.toUpperCase());
                            } catch (Exception e) {
                                Logger.log("BlockManualDialog", "Failed to find an emoji flag for countryCode: " +countryCode.toUpperCase());
                            }
                            ManualBlockDialog.this.countryPrefix = prefix;
                            if(prefixView != null) {
                                if(prefix != null) {
                                    String countryPrefix = "+" + prefix;
                                    prefixView.setText(countryPrefix);
                                }
                            }
                            countryView.setText(emoji.toUpperCase());
                            countryDialog.dismiss();
                        }
                    });
                    countryDialog.setCanceledOnTouchOutside(false);
                    countryDialog.show();
                }
            });
            innerContainer.addView(countryView, local);
        } else {
            // Matches the row height and adds a 20dp right and 5dp bottom margin; CENTER_VERTICAL
            // below centres the text within that height.
            LinearLayout.LayoutParams lp2b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
            lp2b.setMargins(0, 0, ViewUtils.dpToPx(20, context), ViewUtils.dpToPx(5, context));

            countryView = new TextView(context);
            // For example, ISO code "DK" shows as "DK  +" followed by whatever ViewUtils returns
            // for "dk".
            String countryString = countryIsoCode + "  +" + ViewUtils.getCountryPrefix(countryIsoCode.toLowerCase());
            countryView.setText(countryString);
            countryView.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
            countryView.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
            countryView.setPaintFlags(countryView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            countryView.setGravity(Gravity.CENTER_VERTICAL);
            countryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.log("BlockManualDialog", "Clicked country selector");
                    assert countryDialog != null;

                    // This selector writes countryView and countryPrefix only; the number shown
                    // after "+" comes from country.countryZipCode, while countryPrefix comes from
                    // ViewUtils.getCountryPrefix.
                    countryDialog = new BlockSelectCountryDialog(context, new BlockSelectCountryDialog.CountrySelectedListener() {
                        @Override
                        public void onCountrySelected(Country country) {

                            String countryCode = country.countryCode.toLowerCase();

                            Logger.log("BlockManualDialog", "countryCode " + countryCode + ",     country.countryZipCode = " + country.countryZipCode);

                            String countryString = countryCode.toUpperCase() + "  +" + country.countryZipCode;
                            countryView.setText(countryString);
                            countryPrefix = ViewUtils.getCountryPrefix(countryCode);
                            countryDialog.dismiss();
                        }
                    });
                    countryDialog.setCanceledOnTouchOutside(false);
                    countryDialog.show();
                }
            });
            innerContainer.addView(countryView, lp2b);
        }

        // Getting prefix e.g. 44, 45, 46 etc...
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            prefixView = new TextView(context);
            // This local shadows the countryPrefix field; it only builds the "+prefix" label and
            // leaves the stored value unchanged.
            String countryPrefix = "+" + ViewUtils.getCountryPrefix(countryIsoCode.toLowerCase());
            Logger.log("BlockManualDialog", "countryPrefix = " + countryPrefix);
            prefixView.setText(countryPrefix);
            prefixView.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
            prefixView.setTextColor(XMLAttributes.getInstance(context).getDialogTextColor());
            prefixView.setPadding(ViewUtils.dpToPx(10, context), 0, ViewUtils.dpToPx(10, context), 0);
            innerContainer.addView(prefixView, local);
        }

        // Creating InputField
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewUtils.dpToPx(100, context), LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lp3.setMargins(0, 0, 0, ViewUtils.dpToPx(5, context));
        final EditText editText = new EditText(context);
        editText.setHint(LocalizedStrings2.getInstance(context).enterNumber);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard; Save still checks the text with its own
        // digits-only match.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.clearFocus();
        // Sets the bordered background on every layout pass, building a fresh 1dp-stroke
        // GradientDrawable each time, since the listener is never removed.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                GradientDrawable g = new GradientDrawable();
                g.setShape(GradientDrawable.RECTANGLE);
                g.setStroke(ViewUtils.dpToPx(1, context), XMLAttributes.getInstance(context).getInputBorderColor());
                g.setColor(XMLAttributes.getInstance(context).getInputBackgroundColor());
                ViewUtils.setBackgroundCompat(editText, g);
            }
        });
        innerContainer.addView(editText, lp3);
        countryAndNumberContainer.addView(innerContainer, verticalWrapContentParams);

        baseLayout.addView(countryAndNumberContainer, verticalWrapContentParams);

        // Empty focusable view that takes the focus away from the inputs above
        LinearLayout dummyLayout = new LinearLayout(context);
        // Its 0x0 size keeps it invisible; focusable-in-touch-mode is needed for requestFocus to
        // succeed while the device is in touch mode.
        LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(0, 0);
        dummyLayout.setLayoutParams(dummyParams);
        dummyLayout.setFocusable(true);
        dummyLayout.setFocusableInTouchMode(true);
        baseLayout.addView(dummyLayout);
        dummyLayout.requestFocus();

        LinearLayout foot = new LinearLayout(context);
        // Weight sum 2, with both buttons at weight 1 and width 0, gives each exactly half of the
        // footer; footboton is shared by both buttons.
        foot.setWeightSum(2);
        foot.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button cancelButton = new Button(context);
        LinearLayout.LayoutParams footboton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cancelButton.setBackgroundColor(XMLAttributes.getInstance(context).getCancelButtonBackgroundColor());
        cancelButton.setText(LocalizedStrings2.getInstance(context).cancelLabel);
        cancelButton.setTextColor(XMLAttributes.getInstance(context).getCancelButtonTextColor());
        cancelButton.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
        cancelButton.setPadding(0, ViewUtils.dpToPx(16, context), 0, ViewUtils.dpToPx(16, context));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records MANUAL_BLOCK_CANCELLED and then closes; nothing is written to the block
                // list on this path.
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.MANUAL_BLOCK_CANCELLED, null);
                dismiss();
            }
        });
        foot.addView(cancelButton, footboton);
        Button saveButton = new Button(context);
        saveButton.setBackgroundColor(XMLAttributes.getInstance(context).getSaveButtonBackgroundColor());
        saveButton.setText(LocalizedStrings2.getInstance(context).save);
        saveButton.setTextColor(XMLAttributes.getInstance(context).getSaveButtonTextColor());
        saveButton.setTextSize(XMLAttributes.getInstance(context).getDialogTextSize());
        saveButton.setPadding(0, ViewUtils.dpToPx(16, context), 0, ViewUtils.dpToPx(16, context));
        saveButton.setFocusable(true);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prefix check comes first: with no prefix the toast shows and the dialog
                // stays open, so another country can be picked.
                if (countryPrefix == null || countryPrefix.isEmpty()) {

                    Toast.makeText(context, "Failed to add number to blocked numbers", Toast.LENGTH_SHORT).show();

                } else {
                    String number = editText.getText().toString();
                    // An empty number is accepted, otherwise it must contain digits only
                    if ("".equals(number) || number.matches("[0-9]+")) {
                        // The saved stat is sent for any accepted number before the duplicate
                        // check, so a number that is already blocked still counts.
                        CalldoradoStatsReceiver.sendStat(context, StatsEvent.MANUAL_BLOCK_SAVED, null);

                        BlockDbHandler blockDbHandler = new BlockDbHandler(context);
                        // Stores the currently selected countryPrefix together with the number.
                        BlockObject blockObject = new BlockObject(countryPrefix, number, BlockObject.TYPE_MANUAL, null);

                        // insert runs only when the handler reports no matching entry for this
                        // prefix, number and type.
                        if(!blockDbHandler.contains(blockObject)) {
                            blockDbHandler.insert(blockObject);
                        }

                    } else {

                        // An invalid number shows the toast but, unlike a missing prefix, still
                        // closes the dialog through the dismiss below.
                        Toast.makeText(context, "Failed to add number to blocked numbers", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            }
        });
        foot.addView(saveButton, footboton);
        baseLayout.addView(foot, footParams);
        return baseLayout;
    }

    /**
     * Maps each of two capital letters to its Unicode regional indicator symbol by offsetting from
     * 'A' (0x41) to 0x1F1E6; a pair of these renders as a flag. For "US": 'U' is 0x55,
     * 0x55−0x41=20, giving 0x1F1FA, and 'S' gives 0x1F1F8. Characters past index 1 are ignored,
     * and fewer than two throw.
     */
    private String getFlagEmoji(String countryCode) {
        int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

}
