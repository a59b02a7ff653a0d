package me.lannolix.client;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.lannolix.client.model.dto.DeviceId;
import me.lannolix.client.model.dto.RegistrationRequest;

public final class AppModule_ProvideRegistrationRequestFactory implements Factory<RegistrationRequest> {
  private final AppModule module;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<DeviceId> deviceIdProvider;
  private final Provider<String> countryCodeProvider;

  public AppModule_ProvideRegistrationRequestFactory(AppModule module,
      Provider<TelephonyManager> telephonyManagerProvider, Provider<Application> applicationProvider,
      Provider<DeviceId> deviceIdProvider, Provider<String> countryCodeProvider) {  
    assert module != null;
    this.module = module;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
  }

  @Override
  public RegistrationRequest get() {  
    RegistrationRequest provided = module.provideRegistrationRequest(telephonyManagerProvider.get(),
        applicationProvider.get(), deviceIdProvider.get(), countryCodeProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegistrationRequest> create(AppModule module,
      Provider<TelephonyManager> telephonyManagerProvider, Provider<Application> applicationProvider,
      Provider<DeviceId> deviceIdProvider, Provider<String> countryCodeProvider) {  
    return new AppModule_ProvideRegistrationRequestFactory(module, telephonyManagerProvider,
        applicationProvider, deviceIdProvider, countryCodeProvider);
  }
}
