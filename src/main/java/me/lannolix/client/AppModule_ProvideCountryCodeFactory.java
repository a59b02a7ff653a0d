package me.lannolix.client;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideCountryCodeFactory implements Factory<String> {
  private final AppModule module;
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public AppModule_ProvideCountryCodeFactory(AppModule module, Provider<TelephonyManager> telephonyManagerProvider) {  
    assert module != null;
    this.module = module;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public String get() {  
    String provided = module.provideCountryCode(telephonyManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(AppModule module, Provider<TelephonyManager> telephonyManagerProvider) {  
    return new AppModule_ProvideCountryCodeFactory(module, telephonyManagerProvider);
  }
}
