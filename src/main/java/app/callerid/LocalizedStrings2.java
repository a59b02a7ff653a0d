/*
 * Chooses which set of caller ID interface strings the app shows, based on a configured language
 * or, failing that, the device locale. A fixed, unmodifiable map holds one shared instance per
 * language key, including region-qualified keys for Chinese, Portuguese and Spanish. getInstance
 * reads the language from the client configuration, turns a bare zh, pt or es code into one of
 * those regional keys, and falls back to the en entry when no key matches. The nested abstract
 * AdListener2 class carries every string as a field with an English default, and resolves
 * permission-related titles and messages from a permission name through three parallel switch
 * statements.
 */
package app.callerid;

import android.content.Context;

import com.calldorado.android.ClientConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only the language lookup; it declares no instance state, so callers use its static method
 * and nested class.
 */
public class LocalizedStrings2 {

    private static final String LOG_TAG = LocalizedStrings2.class.getSimpleName();
    /**
     * Built once at class load by an anonymous HashMap subclass whose initializer fills the
     * entries, then wrapped so any later put or remove throws UnsupportedOperationException. Keys
     * are either a bare language code or a code plus an r-prefixed region, as in zh-rTW;
     * getInstance must produce exactly these spellings or the lookup falls back to en. Each value
     * is a single instance shared by every caller that resolves to that key.
     */
    private static final Map<String, AdListener2> stringsByLanguage = Collections.unmodifiableMap(new HashMap<String, AdListener2>() {
        // Present because HashMap is Serializable, so the anonymous subclass gets an explicit
        // serial version id.
        private static final long serialVersionUID = 4010297242206593546L;

        {
            put("cs", new CzechStrings());
            put("da", new CallerIdStrings2());
            put("de", new UiStrings());
            put("el", new CallerStrings());
            put("en", new DefaultAdListener());
            // Spanish has two entries and no bare es key; getInstance rewrites a bare es code to
            // one of these two before the lookup.
            put("es-rES", new CallerIdStrings7());
            put("es-rLA", new SpanishStrings());
            put("fi", new FinnishStrings());
            put("fr", new CallerIdStrings4());
            put("iw", new HebrewStrings()); // iw replaces deprecated "he"
            put("hi", new CallerIdStrings3());
            put("hu", new HungarianStrings());
            put("in", new CallerIdStrings10()); // in replaces deprecated "id"
            put("it", new ItalianStrings());
            put("ja", new SpamBlockStrings());
            put("ko", new CallerIdStrings());
            put("nb", new NorwegianStrings());
            put("nl", new DutchStrings());
            put("pl", new PolishStrings());
            // Portuguese works the same way: pt is rewritten to pt-rPT only for country PT,
            // otherwise to pt-rBR.
            put("pt-rBR", new PortugueseStrings2());
            put("pt-rPT", new PortugueseStrings());
            put("ro", new LocalizedStrings3());
            put("ru", new LocalizedStrings4());
            put("sk", new SlovakStrings());
            put("sl", new SlovenianStrings());
            put("sv", new StringResources());
            put("th", new LocalizedStrings());
            // Three-letter key; it matches only when the resolved language string is exactly fil.
            put("fil", new CallerIdStrings8()); //Filipino
            put("tr", new TurkishStrings());
            put("uk", new CallerIdStrings9());
            put("vi", new CallIdStrings());
            put("ms", new MalayStrings());
            // Chinese entries are chosen like the Portuguese ones: country TW selects zh-rTW, and
            // any other or missing country selects zh-rCN.
            put("zh-rCN", new CallerIdStrings5());
            put("zh-rTW", new CallerIdStrings6());
        }
    });

