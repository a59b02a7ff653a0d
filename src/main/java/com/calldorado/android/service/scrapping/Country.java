package com.calldorado.android.service.scrapping;

/**
 * A country as PhoneCountryLookup resolves it: ˊ is its ISO 3166 code, ˋ the second value it was
 * made with (the dial prefix, e.g. "+45").
 */
public class Country {

    public String ˊ;
    public String ˋ;

    public Country() {
    }

    public Country(String isoCode, String dialPrefix) {
        ˊ = isoCode;
        ˋ = dialPrefix;
    }

    /** The ISO code, the region libphonenumber takes. */
    public String ˋ() {
        return ˊ;
    }
}
