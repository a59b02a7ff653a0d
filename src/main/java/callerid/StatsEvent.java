/*
 * Defines the names of statistics events as public static String fields, plus a small instance
 * that holds a Context, a list for events and a preferences handle. The names fall into families,
 * and each family builds its strings by one pattern, so a maintainer adding an event should follow
 * the pattern of its neighbours. The families are the call-outcome grids, then lower-case
 * snake_case names grouped by screen, then upper-case aliases that reuse those same String values.
 * Static fields initialise top to bottom when the class first loads, so every alias gets its value
 * from a source declared above it. Creating an instance needs a non-null Context, because the
 * constructor opens shared preferences from it straight away.
 */
package callerid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Every event name is static, so callers read the names through the class without an instance.
 * Only the context, the list, the preferences handle and the flag belong to an instance.
 */
public class StatsEvent {
    /**
     * getSimpleName drops the package, so TAG holds "StatsEvent" with no "callerid." prefix. It
     * stays package-private, unlike the public event names.
     */
    static final String TAG = StatsEvent.class.getSimpleName();

    /**
     * Completed-call grid: two directions (Incoming, Outgoing), four caller kinds
     * (PhonebookBusiness, Business, PhonebookUnknown, Unknown) and three outcomes (Fill, NoFill,
     * NoShow), for 2 × 4 × 3 = 24 fields. Each value is the field name with its first letter
     * upper-cased. For example, completedCallIncomingBusinessFill gives
     * "CompletedCallIncomingBusinessFill".
     */
    public static String completedCallIncomingPhonebookBusinessFill = "CompletedCallIncomingPhonebookBusinessFill";
    public static String completedCallIncomingPhonebookBusinessNoFill = "CompletedCallIncomingPhonebookBusinessNoFill";
    public static String completedCallIncomingPhonebookBusinessNoShow = "CompletedCallIncomingPhonebookBusinessNoShow";
    public static String completedCallIncomingBusinessFill = "CompletedCallIncomingBusinessFill";
    public static String completedCallIncomingBusinessNoFill = "CompletedCallIncomingBusinessNoFill";
    public static String completedCallIncomingBusinessNoShow = "CompletedCallIncomingBusinessNoShow";
    public static String completedCallIncomingPhonebookUnknownFill = "CompletedCallIncomingPhonebookUnknownFill";
    public static String completedCallIncomingPhonebookUnknownNoFill = "CompletedCallIncomingPhonebookUnknownNoFill";
    public static String completedCallIncomingPhonebookUnknownNoShow = "CompletedCallIncomingPhonebookUnknownNoShow";
    public static String completedCallIncomingUnknownFill = "CompletedCallIncomingUnknownFill";
    public static String completedCallIncomingUnknownNoFill = "CompletedCallIncomingUnknownNoFill";
    public static String completedCallIncomingUnknownNoShow = "CompletedCallIncomingUnknownNoShow";
    /**
     * The Outgoing half repeats the Incoming rows in the same order: caller kind first, then Fill,
     * NoFill and NoShow. A new kind or outcome must be added to both halves so the grid stays
     * complete.
     */
    public static String completedCallOutgoingPhonebookBusinessFill = "CompletedCallOutgoingPhonebookBusinessFill";
    public static String completedCallOutgoingPhonebookBusinessNoFill = "CompletedCallOutgoingPhonebookBusinessNoFill";
    public static String completedCallOutgoingPhonebookBusinessNoShow = "CompletedCallOutgoingPhonebookBusinessNoShow";
    public static String completedCallOutgoingBusinessFill = "CompletedCallOutgoingBusinessFill";
    public static String completedCallOutgoingBusinessNoFill = "CompletedCallOutgoingBusinessNoFill";
    public static String completedCallOutgoingBusinessNoShow = "CompletedCallOutgoingBusinessNoShow";
    public static String completedCallOutgoingPhonebookUnknownFill = "CompletedCallOutgoingPhonebookUnknownFill";
    public static String completedCallOutgoingPhonebookUnknownNoFill = "CompletedCallOutgoingPhonebookUnknownNoFill";
    public static String completedCallOutgoingPhonebookUnknownNoShow = "CompletedCallOutgoingPhonebookUnknownNoShow";
    public static String completedCallOutgoingUnknownFill = "CompletedCallOutgoingUnknownFill";
    public static String completedCallOutgoingUnknownNoFill = "CompletedCallOutgoingUnknownNoFill";
    public static String completedCallOutgoingUnknownNoShow = "CompletedCallOutgoingUnknownNoShow";
    /**
     * Redial events have no direction. Four caller kinds times three outcomes give 12 fields, with
     * values in the same capitalised form as the completed-call grid.
     */
    public static String redialPhonebookBusinessFill = "RedialPhonebookBusinessFill";
    public static String redialPhonebookBusinessNoFill = "RedialPhonebookBusinessNoFill";
    public static String redialPhonebookBusinessNoShow = "RedialPhonebookBusinessNoShow";
    public static String redialBusinessFill = "RedialBusinessFill";
    public static String redialBusinessNoFill = "RedialBusinessNoFill";
    public static String redialBusinessNoShow = "RedialBusinessNoShow";
    public static String redialPhonebookUnknownFill = "RedialPhonebookUnknownFill";
    public static String redialPhonebookUnknownNoFill = "RedialPhonebookUnknownNoFill";
    public static String redialPhonebookUnknownNoShow = "RedialPhonebookUnknownNoShow";
    public static String redialUnknownFill = "RedialUnknownFill";
    public static String redialUnknownNoFill = "RedialUnknownNoFill";
    public static String redialUnknownNoShow = "RedialUnknownNoShow";
    /**
     * Missed-call events use the same 4 × 3 layout as redial. For example,
     * missedCallPhonebookUnknownNoShow gives "MissedCallPhonebookUnknownNoShow".
     */
    public static String missedCallPhonebookBusinessFill = "MissedCallPhonebookBusinessFill";
    public static String missedCallPhonebookBusinessNoFill = "MissedCallPhonebookBusinessNoFill";
    public static String missedCallPhonebookBusinessNoShow = "MissedCallPhonebookBusinessNoShow";
    public static String missedCallBusinessFill = "MissedCallBusinessFill";
    public static String missedCallBusinessNoFill = "MissedCallBusinessNoFill";
    public static String missedCallBusinessNoShow = "MissedCallBusinessNoShow";
    public static String missedCallPhonebookUnknownFill = "MissedCallPhonebookUnknownFill";
    public static String missedCallPhonebookUnknownNoFill = "MissedCallPhonebookUnknownNoFill";
    public static String missedCallPhonebookUnknownNoShow = "MissedCallPhonebookUnknownNoShow";
    public static String missedCallUnknownFill = "MissedCallUnknownFill";
    public static String missedCallUnknownNoFill = "MissedCallUnknownNoFill";
    public static String missedCallUnknownNoShow = "MissedCallUnknownNoShow";
    /**
     * Click2Call names drop the Fill, NoFill and NoShow suffix. They cover 8 completed-call cases
     * (two directions × four kinds), 4 redial and 4 missed, for 16 fields in all. The "2" in both
     * the name and the value is part of the string.
     */
    public static String click2CallCompletedCallIncomingPhonebookBusiness = "Click2CallCompletedCallIncomingPhonebookBusiness";
    public static String click2CallCompletedCallIncomingBusiness = "Click2CallCompletedCallIncomingBusiness";
    public static String click2CallCompletedCallIncomingPhonebookUnknown = "Click2CallCompletedCallIncomingPhonebookUnknown";
    public static String click2CallCompletedCallIncomingUnknown = "Click2CallCompletedCallIncomingUnknown";
    public static String click2CallCompletedCallOutgoingPhonebookBusiness = "Click2CallCompletedCallOutgoingPhonebookBusiness";
    public static String click2CallCompletedCallOutgoingBusiness = "Click2CallCompletedCallOutgoingBusiness";
    public static String click2CallCompletedCallOutgoingPhonebookUnknown = "Click2CallCompletedCallOutgoingPhonebookUnknown";
    public static String click2CallCompletedCallOutgoingUnknown = "Click2CallCompletedCallOutgoingUnknown";
    public static String click2CallRedialPhonebookBusiness = "Click2CallRedialPhonebookBusiness";
    public static String click2CallRedialBusiness = "Click2CallRedialBusiness";
    public static String click2CallRedialPhonebookUnknown = "Click2CallRedialPhonebookUnknown";
    public static String click2CallRedialUnknown = "Click2CallRedialUnknown";
    public static String click2CallMissedCallPhonebookBusiness = "Click2CallMissedCallPhonebookBusiness";
    public static String click2CallMissedCallBusiness = "Click2CallMissedCallBusiness";
    public static String click2CallMissedCallPhonebookUnknown = "Click2CallMissedCallPhonebookUnknown";
    public static String click2CallMissedCallUnknown = "Click2CallMissedCallUnknown";
    /**
     * Click2Save follows exactly the 16-entry layout of Click2Call above, in the same order, with
     * only the prefix changed.
     */
    public static String click2SaveCompletedCallIncomingPhonebookBusiness = "Click2SaveCompletedCallIncomingPhonebookBusiness";
    public static String click2SaveCompletedCallIncomingBusiness = "Click2SaveCompletedCallIncomingBusiness";
    public static String click2SaveCompletedCallIncomingPhonebookUnknown = "Click2SaveCompletedCallIncomingPhonebookUnknown";
    public static String click2SaveCompletedCallIncomingUnknown = "Click2SaveCompletedCallIncomingUnknown";
    public static String click2SaveCompletedCallOutgoingPhonebookBusiness = "Click2SaveCompletedCallOutgoingPhonebookBusiness";
    public static String click2SaveCompletedCallOutgoingBusiness = "Click2SaveCompletedCallOutgoingBusiness";
    public static String click2SaveCompletedCallOutgoingPhonebookUnknown = "Click2SaveCompletedCallOutgoingPhonebookUnknown";
    public static String click2SaveCompletedCallOutgoingUnknown = "Click2SaveCompletedCallOutgoingUnknown";
    public static String click2SaveRedialPhonebookBusiness = "Click2SaveRedialPhonebookBusiness";
    public static String click2SaveRedialBusiness = "Click2SaveRedialBusiness";
    public static String click2SaveRedialPhonebookUnknown = "Click2SaveRedialPhonebookUnknown";
    public static String click2SaveRedialUnknown = "Click2SaveRedialUnknown";
    public static String click2SaveMissedCallPhonebookBusiness = "Click2SaveMissedCallPhonebookBusiness";
    public static String click2SaveMissedCallBusiness = "Click2SaveMissedCallBusiness";
    public static String click2SaveMissedCallPhonebookUnknown = "Click2SaveMissedCallPhonebookUnknown";
    public static String click2SaveMissedCallUnknown = "Click2SaveMissedCallUnknown";


