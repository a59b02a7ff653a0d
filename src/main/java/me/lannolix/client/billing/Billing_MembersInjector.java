/*
 * Fills a Billing's injected fields. The supertype injector runs first, then lookupQuota is set
 * from its provider. create is a static factory for the same constructor. The asserts act only
 * when assertions are enabled; otherwise null arguments are stored as given.
 */
package me.lannolix.client.billing;

import com.anjlab.android.iab.v3.BillingProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Billing_MembersInjector implements MembersInjector<Billing> {
  private final MembersInjector<BillingProcessor> supertypeInjector;
  private final Provider<Integer> lookupQuotaProvider;

  public Billing_MembersInjector(
      MembersInjector<BillingProcessor> supertypeInjector,
      Provider<Integer> lookupQuotaProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert lookupQuotaProvider != null;
    this.lookupQuotaProvider = lookupQuotaProvider;
  }

  @Override
  public void injectMembers(Billing instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's Integer is unboxed into the int field, so a null from the provider throws
    // here.
    instance.lookupQuota = lookupQuotaProvider.get();
  }

  public static MembersInjector<Billing> create(
      MembersInjector<BillingProcessor> supertypeInjector,
      Provider<Integer> lookupQuotaProvider) {  
    return new Billing_MembersInjector(supertypeInjector, lookupQuotaProvider);
  }
}
