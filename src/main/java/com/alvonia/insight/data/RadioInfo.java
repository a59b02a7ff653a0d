package com.alvonia.insight.data;

import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.NetworkTypes;
import com.alvonia.insight.enums.ServiceStates;

import java.io.Serializable;

/**
 * Mobile network and active connection; RXLevel is the signal strength in dBm, 0 when unknown.
 */
public class RadioInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ConnectionTypes ConnectionType = ConnectionTypes.Unknown;
    public NetworkTypes NetworkType = NetworkTypes.Unknown;
    public ServiceStates ServiceState = ServiceStates.Unknown;
    public boolean IsRoaming;
    /**
     * 0 means unknown; real readings in dBm are negative.
     */
    public int RXLevel;
    /**
     * Kept as strings so leading zeros of the codes survive, e.g. MNC "01".
     */
    public String MCC = "";
    public String MNC = "";
}
