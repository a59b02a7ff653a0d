/*
 * Builds a caller-info card that shows a round image on the left and, beside it, a column with the
 * name plus loading dots, the number and an optional country, with a logo slot pinned to the
 * right. The constructor cleans up the name, then init fixes the height and setViews builds the
 * view tree. setImage chooses a spam icon, a business icon inside a circular wrapper, a contact
 * photo, or a hidden image. Later calls update the text with setName, setPhone and setAddress.
 * setWicContactView switches between the folded and unfolded sizes, rebuilds the logo through
 * setLogoIvDimens and re-lays the text through centerWicText, and colors and sizes come from the
 * XMLAttributes singleton.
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
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callerid.AvatarDrawableBuilder;
import app.callerid.CalldoradoManager;
import app.callerid.ImageSizeHelper;
import app.callerid.LocalizedStrings2;
import app.callerid.Logger;
import app.callerid.PermissionUtils;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.contact.Contact;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.ui.views.CircleImageView;
import com.calldorado.android.ui.views.CircleRelativeViewgroup;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.android.ui.wic.dancing_dots.DotsTextView;
import com.calldorado.data.Search;
import com.squareup.picasso.Picasso;

public class WICContactView extends RelativeLayout {
    private static final String TAG = WICContactView.class.getSimpleName();
    private Context context;
    /**
     * innerTvLl stacks the text rows vertically, dancingTvLl puts the name and the dots side by
     * side, and outerLl holds the image slot and innerTvLl in one horizontal row.
     */
    private LinearLayout innerTvLl, dancingTvLl, outerLl;
    private TextView nameTv, countryTv, numberTv;
    private TextView dancingTv;
    /**
     * Kept as a field so the business branch of setImage can give its wrapper the same 62dp square
     * slot with 12dp margins that civ had.
     */
    private LinearLayout.LayoutParams imageLp;
    private CircleImageView civ;
    private LinearLayout logoLayout;
    /**
     * Stays null until the business branch of setImage runs, and that branch creates a new wrapper
     * on each call.
     */
    private CircleRelativeViewgroup crv = null;
    /**
     * Only the constructor sets these; setName, setPhone and setAddress write to the TextViews and
     * leave these fields unchanged.
     */
    private String name, number, country;
    private boolean isSpam, isBusiness;
    private final XMLAttributes xmlAttributes;

    public WICContactView(Context context, String name, String number, String country, boolean isSpam,
						  boolean isBusiness) {
        super(context);
        this.context = context;

        // Above API 10 a DotsTextView follows the name, so a literal "..." is removed, e.g.
        // "Searching..." becomes "Searching".
        if (Build.VERSION.SDK_INT > 10 && name != null) {
            this.name = name.replace("...", "");
        } else {
            this.name = name;
        }

        // This tests the argument, not the stripped field, so a name of exactly "..." stays an
        // empty string and is not replaced with the unknown-contact label.
        if (name == null || name.isEmpty()) {
            this.name = LocalizedStrings2.getInstance(context).unknownContactName;
        }
        this.number = number;
        this.country = country;
        this.isSpam = isSpam;
        this.isBusiness = isBusiness;
        // Must be assigned before init, which reads the minimum height from it.
        xmlAttributes = XMLAttributes.getInstance(context);
        init();
    }

    private void init() {

        // Starts at a fixed 118dp; setWicContactView later changes this to 120dp or WRAP_CONTENT.
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(118, context)));
        this.setMinimumHeight(ViewUtils.dpToPx(xmlAttributes.getMinHeight(), context));

        setViews();
    }

    private void setViews() {
        logoLayout = new LinearLayout(context);
        // The logo slot stays empty until setLogoIvDimens fills it.
        LayoutParams lpLogoRl = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLogoRl.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(logoLayout, lpLogoRl);

        outerLl = new LinearLayout(context);
        outerLl.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams outerLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        outerLp.addRule(CENTER_VERTICAL, TRUE);
        outerLp.addRule(ALIGN_PARENT_LEFT, TRUE);
        // Rule 0 is the RelativeLayout LEFT_OF verb, keyed to the logo slot's id.
        outerLp.addRule(0, logoLayout.getId());

        outerLl.setGravity(Gravity.CENTER_VERTICAL);

        // 62dp square plus 12dp margins on each side, so the image slot takes 86dp of the row's
        // width.
        int imageDimen = ViewUtils.dpToPx(62, context);
        imageLp = new LinearLayout.LayoutParams(imageDimen, imageDimen);
        imageLp.setMargins(ViewUtils.dpToPx(12, context), ViewUtils.dpToPx(12, context),
                ViewUtils.dpToPx(12, context), ViewUtils.dpToPx(12, context));
        imageLp.gravity = Gravity.CENTER_VERTICAL;
        civ = new CircleImageView(context);

        innerTvLl = new LinearLayout(context);
        innerTvLl.setOrientation(LinearLayout.VERTICAL);

        // The business branch of setImage resets the border to 0, and setCallerImageAndInitial
        // puts the 3dp border back.
        civ.setBorderColor(Color.WHITE);
        civ.setBorderWidth(ViewUtils.dpToPx(3, context));
        // civ must already be a child of outerLl, because the business branch of setImage looks up
        // its index there to swap in the wrapper.
        outerLl.addView(civ, imageLp);
        // setImage ends with centerWicText, which does nothing at this point because nameTv is
        // still null.
        setImage(isSpam, isBusiness, number);

        LinearLayout.LayoutParams innerTvLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        innerTvLp.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams nameTvLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 30dp right margin keeps the name clear of the dots and the right edge.
        nameTvLp.setMargins(0, 0, ViewUtils.dpToPx(30, context), 0);

        LinearLayout.LayoutParams otherTvLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        dancingTvLl = new LinearLayout(context);
        dancingTvLl.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams dtvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dancingTvLl.setLayoutParams(dtvLp);

        nameTv = new TextView(context);
        nameTv.setMaxLines(2);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                XMLAttributes.getInstance(context).getNameTextSize());
        nameTv.setTypeface(nameTv.getTypeface(), Typeface.BOLD);
        Logger.debug(TAG, "setting wic name. name = " + name);
        nameTv.setText(name);

        nameTv.setGravity(Gravity.CENTER_HORIZONTAL);
        nameTv.setLayoutParams(nameTvLp);
        dancingTvLl.addView(nameTv);

        // Above API 10 the dots animate with a period of 1000; older versions show a fixed "..."
        // string.
        if (Build.VERSION.SDK_INT > 10) {
            dancingTv = new DotsTextView(context);
            ((DotsTextView) dancingTv).setPeriod(1000);
            dancingTv.setLayoutParams(otherTvLp);
            dancingTvLl.addView(dancingTv);
        } else {
            dancingTv = new TextView(context);
            dancingTv.setLayoutParams(otherTvLp);
            dancingTv.setText("...");
            dancingTvLl.addView(dancingTv);
        }
        innerTvLl.addView(dancingTvLl);

        numberTv = new TextView(context);
        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                XMLAttributes.getInstance(context).getNumberTextSize());
        numberTv.setTypeface(numberTv.getTypeface(), Typeface.NORMAL);
        numberTv.setText(number);
        numberTv.setGravity(Gravity.CENTER_HORIZONTAL);
        numberTv.setLayoutParams(otherTvLp);
        innerTvLl.addView(numberTv, otherTvLp);

        countryTv = new TextView(context);
        countryTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                XMLAttributes.getInstance(context).getNumberTextSize());
        // Starts from numberTv's typeface and makes it bold, so the country row matches the
        // number's font family.
        countryTv.setTypeface(numberTv.getTypeface(), Typeface.BOLD);
        countryTv.setText(country);
        countryTv.setGravity(Gravity.CENTER_HORIZONTAL);
        countryTv.setLayoutParams(otherTvLp);
        innerTvLl.addView(countryTv);
        // Hidden by default and shown only for a non-null, non-empty country that is not the word
        // "null" in any case, so "NULL" stays hidden.
        countryTv.setVisibility(GONE);

        if (!(country == null || country.isEmpty() || country.equalsIgnoreCase("null"))) {
            countryTv.setVisibility(VISIBLE);
        }

        // The spam flag alone picks the palette.
        setTextColors(true, isSpam);

        outerLl.addView(innerTvLl, innerTvLp);
        addView(outerLl, outerLp);
    }


    /**
     * Spam sets all four text views to the spam text color, and any other case sets them to the
     * normal text color.
     */
    public void setTextColors(boolean isWicUnfolded, boolean isSpam) {
        if (isSpam) {
            nameTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
            dancingTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
            numberTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
            countryTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
        } else {
            nameTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            dancingTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            numberTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
            countryTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
        }
    }


    /**
     * Only the name row changes: it gets the unfolded size, left gravity and full width with a
     * 30dp right margin, and invalidate then redraws it.
     */
    public void updateViews() {
        LinearLayout.LayoutParams nameTvLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameTvLp.setMargins(0, 0, ViewUtils.dpToPx(30, context), 0);
        nameTv.setMaxLines(2);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                XMLAttributes.getInstance(context).getNameTextSizeUnfolded());
        nameTv.setTypeface(nameTv.getTypeface(), Typeface.BOLD);
        nameTv.setGravity(Gravity.LEFT);
        nameTv.setLayoutParams(nameTvLp);
        nameTv.invalidate();
    }

    /**
     * Looks up the contact by phone number, then picks the image: spam first, then a business with
     * no matching contact, then the contact photo or no image. centerWicText runs at the end in
     * every case.
     */
    public void setImage(boolean isSpam, boolean isBusiness, String phoneNumber) {
        Uri contactUri = null;
        // Without READ_CONTACTS, contactUri stays null, so a business number takes the business
        // branch and any other non-spam number ends with the image hidden.
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            Contact contact = ContactApi.getApi().getContactByPhone(context, phoneNumber);
            if (contact != null) {
                contactUri = ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI, contact.getId());
            }
        }

        if (contactUri != null) {
            Logger.debug(TAG, "contactUri="+contactUri.toString());
        }

        Logger.debug(TAG, "Image isSpam:"+isSpam+", isBusiness:"+isBusiness);

        civ.setVisibility(View.VISIBLE);
        if (isSpam) {
            setBackgroundColor(XMLAttributes.getInstance(context).getSpamBgColor());
            // Draws one icon-font glyph in white at size 80 and renders it to a bitmap for civ.
            SvgFontView svgFontView = new SvgFontView(context, "\ue904");
            svgFontView.setColor(Color.WHITE);
            svgFontView.setSize(80);
            // Padding is 10dp rounded up, with double that at the bottom; at density 2.0 that
            // gives 20px on three sides and 40px at the bottom. It stays 0 when context is null.
            int padding = 0;
            if (context != null) {
                padding = (int) Math.ceil(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
                                .getDisplayMetrics()));
            }
            svgFontView.setPadding(padding, padding, padding, padding + padding);
            civ.setImageBitmap(ViewUtils.toBitmap(svgFontView));
            civ.setFillColor(XMLAttributes.getInstance(context).getSpamBgColor());

        } else if (isBusiness && contactUri == null) {
            Logger.debug(TAG, "Image isBusiness && contact==null" );
            Logger.debug(TAG, "getWic_bg_color=" +
                    XMLAttributes.getInstance(context).getWicBgColor());
            setBackgroundColor(XMLAttributes.getInstance(context).getWicBgColor());
            crv = new CircleRelativeViewgroup(context);
            Context viewContext = getContext();
            // The wrapper radius is 28dp rounded up, e.g. 56px at density 2.0, or 0 when the view
            // has no context.
            crv.setmDrawableRadius(viewContext != null
                    ? (int) Math.ceil(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 28, viewContext.getResources()
                                    .getDisplayMetrics()))
                    : 0);
            int wicBgColor = XMLAttributes.getInstance(context)
                    .getWicImageBgColor();
            // A zero image background color counts as unset and falls back to the card's
            // background color.
            if (wicBgColor == 0) {
                wicBgColor = XMLAttributes.getInstance(context)
                        .getWicBgColor();
            }
            crv.setFillColor(wicBgColor);

            Logger.debug(TAG, "WIC image bg color = " +
                    XMLAttributes.getInstance(context).getWicImageBgColor());

            civ.setcXY(2.8f);
            civ.setBorderWidth(0);
            civ.setImageBitmap(ViewUtils.toBitmap(getBusinessIcon()));
            // civ, or the earlier wrapper holding it, is removed from outerLl first because a view
            // can have only one parent. crv then takes that old index with civ's layout params. If
            // neither was a child, the index is -1 and crv is appended at the end.
            View slot = civ.getParent() instanceof CircleRelativeViewgroup
                    ? (View) civ.getParent() : civ;
            int index = outerLl.indexOfChild(slot);
            outerLl.removeView(slot);
            // Removing the old wrapper from outerLl does not take civ out of that wrapper, so civ
            // is detached here before it joins the new one.
            if (civ.getParent() != null) {
                ((ViewGroup) civ.getParent()).removeView(civ);
            }
            crv.addView(civ, getBusinessLayoutParams());
            // Using imageLp gives the wrapper exactly the slot civ had, and an index of -1 appends
            // it.
            outerLl.addView(crv, index, imageLp);

        } else {
            Logger.debug(TAG, "contactUri!=null");

            // The decoded bitmap only tests whether the contact has a photo and is never
            // displayed. An SQLiteException counts as no photo.
            Bitmap bmp = null;
            if (contactUri != null) {
                try {
                    bmp = BitmapFactory.decodeStream(
                            ContactsContract.Contacts.openContactPhotoInputStream(
                                    context.getContentResolver(),
                                    contactUri));

                } catch (SQLiteException e) {
                    bmp = null;
                }
            }

            if (bmp != null) {
                Logger.debug(TAG, "Image bmp!=null, we have a contact image");

                setBackgroundColor(XMLAttributes.getInstance(context).getWicBgColor());
                // Picasso loads the photo from contactUri asynchronously, resized to the
                // ImageSizeHelper size in both dimensions.
                Picasso.with(context).
                        load(contactUri).
                        resize(ImageSizeHelper.getImageSize(context), ImageSizeHelper.getImageSize(context)).
                        into(civ);
                civ.setFillColor(XMLAttributes.getInstance(context).getWicImageBgColor());

            } else {
                Logger.debug(TAG, "Image not existent on contact, using initals");
                setBackgroundColor(XMLAttributes.getInstance(context).getWicBgColor());
                // With no photo the image is hidden entirely; setCallerImageAndInitial or
                // unfolding through setWicContactView makes civ visible again.
                civ.setVisibility(View.GONE);
            }
        }
        centerWicText();
    }

    /**
     * Above API 10 a non-null name is shown with "..." removed, even if that leaves it empty. The
     * unknown-contact label appears only for null, or for an empty name on API 10 or lower.
     */
    public void setName(String name) {
        if (nameTv != null) {

            if (Build.VERSION.SDK_INT > 10 && name != null) {

                nameTv.setText(name.replace("...", ""));
            } else {

                if (name == null || name.isEmpty()) {
                    nameTv.setText(LocalizedStrings2.getInstance(context).unknownContactName);
                } else {
                    nameTv.setText(name);
                }
            }
        }
    }

    /**
     * With a Search the number is formatted by ViewUtils.formatPhone; without one the raw string
     * is shown. The call does nothing before nameTv and numberTv exist.
     */
    public void setPhone(String phone, Search search) {
        if (numberTv != null) {

            if (search != null) {
                String parsedPhone = ViewUtils.formatPhone(context, phone, search);

                numberTv.setText(parsedPhone);
            } else {
                numberTv.setText(phone);
            }
        }
    }

    /**
     * The text is always replaced, but visibility is only ever raised here. An empty or "null"
     * address leaves the current visibility unchanged.
     */
    public void setAddress(String address) {
        if (countryTv != null) {
            countryTv.setText(address);
            if (!(address == null || address.isEmpty() || address.equalsIgnoreCase("null"))) {
                countryTv.setVisibility(VISIBLE);
            }
        }
    }

    public void setLogoIvDimens(boolean isWicUnfolded) {
        // Clearing first means repeated calls replace the logo instead of stacking copies.
        logoLayout.removeAllViews();
        ImageView logoIv = null;

        Logger.debug(TAG, "xmlAttributes.isUseLogo() " + xmlAttributes.isUseLogo());
        if (xmlAttributes.isUseLogo()) {
            BitmapFactory.Options logoOpt = new BitmapFactory.Options();
            logoOpt.inPurgeable = true;

            Bitmap logoScaledBmp;
            try {
                // If the logo bytes are missing or fail to decode, the exception thrown here or by
                // createScaledBitmap is caught below, and no logo is added.
                Bitmap logoDecodeBmp = BitmapFactory.decodeByteArray(xmlAttributes.getLogo(), 0,
                        xmlAttributes.getLogo().length);

                if (logoDecodeBmp == null) {
                    Logger.debug(TAG, "xmlAttributes.getLogo() logoDecodeBmp is null!");
                }

                // The bitmap is scaled to a fixed 50x50 px whatever the density; lpLogoIv with
                // CENTER_CROP sets the size it is shown at.
                int pixWidth = 50;
                int pixHeight = 50;


                logoScaledBmp = Bitmap.createScaledBitmap(logoDecodeBmp,
                        pixWidth, pixHeight, true);
            } catch (Exception e) {
                e.printStackTrace();
                logoScaledBmp = null;
            }
            if (logoScaledBmp != null) {
                Logger.debug(TAG, "logoScaledBmp not null");

                logoIv = new ImageView(context);

                logoIv.setImageBitmap(logoScaledBmp);
                logoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {

                Logger.debug(TAG, "logoScaledBmp is null");
            }
        }


        Logger.debug(TAG, "isWicUnfolded=" + isWicUnfolded);
        // Unfolded uses 6dp padding on every side, and folded uses 12dp left, 10dp top and 6dp
        // right and bottom. The logo params are the same in both cases.
        if (isWicUnfolded) {
            setPadding(ViewUtils.dpToPx(6, context),
                    ViewUtils.dpToPx(6, context),
                    ViewUtils.dpToPx(6, context),
                    ViewUtils.dpToPx(6, context));


            LayoutParams lpLogoIv = new LayoutParams(
                    ViewUtils.dpToPx(
                            xmlAttributes.getLogoWidth(), context),
                    ViewUtils.dpToPx(
                            xmlAttributes.getLogoHeight(), context));

            lpLogoIv.addRule(ALIGN_PARENT_RIGHT, TRUE);
            if (logoIv != null) {
                logoLayout.addView(logoIv, lpLogoIv);
            }
        } else {
            setPadding(ViewUtils.dpToPx(12, context),
                    ViewUtils.dpToPx(10, context),
                    ViewUtils.dpToPx(6, context),
                    ViewUtils.dpToPx(6, context));


            LayoutParams lpLogoIv = new LayoutParams(
                    ViewUtils.dpToPx(xmlAttributes.getLogoWidth(), context),
                    ViewUtils.dpToPx(xmlAttributes.getLogoHeight(), context));


            lpLogoIv.addRule(ALIGN_PARENT_RIGHT, TRUE);
            if (logoIv != null) {
                logoLayout.addView(logoIv, lpLogoIv);
            }
        }
    }

    /**
     * The business glyph is drawn as a circle at size 62, black on a dark image background and
     * white otherwise.
     */
    private SvgFontView getBusinessIcon() {
        SvgFontView svgFontView = new SvgFontView(context, "\ue923");
        svgFontView.setDrawAsCircle(true);
        svgFontView.setSize(62);

        int color = ViewUtils.toRgb(XMLAttributes.getInstance(context)
                .getWicImageBgColor());
        svgFontView.setColor(ViewUtils.isDarkColor(color) ? Color.BLACK : Color.WHITE);

        return svgFontView;
    }

    /**
     * Anchors civ to the wrapper's bottom-right corner with negative margins of 9dp, so it
     * overhangs those edges. Math.ceil rounds toward zero here: at density 1.5, -13.5 becomes
     * -13px.
     */
    private ViewGroup.LayoutParams getBusinessLayoutParams() {
        LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        int marginn = 0;
        if (context != null) {
            marginn = (int) Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, -9, context.getResources()
                            .getDisplayMetrics()));
        }
        lp.setMargins(0, 0, marginn, marginn);

        return lp;
    }

    /**
     * true unfolds the card: 120dp high, unfolded name size, number, country and image shown.
     * false collapses it to WRAP_CONTENT with a 12dp name and the number, country and image
     * hidden.
     */
    public void setWicContactView(boolean folding) {
        Logger.debug(TAG, "setWicContactView()    open = " + folding);
        if (folding) {

            ViewGroup.LayoutParams lpRl = getLayoutParams();
            lpRl.height = ViewUtils.dpToPx(120, context);
            setLayoutParams(lpRl);

            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    XMLAttributes.getInstance(context).getNameTextSizeUnfolded());

            numberTv.setVisibility(VISIBLE);
            // The country comes back whenever its text is non-empty, including a country text that
            // setup hid because it read "null".
            if (!countryTv.getText().toString().isEmpty()) {
                countryTv.setVisibility(VISIBLE);
            }
            // This shows the image even if setImage hid it for a contact with no photo.
            civ.setVisibility(View.VISIBLE);


            setLogoIvDimens(true);

            LinearLayout.LayoutParams lpLl = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            dancingTvLl.setLayoutParams(lpLl);
        } else {

            ViewGroup.LayoutParams lp2 = getLayoutParams();
            lp2.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp2);

            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            numberTv.setVisibility(View.GONE);
            countryTv.setVisibility(View.GONE);
            civ.setVisibility(View.GONE);

            setLogoIvDimens(false);

            LinearLayout.LayoutParams lpLl2 = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            dancingTvLl.setLayoutParams(lpLl2);
        }

        centerWicText();
    }

    /**
     * Initials are "?" for empty, whitespace-only, private-number or unknown-contact names,
     * compared ignoring case. Otherwise they are the first character of the first and last tokens,
     * e.g. "Ann Marie Lee" gives "AL" and "Cher" gives "C".
     */
    public void setCallerImageAndInitial(String callerDisplayName) {

        civ.setVisibility(View.VISIBLE);
        civ.setBorderWidth(ViewUtils.dpToPx(3, context));

        String initials = "?";

        if (TextUtils.isEmpty(callerDisplayName) || TextUtils.getTrimmedLength(callerDisplayName) == 0
                || callerDisplayName
                .equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber)
                || callerDisplayName
                .equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber)
                || callerDisplayName
                .equalsIgnoreCase(LocalizedStrings2.getInstance(context).unknownContactName)) {
            Logger.debug(TAG, "Display questionmarks as contact initials");
        } else {
            if (!TextUtils.isEmpty(callerDisplayName)) // not unknown
            {
                Logger.debug(TAG, "Name NOT empty");

                // Store full name split
                String name[] = callerDisplayName.split(" ");

                String firstname = "";
                String lastname = "";

                // Set firstname and lastname based on split
                for (int i = 0; i < name.length; i++) {
                    if (name.length == 1) {
                        firstname = name[0];
                        lastname = "";
                    } else {
                        firstname = name[0];
                        lastname = name[name.length - 1];
                    }
                }
                Logger.debug(TAG, "Firstname: " + firstname);
                Logger.debug(TAG, "Lastname: " + lastname);

                firstname = !TextUtils.isEmpty(firstname) ? firstname.substring(0, 1) : "";
                lastname = !TextUtils.isEmpty(lastname) ? lastname.substring(0, 1) : "";

                initials = firstname + lastname;
            }
        }


        AvatarDrawableBuilder avatar = AvatarDrawableBuilder.create()
                .circle()
                .width(ViewUtils.dpToPx(62, context))
                .height(ViewUtils.dpToPx(62, context))
                .textColor(XMLAttributes.getInstance(context).getTextColor())
                .textSize(ViewUtils.dpToPx(16, context))
                .bordered()
                .solid()
                .text(initials);

        //Initials for contact
        civ.setImageDrawable(avatar);

        // With the business icon setting on, a glyph of size 60 with 4dp padding replaces the
        // initials avatar just set, and its color follows the same dark-background contrast rule
        // as getBusinessIcon.
        if (CalldoradoManager.getInstance(context).getSettings().isBusinessIconEnabled()) {
            SvgFontView svgFontView = new SvgFontView(context, "\uE923");
            svgFontView.setSize(60);
            int color = ViewUtils.toRgb(XMLAttributes.getInstance(context)
                    .getWicImageBgColor());
            svgFontView.setColor(ViewUtils.isDarkColor(color) ? Color.BLACK : Color.WHITE);
            int per = 0;
            if (context != null) {
                per = (int) Math.ceil(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources()
                                .getDisplayMetrics()));
            }
            svgFontView.setPadding(per, per, per, per);
            civ.setImageBitmap(ViewUtils.toBitmap(svgFontView));
        }
    }

    /**
     * Only the dots are hidden; the name stays as it is.
     */
    public void stopDance() {
        dancingTv.setVisibility(GONE);
    }

    /**
     * Both branches give the name, number and country WRAP_CONTENT params and left gravity, so the
     * result does not depend on civ.hasImage(). The call does nothing while nameTv is null.
     */
    public void centerWicText() {

        if (nameTv != null) {
            if (civ.hasImage()) {
                LinearLayout.LayoutParams nameTvLp =
                        new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                // The three text views share this one params object.
                nameTv.setLayoutParams(nameTvLp);
                numberTv.setLayoutParams(nameTvLp);
                countryTv.setLayoutParams(nameTvLp);
                nameTv.setGravity(Gravity.LEFT);
                numberTv.setGravity(Gravity.LEFT);
                countryTv.setGravity(Gravity.LEFT);
                Logger.debug(TAG, "centerWicText WRAP_CONTENT");
            } else {
                LinearLayout.LayoutParams nameTvLp =
                        new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                nameTv.setLayoutParams(nameTvLp);
                numberTv.setLayoutParams(nameTvLp);
                countryTv.setLayoutParams(nameTvLp);
                nameTv.setGravity(Gravity.LEFT);
                numberTv.setGravity(Gravity.LEFT);
                countryTv.setGravity(Gravity.LEFT);
                Logger.debug(TAG, "centerWicText MATCH_PARENT");
            }
            this.invalidate();
        }
    }

    public LinearLayout getOuterLl() {
        return outerLl;
    }
}
