package com.alvonia.insight.data;

import java.io.Serializable;

/**
 * Internet provider of the connection, as a GeoIP lookup gives it.
 */
public class IspInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean SuccessfulIspLookup;
}
