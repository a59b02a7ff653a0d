package com.calldorado.android.actionreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callerid.BannerIntentHandler;
import app.callerid.BaseIntentReceiver;
import app.callerid.BootReceiver;
import app.callerid.CallStateHandler;
import app.callerid.DeviceIdSync;
import app.callerid.HeartbeatReceiver;
import app.callerid.InitReceiver;
import app.callerid.PacemakerReceiver;
import app.callerid.PackageRemovedHandler;
import app.callerid.PriorityIntentReceiver;
import app.callerid.SearchIntentHandler;
import app.callerid.SendTriggerHandler;
import app.callerid.SpamRequestReceiver;
import app.callerid.WicPositionReceiver;

/**
 * The SDK's one receiver: CalldoradoJobSchedulerService registers it for the SDK's actions, the
 * manifest for the system's. Each broadcast goes through a new chain of links, head first.
 */
public class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The links hold the application context, not the receiver's own.
        Context app = context.getApplicationContext();
        // The array order is the order in which the links see an intent. Every broadcast gets new
        // instances, so no link keeps state from one broadcast to the next.
        BaseIntentReceiver[] chain = {new HeartbeatReceiver(app), new PacemakerReceiver(app),
                new WicPositionReceiver(app), new BannerIntentHandler(app), new SearchIntentHandler(app),
                new CallStateHandler(app),
                new InitReceiver(app),
                new DeviceIdSync(app),
                new PriorityIntentReceiver(app),
                new SendTriggerHandler(app),
                new SpamRequestReceiver(app),
                new BootReceiver(app),
                new PackageRemovedHandler(app)};
        // Joins each link to the one after it: 13 links take 12 setNext calls, and the last link
        // has no next.
        for (int i = 1; i < chain.length; i++) {
            chain[i - 1].setNext(chain[i]);
        }
        // Only the head is called. Whether the intent goes any further is up to each link.
        chain[0].handleIntent(intent);
    }
}
