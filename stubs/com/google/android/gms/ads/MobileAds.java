// Stand-in for Google Mobile Ads' initializer (com.google.android.gms.ads.MobileAds); see AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Only logs, while the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
        Log.i("Ads", "initialize " + applicationId);
    }
}
