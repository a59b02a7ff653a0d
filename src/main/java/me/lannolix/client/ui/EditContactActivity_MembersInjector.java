package me.lannolix.client.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.cache.Cache;

public final class EditContactActivity_MembersInjector implements MembersInjector<EditContactActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<Cache> cacheProvider;

  public EditContactActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<Cache> cacheProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(EditContactActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.cache = cacheProvider.get();
  }

  public static MembersInjector<EditContactActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<Cache> cacheProvider) {  
    return new EditContactActivity_MembersInjector(supertypeInjector, cacheProvider);
  }
}
