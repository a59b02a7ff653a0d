/*
 * Holds three public static prefix strings, shared and reassignable process-wide.
 */
package app.callerid;

public final class NumberPrefixes {

    public static String firstPrefix = "201";
    public static String secondPrefix = "202";
    public static String thirdPrefix = "203";

}
