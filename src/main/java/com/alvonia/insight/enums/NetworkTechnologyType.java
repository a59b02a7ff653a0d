/*
 * Classifies a connection as WiFi, as 2G, 3G or 4G mobile, or as Unknown.
 */
package com.alvonia.insight.enums;

public enum NetworkTechnologyType {
    WiFi,
    Mobile2G,
    Mobile3G,
    Mobile4G,
    Unknown
}
