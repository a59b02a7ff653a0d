/*
 * Keeps two process-wide static integers: a splash display length that starts at 2000, and an
 * interstitial counter that starts at 0.
 */
package me.lannolix.client.ui.widget;

public class GlobalVariable {
    private static int SHOWINTERSTITIALS;
    private static int SPLASH_DISPLAY_LENGTH;

    static {
        SHOWINTERSTITIALS = 0;
        SPLASH_DISPLAY_LENGTH = 2000;
    }

    public static int getSPLASH_DISPLAY_LENGTH() {
        return SPLASH_DISPLAY_LENGTH;
    }

    public static void setSPLASH_DISPLAY_LENGTH(int time) {
        SPLASH_DISPLAY_LENGTH = time;
    }

    public static int getSHOWINTERSTITIALS() {
        return SHOWINTERSTITIALS;
    }

    public static void setSHOWINTERSTITIALS(int times) {
        SHOWINTERSTITIALS = times;
    }

    /**
     * Steps the counter down by one, but at zero or below it refills with defaultValue instead.
     * From 1 with defaultValue 3, two calls give 0, then 3.
     */
    public static void decressSHOWINTERSTITIALS(int defaultValue) {
        if (SHOWINTERSTITIALS <= 0) {
            setSHOWINTERSTITIALS(defaultValue);
        } else {
            SHOWINTERSTITIALS--;
        }
    }
}
