/*
 * Incoming-call service variant that shows no toast. When the contact lookup succeeds or fails, it
 * publishes the call notification through the shared context and stops itself, with a 30-second
 * delayed stop as a fallback.
 */
package me.lannolix.client.service;

import android.content.Intent;
import android.os.Handler;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

public class BlockingCallService extends IncomingCallService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Injection must come before super.onStartCommand, which uses callReceiverSharedContext
        // and would otherwise find it null.
        LannoLixBaseApp.getGraph().inject(this);

        showContactInfoToast();

        return super.onStartCommand(intent, flags, startId);
    }

    private void showContactInfoToast() {
        destructor = SelfDestructor.get(this);
        // The Handler is bound to the looper of the thread calling onStartCommand, so the stop
        // runs on that thread 30 seconds later.
        new Handler().postDelayed(destructor, 30000L);
    }

    @Override
    public void populateWithContact(Contact contact) {
        if (contact.getPicUrl() != null) {
            // Builds the banner URL as picUrl + subscription id + "/480/800". For example, a base
            // "img/" with id 7 gives "img/7/480/800".
            String url = contact.getPicUrl() + AppUtil.getInstance().getSubscription().getId() + "/480/800";
            L.d("image url : " + url);
            callReceiverSharedContext.setBannerPicUrl(url);
        }
        callReceiverSharedContext.publishNotificationForCall();
        // Stops the service as soon as the notification is out rather than waiting for the delayed
        // post.
        destructor.run();
    }

    @Override
    public void populateWithError(Throwable e) {
        callReceiverSharedContext.publishNotificationForCall();
        destructor.run();
    }

    @Override
    public void dismissToast() {
        // nothing
    }
}