    /**
     * Resolves the strings object for the current language without caching, so every call reads
     * the configuration again and a language change is seen on the next call, while the object
     * returned for a given key is the same map value each time. Example: a null configured
     * language and device locale pt_PT give only=pt and twocountry=PT, hence key pt-rPT; locale
     * de_AT gives key de, since de has no regional handling; an unlisted code such as xx returns
     * the en instance.
     */
    public static AdListener2 getInstance(Context context) {

        // The configuration object is dereferenced straight away, so the manager must supply a
        // non-null client configuration.
        ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
        String only;
        // Stays null unless the language comes from the device locale, so a configured language
        // never gets country-based regional selection.
        String twocountry = null;

        if (config.getLanguage() == null) {
            // Language and country come from the same default locale; a locale with no country
            // yields an empty string, which matches none of the region checks below.
            only = Locale.getDefault().getLanguage();
            twocountry = Locale.getDefault().getCountry();
        } else {
            // A configured value is used as given; if it is already a full map key such as pt-rPT
            // it passes the switch unchanged and matches directly.
            only = config.getLanguage();
        }

        // Only zh, pt and es need rewriting, because the map has no bare key for them; every other
        // code falls through untouched. A String switch throws NullPointerException on null, but
        // both branches above assign a non-null value.
        switch (only) {
            case "zh":
                // Calling equalsIgnoreCase on the literal tolerates a null twocountry, which is
                // the configured-language case, and picks the mainland key there.
                if ("TW".equalsIgnoreCase(twocountry)) {
                    only = "zh-rTW";
                } else {
                    only = "zh-rCN";
                }
                break;

            case "pt":
                // With a configured pt, twocountry is null, so this lands on pt-rBR.
                if ("PT".equalsIgnoreCase(twocountry)) {
                    only = "pt-rPT";
                } else {
                    only = "pt-rBR";
                }
                break;

            case "es":
                // Only a device country of ES, in any letter case, selects es-rES; every other
                // country, and a configured es, selects es-rLA.
                if ("ES".equalsIgnoreCase(twocountry)) {
                    only = "es-rES";
                } else {
                    only = "es-rLA";
                }
                break;
        }

        // The regional keys produced above all exist in the map, so only unlisted codes reach the
        // fallback.
        if (stringsByLanguage.containsKey(only)) {
            return stringsByLanguage.get(only);
        } else {
            // Also the result for a configured language in an unexpected form, such as upper-case
            // EN, since keys are matched exactly.
            return stringsByLanguage.get("en");
        }
    }

    /**
     * Base type for every language entry. Its public fields are non-final and preset with English
     * text, so a subclass that does not reassign a field shows the English value; because
     * instances are shared through the map, assigning a field at run time changes it for every
     * later caller of that language. The private fields are reachable only through the three
     * permission lookups at the end.
     */
    public static abstract class AdListener2 {
        /**
         * Each of these seven is a constant expression, so the value is simply the joined text,
         * with the token xxx kept verbatim; nothing in this class substitutes it.
         */
        public String callsTodayText = "Number of calls with " + "xxx" + " today: ";
        public String callsWeekText = "Number of calls with " + "xxx" + " this week: ";
        public String callsMonthText = "Number of calls with " + "xxx" + " this month: ";
        public String minutesTodayText = "Minutes called with " + "xxx" + " today: ";
        public String minutesWeekText = "Minutes called with " + "xxx" + " this week: ";
        public String minutesMonthText = "Minutes called with " + "xxx" + " this month: ";
        public String minutesTotalText = "Minutes called with " + "xxx" + " total: ";

        /**
         * Ten short weather-condition words, ending with Unknown.
         */
        public String clear = "Clear";
        public String cloudy = "Cloudy";
        public String foggy = "Foggy";
        public String hazy = "Hazy";
        public String icy = "Icy";
        public String rainy = "Rainy";
        public String snowy = "Snowy";
        public String stormy = "Stormy";
        public String windy = "Windy";
        public String unknown = "Unknown";

        /**
         * Title and body of a notice that the host app is not yet approved for release; the body
         * says testing can continue.
         */
        public String appNotApprovedTitle = "App not approved for Calldorado Release";
        public String appNotApprovedMessage = "This app has not yet been approved for release with Calldorado, please submit an APK on My Calldorado for review. You can still continue to test your app.";

