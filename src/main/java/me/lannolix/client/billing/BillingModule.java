/*
 * Supplies the default lookup allowance, 30, as a singleton int tagged with LookupQuota.
 */
package me.lannolix.client.billing;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BillingModule {

  public BillingModule() {
  }

  @Provides
  @Singleton
  @LookupQuota
  int provideLookupQuota() {
    return 30;
  }
}
