package me.lannolix.client;

import dagger.internal.Factory;

import me.lannolix.client.service.WatchDog;

public final class AppModule_WatchDogFactory implements Factory<WatchDog> {
  private final AppModule module;

  public AppModule_WatchDogFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public WatchDog get() {  
    WatchDog provided = module.watchDog();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WatchDog> create(AppModule module) {  
    return new AppModule_WatchDogFactory(module);
  }
}
