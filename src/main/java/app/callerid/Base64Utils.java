package app.callerid;

import android.util.Base64;

/**
 * Base64 text of binary values (cipher text, IVs) for intent extras and reports, on one line.
 */
public final class Base64Utils {

    public static String encode(byte[] data) {
        // NO_WRAP keeps the text free of line breaks, so it fits one extra or report field.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
