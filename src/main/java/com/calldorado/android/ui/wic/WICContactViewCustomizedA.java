/*
 * Builds a caller card in code as a RelativeLayout. It has a text column with the caller name, a
 * blinking "..." label, the number and an address line. A 50dp column on the right holds a round
 * caller image above a stack of action buttons, and there is an arrow and a slot for views
 * supplied by the host. The constructor normalizes the name and then calls init(), which runs
 * setViews() to build the hierarchy and call setImage() to fill the round image from contact, spam
 * or business state. Afterwards callers fold or unfold the card with setWicContactView, recolor it
 * with setTextColors (which repaints through setBackgrounds using the shared isSpam field), and
 * replace text with setName, setPhone and setAddress. Colors come from the XMLAttributes
 * singleton, and SMS and mute clicks go to the listener given at construction.
 */
package com.calldorado.android.ui.wic;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callerid.ImageSizeHelper;
import app.callerid.PermissionUtils;
import app.callerid.LocalizedStrings2;
import app.callerid.CalldoradoManager;
import app.callerid.ViewUtils;
import app.callerid.AvatarDrawableBuilder;
import app.callerid.Logger;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.contact.Contact;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.ui.QuickActionView;
import com.calldorado.android.ui.views.CircleImageView;
import com.calldorado.android.ui.views.CircleRelativeViewgroup;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.data.Search;
import com.squareup.picasso.Picasso;

public class WICContactViewCustomizedA extends RelativeLayout
{
    /**
     * Log tag passed to every Logger.log call in this class.
     */
    private static final String TAG = WICContactViewCustomizedA.class.getSimpleName();
    /**
     * outerLl is the right-hand column holding civ and innerTvLl. innerTvLl wraps the quick action
     * column. dancingTvLl pairs the name with the "..." label. customViewDisplay and
     * customViewIcon receive views added by the host.
     */
    private LinearLayout outerLl, dancingTvLl, innerTvLl,leftContainer, customViewDisplay, customViewIcon, logoLayout;


    private Context context;
    private TextView dancingTv, numberTv, countryTv, nameTv;
    /**
     * Values from the constructor. name is already normalized there, so it is never null when
     * setViews reads it.
     */
    private String name, number, country;
    /**
     * isSpam is rewritten by setTextColors and read by setBackgrounds to pick the spam background.
     * isBusiness is only used while the views are built.
     */
    private boolean isSpam, isBusiness;

    private static final int MATCH_PARENT = FrameLayout.LayoutParams.MATCH_PARENT;
    /**
     * 42dp square params kept as a field so that setImage's business branch can re-add civ with
     * exactly the size it was first given.
     */
    private LinearLayout.LayoutParams imageLp;
    private LinearLayout contactView;
    private LinearLayout quickActionView;
    /**
     * Created in setImage's business branch with a 33dp radius and the accent color as fill, or
     * the background color when the accent is 0.
     */
    private CircleRelativeViewgroup crv = null;
    private LinearLayout arrowContainer;
    private SvgFontView arrow,muteButton,wicSMSButton;
    /**
     * Round caller image in outerLl. setImage and setCallerImageAndInitial both replace its
     * bitmap, fill and border, so whichever ran last decides what is shown.
     */
    private CircleImageView civ;

    /**
     * The mute and SMS click handlers call this directly, so it must be non-null once either
     * button can be made visible.
     */
    private QuickActionView.QuickActionListener quickActionListener;

    /**
     * Fetched once in the constructor and read by setLogoIvDimens. The other methods look up
     * XMLAttributes.getInstance again on each use.
     */
    private final XMLAttributes xmlAttributes;


    public WICContactViewCustomizedA(Context context, String name, String number, String country, boolean isSpam, boolean isBusiness, QuickActionView.QuickActionListener quickActionListener)
    {
        super(context);
        this.context = context;
        // Removes every "..." occurrence, so "Jo...hn" becomes "John". On API 10 and below the
        // name is stored unchanged.
        if (Build.VERSION.SDK_INT > 10 && name != null)
        {
            this.name = name.replace("...", "");
        } else
        {
            this.name = name;
        }
        // Tests the original argument, so a null or empty name is replaced by the localized
        // unknown-contact label.
        if (name == null || name.isEmpty())
        {
            this.name = LocalizedStrings2.getInstance(context).unknownContactName;
        }
        this.number = number;
        this.country = country;
        this.isSpam = isSpam;
        this.isBusiness = isBusiness;
        this.quickActionListener = quickActionListener;

        xmlAttributes = XMLAttributes.getInstance(context);

        // Runs only after every field is assigned, because setViews and the setImage call inside
        // it read name, number, country, isSpam and isBusiness.
        init();
    }


