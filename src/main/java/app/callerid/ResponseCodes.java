package app.callerid;

/**
    * <p>
    * Status codes kept as strings.
    * </p>
    */
public final class ResponseCodes {
    /**
     * Kept as strings so they can be compared against textual status values. The fields are
     * public, static and not final, so any code can reassign them.
     */
    public static String statusUnauthorized = "401";
    public static String statusPaymentRequired = "402";
}