        public String seeWhoIsCalling = "See who is calling";
        public String swipeToStart = "Swipe to get started right away!";
        public String proceed = "Proceed";
        public String beMoreInformed = "Be more informed";
        public String beMoreInformedText = "Easily see call information about your contacts. Also, see statistics and more.";
        public String contactsAccessQuestion = "Can we access your contacts?";
        public String whoIsCalling = "Who is calling?";
        public String whoIsCallingText = "Get free facts instantly on who is calling you \u2013 also if caller is not your contact.";
        public String manageCallsQuestion = "Can we manage calls?";
        public String whoIsInVicinity = "Who is in vicinity?";
        public String vicinityText = "See real-time if your contacts are nearby.";
        public String locationQuestion = "Can we see your location?";

        public String spamCallerLabel = "SPAM caller";
        public String searchResultLabel = "Search result";
        public String unknownContactLabel = "Unknown contact";

        public String writeEmail = "Write an email";
        public String setReminder = "Set a reminder";
        public String getRidOfAds = "Get rid of ads";
        public String contactWhatsapp = "Contact with Whatsapp";
        public String contactSkype = "Contact with Skype";
        public String searchGoogle = "Search on Google";

        public String warnFriends = "Warn your friends";
        public String alternatives = "Alternatives";
        public String details = "Details";
        public String sponsored = "Sponsored";
        public String install = "install";

        public String endCall = "END CALL";
        public String identifyContact = "Identify contact";
        public String enterName = "Enter name";
        public String cancelLabel = "Cancel";
        public String add = "Add";
        public String reminderLabel = "Reminder";
        /**
         * Contains the literal token ###, the same token the spam alert template uses; this class
         * never replaces it.
         */
        public String callBackTemplate = "Call back ###";
        public String avoidSpamCallsTitle = "Avoid Spam Calls";
        public String spamAlertMessageTemplate = "Hi I just wanted to let you know that I am receiving spam calls from this number: ### \n\nIf you want to receive spam alerts, download this app with caller ID: "; // ###==number  and share link after
        /**
         * Ends with a colon and a space so that anything appended follows directly; this class
         * appends nothing.
         */
        public String shareContactMessage = "Hi, i want to share this contact with you. Click on the attachment to save the contact.\n\nDownload CIA to identify unknown numbers: ";
        public String contactSuggestion = "Contact suggestion";

        public String blockContactConfirm = "Are you sure you want to block this contact?";
        public String undo = "Undo";
        public String numberBlockedToast = "The number is blocked";
        public String numberUnblockedToast = "The number is unblocked";
        public String reminderSetToast = "Reminder is set";

        public String pickTime = "Pick a time";
        /**
         * These labels are display text only; the durations they name are not stored as numbers
         * anywhere in this class.
         */
        public String fiveMinutes = "5 minutes";
        public String thirtyMinutes = "30 minutes";
        public String oneHour = "1 hour";
        public String customTime = "Custom time";

        public String cantTalkCallLater = "Can\u2019t talk right now, I\u2019ll call you later";
        public String cantTalkText = "Can\u2019t talk right now, text me";
        public String onMyWay = "On my way\u2026";
        public String customMessage = "Custom message";
        public String sms = "SMS";

        public String drag = "Drag";
        public String dismiss = "Dismiss";

        public String readMore = "Read more";

        public String noNetworkResults = "Sorry, no results due to poor network coverage.";
        public String privateNumber = "Private number...";
        public String searching = "Searching...";

        public String callComplete = "Call complete";
        public String noAnswer = "No answer";
        public String other = "Other";
        public String redial = "Redial";
        public String callNow = "Call now";
        public String save = "Save";

        public String missedCall = "Missed call";
        public String contactSaved = "Contact saved";
        public String newContact = "New Contact";
        public String send = "Send";

        public String foundIn = "Found in";
        public String foundInContacts = "Found in contacts";
        public String writeReviewOptional = "Write a review (optional)";
        public String writeReview = "Write a review";
        public String ratingSent = "Rating sent";
        public String rateCompany = "Rate this company";

