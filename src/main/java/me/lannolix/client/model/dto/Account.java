package me.lannolix.client.model.dto;

/**
 * One of the device's accounts, as sent with the registration.
 */
public class Account {

    /**
     * Set once in the constructor; the class has no getters or setters.
     */
    private final String name;
    private final String type;

    public Account(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
