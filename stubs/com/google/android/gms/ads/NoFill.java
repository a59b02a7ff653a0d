// Part of the Google Mobile Ads stand-in, not a Google class: the answer the stand-in gives, unless a
// test has set a fill (TestFill).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class NoFill {

    private NoFill() {
    }

    /**
     * Posts "no fill" to the main looper; the listener is read when it runs, so one set after
     * the load call (as the app does) still hears it.
     */
    public static void post(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l != null) {
                l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
