// Stand-in for an asset of Flurry's native ad (com.flurry.android.ads.FlurryAdNativeAsset). The stand-in
// never fetches an ad, so no asset is ever handed out.
package com.flurry.android.ads;

import android.view.View;

public final class FlurryAdNativeAsset {

    private FlurryAdNativeAsset() {
    }

    /** Shows the asset in the view (text in a TextView, an image in an ImageView). */
    public void loadAssetIntoView(View view) {
    }
}
