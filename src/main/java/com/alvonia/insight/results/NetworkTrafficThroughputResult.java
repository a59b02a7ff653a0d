package com.alvonia.insight.results;

import com.alvonia.insight.data.IspInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.MeasurementDirections;
import com.alvonia.insight.enums.NetworkTechnologyType;
import com.alvonia.insight.enums.ThreeState;

/**
 * The traffic of a quarter hour on one technology in one direction: its representative rate in
 * bit/s (ThroughputRv, with the other direction's rate of the same sample), the number of
 * samples and bytes, and the device's state at the representative sample.
 */
public class NetworkTrafficThroughputResult extends BaseResult {

    public NetworkTrafficThroughputResult(String projectId, String guid) {
        super(projectId, guid);
    }

    /**
     * This labels the quarter hour the traffic belongs to.
     */
    public String TimestampBin = "";
    public NetworkTechnologyType Technology = NetworkTechnologyType.Unknown;
    public MeasurementDirections TrafficDirection;
    /**
     * The representative rate in bit/s for this Technology and TrafficDirection.
     */
    public long ThroughputRv;
    /**
     * The rate in the opposite direction, taken from the same sample as ThroughputRv.
     */
    public long ThroughputRvConcurrent;
    public int Samples;
    /**
     * Samples counts the samples behind the rate, and TrafficBytes the bytes moved in the bin.
     */
    public long TrafficBytes;

    public String DeviceInfoOS = "";
    public String DeviceInfoOSVersion = "";
    public String DeviceInfoSimOperator = "";
    public String DeviceInfoSimOperatorName = "";
    public String DeviceInfoSimState = "";
    public ThreeState DeviceInfoPowerSaveMode = ThreeState.Unknown;

    /**
     * These start as empty objects rather than null, unlike the state fields of P3TestResult.
     */
    public RadioInfo RadioInfo = new RadioInfo();
    public WifiInfo WifiInfo = new WifiInfo();
    public LocationInfo LocationInfo = new LocationInfo();
    public TimeInfo TimeInfo = new TimeInfo();
    public IspInfo IspInfoWifi = new IspInfo();
}
