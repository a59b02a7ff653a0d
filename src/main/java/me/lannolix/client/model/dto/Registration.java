package me.lannolix.client.model.dto;

/**
 * The device's identity in a registration: its id, country, network operator and language.
 */
public class Registration {

    private final String deviceId;
    private final String countryCode;
    private final String operator;
    private final String language;

    /**
     * All four are stored as given, without checks; they are all Strings, so swapping two
     * arguments compiles without error.
     */
    public Registration(String deviceId, String countryCode, String operator, String language) {
        this.deviceId = deviceId;
        this.countryCode = countryCode;
        this.operator = operator;
        this.language = language;
    }
}
