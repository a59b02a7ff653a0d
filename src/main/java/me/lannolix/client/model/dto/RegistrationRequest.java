package me.lannolix.client.model.dto;

import java.util.List;

/**
 * What the device registers with: its phone-book contacts, its accounts and its identity.
 */
public class RegistrationRequest {

    private final List<Contact> contacts;
    private final List<Account> accounts;
    private final Registration subscription;

    /**
     * The lists are kept by reference, not copied, so changes made to them after construction
     * still show in this request.
     */
    public RegistrationRequest(List<Contact> contacts, List<Account> accounts, Registration subscription) {
        this.contacts = contacts;
        this.accounts = accounts;
        this.subscription = subscription;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public Registration getSubscription() {
        return subscription;
    }
}
