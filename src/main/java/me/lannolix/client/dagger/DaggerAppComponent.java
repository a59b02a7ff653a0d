/*
 * Implements the singleton application graph. The builder takes a required AppModule and an
 * optional CacheModule and BillingModule. initialize() turns them into a chain of providers, each
 * built from the providers it needs, and then into members injectors that the inject methods call.
 * Most providers are wrapped in ScopedProvider, so one instance is shared for the life of the
 * component. The IntentResolver and Cache providers are not wrapped, so each request goes back to
 * the factory. Several services and a task reuse an ancestor's injector instead of having their
 * own.
 */
package me.lannolix.client.dagger;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import me.lannolix.client.Api;
import me.lannolix.client.Api_MembersInjector;
import me.lannolix.client.AppModule;
import me.lannolix.client.AppModule_CallReceiverSharedContextFactory;
import me.lannolix.client.AppModule_ContextFactory;
import me.lannolix.client.AppModule_PhoneNumberHelperFactory;
import me.lannolix.client.AppModule_ProvideApplicationFactory;
import me.lannolix.client.AppModule_ProvideCountryCodeFactory;
import me.lannolix.client.AppModule_ProvideDeviceIdFactory;
import me.lannolix.client.AppModule_ProvideRegistrationRequestFactory;
import me.lannolix.client.AppModule_ProvideTelephonyManagerFactory;
import me.lannolix.client.AppModule_WatchDogFactory;
import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.LannoLixBaseApp_MembersInjector;
import me.lannolix.client.billing.Billing;
import me.lannolix.client.billing.BillingModule;
import me.lannolix.client.billing.BillingModule_ProvideLookupQuotaFactory;
import me.lannolix.client.billing.Billing_MembersInjector;
import me.lannolix.client.cache.Cache;
import me.lannolix.client.cache.CacheModule;
import me.lannolix.client.cache.CacheModule_ProvideCacheFactory;
import me.lannolix.client.model.dto.DeviceId;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.receiver.CallReceiver;
import me.lannolix.client.receiver.CallReceiverSharedContext;
import me.lannolix.client.receiver.CallReceiver_MembersInjector;
import me.lannolix.client.service.BlockingCallService;
import me.lannolix.client.service.IncomingCallService;
import me.lannolix.client.service.IncomingCallService_MembersInjector;
import me.lannolix.client.service.PopupDialogService;
import me.lannolix.client.service.WatchDog;
import me.lannolix.client.task.FetchContactDetailsTask;
import me.lannolix.client.task.FetchContactDetailsTask_MembersInjector;
import me.lannolix.client.task.FetchProfileContactDetailsTask;
import me.lannolix.client.task.ProcessRegistrationTask;
import me.lannolix.client.task.ProcessRegistrationTask_MembersInjector;
import me.lannolix.client.ui.ContactInfoActivity;
import me.lannolix.client.ui.ContactInfoActivity_MembersInjector;
import me.lannolix.client.ui.EditContactActivity;
import me.lannolix.client.ui.EditContactActivity_MembersInjector;
import me.lannolix.client.ui.adapters.EndlessBlockedPhonesListAdapter;
import me.lannolix.client.ui.adapters.EndlessBlockedPhonesListAdapter_MembersInjector;
import me.lannolix.client.ui.adapters.EndlessCallLogAdapter;
import me.lannolix.client.ui.adapters.EndlessCallLogAdapter_MembersInjector;
import me.lannolix.client.utils.IntentResolver;
import me.lannolix.client.utils.IntentResolver_Factory;
import me.lannolix.client.utils.PhoneNumberHelper;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields hold bindings and MembersInjector fields hold per-type field fillers; all are
   * assigned once in initialize and only read after that.
   */
  private Provider<Application> provideApplicationProvider;
  private Provider<TelephonyManager> provideTelephonyManagerProvider;
  private Provider<DeviceId> provideDeviceIdProvider;
  private Provider<Context> contextProvider;
  private Provider<IntentResolver> intentResolverProvider;
  private Provider<String> provideCountryCodeProvider;
  private Provider<Integer> provideLookupQuotaProvider;
  private MembersInjector<LannoLixBaseApp> lannoLixBaseAppMembersInjector;
  private Provider<RegistrationRequest> provideRegistrationRequestProvider;
  private MembersInjector<ProcessRegistrationTask> processRegistrationTaskMembersInjector;
  private Provider<PhoneNumberHelper> phoneNumberHelperProvider;
  private MembersInjector<ContactInfoActivity> contactInfoActivityMembersInjector;
  private Provider<Cache> provideCacheProvider;
  private MembersInjector<EditContactActivity> editContactActivityMembersInjector;
  private Provider<CallReceiverSharedContext> callReceiverSharedContextProvider;
  private MembersInjector<CallReceiver> callReceiverMembersInjector;
  private Provider<WatchDog> watchDogProvider;
  private MembersInjector<FetchContactDetailsTask> fetchContactDetailsTaskMembersInjector;
  private MembersInjector<FetchProfileContactDetailsTask> fetchProfileContactDetailsTaskMembersInjector;
  private MembersInjector<EndlessCallLogAdapter> endlessCallLogAdapterMembersInjector;
  private MembersInjector<EndlessBlockedPhonesListAdapter> endlessBlockedPhonesListAdapterMembersInjector;
  private MembersInjector<IncomingCallService> incomingCallServiceMembersInjector;
  private MembersInjector<PopupDialogService> popupDialogServiceMembersInjector;
  private MembersInjector<BlockingCallService> blockingCallServiceMembersInjector;
  private MembersInjector<Billing> billingMembersInjector;
  private MembersInjector<Api> apiMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider objects passed to it, so a
   * provider must be assigned before any line that reads it, or a null would be captured. For
   * example, telephony needs application, device id needs both of those, and registration request
   * needs telephony, application, device id and country code.
   */
  private void initialize(final Builder builder) {

    // Application is scoped first because the telephony, device id, registration request and cache
    // providers all read it.
    this.provideApplicationProvider =
        ScopedProvider.create(
            AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideTelephonyManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideTelephonyManagerFactory.create(
                builder.appModule, provideApplicationProvider));

    // Device id is built from the shared TelephonyManager and Application, so it reuses those
    // single instances rather than making its own.
    this.provideDeviceIdProvider =
        ScopedProvider.create(
            AppModule_ProvideDeviceIdFactory.create(
                builder.appModule, provideTelephonyManagerProvider, provideApplicationProvider));

    // Context comes from its own AppModule factory and does not depend on the Application
    // provider.
    this.contextProvider =
        ScopedProvider.create(AppModule_ContextFactory.create(builder.appModule));

    // This provider is not scoped, so each intentResolverProvider.get(), and therefore each
    // intentResolver() call, asks the factory again instead of returning a cached resolver.
    this.intentResolverProvider = IntentResolver_Factory.create(contextProvider);

    // Country code is derived from the shared TelephonyManager and feeds the base app, the
    // registration request and the phone-number helper.
    this.provideCountryCodeProvider =
        ScopedProvider.create(
            AppModule_ProvideCountryCodeFactory.create(
                builder.appModule, provideTelephonyManagerProvider));

    // Lookup quota comes from BillingModule, which build() supplies by default when none was set.
    this.provideLookupQuotaProvider =
        ScopedProvider.create(
            BillingModule_ProvideLookupQuotaFactory.create(builder.billingModule));

    // The base app gets country code and lookup quota; noOp means no superclass members are
    // injected.
    this.lannoLixBaseAppMembersInjector =
        LannoLixBaseApp_MembersInjector.create(
            MembersInjectors.noOp(), provideCountryCodeProvider, provideLookupQuotaProvider);

    // Scoped, so the registration request is assembled once and the same object reaches both
    // ProcessRegistrationTask and Api.
    this.provideRegistrationRequestProvider =
        ScopedProvider.create(
            AppModule_ProvideRegistrationRequestFactory.create(
                builder.appModule,
                provideTelephonyManagerProvider,
                provideApplicationProvider,
                provideDeviceIdProvider,
                provideCountryCodeProvider));

    this.processRegistrationTaskMembersInjector =
        ProcessRegistrationTask_MembersInjector.create(
            MembersInjectors.noOp(),
            provideRegistrationRequestProvider);

    // The phone-number helper is scoped and shared by the contact-info activity, the call
    // receiver, both adapters and the incoming-call service injectors.
    this.phoneNumberHelperProvider =
        ScopedProvider.create(
            AppModule_PhoneNumberHelperFactory.create(
                builder.appModule, provideCountryCodeProvider));

    this.contactInfoActivityMembersInjector =
        ContactInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(), phoneNumberHelperProvider);

    // Unlike its neighbours this provider is not scoped, so EditContactActivity and Api each get
    // whatever the cache factory returns per call rather than one held instance.
    this.provideCacheProvider =
        CacheModule_ProvideCacheFactory.create(builder.cacheModule, provideApplicationProvider);

    this.editContactActivityMembersInjector =
        EditContactActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideCacheProvider);

    // The shared call-receiver context is scoped, so CallReceiver and the incoming-call services
    // all see the same object.
    this.callReceiverSharedContextProvider =
        ScopedProvider.create(
            AppModule_CallReceiverSharedContextFactory.create(builder.appModule));

    this.callReceiverMembersInjector =
        CallReceiver_MembersInjector.create(
            MembersInjectors.noOp(),
            phoneNumberHelperProvider,
            callReceiverSharedContextProvider);

    // Watchdog is scoped so FetchContactDetailsTask and Api share one instance.
    this.watchDogProvider =
        ScopedProvider.create(
            AppModule_WatchDogFactory.create(builder.appModule));

    this.fetchContactDetailsTaskMembersInjector =
        FetchContactDetailsTask_MembersInjector.create(
            MembersInjectors.noOp(), watchDogProvider);

    // This type has no injector of its own and reuses the FetchContactDetailsTask injector, which
    // delegatingTo allows only for a subtype, so only the watchdog fields declared there are
    // filled.
    this.fetchProfileContactDetailsTaskMembersInjector =
        MembersInjectors.<FetchProfileContactDetailsTask>delegatingTo(fetchContactDetailsTaskMembersInjector);

    this.endlessCallLogAdapterMembersInjector =
        EndlessCallLogAdapter_MembersInjector.create(
            MembersInjectors.noOp(), phoneNumberHelperProvider);

    this.endlessBlockedPhonesListAdapterMembersInjector =
        EndlessBlockedPhonesListAdapter_MembersInjector.create(
            MembersInjectors.noOp(), phoneNumberHelperProvider);

    // IncomingCallService has no inject method on AppComponent; this injector exists only to be
    // shared by the two services below, so it must be assigned before them.
    this.incomingCallServiceMembersInjector =
        IncomingCallService_MembersInjector.create(
            MembersInjectors.noOp(),
            phoneNumberHelperProvider,
            callReceiverSharedContextProvider);

    // Popup and blocking services are injected through the injector of their IncomingCallService
    // ancestor, which gives them its phone helper and shared context.
    this.popupDialogServiceMembersInjector =
        MembersInjectors.<PopupDialogService>delegatingTo(incomingCallServiceMembersInjector);

    this.blockingCallServiceMembersInjector =
        MembersInjectors.<BlockingCallService>delegatingTo(incomingCallServiceMembersInjector);

    this.billingMembersInjector =
        Billing_MembersInjector.create(MembersInjectors.noOp(), provideLookupQuotaProvider);

    // The Api injector takes no supertype injector, only the registration request, watchdog and
    // cache providers.
    this.apiMembersInjector =
        Api_MembersInjector.create(provideRegistrationRequestProvider, watchDogProvider, provideCacheProvider);
  }

  @Override
  public DeviceId deviceId() {
    // Returns the one cached DeviceId; the first call triggers its creation, along with the
    // TelephonyManager and Application if those are not yet made.
    return provideDeviceIdProvider.get();
  }

  @Override
  public IntentResolver intentResolver() {
    return intentResolverProvider.get();
  }

  @Override
  public void inject(LannoLixBaseApp application) {
    lannoLixBaseAppMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(ProcessRegistrationTask task) {
    processRegistrationTaskMembersInjector.injectMembers(task);
  }

  @Override
  public void inject(ContactInfoActivity activity) {
    contactInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditContactActivity activity) {
    editContactActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CallReceiver receiver) {
    callReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(FetchProfileContactDetailsTask task) {
    // Goes through the delegating injector, so the fields filled match those of
    // FetchContactDetailsTask.
    fetchProfileContactDetailsTaskMembersInjector.injectMembers(task);
  }

  @Override
  public void inject(EndlessCallLogAdapter adapter) {
    endlessCallLogAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(EndlessBlockedPhonesListAdapter adapter) {
    endlessBlockedPhonesListAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(PopupDialogService popupDialogService) {
    popupDialogServiceMembersInjector.injectMembers(popupDialogService);
  }

  @Override
  public void inject(BlockingCallService service) {
    blockingCallServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(Billing billing) {
    billingMembersInjector.injectMembers(billing);
  }

  @Override
  public void inject(FetchContactDetailsTask task) {
    fetchContactDetailsTaskMembersInjector.injectMembers(task);
  }

  @Override
  public void inject(Api api) {
    apiMembersInjector.injectMembers(api);
  }

  public static final class Builder {
    private AppModule appModule;
    private CacheModule cacheModule;
    private BillingModule billingModule;

    private Builder() {}

    /**
     * AppModule is mandatory because most providers read it; the other two modules fall back to
     * fresh default instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Setters reject null at once, so a bad argument fails here rather than later inside
      // build().
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      if (cacheModule == null) {
        throw new NullPointerException("cacheModule");
      }
      this.cacheModule = cacheModule;
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      if (billingModule == null) {
        throw new NullPointerException("billingModule");
      }
      this.billingModule = billingModule;
      return this;
    }
  }
}
