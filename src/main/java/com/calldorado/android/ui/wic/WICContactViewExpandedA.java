/*
 * Builds a contact card for a phone number in code: a 72dp circular image beside a column with the
 * name and a trailing "..." label, the number, an optional country line, and a row of quick-action
 * buttons. The constructor normalises the name, then init lays out the view tree once. After that,
 * callers change the tree through the setters, setImage, setCallerImageAndInitial and
 * setWicContactView. setWicContactView switches between folded and unfolded forms and rebuilds the
 * logo overlay. Button clicks go to the QuickActionListener passed in, and colours come from
 * XMLAttributes.
 */
package com.calldorado.android.ui.wic;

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

/**
 * A RelativeLayout that holds outerLl and, once setLogoIvDimens has run, a logo layer added after
 * it.
 */
public class WICContactViewExpandedA extends RelativeLayout 
{
	private static final String TAG = WICContactViewExpandedA.class.getSimpleName();

	/**
	 * Kept for building child views and for lookups that need a Context after construction.
	 */
	private Context context;

	private LinearLayout customViewLl;

	/**
	 * The 72dp square params for the image slot. They are kept so that setImage can reinsert the
	 * business wrapper into outerLl at the same size.
	 */
	private LinearLayout.LayoutParams imageLp;

	private LinearLayout outerLl;
	private LinearLayout innerTvLl;
	/**
	 * A horizontal row holding nameTv and the "..." label. setWicContactView swaps its width
	 * between MATCH_PARENT and WRAP_CONTENT.
	 */
	private LinearLayout dancingTvLl;
	/**
	 * Recreated on each setLogoIvDimens call. The reference is kept so the previous instance can
	 * be removed first.
	 */
	private LinearLayout logoLayout;
	private LinearLayout quickActionView;

	private SvgFontView wicSMSButton;
	private SvgFontView muteButton;

	private CircleImageView civ;
	private boolean isBusiness;
	private TextView nameTv;
	private TextView dancingTv;
	private TextView numberTv;
	private TextView countryTv;

	/**
	 * Stays null until setImage takes the business branch, which wraps civ inside this group.
	 */
	private CircleRelativeViewgroup crv = null;
	private String name;
	private String number;
	private String country;
	private boolean isSpam;

	private boolean skipUnknownImage = false;

	/**
	 * Read once in the constructor. Only setLogoIvDimens uses this field; the other methods call
	 * XMLAttributes.getInstance directly.
	 */
	private final XMLAttributes xmlAttributes;

	/**
	 * Called from the click handlers of both quick-action buttons, so it must be non-null by the
	 * time either button is clicked.
	 */
	private QuickActionView.QuickActionListener quickActionListener;

	public WICContactViewExpandedA(Context context, String name, String number, String country, boolean isSpam, boolean isBusiness,
								   QuickActionView.QuickActionListener quickActionListener) 
	{
		super(context);
		this.context = context;
		// On SDK above 10, every "..." in a non-null name is removed, so "Ann..." becomes "Ann". A
		// null or empty argument falls back to the localized unknown-contact name.
		if (android.os.Build.VERSION.SDK_INT >  10 && name != null) {
			this.name = name.replace("...", "");
		} else {
			this.name = name;
		}
		if (name == null || name.isEmpty()) {
			this.name = LocalizedStrings2.getInstance(context).unknownContactName;
		}
		this.number = number;
		this.country = country;
		this.isSpam = isSpam;
		this.isBusiness = isBusiness;
		this.quickActionListener = quickActionListener;
		xmlAttributes = XMLAttributes.getInstance(context);
		// Runs last because setViews reads name, number, country, isSpam and isBusiness, which
		// must already be assigned.
		init();
	}

	private void init()
	{
		// Setting params here means getLayoutParams is non-null when setWicContactView later reads
		// and edits the height.
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setViews();
	}

