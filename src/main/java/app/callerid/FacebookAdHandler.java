package app.callerid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial of a "facebook" profile. The Facebook SDK is not part of this build, so every load
 * fails (posted, as a network answers), and the interstitial walk tries the next profile.
 */
public class FacebookAdHandler extends AdHandler {

    private static final String TAG = FacebookAdHandler.class.getSimpleName();

    public FacebookAdHandler(AdProfileModel adProfileModel, InterstitialCallback listener) {
        this.adProfileModel = adProfileModel;
        this.listener = listener;
    }

    @Override
    public void loadAd(Context context) {
        this.context = context;
        Logger.w(TAG, "Facebook SDK not included, no interstitial");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public boolean show() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
