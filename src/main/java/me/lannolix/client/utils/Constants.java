/*
 * Shared names: keys for the private preference store, the store names themselves, notification
 * group ids, other string values and an SMS port number.
 */
package me.lannolix.client.utils;

public interface Constants {

	public static final String PROPERTY_SHOULD_SEND_GCM_REGISTRATION_KEY = "shouldSendGcmReg";
	/**
	 * AppUtil caches the chosen Google account name under this key.
	 */
	public static final String PROPERTY_MAIN_GOOGLE_ACCOUNT_KEY = "main_google_account";
	
	public static final String PROPERTY_SAVE_RESOLVED_CONTACTS_KEY = "saveResults";

	public static final String PROPERTY_NOT_SHOW_SUBS_DIALOG = "notShowSubscriptionDialog";
	
	public static final String PROPERTY_SUBS_DIALOG_ALREADY_SHOWN = "subscriptionDialogAlreadyShown";
	
	public static final String NOTIFICATIONS_GROUP_BLOCKED_CALLS = "TRUE_CONTACT_BLOCKED_CALLS";

	public static final String NOTIFICATION_GROUP_DETECTED_CALLS = "TRUE_CONTACT_DETECTED_CALLS";

	/**
	 * Declared as a short; 8989 lies within its range, which goes up to 32767.
	 */
	public static final short SMS_PORT = 8989;

	public static final String STATISTICS_STORAGENAME = "stats";

	/**
	 * AppUtil opens its private preference store under this name.
	 */
	public static final String PROPERY_STORAGENAME = "prefs";

	public static final String TRUE_CONTACT_CONTACTS_GROUP_NAME = "True Contact";

	public static final String CONTACT_PHONECONTACT = "CONTACT_PHONECONTACT";

	public static final String CALL_DIRECTION = "CALL_DIRECTION";

	public static final String CALL_SOURCE = "CALL_SOURCE";
}
