package me.lannolix.client.task;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.service.WatchDog;

public final class FetchContactDetailsTask_MembersInjector implements MembersInjector<FetchContactDetailsTask> {
  private final MembersInjector<Object> supertypeInjector;
  private final Provider<WatchDog> watchDogProvider;

  public FetchContactDetailsTask_MembersInjector(MembersInjector<Object> supertypeInjector,
      Provider<WatchDog> watchDogProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert watchDogProvider != null;
    this.watchDogProvider = watchDogProvider;
  }

  @Override
  public void injectMembers(FetchContactDetailsTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.watchDog = watchDogProvider.get();
  }

  public static MembersInjector<FetchContactDetailsTask> create(MembersInjector<Object> supertypeInjector,
      Provider<WatchDog> watchDogProvider) {  
    return new FetchContactDetailsTask_MembersInjector(supertypeInjector, watchDogProvider);
  }
}
