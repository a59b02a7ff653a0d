/*
 * Contract for formatting phone numbers as text and parsing them into libphonenumber objects.
 */
package me.lannolix.client.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

public interface PhoneNumberHelper {

    String format(final String phoneNumber);

    Phonenumber.PhoneNumber parse(final String phoneNumber) throws NumberParseException;
}
