/*
 * Dagger module that provides the do-nothing LicenseChecker.EMPTY, bound once per activity scope.
 */
package me.lannolix.client.license;

import dagger.Provides;

import me.lannolix.client.dagger.ActivityScope;
import me.lannolix.client.ui.MainAppActivity;

@dagger.Module
public class LicenseModule {

    public LicenseModule(MainAppActivity activity) {
    }

    @Provides
    @ActivityScope
    LicenseChecker provideLicenseChecker() {
        return LicenseChecker.EMPTY;
    }
}
