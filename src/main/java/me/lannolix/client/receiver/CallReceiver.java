package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;

import javax.inject.Inject;

import me.lannolix.client.utils.PhoneNumberHelper;

/**
 * Receives the phone's call states. Not written yet beyond what the app's graph needs to compile
 * (its injected fields): the receiver itself comes with [A4].
 */
public abstract class CallReceiver extends BroadcastReceiver {

    @Inject
    PhoneNumberHelper phoneNumberHelper;

    @Inject
    CallReceiverSharedContext callReceiverSharedContext;
}
