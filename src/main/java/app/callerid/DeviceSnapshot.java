package app.callerid;

import com.alvonia.insight.enums.ThreeState;

import java.io.Serializable;

/**
 * The device values a traffic period keeps: a serializable copy of part of DeviceInfo, taken
 * when the traffic monitor starts.
 */
public class DeviceSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;

    public String simOperatorName = "";
    public String simOperator = "";
    public String os = "";
    public String osVersion = "";
    public String simState = "";
    public ThreeState powerSaveMode = ThreeState.Unknown;
}
