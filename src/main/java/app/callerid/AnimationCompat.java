package app.callerid;

import android.os.Build;
import android.view.View;

/**
 * The animatable properties of a view (x, alpha, rotation, scale, translation, pivot, scroll).
 * Views have had them since API 11, so the view itself is handed back; useCompat says whether an
 * older platform would need a stand-in, which no supported one does.
 */
public final class AnimationCompat {

    /**
     * True only below API 11. wrap hands back the view either way.
     */
    public static final boolean useCompat = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    private AnimationCompat() {
    }

    public static View wrap(View view) {
        return view;
    }

    public static View getCompat(View view) {
        return wrap(view);
    }
}
