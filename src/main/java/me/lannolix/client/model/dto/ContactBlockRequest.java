package me.lannolix.client.model.dto;

/**
 * A contact the user blocks, with the reason given, sent like a contact update.
 */
public class ContactBlockRequest extends ContactUpdateRequest {

    private final String reason;

    public ContactBlockRequest(Contact contact, String subscriptionId, String reason) {
        // The contact and subscription id are carried exactly as in ContactUpdateRequest; reason
        // is added beside them.
        super(contact, subscriptionId);
        this.reason = reason;
    }
}
