package me.lannolix.client.task;

import javax.inject.Inject;

import me.lannolix.client.service.WatchDog;

/**
 * Looks a number up on the app's server, within the lookup quota. Not written yet beyond what the
 * app's graph needs to compile (its injected field): the lookup comes with [A4].
 */
public abstract class FetchContactDetailsTask {

    @Inject
    WatchDog watchDog;
}
