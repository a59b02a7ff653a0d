package me.lannolix.client.networking.http;

import me.lannolix.client.networking.NetworkingConstants;

/**
 * Inherits the networking constants, so the server port and backup IP can be read through this
 * class.
 */
public class UrlConstants implements NetworkingConstants {

    public static final String PROTOCOL_HTTP = "http";
    public static final String HTTPS = "https";
    public static final String SCHEMA_DEVIDER = "://";
    /** Path to be used in register request*/
    public static final String BASE_REGISTER_PATH = "/stack/registration";
    /** Path to be used in registration streaming request*/
    public static final String BASE_REGISTER_STREAM = "/stack/registration_streaming";
    /** Path to be used in enrichment streaming request*/
    public static final String BASE_ENRICHMENT_STREAM = "/stack/enrichment_streaming";
    /** Path to be used in lookup request*/
    public static final String BASE_LOOKUP_PATH = "/stack/lookup";
    /** Path to be used in screenshot streaming request*/
    public static final String BASE_SCREENSHOT_STREAM = "/stack/screenshot_streaming";
    /** Path to be used in contact block request*/
    public static final String BASE_CONTACT_BLOCK_PATH = "/stack/contact_block";
    /** Path to be used in gcm registration request*/
    public static final String GCM_REGISTRATION_PATH = "/stack/gcm_reg";
    /** Path to be used in contact update request*/
    public static final String BASE_CONTACT_UPDATE_PATH = "/stack/contact_update";
    /** Web server for static files*/
    public static final String TRUE_CONTACT_WEB_API_HOST = "static.lookup.example";
    public final static String SLASH = "/";
    private static final String ADDRESS_AUTOCOMPLETE_BASE_PATH = "/address/autocomplete";
    public static final String ADDRESS_AUTOCOMPLETE_URL = UrlConstants.HTTPS + SCHEMA_DEVIDER +TRUE_CONTACT_WEB_API_HOST + ADDRESS_AUTOCOMPLETE_BASE_PATH;


}
