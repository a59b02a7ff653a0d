package app.callerid;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.HashMap;

/**
 * The region (ISO 3166 code) of each country calling code, as libphonenumber knows them: for a
 * code shared by several regions, its main region (1 gives "US", 44 "GB").
 */
public class MccCodeProvider {

    public HashMap<Integer, String> getMccCodeTable() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        HashMap<Integer, String> table = new HashMap<Integer, String>();
        for (Integer code : util.getSupportedCallingCodes()) {
            table.put(code, util.getRegionCodeForCountryCode(code));
        }
        return table;
    }
}
