package me.lannolix.client;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.cache.Cache;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.service.WatchDog;

public final class Api_MembersInjector implements MembersInjector<Api> {
  private final Provider<RegistrationRequest> registrationRequestProvider;
  private final Provider<WatchDog> watchDogProvider;
  private final Provider<Cache> cacheProvider;

  public Api_MembersInjector(Provider<RegistrationRequest> registrationRequestProvider,
      Provider<WatchDog> watchDogProvider, Provider<Cache> cacheProvider) {  
    assert registrationRequestProvider != null;
    this.registrationRequestProvider = registrationRequestProvider;
    assert watchDogProvider != null;
    this.watchDogProvider = watchDogProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(Api instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registrationRequest = registrationRequestProvider.get();
    instance.watchDog = watchDogProvider.get();
    instance.cache = cacheProvider.get();
  }

  public static MembersInjector<Api> create(Provider<RegistrationRequest> registrationRequestProvider,
      Provider<WatchDog> watchDogProvider, Provider<Cache> cacheProvider) {  
    return new Api_MembersInjector(registrationRequestProvider, watchDogProvider, cacheProvider);
  }
}
