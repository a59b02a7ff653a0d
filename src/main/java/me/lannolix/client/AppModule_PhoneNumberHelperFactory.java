package me.lannolix.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.lannolix.client.utils.PhoneNumberHelper;

public final class AppModule_PhoneNumberHelperFactory implements Factory<PhoneNumberHelper> {
  private final AppModule module;
  private final Provider<String> countryCodeProvider;

  public AppModule_PhoneNumberHelperFactory(AppModule module, Provider<String> countryCodeProvider) {  
    assert module != null;
    this.module = module;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
  }

  @Override
  public PhoneNumberHelper get() {  
    PhoneNumberHelper provided = module.phoneNumberHelper(countryCodeProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PhoneNumberHelper> create(AppModule module, Provider<String> countryCodeProvider) {  
    return new AppModule_PhoneNumberHelperFactory(module, countryCodeProvider);
  }
}