        /**
         * Lower-case label, distinct from the Caller ID settings title below; settingsMenu holds
         * the same text.
         */
        public String settingsLabel = "settings";
        public String callerIdSettingsTitle = "Caller ID settings";

        /**
         * The missed call, completed call and no answer entries each pair a short title with a
         * longer description of when the caller ID screen appears.
         */
        public String missedCallTitle = "Missed call";
        public String missedCallCallerIdText = "Caller ID after a missed call with multiple options to handle contact information.";
        public String completedCall = "Completed call";
        public String completedCallText = "Caller ID after a call is completed with multiple options to handle contact information.";
        public String noAnswerLabel = "No answer";
        public String noAnswerText = "Caller ID after an unanswered call with multiple options to handle contact information.";

        public String realTimeCallerId = "Real-time caller ID";
        public String realTimeCallerIdText = "Identify callers - even the ones not in your contact list.";
        public String extras = "Extras";
        public String showCallerIdForContacts = "Show caller ID for contacts in phonebook";
        public String realTimeCallerIdPlacement = "Placement of real-time caller ID";
        public String placement = "Placement";
        public String top = "Top";
        public String centerLabel = "Center";
        public String bottomLabel = "Bottom";
        public String about = "About";
        public String support = "Support";
        public String usageAndPrivacyTerms = "Read the Usage and Privacy Terms";
        public String reportIssue = "Report Issue";
        /**
         * One value joined from several literals across lines; each \n\n pair gives a blank-line
         * paragraph break when shown in a multi-line view.
         */
        public String reportIssueEmailText =
                "By continuing you will be guided to your mail, in which a data file will be attached.\n\nThis file contains data related to " +
                        "the issue, and will help our developers " +
                        "finding the source behind the issue. The file does not contain any personal data and will only be used to solve the reported " +
                        "issue. \n\nIn this mail please describe the issue experienced";
        public String cancelDialog = "Cancel";
        public String emailIssue = "EMAIL ISSUE";
        public String reportIssueTitle = "Report Issue";
        public String version = "Version";
        public String currentScreen = "Current screen";
        public String changesDelayNote = "Changes will take effect in a few minutes";
        public String pleaseNote = "Please note";
        public String realTimeCallerIdRequirement = "Real-time caller ID can only be active with at least one other caller ID feature activated.";
        public String unknownCaller = "Unknown caller";
        public String unknownCallerText = "Caller ID after a call from a number not in your contact list with multiple options to handle " +
                "contact information.";

        public String freeCallerId = "Free Caller ID";
        /**
         * Begins in lower case with no subject, as does freeCallerIdEulaText further down; this
         * class prepends nothing to either.
         */
        public String freeCallerIdAnnouncement =
                "now has free caller ID. It will identify callers for you - even the ones not in your contact list. Caller ID will show as a pop-up after calls " +
                        "and you can fully adjust it to your preferences.\n\nEnable/disable caller ID in settings at any time.\n\nRead the Usage and Privacy Terms";
        /**
         * The %s placeholder in this and the next string takes one argument each, as in
         * String.format(welcomeTitle, name); formatting either with no argument throws
         * MissingFormatArgumentException.
         */
        public String welcomeTitle = "Welcome to %s";
        public String welcomeMessage =
                "%s identifies callers for you - even the ones not in your contact list. Caller ID shows as a pop-up during and after calls.\n\nYou " +
                        "can modify Caller ID screens to your preferences in settings.\n\nBy using this service, you agree to the EULA and Privacy Policy.\n\nEnjoy!";
        public String settingsMenu = "settings";
        public String privacyPolicy = "Privacy Policy";
        public String eula = "EULA";
        public String block = "Block";
        public String blocked = "Blocked";
        public String map = "Map";
        public String like = "Like";
        public String unknownContactName = "Unknown contact";
        public String editPhoneInfo = "Edit info for phone number:";
        public String helpIdentifyNumber = "Help others identify this number";
        public String helpConfirm = "Sure - I'd love to help!";
        public String helpThanks = "Thanks for helping out!";
        public String businessNumber = "Business number";
        public String category = "Category";
        public String businessName = "Business name";
        public String submit = "Submit";
        public String firstName = "First name";
        public String lastName = "Last name";
        public String streetAddress = "Street address";
        public String zipCode = "Zip code";
        public String city = "City";
        public String fillOutPrefix = "Please fill out ";
        public String dontShowAgain = "Don\u2019t show this screen for this number again";
        public String freeCallerIdEulaText =
                "now has free caller ID. It will identify callers for you - even the " +
                        "ones not in your contact list. Caller ID will show as a pop-up after calls and you can fully adjust it to your preferences.\n\nBy using " +
                        "this service, you agree to the EULA and Privacy Policy (includes info about cookies).\n\nIf you do not agree, please disable Caller ID " +
                        "in the settings.";
        public String goToApp = "Go to app";
        public String changesSaved = "Changes saved";
        public String useLocationForSearch = "Use your location to improve search results";

