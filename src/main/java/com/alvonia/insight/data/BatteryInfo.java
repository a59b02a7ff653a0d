package com.alvonia.insight.data;

/**
 * Battery state; BatteryLevel is in percent, -1 when unknown.
 */
public class BatteryInfo {

    /**
     * Stays -1 when there is no battery broadcast or its extras are invalid. A reading lies
     * between 0 and 100.
     */
    public float BatteryLevel = -1;
}