	private void setViews()
	{
		outerLl = new LinearLayout(context);
		outerLl.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams rel_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Raw RelativeLayout rule verbs, each given -1 (RelativeLayout.TRUE) as its anchor. They
		// place outerLl inside this layout.
		rel_params.addRule(15,-1);
		rel_params.addRule(9,-1);
		outerLl.setGravity(Gravity.CENTER_VERTICAL);

		int imgSize = ViewUtils.dpToPx(72,context);
		imageLp = new LinearLayout.LayoutParams(imgSize, imgSize);
		imageLp.gravity=Gravity.CENTER_VERTICAL;
		civ = new CircleImageView(context);

		innerTvLl = new LinearLayout(context);
		innerTvLl.setOrientation(LinearLayout.VERTICAL);
		final int TEXT_SIDE_PADDING = ViewUtils.dpToPx( 10, context);
		innerTvLl.setPadding(TEXT_SIDE_PADDING, 0, TEXT_SIDE_PADDING, 0);

		civ.setBorderColor(Color.WHITE);
		civ.setBorderWidth(0);

		// civ has to be a child of outerLl before setImage runs, because the business branch looks
		// up its index in outerLl to swap in the wrapper.
		outerLl.addView(civ, imageLp);

		// The spam flag is passed as setImage's first argument. centerWicText at the end of
		// setImage does nothing here, because nameTv is still null at this point.
		setImage(isSpam, isBusiness, number);
		LinearLayout.LayoutParams innerTv_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		innerTv_params.gravity=Gravity.CENTER_VERTICAL;
		LinearLayout.LayoutParams nameTv_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// One instance is shared by dancingTv, numberTv and countryTv, so a change to its fields
		// affects all three.
		LinearLayout.LayoutParams dbTv_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		dancingTvLl = new LinearLayout(context);
		dancingTvLl.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams dancingTvLl_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dancingTvLl.setLayoutParams(dancingTvLl_lp);

		nameTv = new TextView(context);
		nameTv.setMaxLines(1);
		nameTv.setEllipsize(TextUtils.TruncateAt.END);
		nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nameTv.setTypeface(Typeface.create("sans-serif-condensed",Typeface.BOLD));
		Logger.log(TAG, "setting wic name. name = " + name);
		nameTv.setText(name);
		nameTv.setGravity(Gravity.CENTER_HORIZONTAL);
		nameTv.setLayoutParams(nameTv_params);

		dancingTvLl.addView(nameTv);

		dancingTv = new TextView(context);
		dancingTv.setLayoutParams(dbTv_params);
		// A static "..." label next to the name. stopDance hides it.
		dancingTv.setText("...");

		dancingTvLl.addView(dancingTv);

		innerTvLl.addView(dancingTvLl);

		numberTv = new TextView(context);
		numberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		numberTv.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
		numberTv.setMaxLines(1);
		numberTv.setEllipsize(TextUtils.TruncateAt.END);
		numberTv.setText(number);
		numberTv.setGravity(Gravity.CENTER_HORIZONTAL);
		numberTv.setLayoutParams(dbTv_params);
		innerTvLl.addView(numberTv,dbTv_params);

		countryTv = new TextView(context);
		countryTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		countryTv.setTypeface(Typeface.create("sans-serif-condensed",Typeface.NORMAL));
		countryTv.setMaxLines(1);
		countryTv.setEllipsize(TextUtils.TruncateAt.END);
		countryTv.setText(country);
		countryTv.setGravity(Gravity.CENTER_HORIZONTAL);
		countryTv.setLayoutParams(dbTv_params);

		innerTvLl.addView(countryTv);
		// Hidden by default. It is shown only for a non-null, non-empty value that is not the text
		// "null" in any case, so "NULL" stays hidden.
		countryTv.setVisibility(GONE);
		if(country != null && country.isEmpty() == false) {
			if (!country.equalsIgnoreCase("null")) {
				countryTv.setVisibility(VISIBLE);
			}
		}

		final int QUICKACTION_BUTTONS_PADDING = ViewUtils.dpToPx(4, context);

		LinearLayout.LayoutParams quickAction_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int quickActionLeftMargin = 0;
		// A -4dp margin pulls the action row left. Math.ceil rounds a negative value toward zero:
		// at density 1.33 the value -5.32 becomes -5.
		if (context != null) quickActionLeftMargin = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4, context.getResources().getDisplayMetrics()));


		quickAction_lp.setMargins(quickActionLeftMargin, 0, 0, 0);

		quickActionView = new LinearLayout(context);
		quickActionView.setOrientation(LinearLayout.HORIZONTAL);
		// With weightSum 3 and only the two buttons weighted 1 each, each button gets a third of
		// the row's spare width, and the last third is left unassigned.
		quickActionView.setWeightSum(3f);
		quickActionView.setLayoutParams(quickAction_lp);

		muteButton = new SvgFontView(context, "\ue91e");
		// Both buttons start GONE. They appear only through setWicMuteButtonVisibility and
		// setWicSMSVisibility.
		muteButton.setVisibility(GONE);
		muteButton.setSize(20);
		muteButton.setPadding(QUICKACTION_BUTTONS_PADDING,QUICKACTION_BUTTONS_PADDING,QUICKACTION_BUTTONS_PADDING,0);
		ViewUtils.applyIconStyle(context, muteButton,true);
		muteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				quickActionListener.onMuteClicked();
			}
		});

		wicSMSButton = new SvgFontView(context, "\ue91d");
		wicSMSButton.setVisibility(GONE);
		wicSMSButton.setSize(20);
		wicSMSButton.setPadding(QUICKACTION_BUTTONS_PADDING,QUICKACTION_BUTTONS_PADDING,QUICKACTION_BUTTONS_PADDING,0);
		ViewUtils.applyIconStyle(context, wicSMSButton,true);
		wicSMSButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				quickActionListener.onSmsClicked();
			}
		});

		LinearLayout.LayoutParams custom_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		customViewLl = new LinearLayout(context);
		customViewLl.setPadding(QUICKACTION_BUTTONS_PADDING,QUICKACTION_BUTTONS_PADDING,QUICKACTION_BUTTONS_PADDING,0);
		customViewLl.setGravity(Gravity.CENTER_HORIZONTAL);
		// A container for views supplied through addCustomView. It has no weight, so it takes only
		// its wrapped size.
		customViewLl.setLayoutParams(custom_lp);


		quickActionView.addView(wicSMSButton, getActionLp());
		quickActionView.addView(muteButton, getActionLp());
		quickActionView.addView(customViewLl);

		innerTvLl.addView(quickActionView);

		// The colours are applied after every themed view exists, because setTextColors
		// dereferences all six of them.
		setTextColors(true, isSpam);
		outerLl.addView(innerTvLl, innerTv_params);
		addView(outerLl, rel_params);
	}

	/**
	 * Gives the three text views, the "..." label and both buttons one colour: the spam text
	 * colour when isSpam is true, otherwise the normal text colour.
	 */
	public void setTextColors(boolean isWicUnfolded, boolean isSpam) {
		if (isSpam) {
			nameTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
			dancingTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
			numberTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
			countryTv.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
			muteButton.setColor(XMLAttributes.getInstance(context).getSpamTextColor());
			wicSMSButton.setColor(XMLAttributes.getInstance(context).getSpamTextColor());
		} else {
			nameTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
			dancingTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
			numberTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
			countryTv.setTextColor(XMLAttributes.getInstance(context).getTextColor());
			muteButton.setColor(XMLAttributes.getInstance(context).getTextColor());
			wicSMSButton.setColor(XMLAttributes.getInstance(context).getTextColor());
		}
	}

	/**
	 * Resets nameTv to a one-line, left-aligned, full-width, 16dp bold style, then asks it to
	 * redraw.
	 */
	public void updateViews()
	{
		LinearLayout.LayoutParams nameTv_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		nameTv.setMaxLines(1);
		nameTv.setEllipsize(TextUtils.TruncateAt.END);
		nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nameTv.setTypeface(Typeface.create("sans-serif-condensed",Typeface.BOLD));
		nameTv.setGravity(Gravity.LEFT);
		nameTv.setLayoutParams(nameTv_params);
		nameTv.invalidate();
	}


	/**
	 * Chooses the image in this order: a placeholder glyph when isUnknown is true; a business
	 * glyph in a wrapper when isBusiness is true and no contact matches; otherwise the contact's
	 * own photo. If there is no photo, civ is hidden.
	 */
	public void setImage(boolean isUnknown, boolean isBusiness, String number)
	{
		if(isUnknown || isBusiness) {
			skipUnknownImage = true;
		}

		Bitmap bmp = null;
		Uri contactUri = null;

		Contact contact = null;

		// Contacts are queried only with READ_CONTACTS granted. Without that permission,
		// contactUri stays null and a business number always takes the wrapper branch.
		if(PermissionUtils.hasPermission(context, "android.permission.READ_CONTACTS")) {
			contact = ContactApi.getApi().getContactByPhone(context, number);
			if (contact != null) {
				contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getId());
			}
		}
		if (contactUri != null) {
			Logger.log(TAG, "contactUri=" + contactUri.toString());
		}
		
		Logger.log(TAG, "Image isSpam:"+isUnknown+", isBusiness:"+isBusiness);
		civ.setVisibility(VISIBLE);
		
		if(isUnknown)
		{
			SvgFontView siv = new SvgFontView(context, "\ue904");
			siv.setColor(Color.WHITE);
			siv.setSize(80);
			int placeholderPadding = 0;
			if (context != null) {
				placeholderPadding = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
			}
			// The bottom padding is twice the others. At density 2, that gives 20px on the left,
			// top and right and 40px at the bottom.
			siv.setPadding(placeholderPadding,placeholderPadding,placeholderPadding, placeholderPadding + placeholderPadding);

			civ.setImageBitmap(ViewUtils.svgToBitmap(siv));
			ViewUtils.setCircleImageBorder(civ, 0, ViewUtils.dpToPx(33, context));
			civ.setFillColor(XMLAttributes.getInstance(context).getSpamFillColor());
		}
		else if(isBusiness && contactUri == null)
		{
			Logger.log(TAG, "Image isBusiness && contact==null");
			Logger.log(TAG, "getWic_bg_color="+XMLAttributes.getInstance(context).getWicBgColor());
			crv = new CircleRelativeViewgroup(context);
			int drawableRadius = 0;
			if (getContext() != null) {
				// A 33dp radius, rounded up. At density 3 that is 99px, about half of the 72dp
				// slot.
				drawableRadius = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getContext().getResources().getDisplayMetrics()));
			}
			crv.setmDrawableRadius(drawableRadius);
			int imageBgColor = XMLAttributes.getInstance(context).getBgColor();
			if(imageBgColor == 0)
			{
				Logger.log(TAG, "altering wic busines icon color");
				XMLAttributes.getInstance(context);
			}
			// The wrapper fill is always black. The bgColor read above only affects the log
			// output.
			crv.setFillColor(Color.BLACK);
			Logger.log(TAG, "WIC image bg color = "+ XMLAttributes.getInstance(context).getBgColor());
			civ.setcXY(2.8f);
			civ.setBorderWidth(0);
			civ.setImageBitmap(ViewUtils.svgToBitmap(getBusinessIcon()));
			ViewUtils.setCircleImageBorder(civ, 0, ViewUtils.dpToPx(33, context));
			
			// civ, or the earlier crv holding it, has to be detached from outerLl before crv can
			// take it, because a view can have only one parent. The index is read first so that
			// crv lands in the same slot and reuses imageLp, keeping the 72dp size.
			View slot = civ.getParent() instanceof CircleRelativeViewgroup
					? (View) civ.getParent() : civ;
			int thisPosition = outerLl.indexOfChild(slot);
			civ.setFillColor(Color.TRANSPARENT);
			outerLl.removeView(slot);
			// After the slot is removed, civ can still sit inside an earlier wrapper, so it is
			// detached from that parent as well.
			if (civ.getParent() != null) {
				((ViewGroup) civ.getParent()).removeView(civ);
			}
			// civ goes into the wrapper pinned bottom-right with negative margins (see
			// getBusinessLayoutParams).
			crv.addView(civ, getBusinessLayoutParams());
			outerLl.addView(crv, thisPosition, imageLp);
		}
		else
		{
			Logger.log(TAG, "contactUri!=null");
			if (contactUri != null) {
				
				try {
					// The stream is decoded only to learn whether a photo exists. An
					// SQLiteException leaves bmp null, which hides civ below.
					final java.io.InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri);
					bmp = BitmapFactory.decodeStream(is); 
				} catch (SQLiteException e) {
				}
			}

			if(bmp != null)
			{
				Logger.log(TAG, "Image bmp!=null, we have a contact image");
				// Picasso loads the photo again from contactUri, resized to a square whose side
				// comes from ImageSizeHelper.
				Picasso.with(context).load(contactUri)
						.resize(ImageSizeHelper.getImageSize(context), ImageSizeHelper.getImageSize(context)).into(civ);
				civ.setBorderWidth(0);
				civ.setFillColor(XMLAttributes.getInstance(context).getBgColor());
			}
			else
			{
				Logger.log(TAG, "Image not existent on contact, using initals");
				civ.setVisibility(GONE);
			}
		}
		// Runs after every branch, so the text layout matches the final image state.
		centerWicText();
	}
	
	public void setName(String name) 
	{
		if(nameTv != null)
		{
			// On SDK above 10, a non-null name only has "..." removed, as in the constructor. A
			// null name falls to the other branch and gets the localized unknown-contact name.
			if (Build.VERSION.SDK_INT > 10 && name != null) {
				nameTv.setText(name.replace("...", ""));
			} else {
				if (name == null || name.isEmpty() == true) {
					nameTv.setText(LocalizedStrings2.getInstance(context).unknownContactName);
				} else {
					nameTv.setText(name);
				}
			}
		}	
	}

	public void setPhone(String phone, Search latestObj) 
	{
		if(numberTv != null)
		{
			// With a Search result the number is formatted through ViewUtils.formatPhone;
			// otherwise the raw string is shown.
			if(latestObj != null)
			{
				String formatted = ViewUtils.formatPhone(context, phone, latestObj);
				numberTv.setText(formatted);
			}
			else
			{
				numberTv.setText(phone);
			}
		}
	}

	public void setAddress(String address) 
	{
		if(countryTv != null)
		{
			countryTv.setText(address);
			countryTv.setTypeface(Typeface.create("sans-serif-condensed",Typeface.NORMAL));

			// This can only reveal countryTv. An empty, null or "null" address keeps whatever
			// visibility it had before, while its text is still set.
			if(address != null && address.isEmpty() == false) {
				if (!address.equalsIgnoreCase("null")) {
					countryTv.setVisibility(VISIBLE);
				}
			}
		}
	}

	public void setWicContactView(boolean isWicUnfolded) 
	{
		Logger.log(TAG, "setWicContactView()    open = "+isWicUnfolded);
		if(isWicUnfolded)
		{
			// Both branches set the height to WRAP_CONTENT. They differ only in which children
			// show and how text and the logo are sized.
			android.view.ViewGroup.LayoutParams layoutParams = getLayoutParams();
			layoutParams.height = LayoutParams.WRAP_CONTENT;
			setLayoutParams(layoutParams);

			nameTv.setMaxLines(1);
			nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			nameTv.setTypeface(Typeface.create("sans-serif-condensed",Typeface.BOLD));


			numberTv.setVisibility(VISIBLE);
			// The country line is shown again only when it holds text. Emptiness is the only check
			// here.
			if(countryTv.getText().toString().isEmpty() == false) {
				countryTv.setVisibility(VISIBLE);
			}
			civ.setVisibility(VISIBLE);

			// Rebuilds the logo layer for the unfolded form and sets this view's padding to 4dp on
			// all sides.
			setLogoIvDimens(true);

			LinearLayout.LayoutParams dancingTvLl_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			dancingTvLl.setLayoutParams(dancingTvLl_lp);
		}
		else
		{
			android.view.ViewGroup.LayoutParams layoutParams = getLayoutParams();
			layoutParams.height = LayoutParams.WRAP_CONTENT;
			setLayoutParams(layoutParams);
			
			// The folded form shrinks the name to 12dp and hides the number, country and image,
			// leaving the name row.
			nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			numberTv.setVisibility(GONE);
			countryTv.setVisibility(GONE);
			civ.setVisibility(GONE);

			setLogoIvDimens(false);

			LinearLayout.LayoutParams dancingTvLl_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The folded row gets a 5dp top margin and wraps its content instead of filling the
			// width.
			dancingTvLl_lp.setMargins(0, ViewUtils.dpToPx( 5, context),0,0);
			dancingTvLl.setLayoutParams(dancingTvLl_lp);
		}
		centerWicText();
	}

	public void setCallerImageAndInitial(String name)
	{
		civ.setVisibility(VISIBLE);
		civ.setBorderWidth(ViewUtils.dpToPx( 2, context));
		Logger.log(TAG, "setCallerImageAndInitial()    name = "+name);
		String firstname = "";
		String lastname ="";
		// Initials are drawn only for a name with visible characters that does not equal, ignoring
		// case, the localized unknown-caller or private-number strings. Any other name gets the
		// grey placeholder.
		if(!TextUtils.isEmpty(name) && TextUtils.getTrimmedLength(name) != 0 && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).unknownCaller) && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber) && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber))
		{
			if(!TextUtils.isEmpty(name))
			{
				Logger.log(TAG, "Name NOT empty");
				// Only the first and last tokens are used, and the loop gives the same result on
				// every pass. For example, "Ann Lee Smith" gives firstname "Ann" and lastname
				// ".Smith".
				String[] nameSplited = name.split(" ");
				for(int i=0; i<nameSplited.length; i++)
				{
					if(nameSplited.length == 1)
					{
						firstname = nameSplited[0];
						lastname = "";
					}
					else
					{
						firstname = nameSplited[0];
						lastname = "."+nameSplited[nameSplited.length-1];
					}
				}
				Logger.log(TAG, "Firstname: "+firstname);
				Logger.log(TAG, "Lastname: "+lastname);
				// Takes the first character of firstname plus the first two of lastname, which are
				// the dot and an initial. "Ann Lee Smith" gives "A.S", and "Cher" gives "C".
				String initInitials = ""+(!TextUtils.isEmpty(firstname) ? firstname.substring(0, 1) : "")+(!TextUtils.isEmpty(lastname) ? lastname.substring(0, 2) : "");

				// Builds a 72dp round avatar with a border, using the theme text colour as
				// background and 20dp text.
				AvatarDrawableBuilder v = AvatarDrawableBuilder.builder().withDefaults()
						.setWidth(ViewUtils.dpToPx( 72, context))
						.setHeight(ViewUtils.dpToPx( 72, context))
						.setBackgroundColor(XMLAttributes.getInstance(context).getTextColor())
						.setTextSize(ViewUtils.dpToPx( 20, context))
						.asCircle()
						.withBorder()
						.drawableFor(initInitials);
				
				civ.setImageDrawable(v);
				civ.setFillColor(XMLAttributes.getInstance(context).getWicBgColor());
			}
		}
		else
		{
			Logger.log(TAG, "Display unknown placeholder image");
			SvgFontView siv = new SvgFontView(context, "\ue92c");
			siv.setColor(Color.parseColor("#A4A4A4"));
			siv.setSize(80);
			int placeholderPadding = 0;
			if (context != null) {
				placeholderPadding = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()));
			}
			siv.setPadding(placeholderPadding,placeholderPadding,placeholderPadding, placeholderPadding);
			// The placeholder gets a white circular border, 33dp in the same units used elsewhere
			// for the image radius.
			ViewUtils.setCircleImageBorder(civ, Color.WHITE, ViewUtils.dpToPx(33, context));

			civ.setImageBitmap(ViewUtils.svgToBitmap(siv));
		}

		// This runs after either branch above. When the setting is on, its glyph bitmap replaces
		// the initials or placeholder just set.
		if(CalldoradoManager.getInstance(context).getSettings().isBusinessIconEnabled())
		{
			SvgFontView siv = new SvgFontView(context, "\ue923");
			siv.setSize(60);
			siv.setColor(Color.WHITE);
			int imgSize = 0;
			if (context != null) {
				imgSize = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
			}
			siv.setPadding(imgSize,imgSize,imgSize,imgSize);

			civ.setImageBitmap(ViewUtils.svgToBitmap(siv));
		}
	}

	public void stopDance()
	{
		// Hides the "..." label for good; nothing in this class shows it again.
		dancingTv.setVisibility(GONE);
	}

	public void centerWicText()
	{
		if(nameTv != null)
		{
			// Both branches give nameTv, numberTv and countryTv one shared WRAP_CONTENT params
			// instance and left gravity; only the log text differs. The MATCH_PARENT width from
			// setViews or updateViews is replaced.
			if(civ.hasImage())
			{
				LinearLayout.LayoutParams innerTv_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				nameTv.setLayoutParams(innerTv_params);
				numberTv.setLayoutParams(innerTv_params);
				countryTv.setLayoutParams(innerTv_params);
				nameTv.setGravity(Gravity.LEFT);
				numberTv.setGravity(Gravity.LEFT);
				countryTv.setGravity(Gravity.LEFT);
				Logger.log(TAG, "centerWicText WRAP_CONTENT");
			}
			else
			{
				LinearLayout.LayoutParams innerTv_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				nameTv.setLayoutParams(innerTv_params);
				numberTv.setLayoutParams(innerTv_params);
				countryTv.setLayoutParams(innerTv_params);
				nameTv.setGravity(Gravity.LEFT);
				numberTv.setGravity(Gravity.LEFT);
				countryTv.setGravity(Gravity.LEFT);
				Logger.log(TAG, "centerWicText MATCH_PARENT");
			}
			invalidate();
		}
	}

	public LinearLayout getOuterLl()
	{
		return outerLl;
	}

	public void addCustomView(View v)
	{
		// Forces every added view to a 20dp square, overwriting any params it had. Repeated calls
		// append more views to the row.
		v.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(20,context), ViewUtils.dpToPx(20,context)));

		customViewLl.addView(v);
	}

	public void removeCustomView()
	{
		customViewLl.removeAllViews();
	}

	public void setWicSMSVisibility(boolean visibile)
	{
		// The SMS button is shown only when requested and on API 23 (M) or later. On API 22 a
		// request to show it still leaves it GONE.
		if(visibile && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			wicSMSButton.setVisibility(VISIBLE);
		} else {
			wicSMSButton.setVisibility(GONE);
		}
	}

	public void setWicMuteButtonVisibility(boolean visible){
		if(visible){
			muteButton.setVisibility(VISIBLE);
		}else{
			muteButton.setVisibility(GONE);
		}
	}

	public void setLogoIvDimens(boolean isWicUnfolded)
	{
		Bitmap logoScaledBmp = null;
		ImageView logoIv = null;
		Logger.log(TAG, "xmlAttributes.isUseLogo() "+xmlAttributes.isUseLogo());
		// The logo bytes are decoded and scaled on every call. The scaled bitmap is a fixed 50x50
		// pixels, whatever the screen density.
		if(xmlAttributes.isUseLogo())
		{

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable=true;
			try {
				Bitmap logoDecodeBmp = BitmapFactory.decodeByteArray(xmlAttributes.getLogo(), 0, xmlAttributes.getLogo().length);
				if (logoDecodeBmp == null) {
					Logger.log(TAG, "xmlAttributes.getLogo() logoDecodeBmp is null!");
				}
				// If decoding gives null, scaling throws. The catch below then leaves
				// logoScaledBmp null, and no image is added to the logo layer.
				logoScaledBmp = Bitmap.createScaledBitmap(logoDecodeBmp, 50, 50, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.log(TAG, "xmlAttributes.getLogo() bitmap "+logoScaledBmp);
			if(logoScaledBmp != null)
			{
				Logger.log(TAG, "logoScaledBmp not null");
				logoIv = new ImageView(context);
				logoIv.setImageBitmap(logoScaledBmp);
				logoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			else
			{
				Logger.log(TAG, "logoScaledBmp is null");
			}
		}
		Logger.log(TAG, "isWicUnfolded="+isWicUnfolded);
		if(isWicUnfolded)
		{
			// The unfolded form uses 4dp padding on every side and a 17dp square logo box offset
			// 51dp from the left and top.
			setPadding(ViewUtils.dpToPx( 4, context),ViewUtils.dpToPx( 4, context), ViewUtils.dpToPx( 4, context), ViewUtils.dpToPx(4, context));

			LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx( 17, context), ViewUtils.dpToPx( 17, context));
			logoParams.setMargins(ViewUtils.dpToPx( 51, context), ViewUtils.dpToPx( 51, context), 0, 0);
			if(logoLayout != null)
			{
				// The previous logo layer is removed before a new one is made, so repeated folding
				// and unfolding do not stack layers.
				removeView(logoLayout);
			}
			logoLayout = new LinearLayout(context);
			logoLayout.setLayoutParams(logoParams);
			logoLayout.setGravity(Gravity.LEFT);
			if(logoIv != null)
			{
				logoLayout.addView(logoIv);
			}
			// The logo layer is added even when it holds no image, so logoLayout is always present
			// after this call.
			this.addView(logoLayout);
		} else {
			// The folded form uses uneven padding (12dp left, 16dp top, 6dp right and bottom) and
			// a wrapped, right-gravity logo layer.
			this.setPadding(ViewUtils.dpToPx( 12, context), ViewUtils.dpToPx( 16, context), ViewUtils.dpToPx( 6, context), ViewUtils.dpToPx( 6, context));
			LayoutParams logoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if(logoLayout != null)
			{
				removeView(logoLayout);
			}
			logoLayout = new LinearLayout(context);
			logoLayout.setLayoutParams(logoParams);
			logoLayout.setGravity(Gravity.RIGHT);
			if(logoIv != null)
			{
				logoLayout.addView(logoIv);
			}
			this.addView(logoLayout);
		}
	}

	/**
	 * Returns a fresh weight-1 params object on each call, one per quick-action button.
	 */
	public LinearLayout.LayoutParams getActionLp() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1f;
		return lp;
	}


	/**
	 * A white glyph, drawn as a circle at size 72. setImage turns it into a bitmap for the
	 * business image.
	 */
	private SvgFontView getBusinessIcon()
	{
		SvgFontView siv = new SvgFontView(context, "\ue923");
		siv.setDrawAsCircle(true);
		siv.setSize(72);
		siv.setColor(Color.WHITE);

		return siv;
	}

	private ViewGroup.LayoutParams getBusinessLayoutParams()
	{
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int businessMarginRight = 0;
		// -9dp, rounded toward zero by Math.ceil: -18 at density 2 and -13 at density 1.5. It is
		// applied to both the right and bottom margins, pushing civ past the wrapper's
		// bottom-right corner.
		if (context != null) businessMarginRight = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -9, context.getResources().getDisplayMetrics()));
		lParams.setMargins(0, 0, businessMarginRight, businessMarginRight);

		return lParams;
	}
}
