// Stand-in for Google Mobile Ads' ad size (com.google.android.gms.ads.AdSize); see AdListener.
package com.google.android.gms.ads;

public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);

    /**
     * Width and height are dropped; the real class keeps them.
     */
    public AdSize(int width, int height) {
    }
}
