// Stand-in for Flurry's targeting gender (com.flurry.android.ads.FlurryGender).
package com.flurry.android.ads;

public enum FlurryGender {
    MALE, FEMALE, UNKNOWN
}
