/*
 * Builds the caller header row: a circular avatar, the caller's name, an underlined number, an
 * optional call duration, and two action icons pinned to the bottom corners. The constructor
 * stores every input and then calls init, which calls setViews, so the whole child tree is built
 * once at construction and is not rebuilt when state changes later. setViews picks one avatar
 * style in priority order: spam glyph, business glyph, contact photo, name initials, or unknown
 * placeholder. It then stacks the text labels and calls addSaveEditIcon and addSmsIcon. Taps on
 * the number and on the icons are forwarded to the AcContentViewListener.
 */
package com.calldorado.android.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callerid.AvatarDrawableBuilder;
import app.callerid.CalldoradoManager;
import app.callerid.ImageSizeHelper;
import app.callerid.LocalizedStrings2;
import app.callerid.Logger;
import app.callerid.ViewUtils;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.contact.Contact;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.ui.views.CircleImageView;
import com.calldorado.android.ui.views.CircleRelativeViewgroup;
import com.calldorado.android.ui.views.CustomRatingBar;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.data.Search;
import com.squareup.picasso.Picasso;

/**
 * RelativeLayout so the content row can be centred vertically while the icons are anchored to the
 * bottom-left and bottom-right edges.
 */
public class ContactView40 extends RelativeLayout {

	private static final String TAG = ContactView40.class.getSimpleName();

	private String number;
	private String name;

	/**
	 * Spam, search and in-contacts flags choose colours, the avatar branch, whether the duration
	 * row appears, and which save/edit glyph is shown.
	 */
	private boolean isSpam;
	private boolean isSearch;
	private boolean isInContacts;

	private int rating;
	private boolean isBusiness;
	/**
	 * Read as whole seconds when formatted as hh:mm:ss in setViews.
	 */
	private long callDuration = 0;
	/**
	 * Counts app-icon taps in debug mode and is reset to 0 on every second tap.
	 */
	private int debugCounter = 0;
	private String callType;
	private Search search;
	private CustomRatingBar bannerRatingBar;



	/**
	 * Receives number and icon taps; the icon handlers skip the call when it is null.
	 */
	private AcContentViewListener acContentViewListener;
	private HeaderView.IconBackListener iconBackListener;
	private final boolean manualSearch;
	private Context context;
	/**
	 * Pixel sizes converted from dp once in the constructor; each is 0 when context is null.
	 */
	private int LOGO_DIMENS;
	private int ICON_PADDING_RIGHT;
	private int ICON_PADDING_LEFT;

