package me.lannolix.client.task;

/**
 * The lookup of the contact screen. Not written yet beyond what the app's graph needs to compile:
 * it comes with [A6].
 */
public abstract class FetchProfileContactDetailsTask extends FetchContactDetailsTask {
}
