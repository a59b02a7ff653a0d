/*
 * Acts as one link in a chain of intent handlers: when ready it stores a TRIGGER_SEND intent and
 * processes it, and it passes any other intent to the next handler, if one is set.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

public class SendTriggerHandler extends BaseIntentReceiver {

    private static final String TAG = SendTriggerHandler.class.getSimpleName();

    public SendTriggerHandler(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.TRIGGER_SEND") && ready) {
            Logger.log(TAG, " processing intent ...");
            this.intent = intent;
            process();
        } else {
            if (nextHandler != null) {
                nextHandler.handleIntent(intent);
            }
        }
    }

}