    private void init()
    {
        // Full width and wrap-content height. setWicContactView later reads these params back and
        // rewrites their height, so they must exist before that call.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));


        // Builds every child view and attaches them to this layout.
        setViews();
    }


    /**
     * Builds the tree: contactView (name row plus number and address row) sits below
     * customViewDisplay and to the left of outerLl (civ above the action column), with
     * arrowContainer beside outerLl. The order matters. civ joins outerLl before setImage, outerLl
     * gets its RelativeLayout params before setBackgrounds, and the four top-level views are added
     * last.
     */
    private void setViews()
    {

        // 4dp in pixels, used as the padding unit. If dpToPx(4) yields 8px, contactView gets 16px
        // on the left and bottom and 8px on the top and right.
        int dpMultiplier = ViewUtils.dpToPx(4, context);


        contactView = new LinearLayout(context);
        contactView.setOrientation(LinearLayout.VERTICAL);
        contactView.setPadding(dpMultiplier*2, dpMultiplier, dpMultiplier, dpMultiplier *2);
        ViewUtils.styleView(contactView);

        //Container view for custom view

        customViewDisplay = new LinearLayout(context);
        ViewUtils.styleView(customViewDisplay);



        //The lowest level container
        outerLl = new LinearLayout(context);
        outerLl.setOrientation(LinearLayout.VERTICAL);
        outerLl.setPadding(0, dpMultiplier,0,dpMultiplier);
        ViewUtils.styleView(outerLl);



        {
            //Arrow next to the outer container
            arrow =
                    new SvgFontView(context, "\ue931");
            // The arrow sits 12dp below the top of its container. setBackgrounds paints it with
            // the card background color.
            arrow.setPadding(0, ViewUtils.dpToPx(12, context), 0, 0);
            arrow.setSize(25);
            arrowContainer = new LinearLayout(context);
            arrowContainer.setOrientation(LinearLayout.VERTICAL);
            arrowContainer.addView(arrow);



        }

        //Contact image in the outer container
        int imageSize = ViewUtils.dpToPx(42, context);
        imageLp = new LinearLayout.LayoutParams(
                imageSize,
                imageSize);
        imageLp.gravity = android.view.Gravity.CENTER_HORIZONTAL;

        civ = new CircleImageView(context);

        //Container view for action buttons
        innerTvLl = new LinearLayout(context);
        innerTvLl.setOrientation(LinearLayout.VERTICAL);
        innerTvLl.setPadding(0, 0, 0, 0);

        //Setup CircleImageView
        civ.setBorderColor(Color.WHITE);
        // A 1dp white border rounded up to whole pixels, or 0 when there is no context.
        civ.setBorderWidth(
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1,
                        context.getResources().getDisplayMetrics()))
                        : 0);



        // civ is added to outerLl first: the business branch of setImage looks up civ's index in
        // outerLl and re-adds it there.
        outerLl.addView(civ, imageLp);

        // Fills civ from the constructor values. This runs before any text view exists and touches
        // only civ, outerLl and imageLp.
        setImage(isSpam, isBusiness, number);
        // lp (full width, centered) is used for innerTvLl inside outerLl. lp2 is used for nameTv.
        // lp3 (wrap content) is shared by dancingTv, numberTv, countryTv and the number's slot in
        // addressLL, so changing that one instance would affect all of them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                MATCH_PARENT,

                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        dancingTvLl = new LinearLayout(context);
        dancingTvLl.setOrientation(LinearLayout.HORIZONTAL);



        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Wrap content while folded. setWicContactView swaps in full-width params when the card is
        // unfolded.
        dancingTvLl.setLayoutParams(lp4);
        nameTv = new TextView(context);
        nameTv.setMaxLines(1);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);

        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        nameTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        Logger.log(TAG, "setting wic name. name = " + name);

        nameTv.setText(name);
        nameTv.setGravity(Gravity.CENTER_HORIZONTAL);
        nameTv.setLayoutParams(lp2);

        dancingTvLl.addView(nameTv);

        dancingTv = new TextView(context);
        dancingTv.setLayoutParams(lp3);
        // Shows "..." until stopDance hides this label.
        dancingTv.setText("...");

        dancingTvLl.addView(dancingTv);

        contactView.addView(dancingTvLl);

        numberTv = new TextView(context);
        numberTv.setMaxLines(1);
        numberTv.setEllipsize(TextUtils.TruncateAt.END);

        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        numberTv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        numberTv.setText(number);
        numberTv.setGravity(Gravity.CENTER_HORIZONTAL);
        numberTv.setLayoutParams(lp3);

        countryTv = new TextView(context);
        countryTv.setMaxLines(1);
        countryTv.setEllipsize(TextUtils.TruncateAt.END);

        countryTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        countryTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        countryTv.setText(country);
        countryTv.setGravity(Gravity.CENTER_HORIZONTAL);
        countryTv.setLayoutParams(lp3);
        // Hidden by default. It is shown only for a non-empty country that is not the literal text
        // "null" in any letter case, so "NULL" stays hidden.
        countryTv.setVisibility(GONE);
        countryTv.setPadding(dpMultiplier,0,0,0);
        if (country != null && !country.isEmpty() && !country.equalsIgnoreCase("null"))
        {
            countryTv.setVisibility(VISIBLE);
        }

        LinearLayout addressLL = new LinearLayout(context);
        addressLL.setOrientation(LinearLayout.HORIZONTAL);



        // The number comes first, so the country follows it on the same row with 4dp of left
        // padding.
        addressLL.addView(numberTv, lp3);
        addressLL.addView(countryTv);
        contactView.addView(addressLL);

        LinearLayout.LayoutParams quickActionViewLp = new LinearLayout.LayoutParams(MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        quickActionViewLp.topMargin = dpMultiplier;

        quickActionView = new LinearLayout(context);
        quickActionView.setGravity(Gravity.CENTER_HORIZONTAL);
        quickActionView.setOrientation(LinearLayout.VERTICAL);
        // A vertical column with weightSum 3. The SMS and mute buttons each take weight 1 from
        // getActionLp; the custom icon container has no weight.
        quickActionView.setWeightSum(3f);
        quickActionView.setLayoutParams(quickActionViewLp);




        muteButton = new SvgFontView(context, "\ue91e");

        //Hidden by default
        muteButton.setVisibility(GONE);

        muteButton.setSize(30);
        muteButton.setPadding(dpMultiplier,dpMultiplier,dpMultiplier, dpMultiplier);
        ViewUtils.applyTouchFeedback(context, muteButton,true);
        muteButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Forwards the click to the listener; the view itself takes no other action.
                quickActionListener.onMuteClicked();
            }
        });


        wicSMSButton = new SvgFontView(context, "\ue91d");
        //Hidden by default
        wicSMSButton.setVisibility(GONE);
        wicSMSButton.setSize(30);
        wicSMSButton.setPadding(dpMultiplier, dpMultiplier, dpMultiplier, dpMultiplier);
        ViewUtils.applyTouchFeedback(context, wicSMSButton, true);
        wicSMSButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                quickActionListener.onSmsClicked();
            }
        });

        LinearLayout.LayoutParams customViewLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        customViewIcon = new LinearLayout(context);
        customViewIcon.setPadding(dpMultiplier, dpMultiplier, dpMultiplier, dpMultiplier);
        customViewIcon.setGravity(Gravity.CENTER_HORIZONTAL);
        // Holds host icons added by addCustomViewAction, each forced to 30x30dp.
        customViewIcon.setLayoutParams(customViewLp);


        // Order in the column, top to bottom: SMS, mute, then the custom icons. getActionLp
        // returns a new instance per call, so the two buttons do not share params.
        quickActionView.addView(wicSMSButton, getActionLp());
        quickActionView.addView(muteButton, getActionLp());
        quickActionView.addView(customViewIcon);
        innerTvLl.addView(quickActionView);


        // The action column goes below civ, which was added earlier.
        outerLl.addView(innerTvLl, lp);
        RelativeLayout.LayoutParams rlp =
                new RelativeLayout.LayoutParams(MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // The 15dp right margin keeps the custom display strip off the right-hand column.
        rlp.setMargins(0, 0, ViewUtils.dpToPx(15, context), 0);
        // ViewUtils.styleView gave contactView, customViewDisplay and outerLl ids, so the LEFT_OF,
        // BELOW and ALIGN_TOP rules in this block place the views against each other.
        rlp.addRule(RelativeLayout.LEFT_OF, outerLl.getId());
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams rlp2 =
                new RelativeLayout.LayoutParams(MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        rlp2.setMargins(0, 0, ViewUtils.dpToPx(15, context), 0);
        // contactView goes under the custom display strip and stops at the left edge of outerLl.
        rlp2.addRule(RelativeLayout.BELOW, customViewDisplay.getId());
        rlp2.addRule(RelativeLayout.LEFT_OF, outerLl.getId());

        RelativeLayout.LayoutParams rlp3 =
                new RelativeLayout.LayoutParams(ViewUtils.dpToPx(50, context), LayoutParams.WRAP_CONTENT);

        // -1 is RelativeLayout.TRUE. outerLl is 50dp wide, pinned to the right edge and
        // top-aligned with contactView.
        rlp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rlp3.addRule(RelativeLayout.ALIGN_TOP, contactView.getId());

        outerLl.setLayoutParams(rlp3);

        RelativeLayout.LayoutParams rlp4 =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 52dp right margin is 2dp wider than outerLl's 50dp, so the right-aligned arrow sits
        // beside that column rather than over it.
        rlp4.setMargins(0, 0, ViewUtils.dpToPx(52, context), 0);
        rlp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rlp4.addRule(RelativeLayout.ALIGN_TOP, contactView.getId());
        rlp4.addRule(RelativeLayout.LEFT_OF, outerLl.getId());

        // Called after outerLl.setLayoutParams(rlp3), because setBackgrounds(false) would write a
        // height into outerLl's layout params.
        setBackgrounds(true);

        addView(customViewDisplay, rlp);
        addView(contactView, rlp2);
        addView(arrowContainer, rlp4);
        // Added last, so outerLl is drawn above any sibling it overlaps.
        addView(outerLl);

    }



    /**
     * Paints the name, dots, number, country and both action glyphs in the spam color when isSpam
     * is true, or in the normal text color otherwise. It then stores the flag and repaints the
     * backgrounds so that the card fill follows the same state.
     */
    public void setTextColors(boolean isWicUnfolded, boolean isSpam)
    {
        if (isSpam)
        {
            nameTv.setTextColor(XMLAttributes.getInstance(context).getSpamColor());
            dancingTv.setTextColor(XMLAttributes.getInstance(context).getSpamColor());
            numberTv.setTextColor(XMLAttributes.getInstance(context).getSpamColor());
            countryTv.setTextColor(XMLAttributes.getInstance(context).getSpamColor());
            muteButton.setColor(XMLAttributes.getInstance(context).getSpamColor());
            wicSMSButton.setColor(XMLAttributes.getInstance(context).getSpamColor());

        } else
        {
            nameTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            dancingTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            numberTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            countryTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            muteButton.setColor(XMLAttributes.getInstance(context).getTextColor());
            wicSMSButton.setColor(XMLAttributes.getInstance(context).getTextColor());

        }


        // Must be assigned before setBackgrounds, which reads this field to choose the spam or
        // normal fill.
        this.isSpam = isSpam;

        setBackgrounds(true);
    }


    /**
     * Reapplies the one-line, ellipsized, 14dp bold condensed name style, but with left gravity in
     * place of the centered gravity set in setViews, and full-width params.
     */
    public void updateViews()
    {

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        nameTv.setMaxLines(1);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        nameTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        nameTv.setGravity(Gravity.LEFT);
        nameTv.setLayoutParams(lp2);
        nameTv.invalidate();

    }

    /**
     * Chooses civ's content in priority order: spam glyph, then business glyph (only when no
     * contact matched), then the contact's photo, otherwise civ is hidden. For example, a spam
     * caller who is also a saved contact still gets the spam glyph.
     */
    public void setImage(boolean isSpam, boolean isBusiness, String number)
    {
        Uri contactUri = null;
        Contact contact = null;
        // Without READ_CONTACTS, contactUri stays null. A business caller then gets the business
        // glyph, and any other non-spam caller ends with civ hidden.
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS))
        {
            contact = ContactApi.getApi().getContactByPhone(context, number);
            if (contact != null)
            {
                contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getId());
            }
        }
        if (contactUri != null)
        {
            Logger.log(TAG, "contactUri=" + contactUri.toString());
        }
        Logger.log(TAG, "Image isSpam:" + isSpam + ", isBusiness:" + isBusiness);
        civ.setVisibility(VISIBLE);


        if (isSpam)
        {
            // Renders a 40-size white glyph to a bitmap, drawn on the spam background fill.
            SvgFontView animatedTimeView = new SvgFontView(context, "\ue904");
            animatedTimeView.setColor(Color.WHITE);
            animatedTimeView.setSize(40);

            int padding = context != null
                    ? (int) Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics()))
                    : 0;

            // The bottom padding is doubled. If 10dp rounds up to 30px, the padding is 30, 30, 30,
            // 60.
            animatedTimeView.setPadding(padding, padding, padding, padding + padding);
            civ.setImageBitmap(ViewUtils.viewToBitmap(animatedTimeView));
            civ.setFillColor(XMLAttributes.getInstance(context).getSpamBackgroundColor());
            civ.setBorderWidth(ViewUtils.dpToPx(1, context));

        } else if (isBusiness && contactUri == null)
        {
            Logger.log(TAG, "Image isBusiness && contact==null");
            Logger.log(TAG, "getWic_bg_color=" + XMLAttributes.getInstance(context).getBackgroundColor());


            crv = new CircleRelativeViewgroup(context);
            crv.setmDrawableRadius(
                    getContext() != null
                            ? (int) Math.ceil(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 33,
                            getContext().getResources().getDisplayMetrics()))
                            : 0);
            int fillColor = XMLAttributes.getInstance(context).getAccentColor();
            // An accent color of 0 falls back to the card background color.
            if (fillColor == 0)
                fillColor = XMLAttributes.getInstance(context).getBackgroundColor();
            crv.setFillColor(fillColor);
            Logger.log(TAG, "WIC image bg color = " + XMLAttributes.getInstance(context).getAccentColor());

            civ.setcXY(2f);
            civ.setBorderColor(Color.WHITE);
            civ.setBorderWidth(ViewUtils.dpToPx(1, context));
            ViewUtils.setCircleBorder(civ, Color.BLACK, ViewUtils.dpToPx(33, context));

            // The business glyph bitmap goes on a transparent fill, so only the glyph's own circle
            // shows.
            civ.setImageBitmap(ViewUtils.viewToBitmap(getBusinessIcon()));
            civ.setFillColor(Color.TRANSPARENT);

            // Removing civ and adding it back at the same index with imageLp keeps its position in
            // outerLl and resets its size to 42dp.
            int civIndex = outerLl.indexOfChild(civ);
            outerLl.removeView(civ);
            outerLl.addView(civ, civIndex, imageLp);
        } else
        { //IMAGE FOR CONTACT
            Logger.log(TAG, "contactUri!=null");
            Bitmap bmp = null;
            try
            {
                // The photo is decoded here only to learn whether one exists. A contact without a
                // photo gives a null stream and therefore a null bitmap, and an SQLiteException is
                // swallowed with the same result.
                if (contactUri != null)
                    bmp = BitmapFactory.decodeStream(
                            ContactsContract.Contacts.openContactPhotoInputStream(
                                    context.getContentResolver()
                                    , contactUri));

            } catch (SQLiteException e)
            {
            }

            if (bmp != null)
            {
                Logger.log(TAG, "Image bmp!=null, we have a contact image");

                // Picasso loads the same contact URI again, resized to the helper's target size in
                // both dimensions, and fills civ asynchronously. civ is drawn borderless on the
                // accent fill.
                Picasso.with(context).load(contactUri).resize(ImageSizeHelper.getTargetSize(context), ImageSizeHelper.getTargetSize(context)).into(civ);
                civ.setBorderWidth(0);
                civ.setFillColor(XMLAttributes.getInstance(context).getAccentColor());

            } else
            {
                Logger.log(TAG, "Image not existent on contact, using initals");
                // civ is hidden here. setCallerImageAndInitial and unfolding through
                // setWicContactView both make it visible again.
                civ.setVisibility(GONE);
            }
        }
    }

    /**
     * Does nothing when nameTv does not exist. On API above 10, a non-null caller has "..."
     * removed and is shown as is, so "Ann..." becomes "Ann". On older APIs, a null or empty caller
     * shows the unknown-contact label.
     */
    public void setName(String caller)
    {
        if (nameTv != null)
        {
            if (Build.VERSION.SDK_INT > 10 && caller != null)
            {
                nameTv.setText(caller.replace("...", ""));
            } else
            {
                if (caller == null || caller.isEmpty())
                {
                    nameTv.setText(LocalizedStrings2.getInstance(context).unknownContactName);

                } else
                {
                    nameTv.setText(caller);

                }
            }
        }
    }

    /**
     * Formats the number through ViewUtils.formatPhone when a search result is given; otherwise
     * shows the raw phone text.
     */
    public void setPhone(String phone, Search searchResult)
    {
        if (numberTv != null)
        {
            if (searchResult != null)
            {
                String s = ViewUtils.formatPhone(context, phone, searchResult);
                numberTv.setText(s);

            } else
            {
                numberTv.setText(phone);

            }
        }
    }

    /**
     * Always replaces the text, but only ever makes the row visible. A null, empty or "null"
     * address leaves the current visibility unchanged.
     */
    public void setAddress(String address)
    {
        if (countryTv != null)
        {
            countryTv.setText(address);
            countryTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            if (address != null && !address.isEmpty() && !address.equalsIgnoreCase("null"))
            {
                countryTv.setVisibility(VISIBLE);
            }
        }

    }


    /**
     * Decodes and scales the configured logo to 50x50 when the logo option is on, then sets this
     * card's padding for the folded or unfolded state.
     */
    public void setLogoIvDimens(boolean isWicUnfolded)
    {
        Bitmap logoScaledBmp = null;


        Logger.log(TAG, "xmlAttributes.isUseLogo() " + xmlAttributes.isUseLogo());
        if (xmlAttributes.isUseLogo())
        {
            BitmapFactory.Options options = new BitmapFactory.Options();


            options.inPurgeable = true;

            try
            {
                // If decoding fails, the null bitmap makes createScaledBitmap throw. The catch
                // then leaves logoScaledBmp null and only a log line results.
                Bitmap logoDecodeBmp = BitmapFactory.decodeByteArray(
                        xmlAttributes.getLogo(), 0, xmlAttributes.getLogo().length);
                if (logoDecodeBmp == null)
                {
                    Logger.log(TAG, "xmlAttributes.getLogo() logoDecodeBmp is null!");
                }

                logoScaledBmp = Bitmap.createScaledBitmap(logoDecodeBmp, 50, 50, true);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            if (logoScaledBmp != null)
            {
                Logger.log(TAG, "logoScaledBmp not null");

                ImageView img = new ImageView(context);

                img.setImageBitmap(logoScaledBmp);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);


            } else
            {
                Logger.log(TAG, "logoScaledBmp is null");
            }
        }

        Logger.log(TAG, "isWicUnfolded=" + isWicUnfolded);
        // Unfolded uses 0dp left and right and 4dp top and bottom padding. Folded uses 12dp on the
        // left and top and 6dp on the right and bottom.
        if (isWicUnfolded)
        {
            setPadding(ViewUtils.dpToPx(0, context), ViewUtils.dpToPx(4, context), ViewUtils.dpToPx(0, context), ViewUtils.dpToPx(4, context));

        } else
        {
            setPadding(ViewUtils.dpToPx(12, context), ViewUtils.dpToPx(12, context), ViewUtils.dpToPx(6, context), ViewUtils.dpToPx(6, context));

        }
    }


    /**
     * Builds a white glyph drawn as a circle at size 42, matching civ's 42dp size; setImage
     * renders it to a bitmap.
     */
    private SvgFontView getBusinessIcon()
    {

        SvgFontView business = new SvgFontView(context, "\ue923");
        business.setDrawAsCircle(true);
        business.setSize(42);
        business.setColor(Color.WHITE);
        return business;
    }

    /**
     * Pins to the parent's bottom-right corner with negative right and bottom margins of -9dp,
     * which pull the view past that corner. Math.ceil rounds toward zero here: at density 1.5,
     * -13.5 becomes -13px.
     */
    private ViewGroup.LayoutParams getBusinessLayoutParams()
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int padding = context != null
                ? (int) Math.ceil(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -9,
                context.getResources().getDisplayMetrics()))
                : 0;
        params.setMargins(0, 0, padding, padding);
        return params;
    }


    /**
     * Both states reset this view's height to wrap content. Unfolded shows a 14dp bold name, the
     * number, civ and the country when it has text, and gives the name row full width. Folded
     * shrinks the name to 12dp, hides number, country and civ, and lets the name row wrap. Both
     * states then update the padding through setLogoIvDimens.
     */
    public void setWicContactView(boolean isWicUnfolded)
    {
        Logger.log(TAG, "setWicContactView()    open = " + isWicUnfolded);
        if (isWicUnfolded)
        {

            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);


            nameTv.setMaxLines(1);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            nameTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
            numberTv.setVisibility(VISIBLE);
            // The country is shown again only when it holds text, so an address that was never set
            // stays hidden.
            if(!countryTv.getText().toString().isEmpty())
            {
                countryTv.setVisibility(VISIBLE);

            }
            // Forced visible even when setImage hid civ for lack of a photo.
            civ.setVisibility(VISIBLE);
            setLogoIvDimens(isWicUnfolded);


            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dancingTvLl.setLayoutParams(lp4);


        } else
        {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);

            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            numberTv.setVisibility(GONE);
            countryTv.setVisibility(GONE);
            civ.setVisibility(GONE);
            setLogoIvDimens(isWicUnfolded);


            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dancingTvLl.setLayoutParams(lp4);

        }
    }

    /**
     * Draws initials for a real name, or a grey placeholder glyph for an empty, whitespace-only,
     * private or blocked caller (compared ignoring case). When the logo setting is on, the final
     * step replaces either image with a white glyph.
     */
    public void setCallerImageAndInitial(String name)
    {
        civ.setVisibility(VISIBLE);
        civ.setBorderWidth(
                context != null
                        ? (int) Math.ceil(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1,
                        context.getResources().getDisplayMetrics()))
                        : 0);
        if (!TextUtils.isEmpty(name) && TextUtils.getTrimmedLength(name) != 0 && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber) && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber) && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).blocked))
        {
            if (!TextUtils.isEmpty(name))
            {
                Logger.log(TAG, "Name NOT empty");

                //First word is the first name, last word (prefixed with ".") the last name
                String[] nameParts = name.split(" ");
                String firstName = "";
                String lastName = "";
                for (int i = 0; i < nameParts.length; i++)
                {
                    if (nameParts.length == 1)
                    {
                        firstName = nameParts[0];
                        lastName = "";

                    } else
                    {
                        firstName = nameParts[0];
                        lastName = "." + nameParts[nameParts.length - 1];
                    }
                }

                Logger.log(TAG, "Firstname: " + firstName);
                Logger.log(TAG, "Lastname: " + lastName);
                String initials = "";
                initials += TextUtils.isEmpty(firstName) ? "" : firstName.substring(0, 1);
                initials += TextUtils.isEmpty(lastName) ? "" : lastName.substring(0, 2);
                // A 42dp circular avatar with 18dp centered text in the text color. It is drawn
                // with the card background color and a 33dp radius, matching civ's fill.
                AvatarDrawableBuilder.Options options = AvatarDrawableBuilder.builder()
                        .circle()
                        .width(ViewUtils.dpToPx(42, context))
                        .height(ViewUtils.dpToPx(42, context))
                        .textColor(XMLAttributes.getInstance(context).getTextColor())
                        .textSize(ViewUtils.dpToPx(18, context))
                        .centered().create();


                AvatarDrawableBuilder avatarDrawableBuilder = options.buildAvatar(initials,
                        XMLAttributes.getInstance(context).getBackgroundColor(), context != null
                                ? (int) Math.ceil(TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 33,
                                context.getResources().getDisplayMetrics()))
                                : 0);

                civ.setImageDrawable(avatarDrawableBuilder);
                civ.setFillColor(XMLAttributes.getInstance(context).getBackgroundColor());


            }
        } else
        {
            Logger.log(TAG, "Display unknown placeholder image");
            SvgFontView animatedTimeView = new SvgFontView(context, "\ue92c");
            // A grey 80-size glyph padded 20dp on every side, inside a white 33dp circle border.
            animatedTimeView.setColor(Color.parseColor("#A4A4A4"));
            animatedTimeView.setSize(80);

            int padding = context != null
                    ? (int) Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics()))
                    : 0;

            animatedTimeView.setPadding(padding, padding, padding, padding);

            ViewUtils.setCircleBorder(civ, Color.WHITE, ViewUtils.dpToPx(33, context));
            civ.setImageBitmap(ViewUtils.viewToBitmap(animatedTimeView));
        }

        // Runs after either branch, so with the logo setting on, the initials or placeholder are
        // overwritten. The glyph string is the same one getBusinessIcon uses, at size 60 with 4dp
        // padding.
        if (CalldoradoManager.getInstance(context).getSettings().isLogoEnabled())
        {
            SvgFontView img2 = new SvgFontView(context, "\ue923");
            img2.setSize(60);
            img2.setColor(Color.WHITE);

            int padding = context != null
                    ? (int) Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4,
                    context.getResources().getDisplayMetrics()))
                    : 0;
            img2.setPadding(padding, padding, padding, padding);

            civ.setImageBitmap(ViewUtils.viewToBitmap(img2));

        }
    }

    /**
     * Hides the "..." label. The space it took is freed because it becomes GONE, not invisible.
     */
    public void stopDance()
    {
        dancingTv.setVisibility(GONE);
    }

    /**
     * Gives the name, number and country views one shared wrap-content params instance and left
     * gravity, then requests a redraw. It does nothing when nameTv does not exist.
     */
    public void centerWicText()
    {
        if (nameTv != null)
        {
            if (civ.hasImage())
            {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                nameTv.setLayoutParams(lp2);

                numberTv.setLayoutParams(lp2);
                countryTv.setLayoutParams(lp2);
                nameTv.setGravity(Gravity.LEFT);
                numberTv.setGravity(Gravity.LEFT);
                countryTv.setGravity(Gravity.LEFT);
                Logger.log(TAG, "centerWicText WRAP_CONTENT");
            } else
            {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                nameTv.setLayoutParams(lp2);
                numberTv.setLayoutParams(lp2);
                countryTv.setLayoutParams(lp2);
                nameTv.setGravity(Gravity.LEFT);
                numberTv.setGravity(Gravity.LEFT);
                countryTv.setGravity(Gravity.LEFT);
                Logger.log(TAG, "centerWicText MATCH_PARENT");
            }
            invalidate();
        }
    }

    /**
     * Returns the live right-hand column, so changes a caller makes to it appear directly in this
     * card.
     */
    public LinearLayout getOuterLl()
    {
        return outerLl;
    }

    /**
     * Replaces the view's own layout params with 30x30dp, then appends it below the SMS and mute
     * buttons.
     */
    public void addCustomViewAction(View view)
    {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(30, context), ViewUtils.dpToPx(30, context)));
        customViewIcon.addView(view);

    }

    public void addCustomViewDisplay(View view)
    {
        // Appended to the strip laid out above contactView, keeping the view's own layout params.
        customViewDisplay.addView(view);
    }

    public void removeCustomViews()
    {
        // Clears the host-added icons and display views but leaves the SMS and mute buttons in
        // place.
        customViewIcon.removeAllViews();
        customViewDisplay.removeAllViews();

    }

    public void setWicSMSVisibility(boolean showWicSmsButton)
    {
        // Shown only when requested and on API 23 (M) or later. Any other combination hides the
        // button.
        if(showWicSmsButton && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            wicSMSButton.setVisibility(VISIBLE);
        } else
        {
            wicSMSButton.setVisibility(GONE);
        }

    }

    public void setWicMuteButtonVisibility(boolean visible)
    {
        if(visible)
            muteButton.setVisibility(VISIBLE);
        else
            muteButton.setVisibility(GONE);


    }

    /**
     * Returns a new wrap-content params instance with weight 1 on each call, so no two buttons
     * share one.
     */
    public LinearLayout.LayoutParams getActionLp()
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.weight= 1f;
        return lp;

    }

    /**
     * Fills contactView and outerLl with the spam background when isSpam is set, otherwise the
     * normal background, and paints the arrow the same color. GradientDrawable radii run top-left,
     * top-right, bottom-right, bottom-left as x,y pairs, so contactView gets square top corners
     * and 5dp bottom corners.
     */
    public void setBackgrounds(boolean containsIcons)
    {
        int bgColor = XMLAttributes.getInstance(context).getBackgroundColor();

        if(isSpam)
        {
            bgColor = XMLAttributes.getInstance(context).getSpamBackgroundColor();

        }

        GradientDrawable contactViewBackground = new GradientDrawable();
        contactViewBackground.setColor(bgColor);

        GradientDrawable outerLlBackground = new GradientDrawable();
        outerLlBackground.setColor(bgColor);

        int defaultRadius = ViewUtils.dpToPx(40, context);
        int collapsedRadius = ViewUtils.dpToPx(5, context);


        contactViewBackground.setCornerRadii(new float[]{
                0,0,
                0,0,
                collapsedRadius, collapsedRadius,
                collapsedRadius, collapsedRadius});

        contactView.setBackgroundDrawable(contactViewBackground);

        arrow.setColor(bgColor);

        // Without icons, outerLl gets 40dp left corners, square right corners and a fixed 50dp
        // height. This writes into the params from setViews, so those params must already be set.
        if(!containsIcons)
        {
            outerLlBackground.setCornerRadii(new float[]{
                    defaultRadius,defaultRadius,
                    0,0,

                    0, 0,
                    defaultRadius, defaultRadius});

            outerLl.getLayoutParams().height = ViewUtils.dpToPx(50, context);

            outerLl.setBackgroundDrawable(outerLlBackground);

        } else
        {
            // With icons, both top corners are 25dp, the bottom-right is square and the
            // bottom-left is 5dp, matching contactView's bottom curve.
            int innerLlRadius = ViewUtils.dpToPx(25, context);
            outerLlBackground.setCornerRadii(new float[]{
                    innerLlRadius, innerLlRadius,
                    innerLlRadius, innerLlRadius,

                    0, 0,
                    collapsedRadius, collapsedRadius});

            outerLl.setBackgroundDrawable(outerLlBackground);

        }


    }
}
