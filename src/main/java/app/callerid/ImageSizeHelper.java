package app.callerid;

import android.content.Context;

/**
 * The pixel size contact photos are loaded at for the round caller images (72dp, the largest
 * of them), so one decoded photo serves every screen.
 */
public class ImageSizeHelper {

    private static final int IMAGE_SIZE_DP = 72;

    public static int getImageSize(Context context) {
        return ViewUtils.dpToPx(IMAGE_SIZE_DP, context);
    }

    public static int getSize(Context context) {
        return getImageSize(context);
    }

    public static int getTargetSize(Context context) {
        return getImageSize(context);
    }
}
