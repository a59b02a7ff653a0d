package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import app.callerid.XmlConfigParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * The caller-ID SDK's look and branding for the account: colours, text sizes, paddings, the logo
 * and the app's name and icon. They come from the account's XML (the server's "xml" command,
 * XmlConfigParser: an id "xlid" and the XML data), whose elements are named after the attributes,
 * e.g. {@code <attributes><wicBgColor>#FFFFFF</wicBgColor><nameTextSize>20</nameTextSize></attributes>};
 * colours in Color.parseColor's form, the logo and icon as Base64. Attributes the XML leaves out
 * keep a default with dark text on light backgrounds. The XML is kept in preferences
 * "calldorado.xml".
 */
public class XMLAttributes {

    /**
     * Opaque ARGB defaults, used when the XML leaves an attribute out or its colour cannot be
     * parsed.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int TEXT = 0xFF212121;
    private static final int SUBTEXT = 0xFF616161;
    private static final int ACCENT = 0xFF1976D2;
    private static final int ACCENT_DARK = 0xFF0D47A1;
    private static final int LIGHT = 0xFFF5F5F5;
    private static final int GREY = 0xFFE0E0E0;
    private static final int BORDER = 0xFFBDBDBD;
    private static final int SPAM = 0xFFC62828;
    private static final int TOOLTIP = 0xFF424242;

    private static XMLAttributes instance;

    private final Context context;
    private final SharedPreferences prefs;
    private XmlConfigParser xmlConfig;
    /**
     * Element name to trimmed text. Each parse rebuilds it, and the getters read it on every call,
     * so a new XML shows on the next call.
     */
    private final Map<String, String> values = new HashMap<String, String>();

    private XMLAttributes(Context context) {
        // The singleton outlives any activity, so it keeps the application context. It uses the
        // given context only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences("calldorado.xml", Context.MODE_PRIVATE);
        // The stored XML is rebuilt only when an id was saved. Otherwise xmlConfig stays null and
        // every getter returns its default.
        if (prefs.contains("xlid")) {
            xmlConfig = new XmlConfigParser(prefs.getString("xlid", "0"), prefs.getString("data", ""));
        }
        parse();
    }

    /**
     * Synchronized so two first callers cannot build two instances. Later calls ignore their
     * context.
     */
    public static synchronized XMLAttributes getInstance(Context context) {
        if (instance == null) {
            instance = new XMLAttributes(context);
        }
        return instance;
    }

    /**
     * Applies the given XML as the account's, keeping its id; an empty string reapplies the
     * stored XML.
     */
    public void init(Context context, String xml) {
        // The new XML takes the current id, or "0" when none is set. An empty string only
        // re-parses.
        if (!TextUtils.isEmpty(xml)) {
            xmlConfig = new XmlConfigParser(getXlid(), xml);
            save();
        }
        parse();
    }

    /** Null until an XML has been set. */
    public XmlConfigParser getXmlConfig() {
        return xmlConfig;
    }

    /**
     * save skips a null config, so the preferences keep the last stored XML while the values fall
     * back to defaults.
     */
    public void setXmlConfig(XmlConfigParser xmlConfig) {
        this.xmlConfig = xmlConfig;
        save();
        parse();
    }

    public void save() {
        if (xmlConfig != null) {
            // Id and data go in one edit so they are stored together. apply writes in the
            // background.
            prefs.edit().putString("xlid", xmlConfig.getXlid()).putString("data", xmlConfig.getData()).apply();
        }
    }

    /** "0" when no XML has been set. */
    public String getXlid() {
        return xmlConfig != null && xmlConfig.getXlid() != null ? xmlConfig.getXlid() : "0";
    }

    private void parse() {
        // Cleared first so attributes dropped from a new XML return to their defaults instead of
        // keeping old values.
        values.clear();
        String data = xmlConfig != null ? xmlConfig.getData() : null;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(data));
            String name = null;
            // Nesting is flattened: only text directly inside an element is kept, under its bare
            // name. A repeated name keeps its last value. The name is reset at each end tag so
            // text after a closing tag is not given to that element.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                    // For example, "<nameTextSize> 20 </nameTextSize>" stores "20".
                    values.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (Exception e) {
            // A broken XML leaves the attributes read so far, and the defaults for the rest.
            e.printStackTrace();
        }
    }

    /**
     * A colour Color.parseColor rejects, such as "#12", gives the fallback, the same as a missing
     * one.
     */
    private int color(String key, int fallback) {
        try {
            return values.containsKey(key) ? Color.parseColor(values.get(key)) : fallback;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * A value with a unit, such as "20sp", is not a number and gives the fallback.
     */
    private float size(String key, float fallback) {
        try {
            return values.containsKey(key) ? Float.parseFloat(values.get(key)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Truncates toward zero, so "40.9" gives 40.
     */
    private int number(String key, int fallback) {
        return (int) size(key, fallback);
    }

    /**
     * Any text other than "true", ignoring case, gives false rather than the fallback. So "yes" or
     * "1" turns a flag off.
     */
    private boolean flag(String key, boolean fallback) {
        return values.containsKey(key) ? Boolean.parseBoolean(values.get(key)) : fallback;
    }

    private byte[] bytes(String key) {
        try {
            // Bad Base64 gives null, the same as a missing key.
            return values.containsKey(key) ? Base64.decode(values.get(key), Base64.DEFAULT) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- Branding ----

    /** The account's app name, else the app's label. */
    public String getAppName() {
        // A stored value is never empty, since whitespace-only text is not kept.
        if (values.containsKey("appName")) {
            return values.get("appName");
        }
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /** The account's icon resource name, else the entry name of the app's icon. */
    public String getAppIconName() {
        if (values.containsKey("appIconName")) {
            return values.get("appIconName");
        }
        // An icon of 0 means the app has no icon, and looking up its entry name would throw.
        int icon = context.getApplicationInfo().icon;
        try {
            return icon != 0 ? context.getResources().getResourceEntryName(icon) : null;
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    public byte[] getAppIconBytes() { return bytes("appIconBytes"); }

    public boolean useAppIconResource() { return flag("useAppIconResource", true); }

    public boolean isUseAppIcon() { return flag("useAppIcon", true); }

    public byte[] getLogo() { return bytes("logo"); }

    /**
     * A logo that is missing or not decodable turns this off even when useLogo is true. The Base64
     * is decoded on each call.
     */
    public boolean isUseLogo() { return flag("useLogo", false) && getLogo() != null; }

    public int getLogoWidth() { return number("logoWidth", 40); }

    public int getLogoHeight() { return number("logoHeight", 40); }

    /** Seconds the caller window stays up, unless ClientConfig sets its own. */
    public long getWicDelaySeconds() { return number("wicDelaySeconds", 8); }

    // ---- Screens and texts ----

    public int getBackgroundColor() { return color("backgroundColor", WHITE); }

    public int getStatusBarColor() { return color("statusBarColor", ACCENT_DARK); }

    public int getHeaderBackgroundColor() { return color("headerBackgroundColor", ACCENT); }

    public int getSectionBackgroundColor() { return color("sectionBackgroundColor", LIGHT); }

    public int getSectionTitleTextColor() { return color("sectionTitleTextColor", ACCENT); }

    public int getRowBackgroundColor() { return color("rowBackgroundColor", WHITE); }

    public int getDividerColor() { return color("dividerColor", GREY); }

    public int getTextColor() { return color("textColor", TEXT); }

    public int getTitleColor() { return color("titleColor", TEXT); }

    public int getTitleTextColor() { return color("titleTextColor", TEXT); }

    public int getSubtitleColor() { return color("subtitleColor", SUBTEXT); }

    public int getSubtitleTextColor() { return color("subtitleTextColor", SUBTEXT); }

    public int getLinkTextColor() { return color("linkTextColor", ACCENT); }

    public int getIconColor() { return color("iconColor", ACCENT); }

    public int getAccentColor() { return color("accentColor", ACCENT); }

    public int getInitialsBackgroundColor() { return color("initialsBackgroundColor", ACCENT); }

    public int getBusinessCircleColor() { return color("businessCircleColor", ACCENT); }

    /**
     * Read as a whole number, unlike the float sizes, so "14.5" gives 14.
     */
    public int getBaseTextSize() { return number("baseTextSize", 14); }

    public float getBodyTextSize() { return size("bodyTextSize", 14); }

    public float getSmallTextSize() { return size("smallTextSize", 12); }

    public float getTitleSize() { return size("titleSize", 20); }

    public float getTitleTextSize() { return size("titleTextSize", 18); }

    public float getSubtitleTextSize() { return size("subtitleTextSize", 14); }

    public float getNameSize() { return size("nameSize", 20); }

    public float getNameTextSize() { return size("nameTextSize", 20); }

    public float getNameTextSizeUnfolded() { return size("nameTextSizeUnfolded", 24); }

    public float getNumberSize() { return size("numberSize", 16); }

    public float getNumberTextSize() { return size("numberTextSize", 16); }

    public float getNoteHeaderTextSize() { return size("noteHeaderTextSize", 16); }

    public float getNoteTextSize() { return size("noteTextSize", 14); }

    public float getHorizontalPadding() { return size("horizontalPadding", 16); }

    public float getVerticalPadding() { return size("verticalPadding", 8); }

    public int getPaddingDp() { return number("paddingDp", 16); }

    public int getMinHeight() { return number("minHeight", 72); }

    // ---- Dialogs and buttons ----

    public int getDialogBackgroundColor() { return color("dialogBackgroundColor", WHITE); }

    public int getDialogTextColor() { return color("dialogTextColor", TEXT); }

    public float getDialogTextSize() { return size("dialogTextSize", 16); }

    public int getDialogTitleBackgroundColor() { return color("dialogTitleBackgroundColor", WHITE); }

    public int getDialogTitleTextColor() { return color("dialogTitleTextColor", TEXT); }

    public float getDialogTitleTextSize() { return size("dialogTitleTextSize", 20); }

    public int getDialogPadding() { return number("dialogPadding", 16); }

    public int getDialogDividerColor() { return color("dialogDividerColor", GREY); }

    public int getDialogButtonBackgroundColor() { return color("dialogButtonBackgroundColor", WHITE); }

    public int getDialogButtonHighlightColor() { return color("dialogButtonHighlightColor", GREY); }

    public int getDialogButtonTextColor() { return color("dialogButtonTextColor", ACCENT); }

    public int getButtonBackgroundColor() { return color("buttonBackgroundColor", ACCENT); }

    public int getButtonTextColor() { return color("buttonTextColor", WHITE); }

    public int getButtonRippleColor() { return color("buttonRippleColor", ACCENT_DARK); }

    public int getButtonColor() { return color("buttonColor", ACCENT); }

    public int getButtonBorderColor() { return color("buttonBorderColor", ACCENT_DARK); }

    public int getBorderColor() { return color("borderColor", BORDER); }

    public int getCancelButtonBackgroundColor() { return color("cancelButtonBackgroundColor", GREY); }

    public int getCancelButtonTextColor() { return color("cancelButtonTextColor", TEXT); }

    public int getSaveButtonBackgroundColor() { return color("saveButtonBackgroundColor", ACCENT); }

    public int getSaveButtonTextColor() { return color("saveButtonTextColor", WHITE); }

    public int getInputBackgroundColor() { return color("inputBackgroundColor", WHITE); }

    public int getInputBorderColor() { return color("inputBorderColor", BORDER); }

    // ---- The caller window (WIC) ----

    public int getWicBgColor() { return color("wicBgColor", WHITE); }

    /**
     * A separate key from wicBgColor, so setting one does not change the other.
     */
    public int getWicBackgroundColor() { return color("wicBackgroundColor", WHITE); }

    public int getBgColor() { return color("bgColor", ACCENT); }

    public int getImageBgColor() { return color("imageBgColor", ACCENT); }

    public int getWicImageBgColor() { return color("wicImageBgColor", ACCENT); }

    public int getTriangleColor() { return color("triangleColor", TOOLTIP); }

    public int getTooltipColor() { return color("tooltipColor", TOOLTIP); }

    public float getTooltipTextSize() { return size("tooltipTextSize", 14); }

    /**
     * Keys are case-sensitive, so "tooltipTextSize" does not set this value.
     */
    public float getToolTipTextSize() { return size("toolTipTextSize", 14); }

    public int getQuickActionBg() { return color("quickActionBg", LIGHT); }

    public int getQuickActionBgColor() { return color("quickActionBgColor", LIGHT); }

    public int getQuickActionIconColor() { return color("quickActionIconColor", ACCENT); }

    public int getQuickActionTextColor() { return color("quickActionTextColor", TEXT); }

    public int getQuickActionHighlightColor() { return color("quickActionHighlightColor", ACCENT_DARK); }

    // ---- Spam callers: white on red ----

    public int getSpamColor() { return color("spamColor", WHITE); }

    /**
     * Spam texts and icons default to white so they can be read on the SPAM red backgrounds.
     */
    public int getSpamTextColor() { return color("spamTextColor", WHITE); }

    public int getSpamIconColor() { return color("spamIconColor", WHITE); }

    public int getAlternateSpamIconColor() { return color("alternateSpamIconColor", WHITE); }

    public int getSpamCircleColor() { return color("spamCircleColor", SPAM); }

    public int getSpamFillColor() { return color("spamFillColor", SPAM); }

    public int getSpamBgColor() { return color("spamBgColor", SPAM); }

    public int getSpamBackgroundColor() { return color("spamBackgroundColor", SPAM); }

    public int getSpamWicBgColor() { return color("spamWicBgColor", SPAM); }

    public int getWicSpamBgColor() { return color("wicSpamBgColor", SPAM); }

    public int getWicSpamBackgroundColor() { return color("wicSpamBackgroundColor", SPAM); }

    public int getSpamQuickActionBg() { return color("spamQuickActionBg", SPAM); }

    public int getSpamQuickActionTextColor() { return color("spamQuickActionTextColor", WHITE); }

    public int getQuickActionSpamBgColor() { return color("quickActionSpamBgColor", SPAM); }

    public int getQuickActionSpamColor() { return color("quickActionSpamColor", SPAM); }

    public int getQuickActionSpamIconColor() { return color("quickActionSpamIconColor", WHITE); }
}
