/*
 * Builds in code a RelativeLayout card that shows a caller's name, number and optional country
 * beside a circular image, with hidden slots for an app icon, two listener buttons, a logo and a
 * custom view that callers reveal later. The constructor stores the call details and then runs
 * init, which sizes the card and builds every child once in setViews. The public methods all reach
 * into those views, so they can only run after construction. setImage picks the image from the
 * spam flag, the business flag and whether the number matches a device contact, and
 * setCallerImageAndInitial can later replace it with a placeholder or initials. setWicContactView
 * switches between an unfolded 100dp and a folded 50dp card, and both it and setImage end in
 * centerWicText, which resets the text views' layout.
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

public class WICContactViewB extends RelativeLayout
{
	private static final String TAG = WICContactViewB.class.getSimpleName();
	/**
	 * Stays null until setImage takes the business branch. Each such call makes a new one and
	 * swaps it into outerLl in place of civ.
	 */
	private CircleRelativeViewgroup crv = null;
	private CircleImageView civ;
	private LinearLayout outerLl;
	/**
	 * A 62dp square with a 40dp left margin and a 12dp right margin. It is shared by civ and any
	 * crv, so a swapped-in view takes the same slot and size.
	 */
	private LinearLayout.LayoutParams imageLp;
	private Context context = null;
	private String name;
	private String number;
	private String country;
	private boolean isSpam;
	private boolean isBusiness;
	/**
	 * Set only when READ_CONTACTS is granted and a contact matches the number. setImage never
	 * clears it, so a value from an earlier call stays.
	 */
	private Uri contactUri = null;
	private QuickActionView.QuickActionListener quickActionListener;
	private final XMLAttributes xmlAttributes;
	private View customView;
	private SvgFontView muteButton;
	private SvgFontView wicSMSButton;
	private ImageView appIconView;
	private LinearLayout dancingTvLl;
	private TextView nameTv;
	/**
	 * Shows "..." after the name until stopDance hides it.
	 */
	private TextView dancingTv;
	private TextView numberTv;
	private TextView countryTv;
	private LinearLayout logoLayout;


	private LinearLayout innerTvLl;

	public WICContactViewB(Context context, String name, String number, String country, boolean isSpam,
	                       boolean isBusiness, QuickActionView.QuickActionListener quickActionListener)
	{
		super(context);
		this.context = context;
		// The "..." removal needs API level above 10 and a non-null name, for example
		// "Searching..." becomes "Searching".
		if (Build.VERSION.SDK_INT > 10 && name != null)
		{
			this.name = name.replace("...", "");
		} else
		{
			this.name = name;
		}

		// This test looks at the argument as passed, before the removal. Null or "" gets the
		// localized unknown name, while a name that was only "..." ends up as an empty string.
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

		// Runs last, because setViews reads the name, number, country and both flags stored above.
		init();
	}

	private void init()
	{
		// Full width and 100dp high, the same height that setWicContactView(true) restores.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewUtils.dp(100, context)));

		setViews();
	}

	private void setViews()
	{
		// The top row holds the app icon, a weight-1 spacer and the button wired to onMuteClicked.
		// It gets no position rules, so it sits at the top-left of the card.
		LinearLayout quickActionIconsLl = new LinearLayout(context);
		LinearLayout.LayoutParams quickActionIconsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
				.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View emptySpace = new View(context);
		LinearLayout.LayoutParams emptySpaceLp = new LinearLayout.LayoutParams(0, 0, 1);

		XMLAttributes xmlAttributes = XMLAttributes.getInstance(context);

			appIconView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dp(25,
					context), ViewUtils.dp(25, context));

			// With the app-icon flag set, the drawable is looked up by name in the app's own
			// package. getIdentifier returns 0 when no resource has that name.
			if (xmlAttributes.isUseAppIcon())
			{
				int rsId = context.getResources().getIdentifier(xmlAttributes.getAppIconName(),
						"drawable", context.getPackageName());
				Logger.debug(TAG, "rsId = " + rsId);
				appIconView.setImageResource(rsId);
			} else
			{
				// A null logo array, or bytes that BitmapFactory cannot decode, ends in a
				// NullPointerException from the length read or from scaling a null bitmap. It is
				// caught here, so the icon view just stays without an image. The bitmap is scaled
				// to 30dp and FIT_XY fits it into the 25dp slot.
				try
				{
					Logger.info(TAG, "use app icon");
					byte[] logoBytes = XMLAttributes.getInstance(context).getLogo();
					Bitmap bm = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);

					int iconSize = ViewUtils.dp(30, context);
					Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, iconSize, iconSize, true);
					appIconView.setImageBitmap(resizedBitmap);
					appIconView.setScaleType(ImageView.ScaleType.FIT_XY);
				} catch (NullPointerException e)
				{
					Logger.info(TAG, "app_icon bitmap is missing!");
				}
			}

			// Stays hidden until setWicAppIconVisibility is called.
			appIconView.setVisibility(GONE);

			muteButton = new SvgFontView(context, "\uE91E");
			muteButton.setSize(25);
			muteButton.setVisibility(View.GONE);

			// Both buttons start GONE, and their clicks call the listener directly, so it must be
			// non-null once a button is shown.
			muteButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					quickActionListener.onMuteClicked();
				}
			});

			quickActionIconsLl.addView(appIconView, params);
			quickActionIconsLl.addView(emptySpace, emptySpaceLp);
			quickActionIconsLl.addView(muteButton);

			this.addView(quickActionIconsLl, quickActionIconsLp);


			// A bottom-aligned row for the button wired to onSmsClicked. The same weight-1
			// emptySpaceLp object is reused for a fresh spacer.
			LinearLayout actionButtonsWicRight = new LinearLayout(context);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
					.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			emptySpace = new View(context);


			wicSMSButton = new SvgFontView(context, "\uE91D");
			wicSMSButton.setVisibility(GONE);
			wicSMSButton.setSize(25);

			wicSMSButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					quickActionListener.onSmsClicked();
				}
			});

			actionButtonsWicRight.addView(emptySpace, emptySpaceLp);
			actionButtonsWicRight.addView(wicSMSButton);

			this.addView(actionButtonsWicRight, layoutParams);





		// Pinned to the right edge and left empty here. setLogoIvDimens fills or clears it.
		logoLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams logoLayoutLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
				.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		logoLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		this.addView(logoLayout, logoLayoutLp);



		outerLl = new LinearLayout(context);
		outerLl.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout.LayoutParams outerLlLp = new RelativeLayout.LayoutParams(ViewGroup
				.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The margins are 12dp at the top and 36dp at the right, and the row is centred vertically
		// in the card.
		outerLlLp.setMargins(0, ViewUtils.dp(12, context), ViewUtils.dp(36, context), 0);
		outerLlLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		int cxySize = ViewUtils.dp(62, context);
		imageLp = new LinearLayout.LayoutParams(cxySize, cxySize);

		imageLp.setMargins(ViewUtils.dp(40, context), 0, ViewUtils.dp(12, context), 0);
		imageLp.gravity = Gravity.CENTER_VERTICAL;

		civ = new CircleImageView(context); //contains image
		innerTvLl = new LinearLayout(context);// contains textviews
		innerTvLl.setOrientation(LinearLayout.VERTICAL);

		// A white 3dp border. The business branch of setImage sets the width to 0, and
		// setCallerImageAndInitial sets it back to 3dp.
		civ.setBorderColor(Color.WHITE);
		civ.setBorderWidth(ViewUtils.dp(3, context));


		// civ is in outerLl before setImage, so the business branch puts crv in civ's place.
		outerLl.addView(civ, imageLp);
		// setImage runs before the text views exist. Its closing centerWicText therefore sees
		// nameTv as null and does nothing on this first call.
		setImage(isSpam, isBusiness, number);


		// nameLp is applied to innerTvLl inside outerLl, with matched width so the text column
		// fills the space after the image. nameTv itself takes numberLp instead.
		LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		nameLp.gravity = Gravity.TOP;


		LinearLayout.LayoutParams numberLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Holds the name and the "..." side by side. setWicContactView switches its width between
		// MATCH_PARENT and WRAP_CONTENT.
		dancingTvLl = new LinearLayout(context);
		dancingTvLl.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams dancingTvLp = new LinearLayout.LayoutParams(LinearLayout
				.LayoutParams
				.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dancingTvLl.setLayoutParams(dancingTvLp);

		nameTv = new TextView(context);
		nameTv.setMaxLines(1);
		nameTv.setEllipsize(TextUtils.TruncateAt.END);
		// Title size is used here. updateViews and setWicContactView(true) switch to the name
		// size, and the folded state uses a fixed 12sp.
		nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getTitleSize());
		nameTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
		Logger.debug(WICContactViewB.class.getSimpleName(), "setting wic name. name = " + name);
		nameTv.setText(name);

		nameTv.setGravity(Gravity.CENTER_HORIZONTAL);
		nameTv.setLayoutParams(numberLp);
		dancingTvLl.addView(nameTv);

		dancingTv = new TextView(context);
		dancingTv.setLayoutParams(lp);
		dancingTv.setText("...");
		dancingTvLl.addView(dancingTv);

		innerTvLl.addView(dancingTvLl);

		numberTv = new TextView(context);
		numberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getNumberSize());
		numberTv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		numberTv.setMaxLines(1);
		numberTv.setEllipsize(TextUtils.TruncateAt.END);
		numberTv.setText(number);
		numberTv.setGravity(Gravity.CENTER_HORIZONTAL);
		// numberTv, dancingTv and countryTv all share this one lp object.
		numberTv.setLayoutParams(lp);
		innerTvLl.addView(numberTv, lp);

		countryTv = new TextView(context);
		countryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getNumberSize());
		countryTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
		countryTv.setMaxLines(1);
		countryTv.setEllipsize(TextUtils.TruncateAt.END);
		countryTv.setText(country);
		countryTv.setGravity(Gravity.CENTER_HORIZONTAL);
		countryTv.setLayoutParams(lp);
		innerTvLl.addView(countryTv);

		// countryTv starts GONE and is shown only when country is non-null, non-empty and not the
		// literal "null" in any case. For example, "NULL" or "" keeps it hidden.
		countryTv.setVisibility(GONE);
		if (country != null && !country.isEmpty() && !country.equalsIgnoreCase
				("null"))
		{
			countryTv.setVisibility(VISIBLE);
		}

		// This call must come after muteButton and wicSMSButton exist, because setTextColors
		// colors those two buttons as well as the four text views.
		setTextColors(true, isSpam);

		outerLl.addView(innerTvLl, nameLp);


		// Added last, so it is drawn above the earlier children wherever they overlap.
		this.addView(outerLl, outerLlLp);
	}

	/**
	 * Applies one color to all six views: the spam color when isSpam is true, otherwise the text
	 * color. The first argument is not read.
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
	}

	/**
	 * Restyles nameTv to the name size, left-aligned, with MATCH_PARENT width and a 30dp right
	 * margin. The next centerWicText call replaces these params.
	 */
	public void updateViews()
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		lp.setMargins(0, 0, ViewUtils.dp(30, context), 0);
		nameTv.setMaxLines(1);
		nameTv.setEllipsize(TextUtils.TruncateAt.END);
		nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getNameSize());

		nameTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
		nameTv.setGravity(Gravity.LEFT);
		nameTv.setLayoutParams(lp);

		nameTv.invalidate();
	}

	/**
	 * The branches are checked in order: spam first whatever the contact state, then business only
	 * when no contact URI is known, then the contact photo, and otherwise civ is hidden. For
	 * example, a spam business number saved as a contact takes the spam branch.
	 */
	public void setImage(final boolean isSpam, final boolean isBusiness, String number)
	{
		// The lookup happens only with READ_CONTACTS granted. Without it, contactUri keeps its
		// current value, so on a first call a business number gets the business icon.
		if (PermissionUtils.hasPermission(this.context, Manifest.permission.READ_CONTACTS))
		{
			Contact c = ContactApi.getApi().getContactByPhone(context, number);

			if (c != null)
				contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, c.getId());
		}


		if (contactUri != null)
		{
			Logger.debug(TAG, "contactUri=" +
					contactUri.toString());
		}

		Logger.debug(WICContactViewB.class.getSimpleName(), "Image isSpam:" + isSpam + ", isBusiness:" + isBusiness);
		// civ is made visible on each call; the last branch may hide it again.
		civ.setVisibility(View.VISIBLE);
		if (isSpam)
		{
			// Display spam skull
			SvgFontView svgFontView = new SvgFontView(context, "\uE904");
			svgFontView.setColor(Color.WHITE);
			svgFontView.setSize(80);

			int padding = 0;
			if (context != null)
			{
				// Padding is 10dp converted to pixels and rounded up. At density 1.5 this gives
				// 15px, with 30px at the bottom.
				padding = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
			}

			svgFontView.setPadding(padding, padding, padding, padding * 2); // Left,Top,Right,Bottom

			// Svg to bitmap for displaying in CircleImageView
			civ.setImageBitmap(ViewUtils.toBitmap(svgFontView));
			civ.setFillColor(XMLAttributes.getInstance(context).getSpamBgColor());
		} else if (isBusiness == true && contactUri == null)
		{
			// Display business icon
			Logger.debug(WICContactViewB.class.getSimpleName(), "Image isBusiness && contact==null");
			Logger.debug(WICContactViewB.class.getSimpleName(), "getWic_bg_color=" + XMLAttributes.getInstance(context).getWicBgColor());

			// Add circle for disc color
			crv = new CircleRelativeViewgroup(context);

			// The radius is 28dp in pixels, rounded up. At density 2.0 this gives 56.
			int triangleHeight = 0;
			if (getContext() != null)
				triangleHeight = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getContext().getResources().getDisplayMetrics()));

			crv.setmDrawableRadius(triangleHeight);

			if (XMLAttributes.getInstance(context).getImageBgColor() == 0)
			{
				XMLAttributes.getInstance(context);
			}

			// The disc is filled black whatever the image background color logged on the next
			// line.
			crv.setFillColor(Color.BLACK);
			Logger.debug(TAG, "WIC image bg color = " + XMLAttributes.getInstance(context).getImageBgColor());


			civ.setcXY(2.8f);
			// With no border and a transparent fill, crv's black disc shows around the business
			// glyph.
			civ.setBorderWidth(0);
			civ.setImageBitmap(ViewUtils.toBitmap(getBusinessIcon()));
			civ.setFillColor(Color.TRANSPARENT);

			// The circle image, or the earlier crv holding it, is replaced by crv at its old index
			// in outerLl. crv keeps imageLp, so the layout keeps its place and size. civ must be
			// removed first, because a view can have only one parent.
			View slot = civ.getParent() instanceof CircleRelativeViewgroup
					? (View) civ.getParent() : civ;
			int indexOfCiv = outerLl.indexOfChild(slot);
			outerLl.removeView(slot);
			// When slot was an earlier crv, removing it from outerLl leaves civ inside that crv.
			// This detaches civ so the new crv can take it.
			if (civ.getParent() != null)
			{
				((ViewGroup) civ.getParent()).removeView(civ);
			}

			ViewUtils.setViewOffset(civ,
					0,
					ViewUtils.dp(33, context));

			// getBusinessLayoutParams pins civ to crv's bottom-right corner with negative margins.
			crv.addView(civ, getBusinessLayoutParams());

			outerLl.addView(crv, indexOfCiv, imageLp);


		} else
		{
			Logger.debug(WICContactViewB.class.getSimpleName(), "contactUri!=null");
			Bitmap bmp = null;
			// The photo stream is decoded only to learn whether a photo exists. A contact without
			// one, or a caught SQLiteException, leaves bmp null.
			if (contactUri != null)
			{
				try
				{
					bmp = BitmapFactory.decodeStream(
							ContactsContract.Contacts.openContactPhotoInputStream(
									context.getContentResolver(),
									contactUri));
				} catch (SQLiteException e)
				{

				}
			}
			if (bmp != null)
			{
				Logger.debug(WICContactViewB.class.getSimpleName(), "Image bmp!=null, " +
						"we have a " +
						"contact image");
				// Display contact image
				Picasso.with(context)
						.load(contactUri)
						.resize(ImageSizeHelper.getSize(context), ImageSizeHelper.getSize(context))
						.into(civ);


				// The load is asynchronous, so this fill color is set before the photo arrives.
				civ.setFillColor(XMLAttributes.getInstance(context).getImageBgColor());
			} else
			{
				Logger.debug(WICContactViewB.class.getSimpleName(), "Image not existent on " +
						"contact, using initals");
				// Without a photo civ is hidden, leaving setCallerImageAndInitial to show initials
				// later.
				civ.setVisibility(View.GONE);
			}
		}
		// Runs after every branch. During construction it does nothing, because nameTv is still
		// null.
		centerWicText();
	}

	public void setName(String name)
	{
		if (nameTv != null)
		{
			// On API levels above 10 an empty string is set as-is and only null gets the unknown
			// name. On lower levels both null and "" get it.
			if (Build.VERSION.SDK_INT > 10 && name != null)
			{
				nameTv.setText(name.replace("...", ""));
			} else if (name != null && !name.isEmpty())
			{
				nameTv.setText(name);
			} else
			{
				nameTv.setText(LocalizedStrings2.getInstance(context).unknownContactName);
			}
		}
	}

	public void setPhone(String phone, Search search)
	{
		if (numberTv != null)
		{
			if (search != null)
			{
				// With a Search, the number is formatted through ViewUtils.formatNumber; without
				// one the raw text is shown.
				String formatedNumber = ViewUtils.formatNumber(context, phone, search);
				numberTv.setText(formatedNumber);
			} else
			{
				numberTv.setText(phone);
			}
		}
	}

	public void setAddress(String address)
	{
		if (countryTv != null)
		{
			// The text is always replaced, but visibility is only ever raised. An empty or "null"
			// address clears the text and leaves countryTv as visible as it was.
			countryTv.setText(address);

			if (address != null && !address.isEmpty() && !address.equalsIgnoreCase
					("null"))
			{
				countryTv.setVisibility(VISIBLE);
			}
		}
	}

	public void setLogoIvDimens(boolean isWicUnfolded)
	{
		ImageView logoIv = null;
		// Cleared first so repeated calls do not stack logo views.
		logoLayout.removeAllViews();

		Logger.debug(TAG, "xmlAttributes.isUseLogo() " + xmlAttributes.isUseLogo());

		if (xmlAttributes.isUseLogo())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			Bitmap logoDecodeBmp = null;
			Bitmap logoScaledBmp = null;

			try
			{

				// Any failure, such as a null array or bytes that decode to null and then reach
				// createScaledBitmap, is caught. logoScaledBmp then stays null and no view is
				// made. On success the logo is scaled to 50 by 50 pixels and CENTER_CROP fits it
				// to the logo width and height.
				logoDecodeBmp = BitmapFactory.decodeByteArray(xmlAttributes.getLogo(), 0,
						xmlAttributes.getLogo().length);

				if (logoDecodeBmp == null)
				{
					Logger.debug(TAG, "xmlAttributes.getLogo() logoDecodeBmp is null!");
				}

				logoScaledBmp = Bitmap.createScaledBitmap(logoDecodeBmp, 50, 50, true);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			if (logoScaledBmp != null)
			{
				Logger.debug(TAG, "logoScaledBmp not null");

				logoIv = new ImageView(context);

				logoIv.setImageBitmap(logoScaledBmp);
				logoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else
			{
				Logger.debug(TAG, "logoScaledBmp is null");
			}


		}

		Logger.debug(TAG, "isWicUnfolded=" + isWicUnfolded);

		// Unfolded: 6dp padding on all sides. No view is added to logoLayout, so after the clear
		// above the logo area stays empty while unfolded.
		if (isWicUnfolded)
		{
			setPadding(ViewUtils.dp(6, context),
					ViewUtils.dp(6, context),
					ViewUtils.dp(6, context),
					ViewUtils.dp(6, context));

			RelativeLayout.LayoutParams rllpClosed =
					new RelativeLayout.LayoutParams(
							ViewUtils.dp(xmlAttributes.getLogoWidth(), context),
							ViewUtils.dp(xmlAttributes.getLogoHeight(), context));

			rllpClosed.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		} else
		{
			// Folded: 12dp left, 10dp top and 6dp right and bottom. The logo, if one was built, is
			// added at the configured logo width and height in dp.
			setPadding(ViewUtils.dp(12, context),
					ViewUtils.dp(10, context),
					ViewUtils.dp(6, context),
					ViewUtils.dp(6, context));

			LinearLayout.LayoutParams rllpClosed =
					new LinearLayout.LayoutParams(
							ViewUtils.dp(xmlAttributes.getLogoWidth(), context),
							ViewUtils.dp(xmlAttributes.getLogoHeight(), context));

			if (logoIv != null)
			{
				logoLayout.addView(logoIv, rllpClosed);
			}

		}
	}

	private SvgFontView getBusinessIcon()
	{
		// The glyph is drawn as a white circle at size 62, and setImage renders it to a bitmap.
		SvgFontView svgFontView = new SvgFontView(context, "\uE923");
		svgFontView.setDrawAsCircle(true);
		svgFontView.setSize(62);
		svgFontView.setColor(Color.WHITE);

		return svgFontView;
	}

	private ViewGroup.LayoutParams getBusinessLayoutParams()
	{
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, // Width
				LayoutParams.WRAP_CONTENT // Height
		);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		int imagesDp = 0;
		if (context != null)
			imagesDp = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -9, context.getResources().getDisplayMetrics()));

		layoutParams.setMargins(0, 0, imagesDp, imagesDp);

		return layoutParams;
	}

	public void setWicContactView(boolean open)
	{
		Logger.debug(TAG, "setWicContactView()    open = " + open);
		if (open)
		{
			// Relies on the layout params set in init. Open restores the 100dp height, and closed
			// shrinks the card to 50dp.
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = ViewUtils.dp(100, context);
			this.setLayoutParams(params);

			nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, XMLAttributes.getInstance(context).getNameSize());
			nameTv.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
			numberTv.setVisibility(VISIBLE);
			// The country comes back only when its current text is non-empty.
			if (!countryTv.getText().toString().isEmpty())
			{
				countryTv.setVisibility(VISIBLE);
			}
			civ.setVisibility(View.VISIBLE);


			// true selects the unfolded logo layout, with 6dp padding and an empty logo area.
			this.setLogoIvDimens(true);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout
					.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dancingTvLl.setLayoutParams(params2);

		} else
		{
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = ViewUtils.dp(50, context);
			this.setLayoutParams(params);

			// The folded name uses a fixed 12sp instead of a configured size.
			nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			nameTv.setGravity(Gravity.CENTER_VERTICAL);
			numberTv.setVisibility(GONE);
			countryTv.setVisibility(GONE);
			civ.setVisibility(GONE);


			this.setLogoIvDimens(false);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout
					.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dancingTvLl.setLayoutParams(params2);
		}
		// Runs last and resets the three text views to WRAP_CONTENT and LEFT gravity, so the
		// CENTER_VERTICAL set in the folded branch is replaced.
		centerWicText();
	}

	/**
	 * Display contact image or initals
	 */
	public void setCallerImageAndInitial(String fullName)
	{

		// Each call shows civ and restores the 3dp border, undoing the zero border from the
		// business branch.
		civ.setVisibility(View.VISIBLE);

		civ.setBorderWidth(ViewUtils.dp(3, context));

		// The placeholder is used when fullName is empty or whitespace-only, or equals, ignoring
		// case, the localized unknown, private-number or blocked string.
		if (TextUtils.isEmpty(fullName) || TextUtils.getTrimmedLength(fullName) == 0 ||
				fullName.equalsIgnoreCase(LocalizedStrings2.getInstance(context).unknownContactName)
				|| fullName.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber) ||
				fullName.equalsIgnoreCase(LocalizedStrings2.getInstance(context).blocked))
		{
			Logger.debug(WICContactViewB.class.getSimpleName(), "Display unknown placeholder " +
					"image");

			// Display unknown caller placeholder
			SvgFontView svgFontView = new SvgFontView(context, "\uE92C");
			svgFontView.setColor(Color.parseColor("#A4A4A4"));
			svgFontView.setSize(80);

			int padding = 0;
			if (context != null)
			{
				// 20dp in pixels, rounded up: at density 2.0 this is 40px on each side.
				padding = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()));
			}

			svgFontView.setPadding(padding, padding, padding, padding); // Left,Top,Right,Bottom

			// Svg to bitmap for displaying in CircleImageView
			ViewUtils.setViewOffset(civ,
					-1,
					ViewUtils.dp(33, context));

			civ.setImageBitmap(ViewUtils.toBitmap(svgFontView));

		}

		else if (!TextUtils.isEmpty(fullName) && !isBusiness)
		{

			// Initials are drawn only for non-business callers. A business caller with a real name
			// keeps whatever image setImage left.
			Logger.debug(WICContactViewB.class.getSimpleName(), "Name NOT empty");

			String firstname = "";
			String lastname = "";

			// Splits on single spaces, taking the first part and the last part with "." in front.
			// For example, "Alpha Beta Gamma" gives "Alpha" and ".Gamma", while "Alpha" alone
			// gives an empty last name.
			String[] parts = fullName.split(" ");

			for (int i = 0; i < parts.length; i++)
			{
				if (parts.length == 1)    // Ex. Batman
				{
					firstname = parts[0];
					lastname = "";
					break;
				} else       // Ex. Bruce Wayne
				{
					firstname = parts[0];
					lastname = "." + parts[parts.length - 1];
				}
			}


			Logger.debug(WICContactViewB.class.getSimpleName(), "Firstname: " + firstname);
			Logger.debug(WICContactViewB.class.getSimpleName(), "Lastname: " + lastname);

			String cii1 = "";
			String cii2 = "";

			if (!TextUtils.isEmpty(firstname))
			{
				cii1 = firstname.substring(0, 1);
			}

			if (!TextUtils.isEmpty(lastname))
			{
				// Takes the dot and the first letter, so ".Gamma" gives ".G" and the initials
				// become "A.G". A single name gives just "A".
				cii2 = lastname.substring(0, 2);
			}

			final String caller_image_initals = cii1 + cii2;


			// A 62dp circular avatar with 20dp text on the configured text color.
			AvatarDrawableBuilder drawable = AvatarDrawableBuilder.newBuilder().withDefaults()
					.width(ViewUtils.dp(62,
							context))
					.height(ViewUtils.dp(62, context))
					.backgroundColor(XMLAttributes.getInstance(context).getTextColor())
					.textSize(ViewUtils.dp(20, context)).circle().prepare().build
							(caller_image_initals);

			civ.setImageDrawable(drawable);
			civ.setFillColor(XMLAttributes.getInstance(context).getWicBgColor());
		}


		// In preview mode this glyph, at size 60 with 4dp padding, replaces whatever image was set
		// above.
		if (CalldoradoManager.getInstance(context).getConfig().isWicPreview())
		{
			Logger.debug(WICContactViewB.class.getSimpleName(), "isWicPreview() = true");
			SvgFontView svgFontView = new SvgFontView(context, "\uE923");
			svgFontView.setSize(60);
			svgFontView.setColor(Color.WHITE);

			int padding = 0;
			if (context != null)
			{
				padding = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
			}

			svgFontView.setPadding(padding, padding, padding, padding); // Left,Top,Right,Bottom

			// Svg to bitmap for displaying in CircleImageView
			civ.setImageBitmap(ViewUtils.toBitmap(svgFontView));
		}

	}

	public void stopDance()
	{
		// Only hides the "..."; nothing shown here makes it visible again.
		dancingTv.setVisibility(GONE);
	}

	public void centerWicText()
	{
		if (nameTv != null)
		{
			// Whether or not civ has an image, the three text views get WRAP_CONTENT params and
			// LEFT gravity; only the log line differs.
			if (civ.hasImage())
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				nameTv.setLayoutParams(lp);
				numberTv.setLayoutParams(lp);
				countryTv.setLayoutParams(lp);

				nameTv.setGravity(Gravity.LEFT);
				numberTv.setGravity(Gravity.LEFT);
				countryTv.setGravity(Gravity.LEFT);

				Logger.debug(TAG, "centerWicText WRAP_CONTENT");

			} else
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				nameTv.setLayoutParams(lp);
				numberTv.setLayoutParams(lp);
				countryTv.setLayoutParams(lp);

				nameTv.setGravity(Gravity.LEFT);
				numberTv.setGravity(Gravity.LEFT);
				countryTv.setGravity(Gravity.LEFT);
				Logger.debug(TAG, "centerWicText MATCH_PARENT");
			}
			invalidate();
		}
	}

	public LinearLayout getOuterLl()
	{
		// Returns the live row, so changes a caller makes to it show up in this card.
		return outerLl;
	}

	public void addCustomView(View customView)
	{
		// A 25dp square pinned to the bottom-left, hidden until setCustomViewVisibility. A second
		// call adds another view, and the field keeps only the newest.
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(ViewUtils.dp(25, context),
						ViewUtils.dp(25, context));
		ViewUtils.dp(6, context);

		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);

		this.customView = customView;
		customView.setVisibility(GONE);

		Logger.debug(TAG, "Customviwe = " + customView);

		addView(customView, params);
	}

	public void setWicSMSVisibility(boolean b)
	{
		Logger.debug(TAG, "setWicSMSVisibility = " + b);

		// The button wired to onSmsClicked is shown for true and hidden for false.
		if (b)
		{
			wicSMSButton.setVisibility(VISIBLE);
		} else
		{
			wicSMSButton.setVisibility(GONE);
		}
	}

	public void setWicMuteButtonVisibility(boolean b)
	{
		// The button wired to onMuteClicked is shown for true and hidden for false.
		if (b)
		{
			muteButton.setVisibility(VISIBLE);
		} else
		{
			muteButton.setVisibility(GONE);
		}
	}

	public void setWicAppIconVisibility()
	{
		// Only shows the icon; no method here hides it again.
		appIconView.setVisibility(VISIBLE);
	}

	public void setCustomViewVisibility()
	{
		Logger.debug(TAG, "Set visisibility");
		// Does nothing if addCustomView was never called.
		if (customView != null)
		{
			Logger.debug(TAG, "enter if");
			customView.setVisibility(VISIBLE);
		}
	}

}