        // Permissions
        public String permissionsRequiredMessage = "In order to enable Caller ID functions all permissions must be granted. Do you wish to change permissions settings?";
        public String enableMoreScreens = "Please enable more screens in order to use this feature.";
        public String overlayPermissionTitle = "Overlay Permission";
        public String overlayPermissionMessage = "In order to use the free caller ID feature, we must ask for the overlay permission. After enabling the permission " +
                "just press back";
        public String okay = "Okay";

        public String permissionsExplainedTitle = "Permissions explained";
        public String permissionsNeededText = "In order to be able to use all app features the following permissions are needed:";
        public String permissionsExplanation = "explain something about why we need permissions set here";
        public String cancelPermission = "Cancel";
        public String next = "Next";

        // Consent dialog
        public String title = "Your consent";
        public String description = "To identify callers, this app processes your call log, contacts and phone number as described in the Privacy Policy. Press OK to give your consent.";
        public String checkboxLabel = "I agree to the processing of my data";
        /**
         * Private, unlike the public fields above, so these permission texts are read only through
         * the three lookup methods below and cannot be set by callers.
         */
        private String phoneStateTitle = "Phone State";
        private String fineLocationTitle = "Fine Location";
        private String contactsTitle = "Contacts";
        private String overlayTitle = "Overlay";
        private String phoneStateGranted = "Phone state permission is activated. This allows us to bla. bla..";
        private String fineLocationGranted = "Fine location permission is activated. This allows us to bla. bla..";
        private String contactsGranted = "Write contacts permission is activated. This allows us to bla. bla..";
        private String overlayGranted = "Overlay permission is activated";
        private String permissionGranted = "Permission is activated. We're happy";
        private String phoneStateNotGranted = "Phone state permission is not activated. We need you to activate this permission to bla. bla. To grant the " +
                "permission, please click this field";
        private String fineLocationNotGranted = "Fine location permission is not activated. We need you to activate this permission to bla. bla. To grant " +
                "the permission, please click this field";
        private String contactsNotGranted = "Write contacts permission is not activated. We need you to activate this permission to bla. bla. To grant the permission, please click this field";
        private String overlayNotGranted = "Overlay permission is not activated. It needs to be activated for Calldorado to work.\np\np\np\np\np\np\np\n\np\np";
        private String defaultPermissionNotGranted = "Default permission needs to be activated. Please click this field to grant permission";
        public String neverAskAgain = "Never ask again";
        public String newCallerIdFeature = "New Caller ID Feature";
        public String tryCallerId = "Try Caller ID";
        public String noThanks = "No, thanks";
        /**
         * Takes one format argument for %s, as does the next string.
         */
        public String newFeatureAllows = "New feature allows %s to identify calls for you";
        public String willIdentifyCalls = "%s will identify calls for you";
        public String allow = "Allow";
        public String deny = "Deny";

