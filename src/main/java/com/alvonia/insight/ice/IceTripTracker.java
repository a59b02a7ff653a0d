package com.alvonia.insight.ice;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.data.DbIceTripInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.utils.HttpUtils;
import com.alvonia.insight.utils.JsonUtils;

/**
 * Asks a train's on-board portal (InsightConfig.ICE_PORTAL_URL) for the trip and the train's
 * position: a JSON object with Vzn, TrainType, FinalStationName, Latitude and Longitude. The
 * position of the last answer is kept for the next test.
 */
public class IceTripTracker {

    private static final class PortalAnswer {
        String Vzn;
        String TrainType;
        String FinalStationName;
        /**
         * Boxed so that a missing coordinate is null rather than 0.0 for the checks below.
         */
        Double Latitude;
        Double Longitude;
    }

    /**
     * Volatile: it is written on the request thread and read from others.
     */
    private static volatile LocationInfo lastKnownLocation;

    /**
     * The train's position from the portal's last answer; null when none was had.
     */
    public static LocationInfo getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Asks the portal in the background and hands the trip to the listener.
     */
    public void requestTripInfo(final IceTripListener listener) {
        // A new thread for each request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PortalAnswer answer = null;
                try {
                    answer = JsonUtils.fromJson(HttpUtils.get(InsightCore.getInsightConfig().ICE_PORTAL_URL()), PortalAnswer.class);
                } catch (Exception e) {
                    // no portal: no trip
                }
                DbIceTripInfo info = null;
                if (answer != null) {
                    // Only a full pair replaces the position; otherwise the previous one stays.
                    if (answer.Latitude != null && answer.Longitude != null) {
                        LocationInfo location = new LocationInfo();
                        location.LocationLatitude = answer.Latitude;
                        location.LocationLongitude = answer.Longitude;
                        // Published after both fields are set, so readers never see half a
                        // position.
                        lastKnownLocation = location;
                    }
                    info = new DbIceTripInfo();
                    info.Vzn = answer.Vzn == null ? "" : answer.Vzn;
                    info.TrainType = answer.TrainType == null ? "" : answer.TrainType;
                    info.FinalStationName = answer.FinalStationName == null ? "" : answer.FinalStationName;
                }
                // Always called, with null when the request or parsing failed.
                listener.onTripInfoReceived(info);
            }
        }, "IceTripTracker").start();
    }
}