    /**
     * Like the grids, this value is capitalised with no separators ("ActiveUsers"). The snake_case
     * style of the names further down begins at apiSearch.
     */
    public static String activeUsers = "ActiveUsers";

    public static String monthlyActiveUsers = "MonthlyActiveUsers";

    /**
     * From here on, each camelCase field name maps to a lower-case string with an underscore at
     * each word break. For example, apiSearch gives "api_search".
     */
    public static String apiSearch = "api_search";

    public static String apiTargeting = "api_targeting";

    /**
     * The get and set settings names form a pair that differs only in the verb, so the two calls
     * report as separate event names.
     */
    public static String apiGetSettings = "api_get_settings";
    public static String apiSetSettings = "api_set_settings";

    public static String apiDynamicReengagement = "api_dynamic_reengagement";

    /**
     * Each toggle in this run comes as an Off/On pair, with the Off field declared first. Each
     * pair's value ends in "_off" or "_on" after an identical stem such as
     * "settings_click_completedcall".
     */
    public static String settingsClickCompletedcallOff = "settings_click_completedcall_off";
    public static String settingsClickCompletedcallOn = "settings_click_completedcall_on";

    public static String settingsClickMissedcallOff = "settings_click_missedcall_off";
    public static String settingsClickMissedcallOn = "settings_click_missedcall_on";

