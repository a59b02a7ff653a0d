package me.lannolix.client.model.dto;

import java.util.List;

/**
 * The phone book sent on a subscription's behalf, for the server to know the numbers in it.
 */
public class EnrichmentRequest extends SubscriptionBasedMessage {

    private final List<Contact> contacts;

    public EnrichmentRequest(List<Contact> contacts, String subscriptionId) {
        // The list is kept, not copied, so later changes to it show in the request.
        this.contacts = contacts;
        // This is the inherited protected field, and it may be null before registration.
        this.subscriptionId = subscriptionId;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
