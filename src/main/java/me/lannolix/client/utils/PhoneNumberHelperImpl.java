/*
 * Formats and parses phone numbers with libphonenumber. Numbers without an international prefix
 * are read in the region code given at construction.
 */
package me.lannolix.client.utils;

import javax.inject.Singleton;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

@Singleton
public class PhoneNumberHelperImpl implements PhoneNumberHelper {

    private final String countryCode;
    private final PhoneNumberUtil phoneNumberUtil;

    public PhoneNumberHelperImpl(final String countryCode, final PhoneNumberUtil phoneNumberUtil) {
        this.countryCode = countryCode;
        this.phoneNumberUtil = phoneNumberUtil;
    }

    @Override
    public String format(final String phoneNumber) {
        // The input is parsed while keeping its raw text, so formatInOriginalFormat can follow the
        // grouping it was typed with.
        String formattedPhoneNumber = phoneNumber;
        try {
            Phonenumber.PhoneNumber normalizedPhoneNumber =
                    phoneNumberUtil.parseAndKeepRawInput(phoneNumber, countryCode);
            formattedPhoneNumber =
                    phoneNumberUtil.formatInOriginalFormat(normalizedPhoneNumber, countryCode);
        } catch (NumberParseException e) {
            // couldn't parse the phone number: the original input is returned
        }
        return formattedPhoneNumber;
    }

    /**
     * Unlike format, this lets a parse failure reach the caller as NumberParseException.
     */
    @Override
    public Phonenumber.PhoneNumber parse(final String phoneNumber) throws NumberParseException {
        return phoneNumberUtil.parse(phoneNumber, countryCode);
    }
}