    public static String settingsClickNoanswerOff = "settings_click_noanswer_off";
    public static String settingsClickNoanswerOn = "settings_click_noanswer_on";

    public static String settingsClickRealtimecallerOff = "settings_click_realtimecaller_off";
    public static String settingsClickRealtimecallerOn = "settings_click_realtimecaller_on";

    public static String settingsClickUnknowncallerOff = "settings_click_unknowncaller_off";
    public static String settingsClickUnknowncallerOn = "settings_click_unknowncaller_on";

    /**
     * settingsClickPlacement has no position suffix. The three names below add bottom, center or
     * top to the same "settings_click_placement" stem.
     */
    public static String settingsClickPlacement = "settings_click_placement";

    public static String settingsClickPlacementBottom = "settings_click_placement_bottom";
    public static String settingsClickPlacementCenter = "settings_click_placement_center";
    public static String settingsClickPlacementTop = "settings_click_placement_top";

    public static String settingsClickShowforcontactsOff = "settings_click_showforcontacts_off";
    public static String settingsClickShowforcontactsOn = "settings_click_showforcontacts_on";

    public static String settingsClickUselocationOff = "settings_click_uselocation_off";
    public static String settingsClickUselocationOn = "settings_click_uselocation_on";

    public static String settingsClickReadterms = "settings_click_readterms";

    public static String settingsClickSave = "settings_click_save";

    public static String settingsOptOut = "settings_opt_out";

    /**
     * These six permission names form a 2 × 3 set: enabled-in-app-settings or
     * click-go-to-app-settings, each for phone, contacts and location.
     */
    public static String permissionPhoneEnabledInAppSettings = "permission_phone_enabled_in_app_settings";

    public static String permissionContactsEnabledInAppSettings = "permission_contacts_enabled_in_app_settings";

    public static String permissionLocationEnabledInAppSettings = "permission_location_enabled_in_app_settings";

    public static String permissionPhoneClickGoToAppSettings = "permission_phone_click_go_to_app_settings";

    public static String permissionContactsClickGoToAppSettings = "permission_contacts_click_go_to_app_settings";

    public static String permissionLocationClickGoToAppSettings = "permission_location_click_go_to_app_settings";

    /**
     * Settings-screen permission answers form a 3 × 3 set: contacts, location and phone, each with
     * accept, deny and never-ask-again. The value spells out "never_ask_again" as three words.
     */
    public static String settingsClickPermissionContactsAccept = "settings_click_permission_contacts_accept";

    public static String settingsClickPermissionContactsDeny = "settings_click_permission_contacts_deny";

    public static String settingsClickPermissionContactsNeverAskAgain = "settings_click_permission_contacts_never_ask_again";

    public static String settingsClickPermissionLocationAccept = "settings_click_permission_location_accept";

    public static String settingsClickPermissionLocationDeny = "settings_click_permission_location_deny";

    public static String settingsClickPermissionLocationNeverAskAgain = "settings_click_permission_location_never_ask_again";

    public static String settingsClickPermissionPhoneAccept = "settings_click_permission_phone_accept";

    public static String settingsClickPermissionPhoneDeny = "settings_click_permission_phone_deny";

    public static String settingsClickPermissionPhoneNeverAskAgain = "settings_click_permission_phone_never_ask_again";

    /**
     * The app-start permission answers mirror the settings set above name for name, with the
     * "app_start" prefix in place of "settings".
     */
    public static String appStartClickPermissionContactsAccept = "app_start_click_permission_contacts_accept";

    public static String appStartClickPermissionContactsDeny = "app_start_click_permission_contacts_deny";

    public static String appStartClickPermissionContactsNeverAskAgain = "app_start_click_permission_contacts_never_ask_again";

    public static String appStartClickPermissionLocationAccept = "app_start_click_permission_location_accept";

    public static String appStartClickPermissionLocationDeny = "app_start_click_permission_location_deny";

    public static String appStartClickPermissionLocationNeverAskAgain = "app_start_click_permission_location_never_ask_again";

