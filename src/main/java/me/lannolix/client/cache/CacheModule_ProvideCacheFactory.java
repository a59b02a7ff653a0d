package me.lannolix.client.cache;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheModule_ProvideCacheFactory implements Factory<Cache> {
  private final CacheModule module;
  private final Provider<Application> applicationProvider;

  public CacheModule_ProvideCacheFactory(CacheModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {  
    // The Application is fetched from its provider on every get(), and each call asks the module
    // anew.
    Cache provided = module.provideCache(applicationProvider.get());
    // A null from the module fails here, at injection, not later where the cache is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(CacheModule module, Provider<Application> applicationProvider) {  
    return new CacheModule_ProvideCacheFactory(module, applicationProvider);
  }
}
