package com.alvonia.insight.results;

import com.alvonia.insight.controller.RadioController;
import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.MeasurementTypes;
import com.alvonia.insight.enums.NetworkGenerations;
import com.alvonia.insight.enums.ScreenStates;
import com.alvonia.insight.results.speedtest.MeasurementPointLatency;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A latency test: its pings and their round-trip statistics in ms (-1 while no ping was
 * answered), and the share of the pings on each radio technology.
 */
public class LatencyResult extends P3TestResult {

    /**
     * The project and guid go straight to P3TestResult; this class adds no identity of its own.
     */
    public LatencyResult(String projectId, String guid) {
        super(projectId, guid);
    }

    public String LtrId = "";
    public String AirportCode = "";
    public MeasurementTypes MeasurementType;
    public ScreenStates ScreenStateOnStart = ScreenStates.Unknown;
    public ScreenStates ScreenStateOnEnd = ScreenStates.Unknown;
    public int Pings;
    public int Pause;
    public int SuccessfulPings;
    public long DurationOverall;
    public long DurationOverallNoSleep;

    /**
     * These stay -1 when no ping is answered, because calculateStats only overwrites them when
     * summarize returns values.
     */
    public double RttMin = -1;
    public double RttAvg = -1;
    public double RttMedian = -1;
    public double RttMax = -1;

    public double RatShare2G;
    public double RatShare3G;
    public double RatShare4G;
    public double RatShareWiFi;
    public double RatShareUnknown;

    public MeasurementPointLatency[] MeasurementPoints = new MeasurementPointLatency[0];

    /**
     * Keeps the points and works out the statistics of the answered ones.
     */
    public void calculateStats(ArrayList<MeasurementPointLatency> points) {
        // Every point is kept, unanswered ones too; only the statistics skip them.
        MeasurementPoints = points.toArray(new MeasurementPointLatency[points.size()]);
        int answered = 0;
        // The array is sized for all points but filled only up to answered. Without the copyOf
        // below, the unused zero slots would count as 0 ms pings.
        int[] rtts = new int[points.size()];
        for (MeasurementPointLatency point : points) {
            // A negative Rtt marks a ping without reply. A 0 ms reply still counts.
            if (point.Rtt >= 0) {
                rtts[answered++] = point.Rtt;
            }
        }
        double[] stats = summarize(Arrays.copyOf(rtts, answered));
        // summarize returns null when no ping was answered. The fields then keep the values they
        // had.
        if (stats != null) {
            RttMin = stats[0];
            RttAvg = stats[1];
            RttMedian = stats[2];
            RttMax = stats[3];
        }
    }

    /**
     * Share of the points taken on Wi-Fi and on each mobile generation.
     */
    public void calcRatShare(MeasurementPointLatency[] points) {
        // An empty array returns here instead of dividing by zero, which leaves the shares as they
        // were.
        if (points.length == 0) {
            return;
        }
        int wifi = 0, gen2 = 0, gen3 = 0, gen4 = 0;
        for (MeasurementPointLatency point : points) {
            NetworkGenerations generation = RadioController.getNetworkGeneration(point.NetworkType);
            // Wi-Fi is tested first, so a Wi-Fi point counts as Wi-Fi whatever its NetworkType
            // says.
            if (point.ConnectionType == ConnectionTypes.WiFi) {
                wifi++;
            } else if (generation == NetworkGenerations.Gen2) {
                gen2++;
            } else if (generation == NetworkGenerations.Gen3) {
                gen3++;
            } else if (generation == NetworkGenerations.Gen4) {
                gen4++;
            }
        }
        // Dividing by a double keeps these from being integer divisions: 3 of 4 points on 4G gives
        // 0.75, not 0.
        double count = points.length;
        RatShareWiFi = wifi / count;
        RatShare2G = gen2 / count;
        RatShare3G = gen3 / count;
        RatShare4G = gen4 / count;
        // Unknown takes every point not counted above, including other generations, so the five
        // shares add up to 1.
        RatShareUnknown = (points.length - wifi - gen2 - gen3 - gen4) / count;
    }
}
