package me.lannolix.client.model.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Stored subscription state. The lookup limit is 5 until a registration response sets another
 * value.
 */
@JsonAutoDetect
public class Subscription {

    private String id;
    private String peerHost;
    private int lookupPerMinuteLimit = 5;

    public int getLookupPerMinuteLimit() {
        return lookupPerMinuteLimit;
    }

    public void setLookupPerMinuteLimit(int lookupPerMinuteLimit) {
        this.lookupPerMinuteLimit = lookupPerMinuteLimit;
    }

    public String getPeerHost() {
        return peerHost;
    }

    public void setPeerHost(String peerHost) {
        this.peerHost = peerHost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
