package me.lannolix.client.billing;

import dagger.internal.Factory;

/**
 * Dagger factory: each get() asks the module again, so no value is kept here.
 */
public final class BillingModule_ProvideLookupQuotaFactory implements Factory<Integer> {
  private final BillingModule module;

  public BillingModule_ProvideLookupQuotaFactory(BillingModule module) {  
    // Asserts are off by default on Android, so a null module is not caught here.
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    return module.provideLookupQuota();
  }

  public static Factory<Integer> create(BillingModule module) {  
    return new BillingModule_ProvideLookupQuotaFactory(module);
  }
}
