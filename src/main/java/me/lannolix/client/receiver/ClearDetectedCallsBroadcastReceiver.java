package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.lannolix.client.model.DetectedCallDAO;

/**
 * The user dismissed the detected calls' notifications: the summary starts over.
 */
public class ClearDetectedCallsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Deletes every entry, so the next detected call starts a new summary.
        new DetectedCallDAO(context).deleteAll();
    }
}
