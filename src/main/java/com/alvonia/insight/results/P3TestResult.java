package com.alvonia.insight.results;

import com.alvonia.insight.data.BatteryInfo;
import com.alvonia.insight.data.DeviceInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.MemoryInfo;
import com.alvonia.insight.data.QuestionAnswerPair;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.TrafficInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.IpVersions;
import com.alvonia.insight.enums.SpeedtestEndStates;
import com.alvonia.insight.speedtest.ErrorCode;

import java.util.Arrays;

/**
 * What the speed-test results (latency, bandwidth, UDP throughput) have in common: the test's
 * parameters, how far it got, and the device's state when it started and ended.
 */
public class P3TestResult extends BaseResult {

    public P3TestResult(String projectId, String guid) {
        super(projectId, guid);
    }

    public String Meta = "";
    public String CampaignId = "";
    public String SequenceID = "";
    public String CustomerID = "";
    public String IMEI = "";
    public String IMSI = "";
    public String QuestionnaireName = "";
    public QuestionAnswerPair[] QuestionAnswerList = new QuestionAnswerPair[0];
    public String Server = "";
    public IpVersions IpVersion = IpVersions.Unknown;
    /**
     * Success starts false and TestErrorReason starts OK, so a result that is never filled reads
     * as failed without a reason.
     */
    public boolean Success;
    public ErrorCode TestErrorReason = ErrorCode.OK;
    /**
     * This has no default and stays null until the test sets it.
     */
    public SpeedtestEndStates TestEndState;

    public long ConnectingTimeControlServer;
    public long ConnectingTimeTestServerControl;
    public long ConnectingTimeTestServerSockets;

    /**
     * The device state snapshots start null and are only present once the test has taken them.
     */
    public DeviceInfo DeviceInfo;
    public BatteryInfo BatteryInfoOnStart;
    public BatteryInfo BatteryInfoOnEnd;
    public LocationInfo LocationInfoOnStart;
    public LocationInfo LocationInfoOnEnd;
    public MemoryInfo MemoryInfoOnStart;
    public MemoryInfo MemoryInfoOnEnd;
    public RadioInfo RadioInfoOnStart;
    public RadioInfo RadioInfoOnEnd;
    public TimeInfo TimeInfoOnStart;
    public TimeInfo TimeInfoOnEnd;
    public TrafficInfo TrafficInfoOnStart;
    public TrafficInfo TrafficInfoOnEnd;
    public WifiInfo WifiInfoOnStart;
    public WifiInfo WifiInfoOnEnd;

    /**
     * Minimum, mean, median and maximum of the values, which are sorted in place; null when
     * there are none. An even count takes the mean of the two middle values as the median.
     */
    static double[] summarize(int[] values) {
        // With no values this returns null rather than an array, so callers must check for null
        // before reading the result.
        if (values.length == 0) {
            return null;
        }
        // This sorts the caller's array in place. Pass a copy when the original order matters.
        Arrays.sort(values);
        // The sum is a long so that adding many large int values does not overflow.
        long sum = 0;
        for (int value : values) {
            sum += value;
        }
        int middle = values.length / 2;
        // An odd count takes the middle value: {5, 7, 9} gives 7. An even count averages the two
        // middle values: {10, 20, 30, 40} gives (20 + 30) / 2.0 = 25.0.
        double median = values.length % 2 == 1 ? values[middle] : (values[middle - 1] + values[middle]) / 2.0;
        // The result is {min, mean, median, max}. For {10, 20, 30, 40} that is {10, 25.0, 25.0,
        // 40}.
        return new double[]{values[0], (double) sum / values.length, median, values[values.length - 1]};
    }
}
