package com.alvonia.insight.data;

import com.alvonia.insight.enums.ThreeState;

/**
 * Operating system and SIM of the device.
 */
public class DeviceInfo {

    public String OS = "";
    public String OSVersion = "";
    public String SimOperator = "";
    public String SimOperatorName = "";
    public String SimState = "";
    /**
     * Unknown by default, so a state that was never read is not taken for Disabled.
     */
    public ThreeState PowerSaveMode = ThreeState.Unknown;
}
