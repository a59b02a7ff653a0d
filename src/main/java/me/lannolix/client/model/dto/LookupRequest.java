package me.lannolix.client.model.dto;

import com.google.common.base.MoreObjects;

import me.lannolix.client.model.constants.LookupRequestDirection;
import me.lannolix.client.model.constants.LookupRequestSource;

/**
 * Lookup of one phone number. It can carry a registration request, which switches the HTTP wrapper
 * to a gzip-streamed body.
 */
public class LookupRequest extends SubscriptionBasedMessage {

    private RegistrationRequest registrationRequest;

    private String phone;

    private int source;

    private int direction;

    /**
     * Defaults to a real-time incoming call lookup.
     */
    public LookupRequest(String subscriptionId, String phone) {
        this(subscriptionId, phone, LookupRequestSource.CALL_REALTIME, LookupRequestDirection.IN);
    }

    /**
     * Source and direction are not checked against the LookupRequestSource and
     * LookupRequestDirection values.
     */
    public LookupRequest(String subscriptionId, String phone, int source, int direction) {
        this.phone = phone;
        this.subscriptionId = subscriptionId;
        this.source = source;
        this.direction = direction;
    }

    public RegistrationRequest getRegistrationRequest() {
        return registrationRequest;
    }

    /**
     * When set, the streamed body writes only registrationRequest and phone; source, direction and
     * sq are left out.
     */
    public void setRegistrationRequest(RegistrationRequest registrationRequest) {
        this.registrationRequest = registrationRequest;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Also logs the sq sequence number inherited through the request hierarchy.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("registrationRequest", registrationRequest)
                .add("phone", phone)
                .add("source", source)
                .add("direction", direction)
                .add("sq", getSq())
                .toString();
    }
}
