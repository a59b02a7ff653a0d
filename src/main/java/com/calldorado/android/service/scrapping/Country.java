package com.calldorado.android.service.scrapping;

/**
 * A country as PhoneCountryLookup resolves it: isoCode is its ISO 3166 code, dialPrefix the second value it was
 * made with (the dial prefix, e.g. "+45").
 */
public class Country {

    public String isoCode;
    public String dialPrefix;

    public Country() {
    }

    public Country(String isoCode, String dialPrefix) {
        this.isoCode = isoCode;
        this.dialPrefix = dialPrefix;
    }

    /** The ISO code, the region libphonenumber takes. */
    public String getIsoCode() {
        return isoCode;
    }
}
