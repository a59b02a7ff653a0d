/*
 * Builds a call-blocking settings screen entirely in code: switches for hidden and international
 * callers, a menu for adding numbers, a hang-up or mute choice, and an entry into the
 * blocked-number list. onCreate and onResume both read the client config into fields with
 * loadSettings, then buildContent assembles a fixed header above a scrolling column of section
 * headers, rows and dividers. Each row comes from createRow, where a layout-name string picks its
 * title, icon, subtitle and trailing control. Toggles write back to the config through their check
 * listeners, while row clicks only flip the control or the block type and send a stats event.
 * After each rebuild, updateBlockCount finds the list row's title by a fixed id and appends the
 * count from BlockDbHandler.
 */
package com.calldorado.android.blocking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callerid.ButtonStyler;
import app.callerid.CalldoradoManager;
import app.callerid.LocalizedStrings2;
import app.callerid.Logger;
import callerid.StatsEvent;
import app.callerid.ViewUtils;

import com.calldorado.Calldorado;
import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.HeaderView;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.android.ui.views.checkbox.CheckBoxMaterial;

/**
 * Owns its whole view tree and rebuilds it on every resume, so the fields holding layouts,
 * controls and the howToBlockText view always point at the current tree, not an earlier one.
 */
public class BlockActivity extends Activity {
    private LinearLayout rootLayout;
    private FrameLayout headerLayout;
    private LinearLayout contentLayout;
    private ClientConfig config;
    private LinearLayout hiddenNumbersLayout;
    private LinearLayout internationalNumbersLayout;
    private LinearLayout howToBlockLayout;
    private LinearLayout myListLayout;
    private LinearLayout blockNewNumberLayout;
    private CheckBoxMaterial hiddenNumbersSwitch;
    private CheckBoxMaterial internationalNumbersSwitch;
    private CheckBox hiddenNumbersCheckBox;
    private CheckBox internationalNumbersCheckBox;
    /**
     * Local mirrors of the two config flags, filled by loadSettings and updated by the check
     * listeners; row click handlers read them to decide which way to flip the control.
     */
    private boolean hiddenNumbersChecked;
    private boolean internationalNumbersChecked;
    /**
     * Current blocking mode shown in the how-to-block row; the constructor's HangUp is only a
     * default until loadSettings replaces it from the config.
     */
    private Calldorado.BlockType blockType;
    private TextView howToBlockText;
    /**
     * Fixed id given to the list row's title in createRow so that updateBlockCount can find that
     * TextView again in rootLayout after each rebuild.
     */
    private final int countViewId = 1234;

    /**
     * The activity itself, kept in a field so anonymous listeners and helper methods can pass it
     * where a Context is needed.
     */
    Context context = this;
    Dialog infoDialog;
    Dialog menuDialog;


    public BlockActivity() {
        blockType = Calldorado.BlockType.HangUp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("BlockActivity", "onCreate()");
        // The config must be loaded before loadSettings and buildContent, since both read from it;
        // the order is config, settings, views, then setContentView.
        config = CalldoradoManager.getInstance(this).getConfig();
        loadSettings();
        buildContent();
        setContentView(rootLayout);
    }

    /**
     * Turns the stored block-type string into the enum: only the exact strings "HangUp" and "Mute"
     * are recognised, and anything else, null included, falls back to HangUp because equals is
     * called on the literal.
     */
    private void loadSettings() {
        String blockTypeRaw = config.getBlockType();

        if ("HangUp".equals(blockTypeRaw)) {
            blockType = Calldorado.BlockType.HangUp;
        } else if ("Mute".equals(blockTypeRaw)) {
            blockType = Calldorado.BlockType.Mute;
        } else {
            blockType = Calldorado.BlockType.HangUp;
        }
        // Initial checked states for the two toggles; createSwitch reads these fields when it
        // builds the controls, so they must be set before buildContent runs.
        hiddenNumbersChecked = config.isHiddenNumbersBlocked();
        internationalNumbersChecked = config.isInternationalNumbersBlocked();
    }

