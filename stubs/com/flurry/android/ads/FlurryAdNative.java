// Stand-in for Flurry's native ad (com.flurry.android.ads.FlurryAdNative, 8.2.0 API): an ad service is not
// rebuilt here, so a fetch always fails: the listener hears onError(ad, FETCH, 0), posted to the main looper.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class FlurryAdNative {

    private FlurryAdNativeListener listener;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, FlurryAdErrorType.FETCH, 0);
            }
        });
    }

    /** Nothing is ever fetched, so nothing is fresh. */
    public boolean isExpired() {
        return true;
    }

    /** The named asset of the fetched ad; nothing is ever fetched, so there is none. */
    public FlurryAdNativeAsset getAsset(String name) {
        return null;
    }

    public void setTrackingView(View view) {
    }
}