        public String callBlocking = "Call Blocking";
        public String manageBlockedNumbers = "Manage blocked numbers";
        public String manageTheNumbers = "Manage the numbers that";
        public String blocksForYou = "blocks for you";
        public String blockedNumbers = "Blocked numbers";
        public String callLog = "Call log";
        public String selectCountry = "Select country";
        public String whatToBlock = "What to block";
        public String howToBlock = "How to block";
        public String myBlockedNumbers = "My blocked numbers";
        public String hiddenNumbers = "Hidden numbers";
        public String internationalNumbers = "International numbers";
        public String addManually = "Add manually";
        public String unknownNumberCallers = "Callers that show their numbers as unknown";
        public String countryPrefixCallers = "Callers with a country prefix different from your own number";
        public String myList = "My list";
        public String myContacts = "My contacts";

        public String blockPrefix = "Block prefix";
        public String blockPrefixText = "Block numbers that start with:";
        public String enterPrefix = "Enter prefix";
        public String filterCountryOrNumber = "Filter country or number";
        public String blockNumber = "Block number";
        public String enterNumber = "Enter number";
        public String searchByCountry = "Search by country";
        public String pleaseWait = "Please wait...";
        public String blockContactsFromContacts = "Block calls from contacts";
        public String prefix = "Prefix";
        public String manual = "Manual";
        public String contact = "Contact";

        public String playCallRecording = "Play call recording";

        /**
         * Maps a permission identifier to its short title with a string switch. Three cases are
         * Android manifest permission names and one is the overlay settings action string, so
         * callers must pass those exact strings; anything else, including a differently cased
         * name, gets an empty string, and a null argument throws NullPointerException from the
         * switch. Example: android.permission.WRITE_CONTACTS returns contactsTitle.
         */
        public String getPermissionTitle(String str) {
            String permissionTitle;
            switch (str) {
                case "android.permission.READ_PHONE_STATE":
                    permissionTitle = phoneStateTitle;
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    permissionTitle = fineLocationTitle;
                    break;
                case "android.permission.WRITE_CONTACTS":
                    permissionTitle = contactsTitle;
                    break;
                case "android.settings.action.MANAGE_OVERLAY_PERMISSION":
                    permissionTitle = overlayTitle;
                    break;
                default:
                    // Empty rather than a generic title, unlike the two message lookups, which
                    // fall back to generic text.
                    permissionTitle = "";
                    break;
            }
            return permissionTitle;
        }

        /**
         * Uses the same four keys as getPermissionTitle and returns the granted-state message; an
         * unlisted permission gets the generic permissionGranted text, and null throws.
         */
        public String getPermissionActivatedMessage(String str) {
            String activatedPermissionMessage;
            switch (str) {
                case "android.permission.READ_PHONE_STATE":
                    activatedPermissionMessage = phoneStateGranted;
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    activatedPermissionMessage = fineLocationGranted;
                    break;
                case "android.permission.WRITE_CONTACTS":
                    activatedPermissionMessage = contactsGranted;
                    break;
                case "android.settings.action.MANAGE_OVERLAY_PERMISSION":
                    activatedPermissionMessage = overlayGranted;
                    break;
                default:
                    activatedPermissionMessage = permissionGranted;
                    break;
            }
            return activatedPermissionMessage;
        }

        /**
         * Counterpart for the not-granted state; unlisted permissions fall back to
         * defaultPermissionNotGranted, and null throws as in the other two lookups.
         */
        public String getPermissionNotActivatedMessage(String str) {
            String notActivatedPermissionMessage;
            switch (str) {
                case "android.permission.READ_PHONE_STATE":
                    notActivatedPermissionMessage = phoneStateNotGranted;
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    notActivatedPermissionMessage = fineLocationNotGranted;
                    break;
                case "android.permission.WRITE_CONTACTS":
                    notActivatedPermissionMessage = contactsNotGranted;
                    break;
                case "android.settings.action.MANAGE_OVERLAY_PERMISSION":
                    notActivatedPermissionMessage = overlayNotGranted;
                    break;
                default:
                    notActivatedPermissionMessage = defaultPermissionNotGranted;
                    break;
            }
            return notActivatedPermissionMessage;
        }
    }

}