    public static String appStartClickPermissionPhoneAccept = "app_start_click_permission_phone_accept";

    public static String appStartClickPermissionPhoneDeny = "app_start_click_permission_phone_deny";

    public static String appStartClickPermissionPhoneNeverAskAgain = "app_start_click_permission_phone_never_ask_again";

    /**
     * Opt-in answers come as a dialog pair and a fullscreen pair. In each pair, deny is declared
     * before accept, and the app-start set below repeats the same shape.
     */
    public static String settingsOptinDialogClickDeny = "settings_optin_dialog_click_deny";

    public static String settingsOptinDialogClickAccept = "settings_optin_dialog_click_accept";

    public static String settingsOptinFullscreenClickDeny = "settings_optin_fullscreen_click_deny";

    public static String settingsOptinFullscreenClickAccept = "settings_optin_fullscreen_click_accept";

    public static String appStartOptinDialogClickDeny = "app_start_optin_dialog_click_deny";

    public static String appStartOptinDialogClickAccept = "app_start_optin_dialog_click_accept";

    public static String appStartOptinFullscreenClickDeny = "app_start_optin_fullscreen_click_deny";

    public static String appStartOptinFullscreenClickAccept = "app_start_optin_fullscreen_click_accept";

    /**
     * Only the app-start opt-in has "ignored" names, one each for the dialog and the fullscreen
     * form. The settings opt-in has no ignored variant.
     */
    public static String appStartOptinDialogIgnored = "app_start_optin_dialog_ignored";

    public static String appStartOptinFullscreenIgnored = "app_start_optin_fullscreen_ignored";

    /**
     * These wic names carry no a/b letter and no state word. Compare the wicA and wicB families
     * further down, which hold the same actions under their own prefixes.
     */
    public static String wicDismiss = "wic_dismiss";

    public static String wicClickMove = "wic_click_move";

    public static String wicClickEndcall = "wic_click_endcall";

    public static String wicClickSilent = "wic_click_silent";

    public static String wicClickBlock = "wic_click_block";

    public static String wicClickBlockSubmit = "wic_click_block_submit";

    public static String wicClickBlockCancel = "wic_click_block_cancel";

    public static String wicClickSms = "wic_click_sms";

    /**
     * The SMS reply choices are run together as single words in the value, as in "smscalllater".
     * The wicA and wicB families below spell them the same way.
     */
    public static String wicClickSmscalllater = "wic_click_smscalllater";

    public static String wicClickSmscancel = "wic_click_smscancel";

    public static String wicClickSmscustomize = "wic_click_smscustomize";

    public static String wicClickSmsonmyway = "wic_click_smsonmyway";

    public static String wicClickSmstextme = "wic_click_smstextme";

    public static String wicClickReminder = "wic_click_reminder";

    /**
     * Reminder durations keep their digits in the value, so wicClickReminder1Hour gives
     * "wic_click_reminder_1_hour". The 30Min and 5Min names follow the same rule.
     */
    public static String wicClickReminder1Hour = "wic_click_reminder_1_hour";

    public static String wicClickReminder30Min = "wic_click_reminder_30_min";

    public static String wicClickReminder5Min = "wic_click_reminder_5_min";

    public static String wicClickReminderCustomize = "wic_click_reminder_customize";

    public static String wicClickReminderCancel = "wic_click_reminder_cancel";

    /**
     * The value "wic_sms_permission_neveraskagain" writes never-ask-again as one word. That
     * differs from the "never_ask_again" form in the settings and app-start permission names, and
     * from "neverask" in the wicA and wicB names.
     */
    public static String wicSmsPermissionAccept = "wic_sms_permission_accept";

    public static String wicSmsPermissionDeny = "wic_sms_permission_deny";

    public static String wicSmsPermissionNeveraskagain = "wic_sms_permission_neveraskagain";

    /**
     * Aftercall clicks mostly come in action-then-outcome groups. Block has its submit and cancel
     * follow-ups, and rate has submit plus the write-review path with its own submit and cancel.
     */
    public static String aftercallClickBlock = "aftercall_click_block";

    public static String aftercallClickUnblock = "aftercall_click_unblock";

    public static String aftercallClickBlockSubmit = "aftercall_click_block_submit";

    public static String aftercallClickBlockCancel = "aftercall_click_block_cancel";

    public static String aftercallClickCall = "aftercall_click_call";

    public static String aftercallClickEdit = "aftercall_click_edit";

    public static String aftercallClickGopremium = "aftercall_click_gopremium";

    public static String aftercallClickGotoapp = "aftercall_click_gotoapp";

    public static String aftercallClickMaps = "aftercall_click_maps";

    public static String aftercallClickRate = "aftercall_click_rate";

    public static String aftercallClickRateReviewCancel = "aftercall_click_rate_review_cancel";

    public static String aftercallClickRateReviewSubmit = "aftercall_click_rate_review_submit";

    public static String aftercallClickRateSubmit = "aftercall_click_rate_submit";

    public static String aftercallClickRateWriteReview = "aftercall_click_rate_write_review";

    public static String aftercallClickReminder = "aftercall_click_reminder";

    public static String aftercallClickSave = "aftercall_click_save";

    public static String aftercallClickSearchongoogle = "aftercall_click_searchongoogle";

    public static String aftercallClickSettings = "aftercall_click_settings";

    public static String aftercallClickSharethisresult = "aftercall_click_sharethisresult";

