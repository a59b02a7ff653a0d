package com.alvonia.insight.results;

import com.alvonia.insight.data.BatteryInfo;
import com.alvonia.insight.data.DeviceInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.voice.CallDirections;
import com.alvonia.insight.enums.voice.CallEndTypes;
import com.alvonia.insight.results.voice.MeasurementPointVoice;

import java.util.ArrayList;

/**
 * One call: the other party (BMSISDN), direction, timings in ms, how it ended, the share of its
 * connected samples on each radio technology, and the device's state at start and end. Its
 * samples are stored as rows of their own, so the list is left out of the call's JSON.
 */
public class VoiceResult extends BaseResult {

    public VoiceResult(String projectId, String sessionId) {
        super(projectId, sessionId);
    }

    /**
     * Each MeasurementPointVoice of this call carries this value in its FkVcId.
     */
    public String VcId = "";
    public String PreviousVcId = "";
    public String BMSISDN = "";
    public boolean IsIdenticalBParty;
    public CallDirections CallDirection;
    public boolean CallSuccessful;
    /**
     * CallEndType starts Unknown until the call's end is known.
     */
    public CallEndTypes CallEndType = CallEndTypes.Unknown;
    /** Name of the DisconnectCause, "" when none was reported. */
    public String CallDisconnectCause = "";
    public String CallPreciseDisconnectCause = "";
    public int DropInWindowTime;
    public int CallReestablishments;
    public boolean MissingPermissionCallLog;
    public boolean IsVoLteEnabled;
    public boolean IsVoWiFiEnabled;

    /**
     * These are durations in ms.
     */
    public long CallSetupTime;
    public long CallAlertingTime;
    public long TimeToConnect;
    public long CallDuration;

    /**
     * The timestamps stay "" and the TimeInfo snapshots stay null until each moment is reached.
     */
    public String TimestampOnStart = "";
    public String TimestampOnEstablished = "";
    public String TimestampOnEnd = "";
    public TimeInfo TimeInfoOnStart;
    public TimeInfo TimeInfoOnEstablished;
    public TimeInfo TimeInfoOnEnd;

    /**
     * These are fractions of the connected samples, one per technology.
     */
    public double VoiceRatShare2G;
    public double VoiceRatShare3G;
    public double VoiceRatShare4G;
    public double VoiceRatShareVoWiFi;
    public double VoiceRatShareUnknown;

    /**
     * The device state snapshots start null, like those of P3TestResult.
     */
    public DeviceInfo DeviceInfo;
    public BatteryInfo BatteryInfoOnStart;
    public BatteryInfo BatteryInfoOnEnd;
    public LocationInfo LocationInfoOnStart;
    public LocationInfo LocationInfoOnEnd;
    public RadioInfo RadioInfoOnStart;
    public RadioInfo RadioInfoOnEnd;
    public WifiInfo WifiInfoOnStart;
    public WifiInfo WifiInfoOnEnd;

    /**
     * The list is transient, so it stays out of the call's JSON; its samples are stored as rows
     * linked by FkVcId.
     */
    public transient ArrayList<MeasurementPointVoice> MpvList = new ArrayList<>();
}
