// Part of the Google Mobile Ads stand-in, not a Google class: the fill that only a test's own call sets.
// Without it every load ends in "no fill" (see NoFill). A test sets a fill for one ad unit; loads of that
// unit then fill (posted, like the no fill): a native loader serves the test's ad, a banner loads.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class TestFill {

    private static final Map<String, NativeAd> fills = new HashMap<>();

    private TestFill() {
    }

    /** Loads of {@code adUnitId} fill; a native loader gets a content ad with these texts. */
    public static synchronized void contentAd(String adUnitId, final String headline, final String body) {
        fills.put(adUnitId, new NativeContentAd() {
            public CharSequence getHeadline() { return headline; }
            public CharSequence getBody() { return body; }
            public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
            public NativeAd.Image getLogo() { return null; }
        });
    }

    /** Loads of {@code adUnitId} fill; a native loader gets an app-install ad with these texts. */
    public static synchronized void appInstallAd(String adUnitId, final String headline, final String body, final String callToAction) {
        fills.put(adUnitId, new NativeAppInstallAd() {
            public VideoController getVideoController() { return new VideoController(); }
            public CharSequence getHeadline() { return headline; }
            public CharSequence getBody() { return body; }
            public CharSequence getCallToAction() { return callToAction; }
            public NativeAd.Image getIcon() { return new PlainImage(); }
            public Double getStarRating() { return null; }
        });
    }

    /** Back to no fill for every ad unit. */
    public static synchronized void clear() {
        fills.clear();
    }

    /** The test's ad for {@code adUnitId}, or null (no fill). */
    public static synchronized NativeAd get(String adUnitId) {
        return fills.get(adUnitId);
    }

    /** Posts the answer to a banner's load: loaded when a fill is set for the unit, else no fill. */
    public static void answer(String adUnitId, final Supplier<AdListener> listener) {
        if (get(adUnitId) == null) {
            NoFill.post(listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l != null) {
                l.onAdLoaded();
            }
        });
    }

    /** An icon of one solid colour. */
    private static final class PlainImage extends NativeAd.Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.GRAY);
        }
    }
}