    /**
     * This value keeps "SMS" in upper case ("aftercall_click_SMS"), unlike the lower-case "sms" in
     * the wic names. As Java strings the two spellings are different values.
     */
    public static String aftercallClickSMS = "aftercall_click_SMS";

    public static String aftercallClickWriteemail = "aftercall_click_writeemail";

    public static String aftercallClickWarnyourfriends = "aftercall_click_warnyourfriends";

    public static String aftercallClickHelpusimprove = "aftercall_click_helpusimprove";

    /**
     * The identify-contact names drop the "click" right after the prefix and put it after the
     * subject instead, giving "aftercall_identify_contact_click_cancel".
     */
    public static String aftercallIdentifyContactClickCancel = "aftercall_identify_contact_click_cancel";

    public static String aftercallIdentifyContactClickSubmit = "aftercall_identify_contact_click_submit";

    /**
     * Back has both an active and an inactive name, while home has only an inactive one.
     */
    public static String aftercallClickBackInactive = "aftercall_click_back_inactive";

    public static String aftercallClickBackActive = "aftercall_click_back_active";

    public static String aftercallClickHomeInactive = "aftercall_click_home_inactive";

    /**
     * The first-time dialogue names cover four click targets (eula, ok, privacy policy, settings)
     * and one ignored case. The upper-case TERMS_DIALOG aliases below point at all five.
     */
    public static String firstTimeDialogueClickEula = "first_time_dialogue_click_eula";

    public static String firstTimeDialogueClickOk = "first_time_dialogue_click_ok";

    public static String firstTimeDialogueClickPrivacyPolicy = "first_time_dialogue_click_privacy_policy";

    public static String firstTimeDialogueClickSettings = "first_time_dialogue_click_settings";

    public static String firstTimeDialogueIgnored = "first_time_dialogue_ignored";

    /**
     * The a/b letter is the only difference within each pair, so "aftercall_a_shown" and
     * "aftercall_b_shown" are separate event names.
     */
    public static String aftercallAShown = "aftercall_a_shown";
    public static String aftercallBShown = "aftercall_b_shown";

    public static String aftercallScrollTypeA = "aftercall_scroll_type_a";
    public static String aftercallScrollTypeB = "aftercall_scroll_type_b";

    /**
     * The search names repeat the aftercall click list entry for entry, in the same order, under a
     * "search" prefix. The aftercall-only names (back, home, shown and scroll) have no search
     * counterpart.
     */
    public static String searchClickBlock = "search_click_block";

    public static String searchClickUnblock = "search_click_unblock";

    public static String searchClickBlockSubmit = "search_click_block_submit";

    public static String searchClickBlockCancel = "search_click_block_cancel";

    public static String searchClickCall = "search_click_call";

    public static String searchClickEdit = "search_click_edit";

    public static String searchClickGopremium = "search_click_gopremium";

    public static String searchClickGotoapp = "search_click_gotoapp";

    public static String searchClickMaps = "search_click_maps";

    public static String searchClickRate = "search_click_rate";

    public static String searchClickRateReviewCancel = "search_click_rate_review_cancel";

    public static String searchClickRateReviewSubmit = "search_click_rate_review_submit";

    public static String searchClickRateSubmit = "search_click_rate_submit";

    public static String searchClickRateWriteReview = "search_click_rate_write_review";

    public static String searchClickReminder = "search_click_reminder";

    public static String searchClickSave = "search_click_save";

    public static String searchClickSearchongoogle = "search_click_searchongoogle";

    public static String searchClickSettings = "search_click_settings";

    public static String searchClickSharethisresult = "search_click_sharethisresult";

    /**
     * As with aftercallClickSMS, the value keeps an upper-case "SMS".
     */
    public static String searchClickSMS = "search_click_SMS";

    public static String searchClickWriteemail = "search_click_writeemail";

    public static String searchClickWarnyourfriends = "search_click_warnyourfriends";

    public static String searchClickHelpusimprove = "search_click_helpusimprove";

    /**
     * The search identify-contact names put "click" after the subject, matching the aftercall
     * form.
     */
    public static String searchIdentifyContactClickCancel = "search_identify_contact_click_cancel";

    public static String searchIdentifyContactClickSubmit = "search_identify_contact_click_submit";

    /**
     * Ad lifecycle names. Several are reused by the upper-case aliases at the end under different
     * words: adAppExit becomes AD_LEFT_APP, and adShowFullscreen becomes FULLSCREEN_OPENED.
     */
    public static String adFailed = "ad_failed";

    public static String adLoaded = "ad_loaded";

    public static String adClosed = "ad_closed";

    public static String adExpanded = "ad_expanded";

    public static String adCollapsed = "ad_collapsed";

    public static String adAppExit = "ad_app_exit";

    public static String adShowFullscreen = "ad_show_fullscreen";

    public static String adCloseFullscreen = "ad_close_fullscreen";


    /**
     * adImpression is the value of the IMPRESSION alias below.
     */
    public static String adImpression = "ad_impression";

