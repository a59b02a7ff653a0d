package me.lannolix.client.event;

/**
 * Posted on the EventBus when the no-ads product has been bought.
 */
public class NoAdsPurchasedEvent {
}
