// Stand-in for Flurry's ad error type (com.flurry.android.ads.FlurryAdErrorType).
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
