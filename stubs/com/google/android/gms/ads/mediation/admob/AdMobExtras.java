// Stand-in for Google Mobile Ads' AdMob extras (com.google.android.gms.ads.mediation.admob.AdMobExtras).
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras {

    private final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
