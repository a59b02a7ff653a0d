/*
 * Names of the three custom HTTP headers for compression, version and subscription.
 */
package me.lannolix.client;

public class ProtocolConstants {

    public static final String HTTP_HEADER_LANNOLIX_COMPRESSION = "X-Content-Encoding";
    public static final String HTTP_HEADER_LANNOLIX_VERSION = "X-Version";
    public static final String HTTP_HEADER_LANNOLIX_SUBSCRIPTION = "X-Subscription";
}
