package com.alvonia.insight.results;

import com.alvonia.insight.data.DbIceTripInfo;

/**
 * A connectivity test run on a train's Wi-Fi (file type CTDB), with the trip it ran on.
 */
public class ConnectivityTestDb extends ConnectivityTestResult {
	public ConnectivityTestDb(String projectId, String guid) {
		super(projectId, guid);
	}

	/**
	 * Starts as an empty trip, so a test without a portal answer still has one.
	 */
	public DbIceTripInfo DbIceTripInfo = new DbIceTripInfo();
}
