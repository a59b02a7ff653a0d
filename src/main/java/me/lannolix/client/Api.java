package me.lannolix.client;

import javax.inject.Inject;

import me.lannolix.client.cache.Cache;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.service.WatchDog;

/**
 * What the app's server calls rest on, taken from the graph when the application starts: the
 * registration data, the lookup quota and the object cache.
 */
public class Api {

    @Inject
    RegistrationRequest registrationRequest;

    @Inject
    WatchDog watchDog;

    @Inject
    Cache cache;

    public Api() {
        LannoLixBaseApp.getGraph().inject(this);
    }

    public RegistrationRequest getRegistrationRequest() {
        return registrationRequest;
    }
}
