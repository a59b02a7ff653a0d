/*
 * Activity-scoped component that builds on AppComponent and adds LicenseModule bindings; its one
 * job is filling the injected fields of AppActivity.
 */
package me.lannolix.client.dagger;

import dagger.Component;

import me.lannolix.client.license.LicenseModule;
import me.lannolix.client.ui.AppActivity;

@ActivityScope
@Component(
        modules = LicenseModule.class,
        dependencies = AppComponent.class
)
public interface AppActivityComponent {

    void inject(AppActivity mainAppActivity);
}
