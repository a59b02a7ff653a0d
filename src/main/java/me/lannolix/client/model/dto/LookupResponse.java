package me.lannolix.client.model.dto;

import com.google.common.base.MoreObjects;

/**
 * Lookup result; registrationResponse is filled only when the lookup also registered.
 */
public class LookupResponse extends InvocationResponse {

    private Contact contact;

    private RegistrationResponse registrationResponse;

    public RegistrationResponse getRegistrationResponse() {
        return registrationResponse;
    }

    public void setRegistrationResponse(RegistrationResponse registrationResponse) {
        this.registrationResponse = registrationResponse;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("contact", contact)
                .add("registrationResponse", registrationResponse)
                .toString();
    }
}
