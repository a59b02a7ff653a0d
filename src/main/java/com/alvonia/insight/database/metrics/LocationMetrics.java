package com.alvonia.insight.database.metrics;

/**
 * Where the traffic of a quarter hour was measured, per technology; zero where none was.
 */
public class LocationMetrics {

    /**
     * A 0,0 pair means no position was measured for that technology.
     */
    public double wifiLatitude;
    public double wifiLongitude;
    public double gen2Latitude;
    public double gen2Longitude;
    public double gen3Latitude;
    public double gen3Longitude;
    public double gen4Latitude;
    public double gen4Longitude;
}
