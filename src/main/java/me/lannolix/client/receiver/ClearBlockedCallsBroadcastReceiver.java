package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.lannolix.client.model.BlockedCallDAO;

/**
 * The user dismissed the blocked calls' notifications: the blocked calls kept for them are cleared.
 */
public class ClearBlockedCallsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Deletes every blocked call that is kept, not only those in the dismissed notification.
        new BlockedCallDAO(context).deleteAll();
    }
}
