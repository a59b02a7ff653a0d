package com.calldorado.android.actionreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callerid.CalldoradoManager;

import com.calldorado.android.ClientConfig;

/**
 * The store's INSTALL_REFERRER broadcast: keeps the referrer when none is known yet, so init
 * (InitReceiver) needs no referrer service.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        ClientConfig config = CalldoradoManager.getInstance(context).getClientConfig();
        // A referrer already stored is never overwritten. A broadcast without the "referrer" extra
        // changes nothing.
        if (referrer != null && config.getInstallReferrer() == null) {
            config.setInstallReferrer(referrer);
        }
    }
}