    /**
     * The "4" stays attached to "screen" in both the name and the value. Contacts, phone and
     * location each have accept, deny and neverask, alongside the overall disabled, backpress and
     * complete-success, failed or partial names.
     */
    public static String optin4screenDisabled = "optin_4screen_disabled";
    public static String optin4screenBackpress = "optin_4screen_backpress";
    public static String optin4screenCompleteSuccess = "optin_4screen_complete_success";
    public static String optin4screenCompleteFailed = "optin_4screen_complete_failed";
    public static String optin4screenCompletePartial = "optin_4screen_complete_partial";
    public static String optin4screenContactsAccept = "optin_4screen_contacts_accept";
    public static String optin4screenContactsDeny = "optin_4screen_contacts_deny";
    public static String optin4screenContactsNeverask = "optin_4screen_contacts_neverask";
    public static String optin4screenPhoneAccept = "optin_4screen_phone_accept";
    public static String optin4screenPhoneDeny = "optin_4screen_phone_deny";
    public static String optin4screenPhoneNeverask = "optin_4screen_phone_neverask";
    public static String optin4screenLocationAccept = "optin_4screen_location_accept";
    public static String optin4screenLocationDeny = "optin_4screen_location_deny";
    public static String optin4screenLocationNeverask = "optin_4screen_location_neverask";

    /**
     * wicAShown has no state word. The 14 names that follow add "expanded" after the a/b letter,
     * starting with the plain "wic_a_expanded".
     */
    public static String wicAShown = "wic_a_shown";
    public static String wicAExpanded = "wic_a_expanded";
    public static String wicAExpandedDismiss = "wic_a_expanded_dismiss";
    public static String wicAExpandedMove = "wic_a_expanded_move";
    public static String wicAExpandedClickSilent = "wic_a_expanded_click_silent";
    public static String wicAExpandedClickCustomAction = "wic_a_expanded_click_custom_action";
    public static String wicAExpandedClickSms = "wic_a_expanded_click_sms";
    public static String wicAExpandedClickSmscalllater = "wic_a_expanded_click_smscalllater";
    public static String wicAExpandedClickSmscancel = "wic_a_expanded_click_smscancel";
    public static String wicAExpandedClickSmscustomize = "wic_a_expanded_click_smscustomize";
    public static String wicAExpandedClickSmsonmyway = "wic_a_expanded_click_smsonmyway";
    public static String wicAExpandedClickSmstextme = "wic_a_expanded_click_smstextme";
    public static String wicAExpandedSmsPermissionAccept = "wic_a_expanded_sms_permission_accept";
    public static String wicAExpandedSmsPermissionDeny = "wic_a_expanded_sms_permission_deny";
    public static String wicAExpandedSmsPermissionNeverask = "wic_a_expanded_sms_permission_neverask";

    /**
     * The customized state repeats the 14 expanded-state entries in the same order, with
     * "customized" in place of "expanded".
     */
    public static String wicACustomized = "wic_a_customized";
    public static String wicACustomizedDismiss = "wic_a_customized_dismiss";
    public static String wicACustomizedMove = "wic_a_customized_move";
    public static String wicACustomizedClickSilent = "wic_a_customized_click_silent";
    public static String wicACustomizedClickCustomAction = "wic_a_customized_click_custom_action";
    public static String wicACustomizedClickSms = "wic_a_customized_click_sms";
    public static String wicACustomizedClickSmscalllater = "wic_a_customized_click_smscalllater";
    public static String wicACustomizedClickSmscancel = "wic_a_customized_click_smscancel";
    public static String wicACustomizedClickSmscustomize = "wic_a_customized_click_smscustomize";
    public static String wicACustomizedClickSmsonmyway = "wic_a_customized_click_smsonmyway";
    public static String wicACustomizedClickSmstextme = "wic_a_customized_click_smstextme";
    public static String wicACustomizedSmsPermissionAccept = "wic_a_customized_sms_permission_accept";
    public static String wicACustomizedSmsPermissionDeny = "wic_a_customized_sms_permission_deny";
    public static String wicACustomizedSmsPermissionNeverask = "wic_a_customized_sms_permission_neverask";

    /**
     * The minimized state is a third copy of the same 14-entry list, with "minimized" as the state
     * word.
     */
    public static String wicAMinimized = "wic_a_minimized";
    public static String wicAMinimizedDismiss = "wic_a_minimized_dismiss";
    public static String wicAMinimizedMove = "wic_a_minimized_move";
    public static String wicAMinimizedClickSilent = "wic_a_minimized_click_silent";
    public static String wicAMinimizedClickCustomAction = "wic_a_minimized_click_custom_action";
    public static String wicAMinimizedClickSms = "wic_a_minimized_click_sms";
    public static String wicAMinimizedClickSmscalllater = "wic_a_minimized_click_smscalllater";
    public static String wicAMinimizedClickSmscancel = "wic_a_minimized_click_smscancel";
    public static String wicAMinimizedClickSmscustomize = "wic_a_minimized_click_smscustomize";
    public static String wicAMinimizedClickSmsonmyway = "wic_a_minimized_click_smsonmyway";
    public static String wicAMinimizedClickSmstextme = "wic_a_minimized_click_smstextme";
    public static String wicAMinimizedSmsPermissionAccept = "wic_a_minimized_sms_permission_accept";
    public static String wicAMinimizedSmsPermissionDeny = "wic_a_minimized_sms_permission_deny";
    public static String wicAMinimizedSmsPermissionNeverask = "wic_a_minimized_sms_permission_neverask";