	/**
	 * Every field must be assigned before init runs, because setViews and the icon builders read
	 * them while the children are created.
	 */
	public ContactView40(Context context, String callType, String name, String number, boolean isBusiness, long callDuration, int rating, boolean manualSearch, boolean isSpam, boolean isSearch, Search search, boolean isInContacts, AcContentViewListener acContentViewListener, HeaderView.IconBackListener onIconBackListener) {
		super(context);
		this.context = context;
		this.callType = callType;
		this.name = name;
		this.number = number;

		this.isBusiness = isBusiness;
		this.callDuration = callDuration;
		this.rating = rating;
		this.manualSearch = manualSearch;
		this.isSpam = isSpam;
		this.isSearch = isSearch;
		this.isInContacts = isInContacts;
		this.search = search;
		this.acContentViewListener = acContentViewListener;
		this.iconBackListener = onIconBackListener;

		// ceil rounds fractional pixels up, e.g. 30dp at density 1.5 gives 45px, and at density
		// 2.625 gives 78.75, rounded up to 79px.
		LOGO_DIMENS = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, context.getResources().getDisplayMetrics())) : 0;
		ICON_PADDING_RIGHT = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics())) : 0;
		ICON_PADDING_LEFT = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics())) : 0;

		// Builds the children immediately, so the fields above must already hold their final
		// values.
		init();
	}

	private void init() {

		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 5dp of horizontal padding on both sides and none vertically.
		this.setPadding(ViewUtils.dpToPx(5, context), ViewUtils.dpToPx(0, context), ViewUtils.dpToPx(5, context), ViewUtils.dpToPx(0, context));

		setViews();
	}

	private void setViews()
	{
		LinearLayout contentWrapper = new LinearLayout(context);
		contentWrapper.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout.LayoutParams contentWrapperParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentWrapperParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		// Keeps 20dp clear at the right edge of the name, number and duration column.
		contentWrapperParams.setMargins(0, 0, ViewUtils.dpToPx(20, context), 0);

		// Avatar is a 62dp square.
		int headerImageDimensions = ViewUtils.dpToPx(62, context);

		LinearLayout.LayoutParams circleImageParams = new LinearLayout.LayoutParams(headerImageDimensions, headerImageDimensions);
		// The 40dp left margin matches the footprint of the bottom-left save/edit icon: 5dp left
		// margin, 30dp width and 5dp right margin.
		circleImageParams.setMargins(ViewUtils.dpToPx(40, context), 0, ViewUtils.dpToPx(10, context), 0);
		circleImageParams.gravity = Gravity.CENTER_VERTICAL;

		final CircleImageView civCircleView = new CircleImageView(context);
		// With no number passed in, the phone number from the customization manager is used, both
		// for the contact lookup and for the displayed number text.
		if (number == null)
		{
			number = CalldoradoManager.getInstance(context).getCustomizationManager().getPhoneNumber();
		}

		// A matching contact yields a content URI that is used both to test for a photo and to
		// load it; a null contact leaves contactUri null.
		Contact contact = ContactApi.getApi().getContactByPhone(context, number);

		Uri contactUri = null;
		if (contact != null)
		{
			contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getId());
		}

		LinearLayout foo = new LinearLayout(context);
		foo.setOrientation(LinearLayout.VERTICAL);
		foo.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams fooParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		fooParams.gravity = Gravity.CENTER_VERTICAL;

		CircleRelativeViewgroup contactWrapper;

		// Spam wins over every other style, even for a saved contact.
		if (isSpam)
		{
			Logger.d(TAG, "SPAM");
			civCircleView.setFillColor(XMLAttributes.getInstance(context).getSpamCircleColor());

			SvgFontView svgFontSearchLocDrawable = new SvgFontView(context, "\ue904");
			svgFontSearchLocDrawable.setColor(Color.WHITE);
			svgFontSearchLocDrawable.setSize(80);

			int svgPadding = 0;
			if (context != null)
			{
				svgPadding = (int) Math.ceil(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics()));
			}

			// The bottom padding is twice the others, e.g. 10dp on three sides and 20dp at the
			// bottom, which lifts the glyph within the rendered bitmap.
			svgFontSearchLocDrawable.setPadding(svgPadding, svgPadding, svgPadding, svgPadding + svgPadding);

			civCircleView.setImageBitmap(ViewUtils.toBitmap(svgFontSearchLocDrawable));

			// Overwrites name, so the name label below shows the spam caller label instead of the
			// passed name.
			name = LocalizedStrings2.getInstance(context).spamCallerLabel;

			contactWrapper = null;

		} else if (isBusiness && contactUri == null)
		{
			// Business numbers not in the contacts get the glyph inside a filled
			// CircleRelativeViewgroup, and only this branch leaves contactWrapper non-null.
			Logger.d(TAG, "isBusiness && contactUri==null");

			contactWrapper = new CircleRelativeViewgroup(context);
			contactWrapper.setCircleRadius(28);
			contactWrapper.setFillColor(XMLAttributes.getInstance(context).getBusinessCircleColor());
			civCircleView.setcXY(2.6f);

			SvgFontView svgFontBizDrawable = new SvgFontView(context, "\ue923");
			svgFontBizDrawable.setDrawAsCircle(true);
			svgFontBizDrawable.setSize(60);
			svgFontBizDrawable.setColor(Color.WHITE);

			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rlParams.addRule(ALIGN_PARENT_BOTTOM);
			rlParams.addRule(ALIGN_PARENT_RIGHT);
			int busPadding = 0;
			if (context != null)
			{
				// A negative margin (-7dp, e.g. ceil(-10.5) = -10px at density 1.5) pushes the
				// glyph past the wrapper's bottom-right corner.
				busPadding = (int) Math.ceil(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, -7.0f, context.getResources().getDisplayMetrics()));
			}
			rlParams.setMargins(0, 0, busPadding, busPadding);

			civCircleView.setImageBitmap(ViewUtils.toBitmap(svgFontBizDrawable));

			contactWrapper.addView(civCircleView, rlParams);

		} else
		{

			Bitmap contactBmp = null;

			if (contactUri != null)
			{
				Logger.d(TAG, "contactUri!=null");

				// The photo stream is decoded only to learn whether a photo exists; with no photo,
				// decodeStream returns null and the initials or placeholder path runs.
				try
				{
					contactBmp = BitmapFactory
							.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri));

				} catch (SQLiteException e)
				{
				}

			}
			Logger.d(TAG, "contact bmp = " + contactBmp);

			if (contactBmp != null)
			{
				Logger.d(TAG, "contactUri!=null");
				civCircleView.setVisibility(VISIBLE);
				// The displayed image is loaded again through Picasso from the contact URI,
				// resized to a square of ImageSizeHelper's size.
				Picasso.with(context).load(contactUri).resize(ImageSizeHelper.getImageSize(context), ImageSizeHelper.getImageSize(context)).into(civCircleView);

				contactWrapper = null;
			} else
			{

				civCircleView.setFillColor(Color.TRANSPARENT);
				// Initials are drawn only for a real name; empty names and the localized unknown
				// or private labels get the placeholder instead.
				if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).unknownContactName) && !name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber))
				{

					String initials = "";

					String firstname = "";
					String lastname = "";
					if (!TextUtils.isEmpty(name))
					{
						// Splits on single spaces, e.g. "Anna Maria Berg" gives firstname "Anna"
						// and lastname "Berg", so the initials are "AB"; a one-word name gives
						// only its first letter.
						String strArray[] = name.split(" ");

						// First and last word of the name are used for the initials
						for (int i = 0; i < strArray.length; i++)
						{
							if (strArray.length == 1)
							{
								firstname = strArray[0];
							} else
							{
								firstname = strArray[0];
								lastname = strArray[strArray.length - 1];
							}
						}

						Logger.d(TAG, "Firstname: " + firstname);
						Logger.d(TAG, "Lastname: " + lastname);

						// An empty first token, as produced by a leading space, leaves firstname
						// empty, so only the last word's letter is used.
						if (!TextUtils.isEmpty(firstname))
						{
							firstname = firstname.substring(0, 1);
						}

						if (!TextUtils.isEmpty(lastname))
						{
							lastname = lastname.substring(0, 1);
						}

						initials = firstname + lastname;

						// A 70dp circle with a 26dp condensed font, drawn as a Drawable for the
						// initials string.
						Drawable avatarDrawable = AvatarDrawableBuilder.getInstance().newBuilder()
								.width(ViewUtils.dpToPx(70, context))
								.height(ViewUtils.dpToPx(70, context))
								.backgroundColor(XMLAttributes.getInstance(context).getInitialsBackgroundColor())
								.typeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
								.textSize(ViewUtils.dpToPx(26, context))
								.circle()
								.build()
								.drawFor(initials);

						civCircleView.setImageDrawable(avatarDrawable);
					}

					contactWrapper = null;
				} else
				{
					// Grey glyph with 20dp padding on every side, used for unknown and private
					// callers.
					Logger.d(TAG, "Display unknown placeholder image");
					SvgFontView svgFontSearchLocDrawable = new SvgFontView(context,
							"\ue92c");
					svgFontSearchLocDrawable.setColor(Color.parseColor("#A4A4A4"));
					svgFontSearchLocDrawable.setSize(80);
					int svgPadding = 0;
					if (context != null)
					{
						svgPadding = (int) Math.ceil(TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.getResources().getDisplayMetrics()));
					}

					svgFontSearchLocDrawable.setPadding(svgPadding, svgPadding, svgPadding, svgPadding);
					ViewUtils.setBorder(civCircleView, Color.WHITE, ViewUtils.dpToPx(33, context));
					civCircleView.setImageBitmap(ViewUtils.toBitmap(svgFontSearchLocDrawable));

					contactWrapper = null;
				}
			}
		}

		// The business wrapper is added as is; every other branch adds the circle view directly
		// after giving it a border.
		if (contactWrapper != null)
		{
			contentWrapper.addView(contactWrapper, circleImageParams);

		} else
		{
			Logger.d(TAG, "handling circle1");

			// The border colour comes from client config; a value Color.parseColor rejects, a null
			// or an empty string all fall back to white.
			String borderColor = CalldoradoManager.getInstance(context).getClientConfig().getCircleBorderColor();
			if (borderColor != null && !borderColor.isEmpty()) {
				try {
					civCircleView.setBorderColor(Color.parseColor(borderColor));
				} catch (Exception e) {
					Logger.e(TAG, "Failed to parse custom circle image border color. Reverting back to default.");
					civCircleView.setBorderColor(Color.WHITE);
				}
			} else {
				civCircleView.setBorderColor(Color.WHITE);
			}

			civCircleView.setBorderWidth(ViewUtils.dpToPx(1, context));

			contentWrapper.addView(civCircleView, circleImageParams);
		}

		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(0, 0, ViewUtils.dpToPx(20, context), 0);

		TextView nameLabel = new TextView(context);

		nameLabel.setMaxLines(1);
		nameLabel.setEllipsize(TextUtils.TruncateAt.END);

		// The spam text colour applies to the name, number and duration labels alike.
		if (isSpam)
		{

			nameLabel.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
		} else
		{
			nameLabel
					.setTextColor(XMLAttributes.getInstance(context).getTextColor());

		}
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				XMLAttributes.getInstance(context).getNameTextSize());
		nameLabel.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));

		// A negative top padding pulls the name up: 1dp for business, 3dp otherwise.
		if (isBusiness)
		{
			nameLabel.setPadding(0, -ViewUtils.dpToPx(1, getContext()), 0, 0);
		} else
		{
			nameLabel.setPadding(0, -ViewUtils.dpToPx(3, getContext()), 0, 0);
		}

		// The same unknown or private test as the avatar branch, so a placeholder avatar pairs
		// with the unknown label.
		if (TextUtils.isEmpty(name)              ||
				name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).unknownContactName) ||
				name.equalsIgnoreCase(LocalizedStrings2.getInstance(context).privateNumber))
		{

			// Removes every Unicode punctuation character from the localized unknown label before
			// showing it.
			nameLabel.setText((LocalizedStrings2.getInstance(context).unknownContactName).replaceAll("\\p{P}", ""));
		} else
		{
			nameLabel.setText(name);
		}

		foo.addView(nameLabel, labelParams);

		LinearLayout.LayoutParams numberLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView numberLabel = new TextView(context);
		if (isSpam)
		{
			numberLabel.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
		} else
		{
			numberLabel
					.setTextColor(XMLAttributes.getInstance(context).getTextColor());

		}

		numberLabel.setAlpha(.8f);
		numberLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				XMLAttributes.getInstance(context).getNumberTextSize());
		numberLabel.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

		// The text comes from ViewUtils.getDisplayText using both the number and the Search, and
		// the underline spans all of it.
		String displayText = ViewUtils.getDisplayText(context, number, search);

		SpannableString contentText = new SpannableString(displayText);
		contentText.setSpan(new UnderlineSpan(), 0, contentText.length(), 0);
		numberLabel.setText(contentText);
		// Tapping the number calls onNumberClick on the listener.
		numberLabel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				acContentViewListener.onNumberClick();
			}
		});
		ViewUtils.setRippleEffect(context, numberLabel, true);

		foo.addView(numberLabel, numberLayoutParams);

		// The duration row is added only outside search mode.
		if (!isSearch)
		{

			TextView callDurationLabel = new TextView(context);

			if (isSpam)
			{
				callDurationLabel.setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
			} else
			{
				callDurationLabel
						.setTextColor(XMLAttributes.getInstance(context).getTextColor());
			}

			callDurationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					XMLAttributes.getInstance(context).getNumberTextSize());
			callDurationLabel.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

			try
			{
				// Example: 3725 seconds gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds
				// 5, so the label reads "01:02:05"; zero or negative durations leave the label
				// without text.
				int callDurationInteger = (int) callDuration;
				Logger.d(TAG, "callDurationInteger = " + callDurationInteger);
				if (callDurationInteger > 0)
				{
					int hours = callDurationInteger / 3600;
					int minutes = (callDurationInteger % 3600) / 60;
					int seconds = callDurationInteger % 60;
					callDurationLabel.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
				}
			} catch (Exception e)
			{
				// Any formatting failure leaves the label blank rather than crashing the view.
				callDurationLabel.setText("");
			}
			callDurationLabel.setAlpha(.7f);
			// Reuses labelParams from the name label, so this row also has a 20dp right margin.
			foo.addView(callDurationLabel, labelParams);

		}

		contentWrapper.addView(foo, fooParams);
		addView(contentWrapper, contentWrapperParams);

		// The icons are added after the content row, so they are drawn on top of it where the two
		// overlap.
		addSaveEditIcon();
		addSmsIcon();

	}

	/**
	 * Adds the host app's icon, taken either from a named drawable resource or from raw bytes in
	 * XMLAttributes, and wires its tap to debug or back actions.
	 */
	private void addAppIcon()
	{

		Logger.d(TAG, "addAppIcon()");

		XMLAttributes xmlVars = XMLAttributes.getInstance(context);

		ImageView appIcon = new ImageView(context);

		if (xmlVars.useAppIconResource())
		{
			// The drawable is looked up by name in this package; an id of 0 means no such
			// resource, and then no icon is added.
			int appIconId = getResources().getIdentifier(
					xmlVars.getAppIconName(),
					"drawable", context.getPackageName());

			if (appIconId != 0)
			{

				Logger.d(TAG, "adding icon to contentView1");
				appIcon.setImageResource(appIconId);

				FrameLayout.LayoutParams appIconParams = new FrameLayout.LayoutParams(
						LOGO_DIMENS, LOGO_DIMENS);
				appIconParams.gravity = Gravity.TOP | Gravity.LEFT;
				appIconParams.gravity = Gravity.CENTER_VERTICAL;

				appIconParams.setMargins(ICON_PADDING_LEFT, 0, ICON_PADDING_RIGHT, 0);

				this.addView(appIcon, appIconParams);
			}
		} else
		{

			try
			{
				Logger.d(TAG, "adding icon to contentView2");
				// A null byte array throws NullPointerException at its length access, which is
				// caught and logged, and then no icon is added.
				byte[] imgByteArr = XMLAttributes.getInstance(context).getAppIconBytes();
				appIcon.setImageBitmap(BitmapFactory.decodeByteArray(imgByteArr, 0,
						imgByteArr.length));

				FrameLayout.LayoutParams appIconParams = new FrameLayout.LayoutParams(
						(int) (LOGO_DIMENS * 0.7), (int) (LOGO_DIMENS * 0.7));
				appIconParams.gravity = Gravity.TOP | Gravity.LEFT;
				appIconParams.setMargins(ICON_PADDING_LEFT, 0, ICON_PADDING_RIGHT, 0);

				appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
				// An empty byte array leaves the icon unattached.
				if (imgByteArr.length > 0)
				{
					this.addView(appIcon, appIconParams);
				}

			} catch (NullPointerException e)
			{
				Logger.e(TAG, "app_icon bitmap is missing!");

			}

		}

		final ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();

		// In debug mode, every second tap resets the counter and calls onDebugClick; otherwise a
		// tap calls onBackClick only in search mode.
		appIcon.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// In debug mode a double tap triggers the debug action
				if (clientConfig.isDebugMode())
				{
					debugCounter++;
					if (debugCounter == 2)
					{
						debugCounter = 0;
						iconBackListener.onDebugClick();
					}
				} else
				{
					if (isSearch)
					{
						iconBackListener.onBackClick();
					}
				}

			}
		});
	}

	/**
	 * Adds the bottom-left action icon: an edit glyph that calls onEditContactClick for saved
	 * contacts, or an add glyph that calls onAddContactClick otherwise.
	 */
	private void addSaveEditIcon()
	{

		SvgFontView iconSvg = new SvgFontView(context);
		// LOGO_DIMENS wide (30dp) by 40dp tall, with a 5dp bottom margin.
		LayoutParams rlParams = new LayoutParams(
				LOGO_DIMENS, context != null ? (int) Math.ceil(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics())) : 0);
		rlParams.addRule(ALIGN_PARENT_BOTTOM);
		rlParams.addRule(ALIGN_PARENT_LEFT);
		rlParams.setMargins(ICON_PADDING_LEFT, 0, ICON_PADDING_RIGHT, context != null ? (int) Math.ceil(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics())) : 0);
		iconSvg.setLayoutParams(rlParams);
		iconSvg.setClickable(true);
		iconSvg.setSize(26);
		iconSvg.setGravity(Gravity.CENTER);

		if (isInContacts)
		{
			iconSvg.setIcon("\ue920");
			iconSvg.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (acContentViewListener != null)
					{
						acContentViewListener.onEditContactClick();
					}
				}
			});


			// Spam styling takes one of two XMLAttributes spam icon colours and ignores the client
			// config colour.
			if (isSpam)
			{

				if ("sampleflavor".equalsIgnoreCase("cia"))
				{
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getAlternateSpamIconColor());
				} else
				{
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getSpamIconColor());
				}

			} else
			{
				// The client config icon colour applies when it parses; a parse failure falls back
				// to the text colour, while a null or empty value uses the icon colour.
				String searchViewSaveEditColor = CalldoradoManager.getInstance(context).getClientConfig().getContactViewIconColor();

				if (searchViewSaveEditColor != null && !searchViewSaveEditColor.isEmpty()) {
					try {
						iconSvg.setTextColor(Color.parseColor(searchViewSaveEditColor));
					} catch (Exception e) {
						Logger.e(TAG, "Failed to parse custom contactview save/edit icon color. Reverting back to default.");
						iconSvg.setTextColor(XMLAttributes.getInstance(context).getTextColor());
					}
				} else {
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getIconColor());
				}
			}
		} else
		{
			// Same sizing, colour rules and ripple as the edit branch, only with the add glyph and
			// the add callback.
			iconSvg.setIcon("\ue921");
			iconSvg.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (acContentViewListener != null)
					{
						acContentViewListener.onAddContactClick();
					}
				}
			});

			if (isSpam)
			{
				if ("sampleflavor".equalsIgnoreCase("cia"))
				{
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getAlternateSpamIconColor());
				} else
				{
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getSpamIconColor());
				}

			} else
			{

				String searchViewSaveEditColor = CalldoradoManager.getInstance(context).getClientConfig().getContactViewIconColor();

				if (searchViewSaveEditColor != null && !searchViewSaveEditColor.isEmpty()) {
					try {
						iconSvg.setTextColor(Color.parseColor(searchViewSaveEditColor));
					} catch (Exception e) {
						Logger.e(TAG, "Failed to parse custom contactview save/edit icon color. Reverting back to default.");
						iconSvg.setTextColor(XMLAttributes.getInstance(context).getTextColor());
					}
				} else {
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getIconColor());
				}
			}
		}

		ViewUtils.setRippleEffect(context, iconSvg, true);

		this.addView(iconSvg);
	}

	/**
	 * Adds the bottom-right SMS icon, sized like the save/edit icon but with a glyph size of 30,
	 * and calling onSmsClick on tap.
	 */
	private void addSmsIcon()
	{
		SvgFontView iconSvg = new SvgFontView(context);
		LayoutParams rlParams = new LayoutParams(
				LOGO_DIMENS, context != null ? (int) Math.ceil(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics())) : 0);
		rlParams.addRule(ALIGN_PARENT_BOTTOM);
		rlParams.addRule(ALIGN_PARENT_RIGHT);
		rlParams.setMargins(ICON_PADDING_LEFT, 0, ICON_PADDING_RIGHT, context != null ? (int) Math.ceil(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics())) : 0);
		iconSvg.setLayoutParams(rlParams);
		iconSvg.setClickable(true);
		iconSvg.setSize(30);
		iconSvg.setGravity(Gravity.CENTER);

		iconSvg.setIcon("\ue91d");
		iconSvg.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (acContentViewListener != null)
				{
					acContentViewListener.onSmsClick();
				}
			}
		});

		if (isSpam)
		{

			if ("sampleflavor".equalsIgnoreCase("cia"))
			{
				iconSvg.setTextColor(XMLAttributes.getInstance(context).getAlternateSpamIconColor());
			} else
			{
				iconSvg.setTextColor(XMLAttributes.getInstance(context).getSpamIconColor());
			}

		} else
		{
			// Same fallback chain as the save/edit icon: parsed config colour, then text colour on
			// a parse error, then icon colour when unset.
			String searchViewSmsColor = CalldoradoManager.getInstance(context).getClientConfig().getContactViewIconColor();

			if (searchViewSmsColor != null && !searchViewSmsColor.isEmpty()) {
				try {
					iconSvg.setTextColor(Color.parseColor(searchViewSmsColor));
				} catch (Exception e) {
					Logger.e(TAG, "Failed to parse custom contactview sms icon color. Reverting back to default.");
					iconSvg.setTextColor(XMLAttributes.getInstance(context).getTextColor());
				}
			} else {
				iconSvg.setTextColor(XMLAttributes.getInstance(context).getIconColor());
			}
		}
		ViewUtils.setRippleEffect(context, iconSvg, true);
		this.addView(iconSvg);
	}

	/**
	 * Builds a settings glyph that calls onSettingsClick, placed at the top-right through
	 * FrameLayout parameters.
	 */
	private void addSettingsIcon()
	{
		SvgFontView iconSvg = new SvgFontView(context);

		android.widget.FrameLayout.LayoutParams framePrams = new FrameLayout.LayoutParams(
				LOGO_DIMENS, context != null ? (int) Math.ceil(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics())) : 0);
		framePrams.gravity = Gravity.TOP | Gravity.RIGHT;
		// A negative top margin of 5dp, e.g. -10px at density 2, raises the icon above its
		// anchored edge.
		framePrams.setMargins(ICON_PADDING_LEFT, -(context != null ? (int) Math.ceil(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics())) : 0), ICON_PADDING_RIGHT, 0);

		iconSvg.setLayoutParams(framePrams);
		iconSvg.setClickable(true);
		iconSvg.setSize(30);
		iconSvg.setGravity(Gravity.CENTER);

		iconSvg.setIcon("\ue93c");
		iconSvg.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (acContentViewListener != null)
				{
					acContentViewListener.onSettingsClick();
				}
			}
		});

		if (isSpam)
		{

			if ("sampleflavor".equalsIgnoreCase("cia"))
			{
				iconSvg.setTextColor(XMLAttributes.getInstance(context).getAlternateSpamIconColor());
			} else
			{
				iconSvg.setTextColor(XMLAttributes.getInstance(context).getSpamIconColor());
			}

		} else
		{
			// Non-spam settings icons always use the plain text colour, with no client config
			// override.
			iconSvg.setTextColor(XMLAttributes.getInstance(context).getTextColor());
		}

		ViewUtils.setRippleEffect(context, iconSvg, true);
		this.addView(iconSvg);
	}

	/**
	 * Callbacks fired by this view's number label and action icons; the host implements them to
	 * react to the taps.
	 */
	public interface AcContentViewListener
	{
		void onSmsClick();

		void onAddContactClick();

		void onEditContactClick();

		void onNumberClick();

		void onSettingsClick();
	}


}
