package com.alvonia.insight.utils;

import com.alvonia.insight.enums.MsisdnOptions;

/**
 * String helpers for results.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Keeps the digits of a phone number and a leading '+': "+49 (30) 123-45" gives "+493012345".
     */
    public static String normalizeNumber(String number) {
        // Null gives "", like a number with no digits.
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // A '+' is kept only while nothing has been kept yet: "1+2" gives "12", and " +3"
            // gives "+3". Character.isDigit also accepts non-ASCII digits, and they are kept as
            // they are.
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The other party's number as a result may keep it: nothing, or the normalized number.
     */
    public static String formatMsisdn(String number, MsisdnOptions option) {
        // Any other option, and also a null option, drops the number.
        if (option == MsisdnOptions.Full) {
            return normalizeNumber(number);
        }
        return "";
    }
}
