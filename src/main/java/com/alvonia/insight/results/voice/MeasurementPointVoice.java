package com.alvonia.insight.results.voice;

import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.NetworkTypes;
import com.alvonia.insight.enums.ScreenStates;
import com.alvonia.insight.enums.ThreeState;
import com.alvonia.insight.enums.voice.CallPhases;
import com.alvonia.insight.results.BaseResult;

/**
 * One sample taken during a call: the call's phase, ms since the call began (Delta), and the
 * radio, Wi-Fi, screen and position at that moment. FkVcId is the VcId of its call.
 */
public class MeasurementPointVoice extends BaseResult {

    public MeasurementPointVoice(String projectId, String sessionId) {
        super(projectId, sessionId);
    }

    /**
     * This is the VcId of the VoiceResult the sample belongs to.
     */
    public String FkVcId = "";
    public long Delta;
    /**
     * CallPhase has no default and is null until set.
     */
    public CallPhases CallPhase;
    public NetworkTypes VoiceNetworkType = NetworkTypes.Unknown;
    public ThreeState IsVoWiFiAvailable = ThreeState.Unknown;
    public ScreenStates ScreenState = ScreenStates.Unknown;
    /**
     * The snapshots are null until the sample is filled.
     */
    public RadioInfo RadioInfo;
    public WifiInfo WifiInfo;
    public LocationInfo LocationInfo;
    public TimeInfo TimeInfo;
}
