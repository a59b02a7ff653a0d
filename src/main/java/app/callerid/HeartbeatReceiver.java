/*
 * A link in a receiver chain. While enabled, it handles heartbeat intents by refreshing the
 * timestamp of the ad config entry keyed by the intent's "clid" extra. It hands any other intent
 * to the next receiver, if there is one.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.ClientConfig;

public class HeartbeatReceiver
        extends BaseIntentReceiver
{
    private static final String LOG_TAG = HeartbeatReceiver.class.getSimpleName();


    public HeartbeatReceiver(Context context)
    {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent)
    {
        // A heartbeat that arrives while the receiver is disabled also falls through to the next
        // receiver.
        if (intent.getAction().equals("com.calldorado.android.intent.HEARTBEAT") && enabled)
        {
            Logger.d(LOG_TAG, " processing intent ...");

            currentIntent = intent;

            // A missing clid, config set or entry ends handling quietly, and the intent is not
            // forwarded.
            String clid = currentIntent.getStringExtra("clid");

            if (clid != null)
            {
                ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();

                AdConfigSet adConfigSet = config.getAdConfigSet();

                if (adConfigSet != null)
                {
                    AdConfigEntry configEntry = adConfigSet.getEntry(clid);

                    if (configEntry != null)
                    {
                        Logger.i(LOG_TAG,  "updating timestamp for clid = "+clid);
                        configEntry.setTimestamp(System.currentTimeMillis());
                        // The changed set is passed back to the config after its entry's timestamp
                        // is updated.
                        config.setAdConfigSet(adConfigSet);
                    }
                }
            }
        }
        else if (nextReceiver != null)
            nextReceiver.handleIntent(intent);
    }// end: public void handleIntent(Intent intent)
}
