/*
 * A receiver in a chain that handles a boot-completed intent when enabled and otherwise passes the
 * intent to nextReceiver. On boot it records the intent, sends a boot event to the stats receiver,
 * runs a SyncTask and, in ad loading mode 4, starts the ad loading service.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ad.AdLoadingService;

public class BootReceiver extends BaseIntentReceiver
{
    private static final String logTag = BootReceiver.class.getSimpleName();

    public BootReceiver(Context context)
    {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent)
    {
        // The action and the inherited enabled flag must both match. Any other intent goes down
        // the chain, and it is dropped when there is no next receiver.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && enabled)
        {
            Logger.log(logTag, " processing intent ...");
            currentIntent = intent;
            CalldoradoStatsReceiver.sendBoot(context);
            (new app.callerid.SyncTask()).run(context);
            // Only ad loading mode 4 starts ad loading at boot, with the reason tag REBOOT_INTENT.
            if (CalldoradoManager.getInstance(context).getConfig().getAdLoadingMode() == 4)
            {
                AdLoadingService.start(context, "REBOOT_INTENT");
            }
        } else
        if (nextReceiver != null)
        {
            nextReceiver.handleIntent(intent);
        }
    }
}
