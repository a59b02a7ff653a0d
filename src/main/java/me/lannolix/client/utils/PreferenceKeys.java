/*
 * String keys named for contact-syncing preferences.
 */
package me.lannolix.client.utils;

public interface PreferenceKeys {

    public static final String CONTACTS_SYNCING = "contacts_syncing";

    public static final String SHOULD_SYNC_CONTACTS_AGAIN = "should_sync_contacts_again";

}
