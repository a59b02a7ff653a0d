package com.alvonia.insight.data;

import java.io.Serializable;

/**
 * The GeoIP answer for a connection: the public address the server saw and the provider, country
 * and city its table gives for it. SuccessfulIspLookup is false until a lookup was answered.
 */
public class IspInfo implements Serializable {
    /**
     * Fixed, so serialized copies stay readable while the fields change compatibly.
     */
    private static final long serialVersionUID = 1L;

    public boolean SuccessfulIspLookup;
    public String IpAddress = "";
    public String IspName = "";
    public String IspCountry = "";
    public String IspCity = "";
}
