// Stand-in for Flurry's ad targeting (com.flurry.android.ads.FlurryAdTargeting): no ad is fetched, so the
// targeting is not sent anywhere.
package com.flurry.android.ads;

public final class FlurryAdTargeting {

    public void setEnableTestAds(boolean enableTestAds) {
    }

    public void setLocation(float latitude, float longitude) {
    }

    public void setGender(FlurryGender gender) {
    }

    public void setAge(int age) {
    }
}