    /**
     * The b family has no state word and no permission names in this run. Its 11 entries run from
     * shown through the SMS reply choices, and its SMS permission names sit separately further
     * down.
     */
    public static String wicBShown = "wic_b_shown";
    public static String wicBDismiss = "wic_b_dismiss";
    public static String wicBMove = "wic_b_move";
    public static String wicBClickSilent = "wic_b_click_silent";
    public static String wicBClickCustomAction = "wic_b_click_custom_action";
    public static String wicBClickSms = "wic_b_click_sms";
    public static String wicBClickSmscalllater = "wic_b_click_smscalllater";
    public static String wicBClickSmscancel = "wic_b_click_smscancel";
    public static String wicBClickSmscustomize = "wic_b_click_smscustomize";
    public static String wicBClickSmsonmyway = "wic_b_click_smsonmyway";
    public static String wicBClickSmstextme = "wic_b_click_smstextme";

    /**
     * The wicA settings names pair enabled with disabled, and the wicB pair below follows the same
     * form.
     */
    public static String wicASettingsEnabled = "wic_a_settings_enabled";
    public static String wicASettingsDisabled = "wic_a_settings_disabled";

    public static String wicBSettingsEnabled = "wic_b_settings_enabled";
    public static String wicBSettingsDisabled = "wic_b_settings_disabled";

    /**
     * These wicA permission names carry no state word. The expanded, customized and minimized
     * families above each have their own three permission names, so the same answer can be
     * reported under four different strings.
     */
    public static String wicASmsPermissionAccept = "wic_a_sms_permission_accept";
    public static String wicASmsPermissionDeny = "wic_a_sms_permission_deny";
    public static String wicASmsPermissionNeverask = "wic_a_sms_permission_neverask";

    public static String wicBSmsPermissionAccept = "wic_b_sms_permission_accept";
    public static String wicBSmsPermissionDeny = "wic_b_sms_permission_deny";
    public static String wicBSmsPermissionNeverask = "wic_b_sms_permission_neverask";

    /**
     * Web opt-in names. Back and back-blocked are separate values, so a blocked back press does
     * not count as a plain back.
     */
    public static String optinWebShown = "optin_web_shown";
    public static String optinWebClickBack = "optin_web_click_back";
    public static String optinWebClickDismiss = "optin_web_click_dismiss";
    public static String optinWebClickBackBlocked = "optin_web_click_back_blocked";

    /**
     * Call-blocking names mostly follow subject-then-verb: "hiddennumbers_activated" or
     * "_deactivated", and "blocktype_hangup_selected". The local-ui and cdo-ui names appear with
     * no verb.
     */
    public static String callBlockingSettingsLocalUi = "call_blocking_settings_local_ui";
    public static String callBlockingSettingsCdoUi = "call_blocking_settings_cdo_ui";
    public static String callBlockingHiddennumbersActivated = "call_blocking_hiddennumbers_activated";
    public static String callBlockingHiddennumbersDeactivated = "call_blocking_hiddennumbers_deactivated";
    public static String callBlockingInternationalnumbersActivated = "call_blocking_internationalnumbers_activated";
    public static String callBlockingInternationalnumbersDeactivated = "call_blocking_internationalnumbers_deactivated";
    public static String callBlockingBlocktypeHangupSelected = "call_blocking_blocktype_hangup_selected";
    public static String callBlockingBlocktypeMuteSelected = "call_blocking_blocktype_mute_selected";
    public static String callBlockingMylistShown = "call_blocking_mylist_shown";
    /**
     * The four addmanual names cover the sources contacts, calllog, prefix and manual. The
     * follow-ups differ by source: contacts and calllog record save or delete, while prefix and
     * manual record save or cancel.
     */
    public static String callBlockingAddmanualContacts = "call_blocking_addmanual_contacts";
    public static String callBlockingAddmanualCalllog = "call_blocking_addmanual_calllog";
    public static String callBlockingAddmanualPrefix = "call_blocking_addmanual_prefix";
    public static String callBlockingAddmanualManual = "call_blocking_addmanual_manual";
    public static String callBlockingContactsSave = "call_blocking_contacts_save";
    public static String callBlockingContactsDelete = "call_blocking_contacts_delete";
    public static String callBlockingCalllogSave = "call_blocking_calllog_save";
    public static String callBlockingCalllogDelete = "call_blocking_calllog_delete";
    public static String callBlockingPrefixSave = "call_blocking_prefix_save";
    public static String callBlockingPrefixCancel = "call_blocking_prefix_cancel";
    public static String callBlockingManualSave = "call_blocking_manual_save";
    public static String callBlockingManualCancel = "call_blocking_manual_cancel";

