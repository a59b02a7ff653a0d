/*
 * Base for services started on an incoming call. While running, the service registers itself in
 * CallReceiverSharedContext and clears that on destroy; subclasses decide how lookup results and
 * the toast are handled. Subclasses must inject the fields before calling onStartCommand here.
 * SelfDestructor dismisses the toast and stops the service unless cancelled, and can be posted
 * with a delay or run directly.
 */
package me.lannolix.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import javax.inject.Inject;

import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.receiver.CallReceiverSharedContext;
import me.lannolix.client.utils.PhoneNumberHelper;

public abstract class IncomingCallService extends Service {

    protected SelfDestructor destructor;

    @Inject
    PhoneNumberHelper phoneNumberHelper;

    @Inject
    CallReceiverSharedContext callReceiverSharedContext;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        callReceiverSharedContext.setService(this);

        // START_NOT_STICKY means the system does not recreate the service if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The toast is dismissed before the shared context drops its reference to this service.
        dismissToast();
        callReceiverSharedContext.setService(null);
        super.onDestroy();
    }

    public void populateWithContact(Contact contact) {
        // do nothing
    }

    public void populateWithError(Throwable e) {
        // do nothing
    }

    public abstract void dismissToast();

    protected static final class SelfDestructor implements Runnable {

        private final IncomingCallService service;

        /**
         * Once cancel sets this, run does nothing; nothing resets it.
         */
        private boolean cancelled;

        private SelfDestructor(IncomingCallService service) {
            this.service = service;
        }

        @Override
        public void run() {
            if (!cancelled) {
                service.dismissToast();
                service.stopSelf();
            }
        }

        public void cancel() {
            cancelled = true;
        }

        /**
         * The only way to create one, since the constructor is private.
         */
        public static SelfDestructor get(IncomingCallService service) {
            return new SelfDestructor(service);
        }
    }
}
