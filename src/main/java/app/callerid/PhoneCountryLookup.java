/*
 * Works out a phone number's country as a Country holding an ISO code and a "+<calling code>"
 * prefix. Numbers starting with + or 00 are parsed with libphonenumber, and the first field is
 * taken from MccCodeProvider's table keyed by calling code. Other numbers are treated as local, so
 * the SIM's country, or the locale's, decides. Each branch yields null when it cannot decide.
 */
package app.callerid;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calldorado.android.service.scrapping.Country;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class PhoneCountryLookup {
    private static final String logTag = PhoneCountryLookup.class.getSimpleName();

    /**
     * str must be non-null because startsWith is called on it directly; parsing with an empty
     * region works only for numbers that begin with +.
     */
    public static Country resolveCountry(Context context, String str) {
        Country country;
        MccCodeProvider mccCodeProvider = new MccCodeProvider();
        if (str.startsWith("+")) {
            try {
                Phonenumber.PhoneNumber parse = PhoneNumberUtil.getInstance().parse(str, "");
                String str2 = "+" + String.valueOf(parse.getCountryCode());
                // "+4420…" parses to calling code 44, giving "+44" and the table entry for 44,
                // which is null if the table has none.
                country = new Country((String) mccCodeProvider.getMccCodeTable().get(parse.getCountryCode()), str2);
            } catch (NumberParseException e) {
                e.printStackTrace();
                country = null;
            }
        } else if (str.startsWith("00")) {
            try {
                // "0044…" becomes "+44…" so the same parse applies.
                Phonenumber.PhoneNumber parse2 = PhoneNumberUtil.getInstance().parse("+" + str.substring(2), "");
                String str3 = "+" + String.valueOf(parse2.getCountryCode());
                country = new Country((String) mccCodeProvider.getMccCodeTable().get(parse2.getCountryCode()), str3);
            } catch (NumberParseException e2) {
                e2.printStackTrace();
                country = null;
            }
        } else {
            Country simCountry = getSimCountry(context);
            if (simCountry != null) {
                // Only the ISO code is used: "GB" gives "+44", and an unknown region gives 0, so
                // "+0".
                country = new Country(simCountry.getIsoCode(), "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(simCountry.getIsoCode()));
            } else {
                country = null;
            }
        }
        return country;
    }

    /**
     * Returns null when context or the SIM code is null, and when nothing matches; an empty SIM
     * code falls back to the locale's country, and matching ignores case, so "gb" finds "GB".
     */
    private static Country getSimCountry(Context context) {
        String simCountryIso;
        if (!(context == null || (simCountryIso = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso()) == null)) {
            String simCountryIso2 = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
            if (simCountryIso2 == null || TextUtils.isEmpty(simCountryIso2)) {
                String country = context.getResources().getConfiguration().locale.getCountry();
                Iterator<Country> it = getAllCountries().iterator();
                while (it.hasNext()) {
                    Country next = it.next();
                    if (next.isoCode.toLowerCase().equalsIgnoreCase(country.toLowerCase())) {
                        return next;
                    }
                }
            } else {
                Iterator<Country> it2 = getAllCountries().iterator();
                while (it2.hasNext()) {
                    Country next2 = it2.next();
                    if (next2.isoCode.toLowerCase().equalsIgnoreCase(simCountryIso.toLowerCase())) {
                        return next2;
                    }
                }
            }
        }
        return null;
    }

    private static ArrayList<Country> getAllCountries() {
        ArrayList<Country> arrayList = new ArrayList<>();
        for (String str : Locale.getISOCountries()) {
            Country country = new Country();
            country.isoCode = str;
            // This yields the same two-letter code, so dialPrefix holds a region code here.
            country.dialPrefix = new Locale("", str).getCountry();
            arrayList.add(country);
        }
        return arrayList;
    }
}
