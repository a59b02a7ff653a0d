/*
 * Returns a new array holding AppModule, built with the app, and BillingModule. Each call creates
 * fresh instances.
 */
package me.lannolix.client;

import me.lannolix.client.billing.BillingModule;

public class Modules {
    public static Object[] get(LannoLixBaseApp app) {
        return new Object[] {
                new AppModule(app),
                new BillingModule()
        };
    }
}
