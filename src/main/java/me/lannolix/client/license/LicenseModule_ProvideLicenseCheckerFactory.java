package me.lannolix.client.license;

import dagger.internal.Factory;

/**
 * Dagger factory for the license checker; each get() calls the module again rather than reusing an
 * earlier checker.
 */
public final class LicenseModule_ProvideLicenseCheckerFactory implements Factory<LicenseChecker> {
  private final LicenseModule module;

  public LicenseModule_ProvideLicenseCheckerFactory(LicenseModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LicenseChecker get() {  
    LicenseChecker provided = module.provideLicenseChecker();
    // A null checker fails here, at injection, rather than at its first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LicenseChecker> create(LicenseModule module) {  
    return new LicenseModule_ProvideLicenseCheckerFactory(module);
  }
}
