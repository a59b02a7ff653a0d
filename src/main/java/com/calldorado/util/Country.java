package com.calldorado.util;

/**
 * A country of the blocking dialogs' country picker: its ISO code (countryCode, also isoCode) and its dial
 * prefix (countryZipCode); the dialogs read the ISO code under both names.
 */
public class Country extends com.calldorado.android.service.scrapping.Country {

    public final String countryCode;
    public final String countryZipCode;

    public Country(String countryCode, String countryZipCode) {
        super(countryCode, countryZipCode);
        this.countryCode = countryCode;
        this.countryZipCode = countryZipCode;
    }
}
