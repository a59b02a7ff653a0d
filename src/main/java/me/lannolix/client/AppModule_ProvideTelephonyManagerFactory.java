package me.lannolix.client;

import android.app.Application;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTelephonyManagerFactory(AppModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TelephonyManager get() {  
    TelephonyManager provided = module.provideTelephonyManager(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TelephonyManager> create(AppModule module, Provider<Application> applicationProvider) {  
    return new AppModule_ProvideTelephonyManagerFactory(module, applicationProvider);
  }
}
