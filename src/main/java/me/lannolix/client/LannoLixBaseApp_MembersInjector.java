/*
 * Fills LannoLixBaseApp's two injected fields from providers, after first running the Application
 * supertype injector. injectMembers asks each provider again on every call rather than caching the
 * values.
 */
package me.lannolix.client;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LannoLixBaseApp_MembersInjector implements MembersInjector<LannoLixBaseApp> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<String> countryCodeProvider;
  private final Provider<Integer> lookupPerMinuteLimitProvider;

  public LannoLixBaseApp_MembersInjector(
      MembersInjector<Application> supertypeInjector,
      Provider<String> countryCodeProvider,
      Provider<Integer> lookupPerMinuteLimitProvider) {  
    // assert statements run only when assertions are enabled. With them off, a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
    assert lookupPerMinuteLimitProvider != null;
    this.lookupPerMinuteLimitProvider = lookupPerMinuteLimitProvider;
  }

  @Override
  public void injectMembers(LannoLixBaseApp instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.countryCode = countryCodeProvider.get();
    // The Integer from the provider is unboxed into the int field, so a null value would throw
    // here.
    instance.lookupPerMinuteLimit = lookupPerMinuteLimitProvider.get();
  }

  public static MembersInjector<LannoLixBaseApp> create(
      MembersInjector<Application> supertypeInjector,
      Provider<String> countryCodeProvider,
      Provider<Integer> lookupPerMinuteLimitProvider) {  
      return new LannoLixBaseApp_MembersInjector(supertypeInjector, countryCodeProvider, lookupPerMinuteLimitProvider);
  }
}
