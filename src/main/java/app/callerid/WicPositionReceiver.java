/*
 * Handles the window-position broadcast by copying its int extra "wicPosition" into the client
 * config; any other action is passed to nextReceiver when one is set.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

/**
 * On receiving and starting the Wictracking
 */
public class WicPositionReceiver extends BaseIntentReceiver {

    private static final String TAG = WicPositionReceiver.class.getSimpleName();

    /**
     * Constructor, initializes attributes.
     *
     * @param context context
     */
    public WicPositionReceiver(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent payloadIntent) {
        if (payloadIntent.getAction().equals("com.calldorado.android.intent.WIC_POSITION")) {
            Logger.d(TAG, " processing intent ...");

            intent = payloadIntent;

            // A missing extra yields 0, which is still stored and overwrites any earlier position.
            int wicPosition = intent.getIntExtra(
                    "wicPosition", 0);

            sdkManager.getClientConfig().setWicPosition(wicPosition);

        } else if(nextReceiver != null) {
            nextReceiver.onReceive(payloadIntent);
        }
    }
}
