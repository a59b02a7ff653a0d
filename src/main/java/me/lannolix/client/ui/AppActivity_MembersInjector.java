/*
 * Dagger member injector for AppActivity. It first runs the injector for MainAppActivity's fields,
 * then sets licenseChecker from its provider. create is the factory used to build it.
 */
package me.lannolix.client.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.lannolix.client.license.LicenseChecker;

public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  private final MembersInjector<MainAppActivity> supertypeInjector;
  private final Provider<LicenseChecker> licenseCheckerProvider;

  public AppActivity_MembersInjector(
      MembersInjector<MainAppActivity> supertypeInjector,
      Provider<LicenseChecker> licenseCheckerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert licenseCheckerProvider != null;
    this.licenseCheckerProvider = licenseCheckerProvider;
  }

  @Override
  public void injectMembers(AppActivity instance) {
    // A null instance fails fast with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    instance.licenseChecker = licenseCheckerProvider.get();
  }

  public static MembersInjector<AppActivity> create(
      MembersInjector<MainAppActivity> supertypeInjector,
      Provider<LicenseChecker> licenseCheckerProvider) {
    return new AppActivity_MembersInjector(supertypeInjector, licenseCheckerProvider);
  }
}
