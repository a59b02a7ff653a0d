package me.lannolix.client;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.lannolix.client.model.dto.DeviceId;

public final class AppModule_ProvideDeviceIdFactory implements Factory<DeviceId> {
  private final AppModule module;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDeviceIdFactory(AppModule module, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceId get() {  
    DeviceId provided = module.provideDeviceId(telephonyManagerProvider.get(), applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceId> create(AppModule module, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Application> applicationProvider) {  
    return new AppModule_ProvideDeviceIdFactory(module, telephonyManagerProvider, applicationProvider);
  }
}
