package com.alvonia.insight.ice;

import com.alvonia.insight.data.DbIceTripInfo;

/**
 * Told the trip an IceTripTracker asked for; info is null when the portal gave none.
 */
public interface IceTripListener {
    /**
     * Called on the tracker's background thread, not on the caller's.
     */
    void onTripInfoReceived(DbIceTripInfo info);
}
