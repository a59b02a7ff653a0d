/*
 * Application-wide singleton component that combines AppModule and BillingModule. Each inject
 * method fills the injected fields of one kind of app object: the app, services, receiver, tasks,
 * activities and adapters. These objects hold no component of their own, so they call in here. The
 * two provision methods hand objects out directly, and AppActivityComponent declares this
 * interface as its dependency.
 */
package me.lannolix.client.dagger;

import dagger.Component;

import javax.inject.Singleton;

import me.lannolix.client.Api;
import me.lannolix.client.AppModule;
import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.billing.Billing;
import me.lannolix.client.billing.BillingModule;
import me.lannolix.client.model.dto.DeviceId;
import me.lannolix.client.receiver.CallReceiver;
import me.lannolix.client.service.BlockingCallService;
import me.lannolix.client.service.PopupDialogService;
import me.lannolix.client.task.FetchContactDetailsTask;
import me.lannolix.client.task.FetchProfileContactDetailsTask;
import me.lannolix.client.task.ProcessRegistrationTask;
import me.lannolix.client.ui.ContactInfoActivity;
import me.lannolix.client.ui.EditContactActivity;
import me.lannolix.client.ui.adapters.EndlessBlockedPhonesListAdapter;
import me.lannolix.client.ui.adapters.EndlessCallLogAdapter;
import me.lannolix.client.utils.IntentResolver;

@Singleton
@Component(
        modules = {AppModule.class, BillingModule.class}
)
public interface AppComponent {

    void inject(Api api);

    void inject(LannoLixBaseApp application);

    void inject(Billing billing);

    void inject(CallReceiver receiver);

    void inject(BlockingCallService service);

    void inject(PopupDialogService popupDialogService);

    void inject(FetchContactDetailsTask task);

    void inject(FetchProfileContactDetailsTask task);

    void inject(ProcessRegistrationTask task);

    void inject(ContactInfoActivity activity);

    void inject(EditContactActivity activity);

    void inject(EndlessBlockedPhonesListAdapter adapter);

    void inject(EndlessCallLogAdapter adapter);

    // Provision method that lets callers and dependent components get a DeviceId without needing a
    // field to inject into.
    DeviceId deviceId();

    IntentResolver intentResolver();
}
