/*
 * Holds a snapshot of installed apps together with device and time details, and turns it into JSON
 * tagged as the IA file type.
 */
package com.alvonia.insight.results;

import com.alvonia.insight.data.DeviceInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.results.appusage.InstalledApp;
import com.alvonia.insight.utils.JsonUtils;

public class InstalledAppsResult extends BaseResult {
	public InstalledAppsResult(String projectId, String guid) {
		super(projectId, guid);
	}
	
	public String TimestampSnapshot = "";
	public String HostAppPackageName = "";
	public DeviceInfo DeviceInfo = new DeviceInfo();
	public TimeInfo TimeInfo = new TimeInfo();
	/**
	 * Starts as an empty array rather than null, so a new record holds no apps.
	 */
	public InstalledApp[] InstalledApps = new InstalledApp[0];
	
	public String toJson() {
		return JsonUtils.toJson(FileTypes.IA, this);
	}
}
