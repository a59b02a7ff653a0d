/*
 * Holds one network reading (trigger, screen state, radio, location, time and Wi-Fi details) and
 * serializes it to JSON tagged as the NIR file type.
 */
package com.alvonia.insight.results;

import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.ScreenStates;
import com.alvonia.insight.enums.TriggerEvents;
import com.alvonia.insight.utils.JsonUtils;

public class NetworkInformationResult extends BaseResult {
	public NetworkInformationResult(String projectId, String guid) {
		super(projectId, guid);
	}

	/**
	 * Because it is transient, Java serialization skips this millisecond value, but not the
	 * Timestamp string.
	 */
	public transient long timestampMillis;
	public String Timestamp = "";
	/**
	 * Both enums default to Unknown rather than null.
	 */
	public TriggerEvents TriggerEvent = TriggerEvents.Unknown;
	public ScreenStates ScreenState = ScreenStates.Unknown;
	public RadioInfo RadioInfo = new RadioInfo();
	public LocationInfo LocationInfo = new LocationInfo();
	public TimeInfo TimeInfo = new TimeInfo();
	public WifiInfo WifiInfo = new WifiInfo();
	
	public String toJson() {
		return JsonUtils.toJson(FileTypes.NIR, this);
	}
}
