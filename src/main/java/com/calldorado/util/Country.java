package com.calldorado.util;

/**
 * A country of the blocking dialogs' country picker: its ISO code (countryCode, also isoCode) and its dial
 * prefix (countryZipCode, also ˎ); the dialogs read it under both names.
 */
public class Country extends com.calldorado.android.service.scrapping.Country {

    public final String countryCode;
    public final String countryZipCode;
    public final String ˎ;

    public Country(String countryCode, String countryZipCode) {
        super(countryCode, countryZipCode);
        this.countryCode = countryCode;
        this.countryZipCode = countryZipCode;
        this.ˎ = countryZipCode;
    }
}
