package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.views.custom.CalldoradoCustomView;
import com.calldorado.data.Phone;
import com.calldorado.data.Search;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers of the SDK's screens, which are built in code: sizes, window types, phone
 * number text, bitmaps of views, backgrounds and touch feedback. Several helpers are known under
 * more than one name; each has one implementation and the other names call it.
 */
public class ViewUtils {

    private static final String TAG = ViewUtils.class.getSimpleName();

    /** Dial codes by lower-case country ISO code; filled from {@link CountryCodeTable} on first use. */
    public static Map<String, String> countryCodeMap;

    /** The SIM's country, as {@link #getTelephonyInfo(Context)} reports it. */
    public static class TelephonyInfo {
        /** Lower-case ISO country code of the SIM, else of the network; "" when unknown. */
        public String countryIso = "";
    }

    // ---- Sizes and ids ----

    /** dp to pixels, rounded up; 0 without a context. */
    public static int dpToPx(int dp, Context context) {
        // Math.ceil rounds up so that a positive dp never comes out as 0 px. For example, 1 dp at
        // density 0.75 is 0.75 px and gives 1, and 14 dp at density 1.5 gives 21.
        return context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics())) : 0;
    }

    /**
     * Another name for dpToPx.
     */
    public static int dp(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int generateId() {
        // Generated ids do not collide with the R.id values made at build time.
        return View.generateViewId();
    }

    /** Gives the view an id of its own unless it has one, so layout rules can refer to it. */
    public static void prepareView(View view) {
        // An id that is set already is kept, so layout rules that refer to it stay valid. Null is
        // ignored.
        if (view != null && view.getId() == View.NO_ID) {
            view.setId(generateId());
        }
    }

    /**
     * Same as prepareView: the view gets an id and no style.
     */
    public static void styleView(View view) {
        prepareView(view);
    }

    /**
     * Same as prepareView: the view gets an id and no style.
     */
    public static void applyDefaultStyle(View view) {
        prepareView(view);
    }

    /** The window type of the SDK's overlay windows. */
    public static int getOverlayType() {
        // From Android O on, ordinary apps may not add overlay windows as TYPE_PHONE;
        // TYPE_APPLICATION_OVERLAY takes its place.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * Another name for getOverlayType.
     */
    public static int getWindowType() {
        return getOverlayType();
    }

    /**
     * Another name for getOverlayType.
     */
    public static int getOverlayWindowType() {
        return getOverlayType();
    }

    public static int getTargetSdk(Context context) {
        // This is the app's declared target, not the device's SDK_INT.
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static int getTargetSdkVersion(Context context) {
        return getTargetSdk(context);
    }

    // ---- App, telephony and network ----

    public static String getAppName(Context context) {
        return XMLAttributes.getInstance(context).getAppName();
    }

    /** Null when the device has no telephony service. */
    public static TelephonyInfo getTelephonyInfo(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        TelephonyInfo info = new TelephonyInfo();
        String iso = manager.getSimCountryIso();
        // Without a SIM the SIM country is empty, so the network's country is used instead. Both
        // can be empty, which gives "".
        if (TextUtils.isEmpty(iso)) {
            iso = manager.getNetworkCountryIso();
        }
        // Locale.ENGLISH keeps the result independent of the device language; in Turkish, "IT"
        // would lower-case to a dotless i.
        info.countryIso = iso != null ? iso.toLowerCase(Locale.ENGLISH) : "";
        return info;
    }

    /** The state of the active network; DISCONNECTED when there is none. */
    public static NetworkInfo.State getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as DISCONNECTED.
        NetworkInfo active = manager != null ? manager.getActiveNetworkInfo() : null;
        return active != null ? active.getState() : NetworkInfo.State.DISCONNECTED;
    }

    public static boolean isNetworkConnected(Context context) {
        // CONNECTING and every other state count as not connected.
        return getNetworkState(context) == NetworkInfo.State.CONNECTED;
    }

    /**
     * Reports an event with one parameter to the host app, on the SDK's event broadcast
     * ("fabricReportEvents", extra "event"), the parameter as an extra of its own.
     */
    public static void trackEvent(Context context, String event, String key, String value) {
        Logger.d(TAG, "event " + event + " " + key + "=" + value);
        Intent intent = new Intent("fabricReportEvents");
        intent.putExtra("event", event);
        // The parameter becomes an extra named by key, so a key of "event" replaces the event
        // name.
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }

    // ---- Phone numbers and text ----

    /** The dial code of a country ("dk" or "DK" gives "45"); "" for an unknown country. */
    public static String getDialCode(String countryIso) {
        if (countryIso == null) {
            return "";
        }
        // Keys are lower-case, so "DK" and "dk" both work. A new table is built on every call.
        String code = new CountryCodeTable().getCountryCodeTable().get(countryIso.toLowerCase(Locale.ENGLISH));
        return code != null ? code : "";
    }

    public static String getCountryPrefix(String countryIso) {
        return getDialCode(countryIso);
    }

    /**
     * The number as shown to the user: national form for a number of the phone's country
     * (SIM, else network, else locale), international form for others. A number that does not
     * parse is shown as given. Without a number, the search result's first number is used.
     */
    public static String formatPhone(Context context, String phone, Search search) {
        String number = phone;
        // Used only when no number is given. A first item without phones leaves the number empty
        // and gives "".
        if (TextUtils.isEmpty(number) && Search.hasItems(search)) {
            List<Phone> phones = search.getItems().get(0).getPhones();
            number = phones != null && !phones.isEmpty() ? phones.get(0).getNumber() : null;
        }
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        TelephonyInfo info = getTelephonyInfo(context);
        // The region comes from the SIM, else the network, else the locale's country. That can
        // still be "": a number without a leading "+" then throws NumberParseException and comes
        // back as given.
        String region = info != null && !info.countryIso.isEmpty() ? info.countryIso : Locale.getDefault().getCountry();
        // libphonenumber region codes are upper-case ("DK"), while the telephony ISO is
        // lower-case.
        region = region.toUpperCase(Locale.ENGLISH);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            // A number of impossible length is returned as typed instead of being reformatted.
            if (!util.isPossibleNumber(parsed)) {
                return number;
            }
            // For example, with region DK a Danish number is shown without +45, while a Swedish
            // one keeps +46.
            return util.format(parsed, region.equals(util.getRegionCodeForNumber(parsed))
                    ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }

    /**
     * Another name for formatPhone.
     */
    public static String formatNumber(Context context, String phone, Search search) {
        return formatPhone(context, phone, search);
    }

    /**
     * Another name for formatPhone.
     */
    public static String getDisplayText(Context context, String phone, Search search) {
        return formatPhone(context, phone, search);
    }

    /** True when the text is a number (as Double.parseDouble reads one). */
    public static boolean isNumeric(String text) {
        if (text == null) {
            return false;
        }
        try {
            // parseDouble also accepts "NaN", "Infinity", "1e5", "1f" and text with blanks around
            // it. "" and null give false.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A value of the web settings (a JSON object) as text; "" when it is not there. */
    public static String extractValue(String webSettings, String key) {
        if (webSettings == null || key == null) {
            return "";
        }
        try {
            // A missing key gives ""; a number or boolean value comes back as its text, e.g. 5
            // gives "5".
            return new JSONObject(webSettings).optString(key, "");
        } catch (JSONException e) {
            Logger.e(TAG, "web settings are not JSON: " + webSettings);
            return "";
        }
    }

    public static String getWebValue(String webSettings, String key) {
        return extractValue(webSettings, key);
    }

    // ---- Host custom views ----

    /**
     * The host's custom view, ready to be added to an SDK layout: it is taken out of the layout
     * it was in before, since a view has one parent only.
     */
    public static View extractView(CalldoradoCustomView customView) {
        if (customView == null) {
            return null;
        }
        ViewParent parent = customView.getParent();
        // Only a ViewGroup parent is detached. Adding a view that still has a parent throws
        // IllegalStateException.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(customView);
        }
        return customView;
    }

    public static View createCustomView(CalldoradoCustomView customView) {
        // Another name for extractView.
        return extractView(customView);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && editText != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    // ---- Bitmaps and drawables ----

    /** Draws the view into a bitmap, measuring and laying it out first when it has no size yet. */
    public static Bitmap toBitmap(View view) {
        // A view never laid out has size 0. Measuring it UNSPECIFIED lets it take the size it asks
        // for, while a view already laid out keeps its current size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws for a width or height of 0, so an empty view gives a 1×1 bitmap.
        // ARGB_8888 takes 4 bytes per pixel, so a 100×50 view needs 20,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Another name for toBitmap.
     */
    public static Bitmap svgToBitmap(View view) {
        return toBitmap(view);
    }

    /**
     * Another name for toBitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        return toBitmap(view);
    }

    /** The view (an icon) as a drawable of its own size, e.g. for a TextView's compound drawable. */
    public static Drawable createIconDrawable(Context context, View view) {
        // A new bitmap is drawn on every call; the drawable does not follow later changes of the
        // view.
        return new BitmapDrawable(context.getResources(), toBitmap(view));
    }

    public static Drawable svgDrawable(Context context, View view) {
        // Another name for createIconDrawable.
        return createIconDrawable(context, view);
    }

    /** The normal drawable, and the colour (e.g. "#D4D4D4") while pressed. */
    public static Drawable createBackground(String pressedColor, Drawable normal) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty set matches
        // everything, so the pressed state must be added first. A malformed colour string makes
        // parseColor throw IllegalArgumentException.
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(pressedColor)));
        states.addState(new int[]{}, normal);
        return states;
    }

    public static Drawable createColorDrawable(int color) {
        // Another name for new ColorDrawable.
        return new ColorDrawable(color);
    }

    /** A top-to-bottom gradient from the first colour to the second, e.g. for an ad's button. */
    public static Drawable createGradientDrawable(int topColor, int bottomColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, bottomColor});
    }

    /**
     * Another name for createGradientDrawable.
     */
    public static Drawable createButtonBackground(int topColor, int bottomColor) {
        return createGradientDrawable(topColor, bottomColor);
    }

    // ---- Backgrounds and touch feedback ----

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Another name for setBackground.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    /** A background of the colour with corners of the radius in dp, e.g. a tooltip's pill. */
    public static void setRoundedBackground(View view, int color, int radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The radius is given in dp; for example, 8 dp at density 2 gives 16 px.
        shape.setCornerRadius(dpToPx(radiusDp, view.getContext()));
        shape.setColor(color);
        setBackground(view, shape);
    }

    /**
     * Another name for setRoundedBackground.
     */
    public static void setBackground(View view, int color, int radiusDp) {
        setRoundedBackground(view, color, radiusDp);
    }

    /**
     * A round disc of the colour behind a caller image: a background whose corner radius (in
     * pixels) is half the image's size.
     */
    public static void setCircleBorder(View view, int color, int radiusPx) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The radius is used as pixels, without conversion. On a 96 px square view a radius of 48
        // gives a circle; a view that is not square gets a pill.
        shape.setCornerRadius(radiusPx);
        shape.setColor(color);
        setBackground(view, shape);
    }

    /**
     * Another name for setCircleBorder.
     */
    public static void setBorder(View view, int color, int radiusPx) {
        setCircleBorder(view, color, radiusPx);
    }

    /**
     * Another name for setCircleBorder.
     */
    public static void setCircleImageBorder(View view, int color, int radiusPx) {
        setCircleBorder(view, color, radiusPx);
    }

    /**
     * Another name for setCircleBorder.
     */
    public static void setViewOffset(View view, int color, int radiusPx) {
        setCircleBorder(view, color, radiusPx);
    }

    /** The theme's touch ripple as the view's background; borderless spreads past the view. */
    public static void setRippleEffect(Context context, View view, boolean borderless) {
        // The drawable is taken from the context's theme, so it follows that theme's ripple or
        // selector.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{borderless
                ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground});
        Drawable ripple = attrs.getDrawable(0);
        // The TypedArray must not be used after recycle, so the drawable is read first.
        attrs.recycle();
        // A theme without the attribute gives null, and the view then keeps its old background.
        if (ripple != null) {
            view.setBackground(ripple);
        }
    }

    public static void applyIconStyle(Context context, View view, boolean borderless) {
        setRippleEffect(context, view, borderless);
    }

    public static void applyTouchFeedback(Context context, View view, boolean borderless) {
        setRippleEffect(context, view, borderless);
    }

    /** The country flag that opens the country choice: centred, with touch feedback. */
    public static void styleFlagView(TextView flagView) {
        flagView.setGravity(Gravity.CENTER);
        // This drops the font's extra top and bottom spacing, which would otherwise pull the
        // centred glyph off-centre.
        flagView.setIncludeFontPadding(false);
        // Any background the flag had is replaced.
        setRippleEffect(flagView.getContext(), flagView, false);
    }

    public static void styleEmojiView(TextView flagView) {
        // Another name for styleFlagView.
        styleFlagView(flagView);
    }

    // ---- Colours ----

    /** The colour made opaque. */
    public static int toRgb(int color) {
        // Only the alpha byte is forced to FF: 0x80336699 gives 0xFF336699, and 0x336699 (alpha 0)
        // becomes visible.
        return color | 0xFF000000;
    }

    /** True when white text reads better than black on the colour (its luma is under half). */
    public static boolean isDarkColor(int color) {
        // Alpha is ignored. Pure red gives 76.2 (dark), pure green 149.7 (light), and grey 128
        // gives exactly 128, which is not dark.
        double luma = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luma < 128;
    }
}
