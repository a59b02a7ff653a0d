package me.lannolix.client.model.dto;

/**
 * A request made on behalf of a subscription, whose id it carries (null before registration).
 */
public class SubscriptionBasedMessage extends LannoLixRequest {

    /**
     * Protected so that subclass constructors set it directly; there is no setter.
     */
    protected String subscriptionId;

    public String getSubscriptionId() {
        return subscriptionId;
    }
}
