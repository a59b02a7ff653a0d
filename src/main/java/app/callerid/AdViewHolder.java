package app.callerid;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

/**
 * Builds the view of one native ad in code: buildLayout creates adView and its asset views,
 * bindAd fills them from the ad; getView hands the result to the loader.
 */
public abstract class AdViewHolder {

    protected final Context context;
    protected NativeAdView adView;

    public AdViewHolder(Context context) {
        this.context = context;
    }

    /**
     * Must set adView, which getView returns.
     */
    public abstract void buildLayout();

    public abstract void bindAd(NativeAd nativeAd);

    /**
     * Null until buildLayout has run.
     */
    public NativeAdView getView() {
        return adView;
    }
}
