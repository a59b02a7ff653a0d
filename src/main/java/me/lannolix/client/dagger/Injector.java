/*
 * Process-wide holder for the app component, built from an AppModule that wraps the app.
 */
package me.lannolix.client.dagger;

import me.lannolix.client.AppModule;
import me.lannolix.client.LannoLixBaseApp;

public enum Injector {
    INSTANCE;

    private AppComponent component;

    public void initAppComponent(LannoLixBaseApp app) {
        this.component = DaggerAppComponent.builder().appModule(new AppModule(app)).build();
    }

    /**
     * Null until initAppComponent runs.
     */
    public AppComponent getAppComponent() {
        return component;
    }
}
