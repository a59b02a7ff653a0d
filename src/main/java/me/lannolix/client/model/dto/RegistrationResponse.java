package me.lannolix.client.model.dto;

import com.google.common.base.MoreObjects;

/**
 * Registration result: the subscription id, the peer host to use next and the lookup rate limit.
 */
public class RegistrationResponse {

    private String subscriptionId;

    private String peerHost;

    /**
     * Stays 0 when the response omits it.
     */
    private int lookupPerMinuteLimit;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getPeerHost() {
        return peerHost;
    }

    public void setPeerHost(String peerHost) {
        this.peerHost = peerHost;
    }

    public int getLookupPerMinuteLimit() {
        return lookupPerMinuteLimit;
    }

    public void setLookupPerMinuteLimit(int lookupPerMinuteLimit) {
        this.lookupPerMinuteLimit = lookupPerMinuteLimit;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("subscriptionId", subscriptionId)
                .add("peerHost", peerHost)
                .add("lookupPerMinuteLimit", lookupPerMinuteLimit)
                .toString();
    }
}
