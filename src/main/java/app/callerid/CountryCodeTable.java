package app.callerid;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Country dial codes by lower-case ISO country code ("dk" to "45"), from libphonenumber's
 * metadata. Country codes are prefix-free, so at most one of them starts a number.
 */
public class CountryCodeTable {

    private static Map<String, String> table;

    public Map<String, String> getCountryCodeTable() {
        synchronized (CountryCodeTable.class) {
            if (table == null) {
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                Map<String, String> codes = new TreeMap<String, String>();
                for (String region : util.getSupportedRegions()) {
                    codes.put(region.toLowerCase(Locale.ENGLISH), String.valueOf(util.getCountryCodeForRegion(region)));
                }
                table = Collections.unmodifiableMap(codes);
            }
            return table;
        }
    }
}
