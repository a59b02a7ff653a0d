package com.alvonia.insight.data;

import java.io.Serializable;

/**
 * Wi-Fi connection: WifiSSID is the network name ("" when not connected), WifiSSID_Full the SSID
 * as the system reports it (null when not connected).
 */
public class WifiInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String WifiSSID = "";
    /**
     * No default: stays null when not connected, so check it before use.
     */
    public String WifiSSID_Full;
    public long WifiLinkSpeedBps;
}