    /**
     * The same events under the upper-case names that the caller window, the block screens, the
     * dialogs and the ad loaders use.
     */
    public static String WIC_A_SHOWN = wicAShown;
    /**
     * Each alias copies the current value of its source when the class loads. A later assignment
     * to the lower-case field does not change the alias, and an alias moved above its source would
     * fail to compile as an illegal forward reference.
     */
    public static String WIC_B_SHOWN = wicBShown;
    /**
     * The plain SMS and mute aliases take their values from the expanded state. The MINIMIZED_ and
     * CUSTOM_ aliases below take theirs from the minimized and customized states.
     */
    public static String SMS_ACTION = wicAExpandedClickSms;
    public static String MUTE_ACTION = wicAExpandedClickSilent;
    public static String MINIMIZED_SMS_ACTION = wicAMinimizedClickSms;
    public static String MINIMIZED_MUTE_ACTION = wicAMinimizedClickSilent;
    public static String CUSTOM_SMS_ACTION = wicACustomizedClickSms;
    public static String CUSTOM_MUTE_ACTION = wicACustomizedClickSilent;
    /**
     * WIC_SMS_CLICKED and WIC_MUTE_CLICKED point at the b family, while SMS_ACTION and MUTE_ACTION
     * point at the a family.
     */
    public static String WIC_SMS_CLICKED = wicBClickSms;
    public static String WIC_MUTE_CLICKED = wicBClickSilent;
    public static String BLOCK_CLICK = wicClickBlock;
    public static String BLOCK_CONFIRM = wicClickBlockSubmit;
    public static String BLOCK_CANCEL = wicClickBlockCancel;
    /**
     * These three aliases hold the same strings as BLOCK_CLICK, BLOCK_CONFIRM and BLOCK_CANCEL.
     * Events reported under either name produce an identical value.
     */
    public static String BLOCK_BUTTON_CLICKED = wicClickBlock;
    public static String BLOCK_CONFIRMED = wicClickBlockSubmit;
    public static String BLOCK_CANCELLED = wicClickBlockCancel;
    /**
     * ADD_BLOCK and REMOVE_BLOCK map to the call-log save and delete names. The contacts save and
     * delete names have no upper-case alias.
     */
    public static String ADD_BLOCK = callBlockingCalllogSave;
    public static String REMOVE_BLOCK = callBlockingCalllogDelete;
    public static String BLOCK_PREFIX_ADDED = callBlockingPrefixSave;
    public static String BLOCK_PREFIX_CANCELLED = callBlockingPrefixCancel;
    public static String MANUAL_BLOCK_SAVED = callBlockingManualSave;
    public static String MANUAL_BLOCK_CANCELLED = callBlockingManualCancel;
    /**
     * Each ON/OFF alias maps to the activated or deactivated form of the matching call-blocking
     * name.
     */
    public static String HIDDEN_NUMBERS_ON = callBlockingHiddennumbersActivated;
    public static String HIDDEN_NUMBERS_OFF = callBlockingHiddennumbersDeactivated;
    public static String INTERNATIONAL_NUMBERS_ON = callBlockingInternationalnumbersActivated;
    public static String INTERNATIONAL_NUMBERS_OFF = callBlockingInternationalnumbersDeactivated;
    public static String HOW_TO_BLOCK_HANGUP = callBlockingBlocktypeHangupSelected;
    public static String HOW_TO_BLOCK_MUTE = callBlockingBlocktypeMuteSelected;
    public static String MY_LIST_OPENED = callBlockingMylistShown;
    /**
     * The plain OPTIN_FULLSCREEN aliases use the app-start names, and the _SETTINGS aliases use
     * the settings names.
     */
    public static String OPTIN_FULLSCREEN_YES = appStartOptinFullscreenClickAccept;
    public static String OPTIN_FULLSCREEN_NO = appStartOptinFullscreenClickDeny;
    public static String OPTIN_FULLSCREEN_YES_SETTINGS = settingsOptinFullscreenClickAccept;
    public static String OPTIN_FULLSCREEN_NO_SETTINGS = settingsOptinFullscreenClickDeny;
    /**
     * The back alias maps to the app-start fullscreen "ignored" name, so a back press is reported
     * as ignored.
     */
    public static String OPTIN_FULLSCREEN_BACK = appStartOptinFullscreenIgnored;
    public static String TERMS_DIALOG_OK_CLICKED = firstTimeDialogueClickOk;
    public static String TERMS_DIALOG_TERMS_CLICKED = firstTimeDialogueClickEula;
    public static String TERMS_DIALOG_PRIVACY_POLICY_CLICKED = firstTimeDialogueClickPrivacyPolicy;
    public static String TERMS_DIALOG_SETTINGS_CLICKED = firstTimeDialogueClickSettings;
    /**
     * Back on the terms dialog maps to "first_time_dialogue_ignored", just as
     * OPTIN_FULLSCREEN_BACK maps to an ignored name.
     */
    public static String TERMS_DIALOG_BACK_PRESSED = firstTimeDialogueIgnored;
    public static String AD_LOADED = adLoaded;
    public static String AD_FAILED = adFailed;
    public static String AD_CLOSED = adClosed;
    public static String AD_LEFT_APP = adAppExit;
    /**
     * EXPANDED and COLLAPSED carry the ad values "ad_expanded" and "ad_collapsed", not any wic
     * expanded name.
     */
    public static String EXPANDED = adExpanded;
    public static String COLLAPSED = adCollapsed;
    public static String FULLSCREEN_OPENED = adShowFullscreen;
    public static String FULLSCREEN_CLOSED = adCloseFullscreen;
    public static String IMPRESSION = adImpression;


    /**
     * Starts false, and the constructor leaves it false.
     */
    private boolean flagged = false;
    private Context context;
    /**
     * Typed as a list of Object, so it accepts elements of any type. Each instance gets its own
     * list, which starts empty.
     */
    private ArrayList<Object> pendingEvents;
    /**
     * Bound once in the constructor. Other instances built with a Context from the same app open
     * the same named file.
     */
    private SharedPreferences preferences;

    /**
     * Assigns the context first, then creates the empty list, then opens preferences. A null
     * context passes the first two steps and fails with a NullPointerException at the
     * getSharedPreferences call.
     */
    public StatsEvent(Context context) {
        this.context = context;
        pendingEvents = new ArrayList<>();
        // Mode 0 is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
        // The name given here picks which preferences file is opened.
        preferences = context.getSharedPreferences("calldorado", 0);

    }
}
