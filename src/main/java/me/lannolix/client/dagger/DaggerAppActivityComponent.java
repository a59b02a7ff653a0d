/*
 * Wires the activity-level graph. The builder collects a LicenseModule and an AppComponent, and
 * build() rejects either one if it is missing. The constructor then runs initialize() once to
 * create a provider and an injector, which inject() reuses for every AppActivity. The
 * LicenseChecker is cached per component instance, so all activities injected through the same
 * component share one checker.
 */
package me.lannolix.client.dagger;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import me.lannolix.client.license.LicenseChecker;
import me.lannolix.client.license.LicenseModule;
import me.lannolix.client.license.LicenseModule_ProvideLicenseCheckerFactory;
import me.lannolix.client.ui.AppActivity;
import me.lannolix.client.ui.AppActivity_MembersInjector;

public final class DaggerAppActivityComponent implements AppActivityComponent {
  private Provider<LicenseChecker> provideLicenseCheckerProvider;
  private MembersInjector<AppActivity> appActivityMembersInjector;

  private DaggerAppActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first LicenseChecker the factory makes and returns it on later
    // get() calls, which is how ActivityScope is honoured.
    this.provideLicenseCheckerProvider =
        ScopedProvider.create(
            LicenseModule_ProvideLicenseCheckerFactory.create(builder.licenseModule));

    // The no-op supertype injector means no superclass fields of AppActivity are filled; the
    // provider must already be assigned here because the injector captures it.
    this.appActivityMembersInjector =
        AppActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideLicenseCheckerProvider);
  }

  @Override
  public void inject(AppActivity mainAppActivity) {
    appActivityMembersInjector.injectMembers(mainAppActivity);
  }

  public static final class Builder {
    private LicenseModule licenseModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first; otherwise build throws IllegalStateException instead of
     * returning a component with null parts.
     */
    public AppActivityComponent build() {
      if (licenseModule == null) {
        throw new IllegalStateException("licenseModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerAppActivityComponent(this);
    }

    public Builder licenseModule(LicenseModule licenseModule) {
      if (licenseModule == null) {
        throw new NullPointerException("licenseModule");
      }
      this.licenseModule = licenseModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
