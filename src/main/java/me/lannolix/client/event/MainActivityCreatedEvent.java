package me.lannolix.client.event;

/**
 * Posted on the EventBus when the main screen resumes.
 */
public class MainActivityCreatedEvent {
}
