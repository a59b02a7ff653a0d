package com.alvonia.insight.data;

import java.io.Serializable;

/**
 * Last known position; all zero when none is known.
 */
public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0,0 means no position, so a real fix at exactly 0,0 is read as none.
     */
    public double LocationLatitude;
    public double LocationLongitude;
}
