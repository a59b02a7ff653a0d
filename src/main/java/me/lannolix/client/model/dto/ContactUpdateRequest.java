package me.lannolix.client.model.dto;

/**
 * Request carrying one contact to update, optionally tied to a subscription.
 */
public class ContactUpdateRequest extends SubscriptionBasedMessage {

    private Contact contact;

    /**
     * The no-argument form leaves both contact and subscriptionId null.
     */
    public ContactUpdateRequest(){
        this(null);
    }

    public ContactUpdateRequest(Contact contact) {
        this(contact, null);
    }
    /**
     * A null subscriptionId makes the HTTP wrapper send this as a plain JSON body; a non-null one
     * sends it gzip-streamed as a POST.
     */
    public ContactUpdateRequest(Contact contact, String subscriptionId) {
        this.contact = contact;
        this.subscriptionId = subscriptionId;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