    /**
     * Builds a vertical root holding a non-scrolling header and a ScrollView with all rows. Rows
     * are added in display order: a what-to-block header, hidden numbers, divider, international
     * numbers, divider, add manually, a how-to-block header and row, a list header, the list row
     * and a last divider.
     */
    private void buildContent() {
        // root layout
        rootLayout = new LinearLayout(this);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(XMLAttributes.getInstance(this).getBackgroundColor());

        // header
        headerLayout = new FrameLayout(this);
        ViewUtils.applyDefaultStyle(headerLayout);
        // Weight 0 keeps the header at its own height, while the ScrollView below takes height 0
        // with weight 1 and so fills whatever vertical space is left.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        HeaderView header = createHeader();
        headerLayout.addView(header);
        rootLayout.addView(headerLayout);

        // scroll View
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        //content layout
        contentLayout = new LinearLayout(this);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Block settings Header
        LinearLayout.LayoutParams linLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout blockSettingsHeaderLayout = createHeaderRow(this, LocalizedStrings2.getInstance(this).whatToBlock);
        contentLayout.addView(blockSettingsHeaderLayout, linLayParams);
        // Hidden numbers
        hiddenNumbersLayout = new LinearLayout(context);
        FrameLayout layout1RowFrameLayout = createRow(hiddenNumbersLayout, "hiddenNumbersLayout");
        contentLayout.addView(layout1RowFrameLayout);
        // Clicking the whole row flips whichever control exists for this API level; the control's
        // check listener, not this handler, updates hiddenNumbersChecked and writes the config.
        hiddenNumbersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision uses the cached field rather than the control's own state, so both
                // must stay in step through the check listener.
                if (hiddenNumbersChecked) {
                    CalldoradoStatsReceiver.sendStat(context, StatsEvent.HIDDEN_NUMBERS_OFF, null);
                    if (hiddenNumbersSwitch != null) {
                        hiddenNumbersSwitch.setChecked(false);
                    } else if (hiddenNumbersCheckBox != null) {
                        hiddenNumbersCheckBox.setChecked(false);
                    }
                } else {
                    CalldoradoStatsReceiver.sendStat(context, StatsEvent.HIDDEN_NUMBERS_ON, null);
                    if (hiddenNumbersSwitch != null) {
                        hiddenNumbersSwitch.setChecked(true);
                    } else if (hiddenNumbersCheckBox != null) {
                        hiddenNumbersCheckBox.setChecked(true);
                    }
                }
            }
        });

        //divider
        TextView divider1 = createDivider();
        contentLayout.addView(divider1);
        //International numbers
        internationalNumbersLayout = new LinearLayout(context);
        FrameLayout layout2RowFrameLayout = createRow(internationalNumbersLayout, "InternationalNumbersLayout");
        contentLayout.addView(layout2RowFrameLayout);
        // Same toggle flow as the hidden-numbers row: the stats event goes out here and the
        // persistence is left to the control's check listener.
        internationalNumbersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("BlockActivity", "internationalsLayoutListeners clicked");
                if (internationalNumbersChecked) {
                    CalldoradoStatsReceiver.sendStat(context, StatsEvent.INTERNATIONAL_NUMBERS_OFF, null);
                    if (internationalNumbersSwitch != null) {
                        internationalNumbersSwitch.setChecked(false);
                    } else if (hiddenNumbersCheckBox != null) {
                        internationalNumbersCheckBox.setChecked(false);
                    }
                } else {
                    CalldoradoStatsReceiver.sendStat(context, StatsEvent.INTERNATIONAL_NUMBERS_ON, null);
                    if (internationalNumbersSwitch != null) {
                        internationalNumbersSwitch.setChecked(true);
                    } else if (hiddenNumbersCheckBox != null) {
                        internationalNumbersCheckBox.setChecked(true);
                    }
                }
            }
        });

        //divider
        TextView divider2 = createDivider();
        contentLayout.addView(divider2);
        //Block new number
        blockNewNumberLayout = new LinearLayout(context);
        FrameLayout layout3RowFrameLayout = createRow(blockNewNumberLayout, "blockNewNumberLayout");
        contentLayout.addView(layout3RowFrameLayout);

        TextView myListCounter = new TextView(this);
        myListCounter.setId(ViewUtils.generateId());

        // Opens a small list dialog near this row offering four ways to add a blocked number, each
        // leading to its own activity.
        blockNewNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's screen position is read at click time so the dialog can open level
                // with the row even after scrolling.
                int[] location = new int[2];
                blockNewNumberLayout.getLocationOnScreen(location);
                Logger.log("BlockActivity", "Location on screen of add manually item x = " + location[0] + ",    y = " + location[1]);

                AlertDialog.Builder builder = new AlertDialog.Builder(BlockActivity.this);

                // The position of each label in this array is the index that arrives as which in
                // the click listener below, so the order here and the switch cases must match.
                String[] items = new String[]{"From contacts", "From call log", "Block prefix", "Enter number"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // Maps the chosen index to an activity: 0 contacts, 1 call log, 2 prefix,
                        // 3 manual entry.
                        switch (which) {
                            case 0: // From contacts
                                intent = new Intent(BlockActivity.this, AddFromContactsActivity.class);
                                break;
                            case 1: // From call log
                                intent = new Intent(BlockActivity.this, AddFromCallLogActivity.class);
                                break;
                            case 2: // Block prefix
                                intent = new Intent(BlockActivity.this, AddFromPrefixActivity.class);
                                break;
                            case 3: // Prompt for number and block
                                intent = new Intent(BlockActivity.this, AddNumberActivity.class);
                                break;
                        }
                        startActivity(intent);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                try {
                    // With gravity TOP|START, x and y are offsets from the top-left corner, so y
                    // takes the row's on-screen top; if the window or its attributes cannot be
                    // reached the error is only logged and the dialog opens with default
                    // placement.
                    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.gravity = Gravity.TOP | Gravity.START;
                    wmlp.x = 400;   //x position
                    wmlp.y = location[1];   //y position
                } catch (Exception e) {
                    Logger.log("BlockActivity", "Failed to customize manual block dialog behaviour1");
                }
                // The width is set after show(), once the dialog window is in use; any failure is
                // logged and the dialog stays at its default size.
                dialog.show();
                try {
                    Window window = dialog.getWindow();

                    float dialogWidthDpi = 220.0f;
                    Context c = context;
                    // Converts 220 dp to pixels and rounds up: at density 2.0 this gives 440 px,
                    // at 1.5 it gives 330 px.
                    int px = c != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dialogWidthDpi, c.getResources().getDisplayMetrics())) : 0;

                    window.setLayout(px, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    Logger.log("BlockActivity", "Failed to customize manual block dialog behaviour2");
                }
            }
        });

        // How to block Header
        RelativeLayout howToBlockHeaderLayout = createHeaderRow(this, LocalizedStrings2.getInstance(this).howToBlock);
        contentLayout.addView(howToBlockHeaderLayout, linLayParams);
        //How to block
        howToBlockLayout = new LinearLayout(context);
        FrameLayout layout4RowFrameLayout = createRow(howToBlockLayout, "howToBlockLayout");
        contentLayout.addView(layout4RowFrameLayout);
        // Toggles between HangUp and Mute, but only while call blocking is enabled in a freshly
        // read config; otherwise the click does nothing.
        howToBlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CalldoradoManager.getInstance(context).getConfig().isCallBlockingEnabled()) {
                    // Requires howToBlockText, which is only set once createRow has built the
                    // how-to-block row through createHowToBlockText.
                    if (blockType == Calldorado.BlockType.HangUp && howToBlockText != null) {
                        CalldoradoStatsReceiver.sendStat(context, StatsEvent.HOW_TO_BLOCK_MUTE, null);
                        blockType = Calldorado.BlockType.Mute;
                        howToBlockText.setText(getBlockTypeText(blockType));

                        if (blockType == Calldorado.BlockType.HangUp) {

                            // The strings written here are the same two that loadSettings parses,
                            // so the choice survives a rebuild on the next resume.
                            config.setBlockType("HangUp");
                        } else if (blockType == Calldorado.BlockType.Mute) {
                            // MUTE
                            config.setBlockType("Mute");
                        } else {
                            // HANG UP FALL BACK MODE
                            config.setBlockType("HangUp");
                        }
                    } else if (blockType == Calldorado.BlockType.Mute && howToBlockText != null) {
                        // Reverse direction: Mute goes back to HangUp with its own stats event,
                        // then the text and the stored string are updated the same way.
                        CalldoradoStatsReceiver.sendStat(context, StatsEvent.HOW_TO_BLOCK_HANGUP, null);
                        blockType = Calldorado.BlockType.HangUp;
                        howToBlockText.setText(getBlockTypeText(blockType));

                        if (blockType == Calldorado.BlockType.HangUp) {

                            config.setBlockType("HangUp");
                        } else if (blockType == Calldorado.BlockType.Mute) {
                            // MUTE
                            config.setBlockType("Mute");
                        } else {
                            config.setBlockType("HangUp");
                        }

                    }
                }
            }
        });


        // My List Header
        RelativeLayout myListHeaderLayout = createHeaderRow(this, LocalizedStrings2.getInstance(this).myList);
        contentLayout.addView(myListHeaderLayout, linLayParams);
        // My List
        myListLayout = new LinearLayout(context);
        FrameLayout myListRowFrameLayout = createRow(myListLayout, "myListLayout");
        contentLayout.addView(myListRowFrameLayout);
        TextView lastDivider = createDivider();
        contentLayout.addView(lastDivider);
        // Opens the blocked-number list; when that screen closes, onResume rebuilds this screen
        // and refreshes the count shown on this row.
        myListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalldoradoStatsReceiver.sendStat(context, StatsEvent.MY_LIST_OPENED, null);
                Intent intent = new Intent(BlockActivity.this, BlockedNumberListActivity.class);
                startActivity(intent);
            }
        });

        // The content column only goes into the ScrollView after every row has been added, and the
        // ScrollView is added to the root last.
        scrollView.addView(contentLayout);
        rootLayout.addView(scrollView);
    }

    /**
     * Makes the top bar with the localised title and a back action that finishes the activity,
     * sets its height to 56 dp and its colour from XMLAttributes, and on API 21+ also colours the
     * status bar.
     */
    private HeaderView createHeader() {
        ImageView iconView = new ImageView(this);

        HeaderView header = new HeaderView(this,
                null,
                true,
                false,
                false,
                false,
                iconView,
                false,
                true,
                "a",
                LocalizedStrings2.getInstance(context).callBlocking,
                new HeaderView.IconBackListener() {
                    @Override
                    public void onBackClick() {
                        close();
                    }

                    @Override
                    public void onButton2Click() {
                    }
                });
        // On API 21+ the translucent-status flag is cleared and system-bar background drawing is
        // enabled, because setStatusBarColor takes effect only with these flags in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(XMLAttributes.getInstance(this).getStatusBarColor());
        }
        header.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(56, this)));
        header.setBackgroundColor(XMLAttributes.getInstance(this).getHeaderBackgroundColor());


        return header;
    }

    /**
     * Builds a section title bar: one TextView filling the width, with section text colour and
     * background, indented by the horizontal padding and with vertical padding above and below.
     */
    private RelativeLayout createHeaderRow(BlockActivity context, String headerText) {
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setContentDescription("Header Layout");

        TextView headerTextView = new TextView(context);
        headerTextView.setContentDescription("HeaderText");
        headerTextView.setTextSize(XMLAttributes.getInstance(context).getTitleTextSize());
        headerTextView.setTextColor(XMLAttributes.getInstance(context).getSectionTitleTextColor());
        headerTextView.setText(headerText);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);

        // Padding values come from XMLAttributes in dp and are turned into pixels with
        // applyDimension and rounded up, e.g. 16 dp at density 3 gives 48 px.
        headerTextView.setPadding(context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0,
                0, 0, 0);

        // Top and bottom get the same vertical padding and left and right get none, so the text
        // indent comes only from the TextView's own left padding.
        headerLayout.setPadding(0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getVerticalPadding(), context.getResources().getDisplayMetrics())) : 0,
                0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getVerticalPadding(), context.getResources().getDisplayMetrics())) : 0);

        RelativeLayout.LayoutParams headerTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        headerLayout.setBackgroundColor(XMLAttributes.getInstance(context).getSectionBackgroundColor());

        headerLayout.addView(headerTextView, headerTextParams);

        return headerLayout;
    }


    /**
     * Example usage: FrameLayout itemLayout = createRow(myListLayout, "blockNewNumberLayout");
     *
     * @param layout     - the row layout to fill
     * @param layoutName - refer to a layout via a string example: "myListLayout"
     * @return layout with values
     */
    private FrameLayout createRow(LinearLayout layout, String layoutName) {

        // Fills the given row layout with an icon, a title, an optional subtitle and an optional
        // trailing control, all chosen by layoutName, then wraps it in a FrameLayout with the row
        // background. The caller keeps the inner layout for its click listener and adds the
        // returned frame to the column.
        Logger.log("BlockActivity", "Adding layout: " + layoutName);
        String title = getLayoutTitle(layoutName);
        String iconChar = getLayoutIcon(layoutName);
        String subtitle = getLayoutSubtitle(layoutName);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(XMLAttributes.getInstance(context).getRowBackgroundColor());
        LinearLayout linearLayout = layout;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding order is left, top, right, bottom: horizontal padding on the sides and vertical
        // padding at top and bottom, each converted from dp and rounded up.
        linearLayout.setPadding(
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), getResources().getDisplayMetrics())) : 0,
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getVerticalPadding(), getResources().getDisplayMetrics())) : 0,
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), getResources().getDisplayMetrics())) : 0,
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getVerticalPadding(), getResources().getDisplayMetrics())) : 0
        );

        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SvgFontView layout1Icon = new SvgFontView(context, iconChar);
        layout1Icon.setColor(XMLAttributes.getInstance(context).getIconColor());
        LinearLayout.LayoutParams layout1IconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);

        // The gap between icon and text equals the horizontal padding, converted from dp to
        // pixels.
        layout1IconParams.rightMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;
        linearLayout.addView(layout1Icon, layout1IconParams);

        LinearLayout layout1TextLayout = new LinearLayout(context);
        // Width 0 with weight 1 makes the text column take all the width the icon and trailing
        // control leave free, which pushes the control to the right edge.
        layout1TextLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout1TextLayout.setOrientation(LinearLayout.VERTICAL);

        TextView layout1TitleTextView = new TextView(context);
        // Only the list row's title gets the fixed countViewId, since updateBlockCount later
        // rewrites this very view with the list title plus the count.
        if (layoutName.equals("myListLayout")) {
            layout1TitleTextView.setId(countViewId);
        }

        layout1TitleTextView.setText(title);
        layout1TitleTextView.setTextColor(XMLAttributes.getInstance(context).getTitleTextColor());
        layout1TitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getTitleTextSize());

        RelativeLayout.LayoutParams layout1TitleTextViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout1TitleTextViewParams.rightMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;

        // These RelativeLayout rules only have an effect under a RelativeLayout parent; here the
        // parent is a vertical LinearLayout, which simply stacks title and subtitle.
        layout1TitleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout1TitleTextViewParams.addRule(RelativeLayout.RIGHT_OF, layout1Icon.getId());
        layout1TextLayout.addView(layout1TitleTextView, layout1TitleTextViewParams);

        // Rows whose subtitle lookup gives an empty string, which is every row except hidden and
        // international numbers, get no subtitle view.
        if (subtitle != null && !subtitle.isEmpty()) {
            TextView layout1SubtitleTextView = new TextView(context);
            layout1SubtitleTextView.setText(subtitle);
            layout1SubtitleTextView.setTextColor(XMLAttributes.getInstance(context).getSubtitleTextColor());
            layout1SubtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getSubtitleTextSize());

            RelativeLayout.LayoutParams layout1SubtitleTextViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layout1SubtitleTextViewParams.rightMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;

            layout1SubtitleTextViewParams.addRule(RelativeLayout.BELOW, layout1TitleTextView.getId());
            layout1SubtitleTextViewParams.addRule(RelativeLayout.RIGHT_OF, layout1Icon.getId());
            layout1TextLayout.addView(layout1SubtitleTextView, layout1SubtitleTextViewParams);
        }

        linearLayout.addView(layout1TextLayout);
        LinearLayout.LayoutParams layout2IconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);

        // The trailing control gets horizontal margins on its sides and vertical margins above and
        // below, using the same dp-to-pixel conversion as the row padding.
        layout2IconParams.setMargins(
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), getResources().getDisplayMetrics())) : 0,
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getVerticalPadding(), getResources().getDisplayMetrics())) : 0,
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), getResources().getDisplayMetrics())) : 0,
                this != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getVerticalPadding(), getResources().getDisplayMetrics())) : 0);

        // Gives a switch for the two toggle rows, the current block-type text for the how-to-block
        // row, and null for the others, which then have no trailing view.
        TextView extra = createLayoutExtra(layoutName);

        if (extra != null) {
            linearLayout.addView(extra, layout2IconParams);
        }

        // On API 21+ ButtonStyler styles the row's background; on older versions a background is
        // built from a fixed grey and the row colour.
        if (Build.VERSION.SDK_INT >= 21) {
            ButtonStyler buttonStyler = new ButtonStyler();
            buttonStyler.apply(this, linearLayout, true);
        } else {
            linearLayout.setBackgroundDrawable(ViewUtils.createBackground("#D4D4D4", ViewUtils.createColorDrawable(XMLAttributes.getInstance(this).getRowBackgroundColor())));
        }

        frameLayout.addView(linearLayout);

        return frameLayout;
    }


    private TextView createDivider() {

        TextView divider = new TextView(context);
        divider.setBackgroundColor(XMLAttributes.getInstance(context).getDividerColor());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics())) : 0);
        params.gravity = Gravity.BOTTOM;
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * Also stores the new view in howToBlockText, which the how-to-block click handler needs
     * before it will change the block type.
     */
    private TextView createHowToBlockText() {
        howToBlockText = new TextView(context);
        howToBlockText.setText(getBlockTypeText(blockType));
        howToBlockText.setTextColor(XMLAttributes.getInstance(context).getTitleTextColor());
        howToBlockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getTitleTextSize());

        return howToBlockText;
    }

    /**
     * Maps the block type to a fixed English label; any other enum value gives an empty string.
     */
    private String getBlockTypeText(Calldorado.BlockType blockType) {

        String text = "";
        switch (blockType) {
            case Mute:
                text = "Mute call";
                break;
            case HangUp:
                text = "Hang up";
                break;
        }
        return text;
    }

    /**
     * Builds the trailing toggle for one of the two toggle rows, starting from the cached checked
     * flag. Exactly one field of the matching pair is set, CheckBoxMaterial on API 21+ and a plain
     * CheckBox below, and the click handlers test which is non-null. Any other layout name gives
     * null.
     */
    private CompoundButton createSwitch(String layoutName) {
        CompoundButton returnSwitch = null;
        Logger.log("BlockActivity", "getSwitch()   layoutName = " + layoutName);
        if ("hiddenNumbersLayout".equals(layoutName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hiddenNumbersSwitch = new CheckBoxMaterial(this);
                hiddenNumbersSwitch.setChecked(hiddenNumbersChecked);
                // Each change of state updates the cached flag and writes the config at once, so a
                // row click that calls setChecked persists through this listener.
                hiddenNumbersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Logger.log("BlockActivity", "hiddenOnCheckedChange     checked = " + isChecked);
                        hiddenNumbersChecked = isChecked;
                        config.setHiddenNumbersBlocked(isChecked);
                    }
                });

                LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                switchParams.leftMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;
                switchParams.gravity = Gravity.CENTER_VERTICAL;
                hiddenNumbersSwitch.setLayoutParams(switchParams);
                returnSwitch = hiddenNumbersSwitch;
            } else {
                // Below API 21 a plain CheckBox is used with the same listener logic and layout
                // params as the material control.
                hiddenNumbersCheckBox = new CheckBox(this);
                hiddenNumbersCheckBox.setChecked(hiddenNumbersChecked);
                hiddenNumbersCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Logger.log("BlockActivity", "hiddenOnCheckedChange     checked = " + isChecked);
                        hiddenNumbersChecked = isChecked;
                        config.setHiddenNumbersBlocked(isChecked);
                    }
                });

                LinearLayout.LayoutParams chkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

                chkParams.leftMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;
                chkParams.gravity = Gravity.CENTER_VERTICAL;
                hiddenNumbersCheckBox.setLayoutParams(chkParams);
                returnSwitch = hiddenNumbersCheckBox;
            }

        } else if ("InternationalNumbersLayout".equals(layoutName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                internationalNumbersSwitch = new CheckBoxMaterial(this);
                internationalNumbersSwitch.setChecked(internationalNumbersChecked);
                internationalNumbersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Logger.log("BlockActivity", "internationalsOnCheckedChange     checked = " + isChecked);
                        internationalNumbersChecked = isChecked;
                        config.setInternationalNumbersBlocked(isChecked);
                    }
                });

                LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                switchParams.leftMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;
                switchParams.gravity = Gravity.CENTER_VERTICAL;
                internationalNumbersSwitch.setLayoutParams(switchParams);
                returnSwitch = internationalNumbersSwitch;
            } else {
                internationalNumbersCheckBox = new CheckBox(this);
                internationalNumbersCheckBox.setChecked(internationalNumbersChecked);
                internationalNumbersCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Logger.log("BlockActivity", "internationalsOnCheckedChange     checked = " + isChecked);
                        internationalNumbersChecked = isChecked;
                        config.setInternationalNumbersBlocked(isChecked);
                    }
                });

                LinearLayout.LayoutParams chkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

                chkParams.leftMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(this).getHorizontalPadding(), context.getResources().getDisplayMetrics())) : 0;
                chkParams.gravity = Gravity.CENTER_VERTICAL;
                internationalNumbersCheckBox.setLayoutParams(chkParams);
                returnSwitch = internationalNumbersCheckBox;
            }
        }
        return returnSwitch;
    }

    /**
     * Picks the trailing view for a row by name; the list and add-manually rows, and any unknown
     * name, get null, so createRow adds nothing.
     */
    private TextView createLayoutExtra(String layoutName) {

        TextView extraView = null;

        switch (layoutName) {
            case "hiddenNumbersLayout": {
                extraView = createSwitch(layoutName);
                break;
            }
            case "InternationalNumbersLayout": {
                extraView = createSwitch(layoutName);
                break;
            }
            case "howToBlockLayout": {
                extraView = createHowToBlockText();
                break;
            }
            case "myListLayout": {
                break;
            }
            case "blockNewNumberLayout": {
                break;
            }
        }
        return extraView;
    }


    /**
     * Title strings come from the localised strings; an unknown layout name gives an empty title.
     */
    private String getLayoutTitle(String layoutName) {
        String title = "";
        switch (layoutName) {
            case "hiddenNumbersLayout": {
                title = LocalizedStrings2.getInstance(this).hiddenNumbers;
                break;
            }
            case "InternationalNumbersLayout": {
                title = LocalizedStrings2.getInstance(this).internationalNumbers;
                break;
            }
            case "howToBlockLayout": {
                title = LocalizedStrings2.getInstance(this).howToBlock;
                break;
            }
            case "myListLayout": {
                title = LocalizedStrings2.getInstance(this).myList;
                break;
            }
            case "blockNewNumberLayout": {
                title = LocalizedStrings2.getInstance(this).addManually;
                break;
            }
        }
        return title;
    }

    /**
     * Each known row name maps to its own glyph string, which SvgFontView draws as the row icon;
     * an unknown name gives an empty string.
     */
    private String getLayoutIcon(String layoutName) {
        String iconChar = "";
        switch (layoutName) {
            case "hiddenNumbersLayout": {
                iconChar = "\ue938";
                break;
            }
            case "InternationalNumbersLayout": {
                iconChar = "\ue937";
                break;
            }
            case "howToBlockLayout": {
                iconChar = "\ue939";
                break;
            }
            case "myListLayout": {
                iconChar = "\ue936";
                break;
            }
            case "blockNewNumberLayout": {
                iconChar = "\ue935";
                break;
            }
        }
        return iconChar;
    }

    /**
     * Only the two toggle rows have subtitles; every other name gives an empty string, which
     * createRow treats as no subtitle.
     */
    private String getLayoutSubtitle(String layoutName) {
        String subtitle = "";
        switch (layoutName) {
            case "hiddenNumbersLayout": {
                subtitle = LocalizedStrings2.getInstance(this).unknownNumberCallers;
                break;
            }
            case "InternationalNumbersLayout": {
                subtitle = LocalizedStrings2.getInstance(this).countryPrefixCallers;
                break;
            }
            case "howToBlockLayout": {
                break;
            }
            case "myListLayout": {
                break;
            }
            case "blockNewNumberLayout": {
                break;
            }
        }
        return subtitle;
    }

    /**
     * Called by the header's back action; it just finishes the activity.
     */
    public void close() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume the config and settings are read again and the whole view tree is
        // rebuilt and set, so changes made on other screens show up, and the old views and their
        // control fields are replaced.
        config = CalldoradoManager.getInstance(this).getConfig();
        loadSettings();
        buildContent();
        setContentView(rootLayout);

        // Has to run after setContentView, because it looks up the list row's title in the
        // rootLayout that was just built.
        updateBlockCount();
    }

    /**
     * Rewrites the list row's title as the localised list title followed by the number of blocked
     * numbers in parentheses, shrinking the parenthesised part.
     */
    protected void updateBlockCount(){
        if(rootLayout != null){
            TextView myListHeader = rootLayout.findViewById(countViewId);
            BlockDbHandler blockDbHandler = new BlockDbHandler(context);
            // The count is the size of the list returned by BlockDbHandler.getBlockedNumbers();
            // with 12 entries and a title "List" the text becomes "List(12)".
            String countRawText = LocalizedStrings2.getInstance(context).myList + "(" + blockDbHandler.getBlockedNumbers().size() + ")";
            SpannableString countNumberSpan = new SpannableString(countRawText);
            // shrink the "(count)" suffix, whatever the number of digits
            countNumberSpan.setSpan(new RelativeSizeSpan(0.8f), countRawText.lastIndexOf('('), countRawText.length(), 0); // set size
            myListHeader.setText(countNumberSpan);

        }
    }
}
