/*
 * Dagger factory that builds a new IntentResolver on each get call. It reads the context from its
 * provider at that moment, not at construction.
 */
package me.lannolix.client.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentResolver_Factory implements Factory<IntentResolver> {
  private final Provider<Context> contextProvider;

  public IntentResolver_Factory(Provider<Context> contextProvider) {  
    // This null check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentResolver get() {  
    return new IntentResolver(contextProvider.get());
  }

  public static Factory<IntentResolver> create(Provider<Context> contextProvider) {  
    return new IntentResolver_Factory(contextProvider);
  }
}
