/*
 * Runs network measurements and turns their results into stored records: ICMP pings run through
 * the system ping command on a background task, while TCP, FTP and UDP tests report back through
 * the engine, test-run, ping and TCP-report callbacks this class implements. Those callbacks fill
 * one shared result object in stages: start snapshots of device, radio, battery and location state
 * when sockets are set up or a test starts running, end snapshots when a test finishes, and
 * measurement points gathered in per-type lists. SignalSampler threads record radio and Wi-Fi
 * samples during upload and UDP tests, and saveResult or the statistics code later matches those
 * samples to points by time offset. engineStateChanged closes an engine run by stopping samplers,
 * computing statistics, saving the result by its runtime type and notifying the listener. The
 * result object must already exist when engine callbacks arrive, since most of them write to it
 * without a null check.
 */
package com.alvonia.insight.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.callerid.ConnectionStatus;
import app.callerid.Engine;
import app.callerid.EngineConfig;
import app.callerid.EngineDetailedState;
import app.callerid.EngineListener;
import app.callerid.EngineState;
import app.callerid.ForegroundTest;
import app.callerid.PingListener;
import app.callerid.PingReporter;
import app.callerid.TcpReportListener;
import app.callerid.TestRunListener;
import app.callerid.TestState;

import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.InsightSettings;
import com.alvonia.insight.controller.BatteryController;
import com.alvonia.insight.controller.DeviceController;
import com.alvonia.insight.controller.LocationController;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.QuestionAnswerPair;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.speedtest.ErrorCode;
import com.alvonia.insight.speedtest.MeasurementFactory;
import com.alvonia.insight.speedtest.TestListener;
import com.alvonia.insight.speedtest.TestStatus;
import com.alvonia.insight.speedtest.core.net.stats.PacketStats;
import com.alvonia.insight.speedtest.core.tests.PingReport;
import com.alvonia.insight.measurement.tests.config.ServerInfo;
import com.alvonia.insight.speedtest.core.tests.TcpReport;
import com.alvonia.insight.measurement.tests.config.TestConfig;
import com.alvonia.insight.measurement.tests.config.TestType;
import com.alvonia.insight.config.udp.UdpTestConfigBase;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.IpVersions;
import com.alvonia.insight.enums.LtrCriteriaTypes;
import com.alvonia.insight.enums.MeasurementTypes;
import com.alvonia.insight.enums.SpeedtestEndStates;
import com.alvonia.insight.json.PingEntry;
import com.alvonia.insight.results.BandwidthResult;
import com.alvonia.insight.results.LatencyResult;
import com.alvonia.insight.results.P3TestResult;
import com.alvonia.insight.results.UdpThroughputResult;
import com.alvonia.insight.results.speedtest.MeasurementPointLatency;
import com.alvonia.insight.results.speedtest.MeasurementPointThroughput;
import com.alvonia.insight.results.speedtest.MeasurementPointUdpThroughput;
import com.alvonia.insight.time.NtpTimeKeeper;
import com.alvonia.insight.utils.AirportCodeUtils;
import com.alvonia.insight.utils.JsonUtils;
import com.alvonia.insight.utils.LtrIdGenerator;
import com.alvonia.insight.utils.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Class for managing speedtests
 */
public class SpeedtestManager implements EngineListener, PingListener, TestRunListener, PingReporter, TcpReportListener {

    /**
     * LOG TAG
     */
    public static final String TAG = SpeedtestManager.class.getSimpleName();

    /**
     * Speedtest listener
     */
    private TestListener listener;

    /**
     * Sequence/Measurement ID
     */
    private String sequenceId = "";

    /**
     * Application context
     */
    private Context context;

    /**
     * Tests engine
     */
    private Engine engine;

    /**
     * Location controller (location info)
     */
    private LocationController locationController;

    /**
     * Battery controller (battery info)
     */
    private BatteryController batteryController;

    /**
     * IP version for tests
     */
    private IpVersions ipVersion = IpVersions.Unknown;

    /**
     * Test parameters
     */
    private String imei = "";
    /**
     * Stays empty unless the config flag in initialize reads it; saveResult copies it into
     * result.IMSI.
     */
    private String imsi = "";
    /**
     * Copied into result.CustomerID by saveResult; it starts as an empty string so the stored
     * value is never null from this class.
     */
    private String customerId = "";
    /**
     * Set through setMeta and copied into result.Meta on every save, so it applies to whichever
     * result is saved next.
     */
    private String meta = "";
    /**
     * Filled from the config in the constructor and passed to every LatencyResult that
     * IcmpPingTask creates.
     */
    private String projectId;
    /**
     * Copied into result.CampaignId by saveResult.
     */
    private String campaignId = "";

    /**
     * Is this running first ping ?
     */
    private boolean firstPing = true;

    /**
     * Questionnaire
     */
    private ArrayList<QuestionAnswerPair> questionAnswers;
    /**
     * May be null; saveResult stores it through nullToEmpty, so a missing name is saved as an
     * empty string.
     */
    private String questionnaireName;

    /**
     * Settings
     */
    private InsightSettings settings;

    /**
     * Ping test task
     */
    private AsyncTask<Void, Void, LatencyResult> latencyTask;

    /**
     * Speedtest result
     */
    private P3TestResult result;

    /**
     * Latency measurement points
     */
    private ArrayList<MeasurementPointLatency> latencyPoints;

    /**
     * Downloads measurement points
     */
    private ArrayList<MeasurementPointThroughput> downloadPoints;

    /**
     * Upload measurement points
     */
    private ArrayList<MeasurementPointThroughput> uploadPoints;

    /**
     * UDP packet stats
     */
    private ArrayList<PacketStats> udpClientPoints;
    /**
     * Server-side UDP packet stats; saveResult turns each entry into a measurement point, pairing
     * it with the samples that secondUdpSampler wrote into udpServerRadioInfos and
     * udpServerWifiInfos.
     */
    private ArrayList<PacketStats> udpServerPoints;

    /**
     * Upload Signal sampler
     */
    private SignalSampler mainSampler;

    /**
     * Upload Radio Info
     */
    private ArrayList<RadioInfo> uploadRadioInfos;

    /**
     * Upload Wifi Info
     */
    private ArrayList<WifiInfo> uploadWifiInfos;

    /**
     * First UDP signal sampler
     */
    private SignalSampler firstUdpSampler;

    /**
     * Second UDP signal sampler
     */
    private SignalSampler secondUdpSampler;

    /**
     * First UDP Radio Info
     */
    private ArrayList<RadioInfo> udpClientRadioInfos;

    /**
     * First UDP Wifi Info
     */
    private ArrayList<WifiInfo> udpClientWifiInfos;

    /**
     * Second UDP Radio Info
     */
    private ArrayList<RadioInfo> udpServerRadioInfos;

    /**
     * Second UDP Wifi Info
     */
    private ArrayList<WifiInfo> udpServerWifiInfos;

    /**
     * Current test type
     */
    private TestType testType;

    /**
     * Default server connection timeout
     */
    private int defaultTimeout = 10000;

    /**
     * Last measurement timestamp
     */
    private long timestamp;

    /**
     * (TCP test) First points timestamp
     */
    private long tcpStartTime;

    /**
     * (TCP Test) Result steps
     */
    private int tcpStep;

    /**
     * (TCP Test) Total steps
     */
    private int totalSteps;

    /**
     * (UDP test) Client sample step
     */
    private int udpClientStep;

    /**
     * (UDP test) Server sample step
     */
    private int udpServerStep;

    /**
     * (UDP test) Client sample count
     */
    private int udpClientSampleCount;

    /**
     * (UDP test) Server sample count
     */
    private int udpServerSampleCount;

    /**
     * Run total bytes transferred
     */
    private long totalBytes;

    /**
     * Run control server connect time
     */
    private long controlConnectTime;

    /**
     * Run test server connect time
     */
    private long testConnectTime;

    /**
     * Run socket setup time
     */
    private long socketSetupTime;

    /**
     * Accumulated measurement time offset
     */
    private long progressTime;

    /**
     * ICMP ping interval reference
     */
    private int pingInterval;

    /**
     * Initialize manager using an application's context, settings are stored using application context,
     * passing an activity here might cause memory leak
     *
     * @param listener Speedtest listener
     * @param context  Application context
     */
    public SpeedtestManager(TestListener listener, Context context) {
        // Rejected early, so every later callback has a listener; the null checks further down
        // never see a null listener from this path.
        if (listener == null) throw new IllegalArgumentException("ISpeedtestListener is NULL");
        this.listener = listener;
        this.context = context;

        // Config is read once here; only the project id is kept in a field, and initialize reads
        // the IMEI/IMSI flag from the same object.
        InsightConfig config = InsightCore.getInsightConfig();
        this.projectId = config.PROJECT_ID();
        // Held for the user id that runPings passes to each new LatencyResult; IcmpPingTask reads
        // its server list and criteria from InsightCore's settings instead.
        this.settings = new InsightSettings(this.context);
        // initialize sub components
        initialize(context, config);
    }

    /**
     * Creates the controllers and every point and sample list up front, so callbacks and
     * saveResult can add to and read from these lists without null checks.
     */
    private void initialize(Context context, InsightConfig config) {
        // get controllers
        this.locationController = new LocationController(this.context);
        this.batteryController = new BatteryController(this.context);

        // create questions answers list
        questionAnswers = new ArrayList<>();
        this.latencyPoints = new ArrayList<>();
        this.downloadPoints = new ArrayList<>();
        this.uploadPoints = new ArrayList<>();
        this.udpClientPoints = new ArrayList<>();
        this.udpServerPoints = new ArrayList<>();

        //Upload Radio Info
        this.uploadRadioInfos = new ArrayList<>();
        //Upload Wifi Info
        this.uploadWifiInfos = new ArrayList<>();
        //First UDP Radio Info
        this.udpClientRadioInfos = new ArrayList<>();
        //First UDP Wifi Info
        this.udpClientWifiInfos = new ArrayList<>();
        //Second UDP Radio Info
        this.udpServerRadioInfos = new ArrayList<>();
        //Second UDP Wifi Info
        this.udpServerWifiInfos = new ArrayList<>();

        // IMEI and IMSI are read only when the config enables it; otherwise both stay empty
        // strings.
        if (config.BANDWDITH_TEST_MANAGER_GET_IMEI_IMSI()) {
            // The platform TelephonyManager supplies the identifiers; nullToEmpty keeps both
            // fields non-null even when the platform returns null.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.imei = StringUtils.nullToEmpty(manager.getDeviceId());
            this.imsi = StringUtils.nullToEmpty(manager.getSubscriberId());
        }
    }

    /**
     * Resolve IP version and test server address
     */
    private void applyServers(TestConfig[] configs) {
        // get ip version preference
        ipVersion = resolveIpVersion(InsightCore.getInsightConfig().P3ST_CONTROL_SERVER());
        // The result already has to exist here, because the IP version is written into it straight
        // away.
        result.IpVersion = ipVersion;

        // try to resolve servers
        if (configs != null && configs.length > 0) {
            // Only the first test config's server list is used to choose the reported server
            // address, even when several foreground tests run.
            ServerInfo serverInfo = configs[0].getServerInfo();
            if (serverInfo != null) {
                // resolveAddress returns an empty string when no entry matches the chosen IP
                // version, so Server can end up empty but never null.
                result.Server = resolveAddress(serverInfo.addresses);
            }
        }
    }

	/*
     * ======================================================
	 * HELPER METHODS
	 * ======================================================
	 */

    /**
     * Resolve IP version of a specified address (ipv4 or ipv6)
     *
     * @param address address
     * @return IP version
     */
    private IpVersions resolveIpVersion(String address) {
        // InetAddress.getByName may do a DNS lookup for a hostname, so this blocks while name
        // resolution runs.
        try {
            InetAddress byName = InetAddress.getByName(address);
            // Any resolvable address that is not IPv6 counts as IPv4; an unresolvable name falls
            // through to Unknown.
            if (byName instanceof Inet6Address) {
                return IpVersions.IPv6;
            }
            return IpVersions.IPv4;
        } catch (UnknownHostException ignored) {
        }
        return IpVersions.Unknown;
    }

    /**
     * Get server address using specified IP version
     *
     * @param addressList address list (in string format)
     * @return selected address
     */
    private String resolveAddress(String[] addressList) {
        // The empty string is the answer for a null list, an empty list or a list with no matching
        // address.
        String selectedAddress = "";
        if (addressList == null) return selectedAddress;
        for (String address : addressList) {
            try {
                InetAddress byName = InetAddress.getByName(address);
                // With an IPv6 preference only IPv6 entries qualify; with IPv4 or Unknown only
                // IPv4 entries do, and the first qualifying entry in list order wins.
                if (ipVersion == IpVersions.IPv6) {
                    if (byName instanceof Inet6Address) return address;
                } else {
                    if (byName instanceof Inet4Address) return address;
                }
            } catch (UnknownHostException e) {
                // An entry that cannot be resolved is logged and skipped, and the search goes on
                // with the next one.
                e.printStackTrace();
            }
        }
        return selectedAddress;
    }

    /**
     * Save result to the database
     */
    private void saveResult() {
        // Nothing is saved when no result exists yet, so calling this before a test has produced a
        // result has no effect.
        if (this.result == null) return;
        this.result.Meta = meta;
        this.result.CampaignId = campaignId;
        this.result.SequenceID = sequenceId;
        this.result.CustomerID = customerId;
        this.result.IMEI = imei;
        this.result.IMSI = imsi;
        // The answers are copied into a new array, so later changes to questionAnswers do not
        // reach the saved result.
        this.result.QuestionAnswerList = questionAnswers.toArray(new QuestionAnswerPair[questionAnswers.size()]);
        this.result.QuestionnaireName = StringUtils.nullToEmpty(this.questionnaireName);

        //Check result type
        if (this.result instanceof BandwidthResult) {
            // The runtime type of the result picks the storage file type: BWR for bandwidth, LTR
            // for latency and UTR for UDP throughput; any other type is not saved.
            InsightCore.getDatabaseHelper().save(FileTypes.BWR, this.result);
        } else if (this.result instanceof LatencyResult) {
            InsightCore.getDatabaseHelper().save(FileTypes.LTR, this.result);
        } else if (this.result instanceof UdpThroughputResult) {
            // convert packet stats to measurement point
            // set statistics for client test
            ArrayList<MeasurementPointUdpThroughput> clientMps = new ArrayList<>();
            // Each packet-stats entry becomes one point; the radio and Wi-Fi sample is picked at
            // the offset before it is advanced and the point is stamped with the offset after.
            // With a step of 500 the first point uses the samples for offset 0 and is stamped 500,
            // the second uses 500 and is stamped 1000.
            int timeOffset = 0;
            for (int i = 0; i < udpClientPoints.size(); i++) {
                RadioInfo radioInfo = MeasurementFactory.radioInfoAt(timeOffset, udpClientStep, udpClientRadioInfos);
                WifiInfo wifiInfo = MeasurementFactory.wifiInfoAt(timeOffset, udpClientStep, udpClientWifiInfos);
                PacketStats clientPacketStats = udpClientPoints.get(i);
                timeOffset += udpClientStep;
                MeasurementPointUdpThroughput clientMP = MeasurementFactory.createUdpThroughputPoint(clientPacketStats.sentPackets, clientPacketStats.receivedPackets, ((UdpThroughputResult) result).MeasurementPackageSizeClient, clientPacketStats.startTime, clientPacketStats.endTime, clientPacketStats.lostPackets, radioInfo, wifiInfo, timeOffset);
                clientMps.add(clientMP);
            }
            ((UdpThroughputResult) result).calculateClientStats(clientMps);

            // set statistics for server test
            ArrayList<MeasurementPointUdpThroughput> serverMps = new ArrayList<>();
            // The offset is reset so the server-side points are timed from zero, independent of
            // the client-side series.
            timeOffset = 0;
            for (int i = 0; i < udpServerPoints.size(); i++) {
                RadioInfo radioInfo = MeasurementFactory.radioInfoAt(timeOffset, udpServerStep, udpServerRadioInfos);
                WifiInfo wifiInfo = MeasurementFactory.wifiInfoAt(timeOffset, udpServerStep, udpServerWifiInfos);
                PacketStats serverPacketStats = udpServerPoints.get(i);
                timeOffset += udpClientStep;
                MeasurementPointUdpThroughput mp = MeasurementFactory.createUdpThroughputPoint(serverPacketStats.sentPackets, serverPacketStats.receivedPackets, ((UdpThroughputResult) result).MeasurementPackageSizeServer, serverPacketStats.startTime, serverPacketStats.endTime, serverPacketStats.lostPackets, radioInfo, wifiInfo, timeOffset);
                serverMps.add(mp);
            }
            ((UdpThroughputResult) result).calculateServerStats(serverMps);
            InsightCore.getDatabaseHelper().save(FileTypes.UTR, this.result);
        }
    }

	/*
     * ======================================================
	 * Measurement controller
	 * ======================================================
	 */

    /**
     * Stop location fetcher service
     */
    public void stopLocation() {
        // Safe to call at any time; it does nothing when the controller was never created.
        if (locationController != null) locationController.stopListening();
    }

    /**
     * Start location fetcher service
     *
     * @param providerMode location provider mode
     */
    public void startLocation(LocationController.ProviderMode providerMode) {
        // Chooses the location provider mode: when the current Wi-Fi SSID equals one fixed network
        // name the RailNet mode is used, otherwise the caller's mode.
        if (locationController != null) {
            WifiInfo wifiInfo = InsightCore.getWifiController().getWifiInfo();
            if (wifiInfo.WifiSSID.equals("Telekom_ICE")) {
                locationController.startListening(LocationController.ProviderMode.RailNet);
            } else {
                locationController.startListening(providerMode);
            }
        }
    }

    /**
     * Set measurement metadata
     *
     * @param meta metadata
     */
    public void setMeta(String meta) {
        // Takes effect only at the next saveResult, where it is copied into the result.
        this.meta = meta;
    }

    /**
     * Start ping test
     *
     * @param serverAddress  Server hostname or ip address
     * @param packetCount    count of packet are sent
     * @param packetInterval interval between 2 packet (in ms)
     * @param timeout        timeout for each packet (in ms)
     * @param packetSize     size of a packet (in bytes)
     */
    public void startPingTest(String serverAddress, int packetCount, int packetInterval, int timeout, int packetSize) {
        // Delegates with ping-server optimization off, so only the given server is pinged.
        startPingTest(serverAddress, packetCount, packetInterval, timeout, packetSize, false);
    }

    /**
     * Start ping test
     *
     * @param serverAddress      Server hostname or ip address
     * @param packetCount        count of packet are sent
     * @param packetInterval     interval between 2 packet (in ms)
     * @param timeout            timeout for each packet (in ms)
     * @param packetSize         size of a packet (in bytes)
     * @param optimizePingServer order the stored ping servers using the saved criteria
     */
    public void startPingTest(String serverAddress, int packetCount, int packetInterval, int timeout, int packetSize, boolean optimizePingServer) {
        // A fresh answer list for every ping run, so answers from an earlier measurement are not
        // attached to the new latency result.
        this.questionAnswers = new ArrayList<>();
        // The task constructor already notifies the listener with CONNECT and reads the stored
        // server list and criteria, before any background work starts.
        latencyTask = new IcmpPingTask(serverAddress, packetCount, packetInterval, timeout, packetSize, optimizePingServer);
        // THREAD_POOL_EXECUTOR lets the ping task run in parallel with other AsyncTasks instead of
        // queueing on the default serial executor.
        latencyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Cancel running ping test and stop the engine
     */
    public void cancelTests() {
        // cancel(false) does not interrupt the task; runPings notices the cancellation through
        // isCancelled between reply lines and returns null.
        if (latencyTask != null) latencyTask.cancel(false);
        // The engine is stopped on its own thread, but the caller still waits for it through join,
        // so this method blocks until stop returns or throws.
        Thread tStopEngine = new Thread(new Runnable() {
            public void run() {
                try {
                    if (SpeedtestManager.this.engine != null) {
                        SpeedtestManager.this.engine.stop();
                    }
                } catch (Exception e) {
                    // Any exception from stopping the engine is logged and swallowed, so
                    // cancelTests does not throw because of it.
                    e.printStackTrace();
                }
            }
        });
        tStopEngine.start();
        try {
            // If the waiting thread is interrupted, the exception is logged and the method returns
            // while the stop thread may still be running.
            tStopEngine.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set name of done questionnaire
     *
     * @param name questionnaire name
     */
    public void setQuestionnaireName(String name) {
        // Stored until saveResult, which writes it into the result.
        this.questionnaireName = name;
    }

	/*
     * ======================================================
	 * PING SECTION
	 * ======================================================
	 */

    @Override
    public void engineStateChanged(EngineState state) {
        // Locks the same result object that reportPingTime locks while adding latency points, so
        // statistics are not calculated while a point is being added.
        synchronized (this.result) {
            // Any terminal state, including ABORTED, clears each sampler's running flag, so the
            // sampler loops end after their current sleep.
            if (state == EngineState.ERROR || state == EngineState.END || state == EngineState.ABORTED) {
                if (this.mainSampler != null && this.mainSampler.running)
                    this.mainSampler.running = false;
                if (this.firstUdpSampler != null && this.firstUdpSampler.running)
                    this.firstUdpSampler.running = false;
                if (this.secondUdpSampler != null && this.secondUdpSampler.running)
                    this.secondUdpSampler.running = false;
            }
            // Statistics are computed only for TCP ping and download tests; upload statistics are
            // computed in reportTcpRemoteStats, and UDP statistics in saveResult.
            if (state == EngineState.ERROR || state == EngineState.END) {
                if (testType == TestType.TEST_TCPPING) {
                    // finish test
                    ((LatencyResult) result).calculateStats(latencyPoints);
                } else if (testType == TestType.TEST_TCPDOWNLOAD || testType == TestType.TEST_FTPDOWNFILESIZE || testType == TestType.TEST_FTPDOWNPERIOD) {
                    ((BandwidthResult) result).calculateStats(downloadPoints);
                    ((BandwidthResult) result).BytesTransmitted = totalBytes;
                }
            }
            // An engine error takes end snapshots here, because the FINISHED branch of
            // testReportState may not have run before the failure.
            if (state == EngineState.ERROR) {
                result.BatteryInfoOnEnd = batteryController.getBatteryInfo();
                result.LocationInfoOnEnd = locationController.getLastLocationInfo();
                result.MemoryInfoOnEnd = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnEnd = InsightCore.getRadioController().getRadioInfo();
                result.TimeInfoOnEnd = NtpTimeKeeper.getTimeInfo();
                result.TrafficInfoOnEnd = DeviceController.getTrafficInfo();
                result.WifiInfoOnEnd = InsightCore.getWifiController().getWifiInfo();
                saveResult();
                if (listener != null) listener.onTestStatusChanged(TestStatus.ERROR, result.TestErrorReason, timestamp);
            } else if (state == EngineState.END) {
                // A clean END relies on the end snapshots already taken at FINISHED in
                // testReportState and only marks the run as finished before saving.
                if (result.TestErrorReason == ErrorCode.OK) {
                    result.TestEndState = SpeedtestEndStates.Finish;
                    saveResult();
                    if (listener != null) listener.onTestStatusChanged(TestStatus.END, ErrorCode.OK, timestamp);
                } else {
                    result.BatteryInfoOnEnd = batteryController.getBatteryInfo();
                    result.LocationInfoOnEnd = locationController.getLastLocationInfo();
                    result.MemoryInfoOnEnd = DeviceController.getMemoryInfo(this.context);
                    result.RadioInfoOnEnd = InsightCore.getRadioController().getRadioInfo();
                    result.TimeInfoOnEnd = NtpTimeKeeper.getTimeInfo();
                    result.TrafficInfoOnEnd = DeviceController.getTrafficInfo();
                    result.WifiInfoOnEnd = InsightCore.getWifiController().getWifiInfo();
                    saveResult();
                    if (listener != null) listener.onTestStatusChanged(TestStatus.ERROR, result.TestErrorReason, timestamp);
                }
            } else if (state == EngineState.ABORTED) {
                // An aborted run is reported but not saved.
                if (listener != null) listener.onTestStatusChanged(TestStatus.ABORTED, ErrorCode.OK, timestamp);
            }
        }
    }

    /**
     * Called once per ping reply. progress is (index + 1) / totalSteps capped at 1, so index 4 of
     * 10 steps gives 0.5. The first call sets progressTime to -(pingInterval + value) so that
     * adding pingInterval + value brings it to 0; with an interval of 1000 and a next value of 30
     * the second point is stamped 1030.
     */
    @Override
    public void reportPingTime(PingReport pr, int index, long value) {
        float progress = (float) (index + 1) / totalSteps;
        if (progress > 1) progress = 1;
        if (firstPing) {
            progressTime = -pingInterval - value;
            firstPing = false;
        }
        progressTime += pingInterval + value;
        MeasurementPointLatency point = MeasurementFactory.createLatencyPoint(value, InsightCore.getRadioController().getRadioInfo(), progressTime);
        // A point that the factory cannot create is dropped, and the listener gets no progress
        // update for that reply.
        if (point == null) return;
        synchronized (this.result) {
            // Added under the result lock, the same lock engineStateChanged holds while it
            // computes latency statistics.
            this.latencyPoints.add(point);
        }
        if (listener != null) listener.onPingProgress(progress, (int) value);
    }

	/*
     * ======================================================
	 * FTP and DATA TEST SECTION
	 * ======================================================
	 */

    @Override
    public boolean runForegroundTests(ForegroundTest[] foregroundTests) {
        // Only the configs are taken from the foreground tests, and they are used just to fill in
        // the IP version and server address of the result.
        TestConfig[] configs = new TestConfig[foregroundTests.length];
        for (int i = 0; i < configs.length; i++) {
            configs[i] = foregroundTests[i].getConfig();
        }
        applyServers(configs);
        // Always returns true, so every requested foreground test is accepted.
        return true;
    }

    /**
     * Maps each test stage to result fields and listener status. CONNECT and REGISTER time the
     * test-server connection, SETUP_SOCKETS records when socket setup starts, and FINISHED takes
     * end snapshots for every test type, before the per-type branches handle start snapshots and
     * samplers.
     */
    @Override
    public void testReportState(TestConfig testConfig, TestState testState) {
        // This local testType comes from the reporting config and hides the field of the same
        // name, which engineStateChanged reads instead.
        TestType testType = testConfig.getTestType();
        if (testState == TestState.CONNECT) {
            result.TestEndState = SpeedtestEndStates.ConnectingToTestServer;
            if (listener != null) listener.onTestStatusChanged(TestStatus.CONNECT, ErrorCode.OK, timestamp);
            // Start time for the test-server connection; REGISTER subtracts it to get
            // ConnectingTimeTestServerControl.
            testConnectTime = SystemClock.elapsedRealtime();
        }

        if (testState == TestState.REGISTER) {
            result.TestEndState = SpeedtestEndStates.ConnectedToTestServer;
            // Assumes CONNECT came first, otherwise testConnectTime still holds its default or an
            // earlier run's value.
            result.ConnectingTimeTestServerControl = SystemClock.elapsedRealtime() - testConnectTime;
            listener.onTestStatusChanged(TestStatus.REGISTER, ErrorCode.OK, timestamp);
        }

        if (testState == TestState.SETUP_SOCKETS) {
            // Saved so that RUNNING can compute ConnectingTimeTestServerSockets as the time from
            // socket setup to the start of data transfer.
            socketSetupTime = SystemClock.elapsedRealtime();
        }

        if (testState == TestState.FINISHED) {
            // FINISHED marks the result successful for every test type; an error code reported
            // later can still turn the END state into an error report.
            result.Success = true;
            result.TimeInfoOnEnd = NtpTimeKeeper.getTimeInfo();
            result.BatteryInfoOnEnd = batteryController.getBatteryInfo();
            result.LocationInfoOnEnd = locationController.getLastLocationInfo();
            result.MemoryInfoOnEnd = DeviceController.getMemoryInfo(this.context);
            result.RadioInfoOnEnd = InsightCore.getRadioController().getRadioInfo();
            result.TrafficInfoOnEnd = DeviceController.getTrafficInfo();
            result.WifiInfoOnEnd = InsightCore.getWifiController().getWifiInfo();
        }

        // TCP ping takes its start snapshots only once the test is RUNNING, not at SETUP_SOCKETS
        // as the other test types do.
        if (testType == TestType.TEST_TCPPING) {
            if (testState == TestState.RUNNING) {

                // The time from SETUP_SOCKETS to RUNNING gives the socket connection time.
                result.ConnectingTimeTestServerSockets = SystemClock.elapsedRealtime() - socketSetupTime;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(this.context);
                ((LatencyResult) this.result).LtrId = LtrIdGenerator.generate(result.TimeInfoOnStart, result.GUID);
                // The LtrId is built from the start time info and the result GUID, so it has to
                // come after TimeInfoOnStart is set.
                result.TestEndState = SpeedtestEndStates.TestStart;
                if (listener != null) listener.onTestStatusChanged(TestStatus.RUN, ErrorCode.OK, timestamp);
            } else if (testState == TestState.FINISHED) {
                result.TestEndState = SpeedtestEndStates.TestEnd;
            }
        } else if (testType == TestType.TEST_TCPDOWNLOAD) {


            // For download tests start snapshots and the INIT status come at socket setup, and
            // RUNNING only records the socket connection time.
            if (testState == TestState.SETUP_SOCKETS) {

                result.TestEndState = SpeedtestEndStates.TestStart;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(this.context);
                if (listener != null) listener.onTestStatusChanged(TestStatus.INIT, ErrorCode.OK, timestamp);
            } else if (testState == TestState.RUNNING) {
                result.ConnectingTimeTestServerSockets = SystemClock.elapsedRealtime() - socketSetupTime;
                if (listener != null) listener.onTestStatusChanged(TestStatus.RUN, ErrorCode.OK, timestamp);
            } else if (testState == TestState.FINISHED) {
                result.TestEndState = SpeedtestEndStates.TestEnd;
            }

        } else if (testType == TestType.TEST_TCPUPLOAD) {

            // Upload tests follow the same start pattern as downloads but also start a sampler
            // once data flows, since upload points are built later from those samples.
            if (testState == TestState.SETUP_SOCKETS) {

                result.TestEndState = SpeedtestEndStates.TestStart;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(this.context);
                if (listener != null) listener.onTestStatusChanged(TestStatus.INIT, ErrorCode.OK, timestamp);
            } else if (testState == TestState.RUNNING) {

                result.ConnectingTimeTestServerSockets = SystemClock.elapsedRealtime() - socketSetupTime;
                // The sampler collects up to totalSteps radio and Wi-Fi samples, one every tcpStep
                // ms, into the upload lists that reportTcpRemoteStats joins and reads.
                mainSampler = new SignalSampler(testType, totalSteps, tcpStep, uploadRadioInfos, uploadWifiInfos);
                mainSampler.start();
                if (listener != null) listener.onTestStatusChanged(TestStatus.RUN, ErrorCode.OK, timestamp);
            } else if (testState == TestState.FINISHED) {
                result.TestEndState = SpeedtestEndStates.TestEnd;
            }

        } else if (testType == TestType.TEST_FTPDOWNFILESIZE || testType == TestType.TEST_FTPDOWNPERIOD) {


            // Both FTP download variants share the download start handling and collect no samples.
            if (testState == TestState.SETUP_SOCKETS) {

                result.TestEndState = SpeedtestEndStates.TestStart;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(this.context);
                if (listener != null) listener.onTestStatusChanged(TestStatus.INIT, ErrorCode.OK, timestamp);
            } else if (testState == TestState.RUNNING) {
                result.ConnectingTimeTestServerSockets = SystemClock.elapsedRealtime() - socketSetupTime;
                if (listener != null) listener.onTestStatusChanged(TestStatus.RUN, ErrorCode.OK, timestamp);
            } else if (testState == TestState.FINISHED) {
                result.TestEndState = SpeedtestEndStates.TestEnd;
            }


        } else if (testType == TestType.TEST_FTPUPFILESIZE || testType == TestType.TEST_FTPUPPERIOD) {

            // Both FTP upload variants reuse the upload sampler and lists; the file-size variant
            // samples until the running flag is cleared, the period variant stops after totalSteps
            // samples.
            if (testState == TestState.SETUP_SOCKETS) {
                result.TestEndState = SpeedtestEndStates.TestStart;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(this.context);
                if (listener != null) listener.onTestStatusChanged(TestStatus.INIT, ErrorCode.OK, timestamp);
            } else if (testState == TestState.RUNNING) {
                result.ConnectingTimeTestServerSockets = SystemClock.elapsedRealtime() - socketSetupTime;
                // Replaces mainSampler, so only the most recently started sampler is stopped or
                // joined later.
                mainSampler = new SignalSampler(testType, totalSteps, tcpStep, uploadRadioInfos, uploadWifiInfos);
                mainSampler.start();
                if (listener != null) listener.onTestStatusChanged(TestStatus.RUN, ErrorCode.OK, timestamp);
            } else if (testState == TestState.FINISHED) {
                result.TestEndState = SpeedtestEndStates.TestEnd;
            }

        } else if (testType == TestType.TEST_UDP_FIXEDRECEIVEDATA || testType == TestType.TEST_UDP_FIXEDSENDDATA || testType == TestType.TEST_UDP_FIXEDTIMEFRAME) {
            // UDP tests set start snapshots at socket setup like the other types; their samplers
            // are started at RUNNING and stopped at FINISHED.
            if (testState == TestState.SETUP_SOCKETS) {
                result.TestEndState = SpeedtestEndStates.TestStart;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(this.context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(this.context);
                if (listener != null) listener.onTestStatusChanged(TestStatus.INIT, ErrorCode.OK, timestamp);
            } else if (testState == TestState.RUNNING) {

                result.ConnectingTimeTestServerSockets = SystemClock.elapsedRealtime() - socketSetupTime;

                // A receive packet config starts the client-side sampler and a send packet config
                // the server-side one; a test with both directions runs two samplers at once.
                if (((UdpTestConfigBase) testConfig).receivePacket != null) {
                    firstUdpSampler = new SignalSampler(testConfig.getTestType(), udpClientSampleCount, udpClientStep, udpClientRadioInfos, udpClientWifiInfos);
                    firstUdpSampler.start();
                }

                if (((UdpTestConfigBase) testConfig).sendPacket != null) {
                    secondUdpSampler = new SignalSampler(testConfig.getTestType(), udpServerSampleCount, udpServerStep, udpServerRadioInfos, udpServerWifiInfos);
                    secondUdpSampler.start();
                }
                if (listener != null) listener.onTestStatusChanged(TestStatus.RUN, ErrorCode.OK, timestamp);
            } else if (testState == TestState.FINISHED) {
                // Fixed-data UDP samplers loop until their flag is cleared, so they are stopped
                // first; a fixed time-frame sampler ends after its sample count, and join only
                // waits for it to finish.
                if (firstUdpSampler != null && firstUdpSampler.running) {
                    try {
                        if (testConfig.getTestType() == TestType.TEST_UDP_FIXEDSENDDATA || testConfig.getTestType() == TestType.TEST_UDP_FIXEDRECEIVEDATA) {
                            firstUdpSampler.running = false;
                        }
                        // join makes the FINISHED callback wait until the sampler has stopped
                        // writing into the sample lists that saveResult reads.
                        firstUdpSampler.join();
                    } catch (InterruptedException e) {
                        // An interrupted join is logged and the sampler may still be adding
                        // samples.
                        e.printStackTrace();
                    }
                }
                if (secondUdpSampler != null && secondUdpSampler.running) {
                    try {
                        if (testConfig.getTestType() == TestType.TEST_UDP_FIXEDSENDDATA || testConfig.getTestType() == TestType.TEST_UDP_FIXEDRECEIVEDATA) {
                            secondUdpSampler.running = false;
                        }
                        secondUdpSampler.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only records the mapped error code; the result is saved and reported when the engine later
     * reaches END or ERROR.
     */
    @Override
    public void testReportError(TestConfig testConfig, ConnectionStatus connectionStatus, String errorMsg) {
        //Map connection status to error code
        result.TestErrorReason = MeasurementFactory.toErrorCode(connectionStatus);
    }

	/*
     * ======================================================
	 * Signal Sample
	 * ======================================================
	 */

    final class SignalSampler extends Thread {
        /**
         * Collects radio and Wi-Fi samples at a fixed interval into lists owned by the manager.
         * Upload-file and fixed-data UDP types sample until running is cleared, while every other
         * type takes at most sampleCount samples, each step adding one radio and one Wi-Fi entry.
         */
        private TestType testType;
        private int sampleCount;
        private int intervalMs;
        /**
         * Cleared from other threads to end sampling; the loop only reads it between sleeps, so
         * stopping can take up to one interval.
         */
        public boolean running = true;
        /**
         * Shared with the manager; the sampler appends to the same list instance that saveResult
         * or reportTcpRemoteStats reads after the join.
         */
        ArrayList<RadioInfo> radioInfos;
        ArrayList<WifiInfo> wifiInfos;

        /**
         * With sampleCount 10 and intervalMs 1000 the counted mode records up to 10 sample pairs
         * over about 10 seconds.
         */
        public SignalSampler(TestType testType, int sampleCount, int intervalMs, ArrayList<RadioInfo> radioInfos, ArrayList<WifiInfo> wifiInfos) {
            this.testType = testType;
            this.intervalMs = intervalMs;
            this.sampleCount = sampleCount;
            this.radioInfos = radioInfos;
            this.wifiInfos = wifiInfos;
        }

        @Override
        public void run() {
            // These three types have no known sample count, so sampling goes on until the running
            // flag is cleared.
            if (testType == TestType.TEST_FTPUPFILESIZE || testType == TestType.TEST_UDP_FIXEDSENDDATA || testType == TestType.TEST_UDP_FIXEDRECEIVEDATA) {
                while (running) {
                    radioInfos.add(InsightCore.getRadioController().getRadioInfo());
                    wifiInfos.add(InsightCore.getWifiController().getWifiInfo());
                    try {
                        // An interrupted sleep is logged and the loop continues, so interrupting
                        // the thread does not stop it; only the running flag does.
                        sleep(intervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The sample is added before the flag is checked, so a stop request still lets one
                // last sample through.
                for (int i = 0; i < sampleCount; ++i) {
                    radioInfos.add(InsightCore.getRadioController().getRadioInfo());
                    wifiInfos.add(InsightCore.getWifiController().getWifiInfo());
                    if (!running) return;
                    try {
                        sleep(intervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

	/*
     * ======================================================
	 * ICMP PING TASK
	 * ======================================================
	 */

    final class IcmpPingTask extends AsyncTask {
        /**
         * Starts as the requested address and is replaced in runPings by each ping entry's address
         * as it is tried, so it ends as the last server pinged.
         */
        private String server;
        private int pingCount;
        private int pauseMs;
        private int timeoutMs;
        private int packetSize;
        /**
         * The stored ordering rule; it also decides in runPings whether the ping statistics are
         * written back.
         */
        private LtrCriteriaTypes criteria;
        /**
         * When false, runPings pings only the requested server; when true, it uses the stored
         * server list ordered by criteria.
         */
        private boolean useCriteria;
        private String[] servers;

        /**
         * Initialize ICMP task
         *
         * @param server            Server ip or hostname
         * @param pingCount         How many ping are sent
         * @param pauseMs           Delay between 2 ping (in ms)
         * @param timeoutMs         Timeout of each ping (in ms)
         * @param packetSize        Size of each packet (in bytes)
         * @param finderTestEnabled order the stored ping servers using the saved criteria
         */
        public IcmpPingTask(String server, int pingCount, int pauseMs, int timeoutMs, int packetSize, boolean finderTestEnabled) {
            this.server = server;
            this.pingCount = pingCount;
            this.pauseMs = pauseMs;
            this.timeoutMs = timeoutMs;
            this.packetSize = packetSize;
            this.useCriteria = finderTestEnabled;
            // Intervals below 200 ms are raised to 200, so the ping -i argument is never below 0.2
            // seconds.
            if (this.pauseMs < 200) {
                this.pauseMs = 200;
            }
            // The third argument carries the expected duration, pingCount * timeoutMs, in place of
            // a timestamp: 10 pings with a 1000 ms timeout give 10000.
            if (listener != null)
                listener.onTestStatusChanged(TestStatus.CONNECT, ErrorCode.OK, this.pingCount * this.timeoutMs);

            // read pinging server
            InsightSettings settings = InsightCore.getInsightSettings();
            // Both values are read once, on the thread that builds the task, and reused by
            // runPings.
            servers = settings.getServers();
            // Enum valueOf throws IllegalArgumentException when the stored text is not exactly a
            // constant name, so a bad stored criteria fails task creation.
            criteria = LtrCriteriaTypes.valueOf(settings.getCriteria());
        }

        /**
         * Execute ping tests
         *
         * @return ping result
         */
        private LatencyResult runPings() {
            // A task cancelled before it starts returns null straight away, without building any
            // ping order.
            if (isCancelled()) return null;

            // Without criteria the CTItem order holds just the requested server, so the loop below
            // runs at most once.
            LinkedList<PingEntry> pinger;
            if (this.useCriteria) {
                pinger = buildPingOrder(servers, criteria, this.server);
            } else {
                pinger = buildPingOrder(servers, LtrCriteriaTypes.CTItem, this.server);
            }

            // Stays null when the ping order is empty; otherwise it holds the result of the last
            // server tried.
            LatencyResult result = null;
            // Servers are tried in order, with a fresh LatencyResult each, until one answers at
            // least once; if none answers, the last server's result is returned.
            for (int i = 0; i < pinger.size(); i++) {
                long timeNoSleep = SystemClock.uptimeMillis();
                long timeWithSleep = SystemClock.elapsedRealtime();

                // initialize latency result
                PingEntry pingEntry = pinger.get(i);
                // Counted before pinging, so every server tried adds to its totalTests whether it
                // answers or not.
                pingEntry.totalTests++;
                this.server = pingEntry.address;
                ArrayList<MeasurementPointLatency> points = new ArrayList<>();

                // Each attempt starts a new result with its own start snapshots and LtrId, so a
                // failed server's data is not carried into the next one.
                result = new LatencyResult(projectId, settings.getUserId());
                result.BatteryInfoOnStart = batteryController.getBatteryInfo();
                result.LocationInfoOnStart = locationController.getLastLocationInfo();
                result.ScreenStateOnStart = DeviceController.getScreenState(context);
                result.MeasurementType = MeasurementTypes.IPING;
                result.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
                result.LtrId = LtrIdGenerator.generate(result.TimeInfoOnStart, result.GUID);
                result.MemoryInfoOnStart = DeviceController.getMemoryInfo(context);
                result.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
                result.TrafficInfoOnStart = DeviceController.getTrafficInfo();
                result.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
                result.DeviceInfo = DeviceController.getDeviceInfo(context);
                result.Pings = pingCount;
                result.Pause = pauseMs;
                result.Server = server;

                // The interval and timeout are given to ping in seconds: pauseMs 1000 becomes "-i
                // 1.0" and timeoutMs 2000 becomes "-W 2.0".
                String[] cmd = new String[]{"ping", "-i", String.valueOf(pauseMs / 1000.0), "-W", String.valueOf(timeoutMs / 1000.0), "-c", String.valueOf(pingCount), "-s", String.valueOf(packetSize), String.valueOf(this.server)};
                Process process;
                // Becomes true as soon as one reply line yields a round-trip time; that stops the
                // loop over servers.
                boolean success = false;
                int successPings = 0;
                try {
                    if (listener != null)
                        listener.onTestStatusChanged(TestStatus.PING, ErrorCode.OK, this.pingCount * this.timeoutMs);
                    // Refuses empty addresses and ones starting with "-", so the address cannot be
                    // read by ping as an option.
                    if (this.server == null || this.server.trim().isEmpty() || this.server.startsWith("-")) {
                        throw new IllegalArgumentException("Invalid ping server address: " + this.server);
                    }
                    //  size of packet is added 8 + 20 bytes to the given value.
                    process = Runtime.getRuntime().exec(cmd);
                    // Only standard output is read; each reply line is matched to one measurement
                    // point.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    // skip the header line
                    String line = reader.readLine();
                    // Base time for each point's Delta, the time since reading of the reply lines
                    // began.
                    long currentTime = SystemClock.elapsedRealtime();
                    // Exactly pingCount lines are read, one per expected reply, whatever the
                    // process prints.
                    for (int val = 0; val < pingCount; val++) {
                        // Checked before each line, so a cancelled task closes the reader and
                        // returns null after at most one more line.
                        if (isCancelled()) {
                            reader.close();
                            return null;
                        }
                        line = reader.readLine();
                        MeasurementPointLatency point = new MeasurementPointLatency();
                        // Delta is measured at the time the line is read, not at the time the ping
                        // was sent.
                        point.Delta = SystemClock.elapsedRealtime() - currentTime;
                        RadioInfo radioInfo = InsightCore.getRadioController().getRadioInfo();
                        point.ConnectionType = radioInfo.ConnectionType;
                        point.NetworkType = radioInfo.NetworkType;
                        point.RxLev = radioInfo.RXLevel;
                        // Lines that are empty or do not match the expected shape still become
                        // points, but without a parsed round-trip time.
                        if (line != null && line.length() > 0) {
                            // this is OK
                            String[] args = line.split(" ");
                            int timeIndex = -1;
                            // A normal reply line such as "64 bytes from HOST: icmp_seq=1 ttl=57
                            // time=12.3 ms" splits into 8 tokens, putting time= at index 6; a
                            // 9-token line puts it at index 7.
                            if (args.length == 8 || args.length == 9) {
                                timeIndex = args.length - 2;
                            }
                            if (timeIndex == 6 || timeIndex == 7) {
                                // "time=12.3" becomes 12.3 and rounds to an Rtt of 12.
                                double d = Double.parseDouble(args[timeIndex].replace("time=", ""));
                                point.Rtt = (int) Math.round(d);
                                success = true;
                                successPings++;
                                // Progress is val / pingCount, so the third reply of 10 (val 2)
                                // reports 0.2.
                                if (listener != null)
                                    listener.onPingProgress((float) (val) / pingCount, point.Rtt == -1 ? 0 : point.Rtt);
                            }
                        }
                        // Every line read adds a point, so points.size() equals the number of
                        // lines read, matched or not.
                        points.add(point);
                    }
                    reader.close();
                } catch (Exception e) {
                    // A failed start, a parse error or an invalid address is logged, and the
                    // result is still completed below with whatever points were gathered.
                    Log.e(TAG, "IcmpTestAsyncTask: " + e.getMessage());
                    e.printStackTrace();
                }
                // The end state is Finish and the error code OK even when no reply was parsed;
                // Success and SuccessfulPings show whether the server answered.
                result.TestEndState = SpeedtestEndStates.Finish;
                result.TestErrorReason = ErrorCode.OK;
                result.Success = success;
                result.SuccessfulPings = successPings;
                // Statistics are computed only when at least one point exists; calcRatShare is
                // given result.MeasurementPoints after calculateStats has run.
                if (points.size() > 0) {
                    result.calculateStats(points);
                    result.calcRatShare(result.MeasurementPoints);
                }
                result.BatteryInfoOnEnd = batteryController.getBatteryInfo();
                result.LocationInfoOnEnd = locationController.getLastLocationInfo();
                result.ScreenStateOnEnd = DeviceController.getScreenState(context);
                result.MemoryInfoOnEnd = DeviceController.getMemoryInfo(context);
                result.RadioInfoOnEnd = InsightCore.getRadioController().getRadioInfo();
                result.TimeInfoOnEnd = NtpTimeKeeper.getTimeInfo();
                result.TrafficInfoOnEnd = DeviceController.getTrafficInfo();
                result.WifiInfoOnEnd = InsightCore.getWifiController().getWifiInfo();
                // uptimeMillis stops during deep sleep and elapsedRealtime does not, so the two
                // durations differ when the device slept during the run.
                result.DurationOverallNoSleep = SystemClock.uptimeMillis() - timeNoSleep;
                result.DurationOverall = SystemClock.elapsedRealtime() - timeWithSleep;
                result.AirportCode = AirportCodeUtils.getCode(this.server);
                //  stop after host is reached
                if (success) {
                    pingEntry.successCount++;
                    break;
                }
            }
            // The updated counters are written back for every rule except CTItem, the rule used
            // when no stored order is wanted.
            if (this.criteria != LtrCriteriaTypes.CTItem) {
                saveOrder(pinger);
            }

            // Should not save information
            InsightConfig config = InsightCore.getInsightConfig();
            // When the config asks for it, both location snapshots are replaced by empty
            // LocationInfo objects before the result is returned and saved.
            boolean clearLocationData = config.CLEAR_LTR_LOCATION_INFO();
            if (clearLocationData && result != null) {
                result.LocationInfoOnStart = new LocationInfo();
                result.LocationInfoOnEnd = new LocationInfo();
            }
            return result;
        }

        /**
         * Apply ordering rules over list of pinging servers
         *
         * @param servers       Pinging servers
         * @param criteria      Ordering rule
         * @param defaultServer Server used when the rule is CTItem
         * @return Ordered servers
         */
        private LinkedList<PingEntry> buildPingOrder(String[] servers, LtrCriteriaTypes criteria, String defaultServer) {
            // Builds the list of servers to try. Stored entries are parsed from settings, then put
            // in place of the plain entry for the same address, so their counters carry over
            // between runs; the criteria then picks the order.
            LinkedList<PingEntry> pinger = new LinkedList<>();
            // fallback list
            LinkedList<PingEntry> fallback = new LinkedList<>();
            // load statistics
            InsightSettings settings = InsightCore.getInsightSettings();
            Set<String> savedEntries = settings.getPingEntries();
            // create cached list
            List<PingEntry> cachedEntries = new LinkedList<>();
            if (savedEntries != null) {
                for (String json : savedEntries) {
                    PingEntry pingEntry = JsonUtils.fromJson(json, PingEntry.class);
                    // Entries that do not parse are skipped, so one damaged stored entry does not
                    // block the rest.
                    if (pingEntry != null) {
                        cachedEntries.add(pingEntry);
                    }
                }
            }

            // One plain entry per configured server in list order; this list is the NoChange order
            // and the input for sorting and shuffling.
            for (String server : servers) {
                PingEntry pingEntry = new PingEntry();
                pingEntry.address = server;
                fallback.add(pingEntry);
            }
            // update
            for (PingEntry entry : cachedEntries) {
                for (int i = 0; i < servers.length; i++) {
                    // Matching is by exact address; stored entries for servers no longer
                    // configured are dropped, since only indexes in servers are replaced.
                    if (servers[i].equals(entry.address)) {
                        fallback.set(i, entry);
                    }
                }
            }

            switch (criteria) {
                // CTItem ignores the stored list and yields a single entry for the default server
                // with fresh counters.
                case CTItem: {
                    PingEntry entry = new PingEntry();
                    entry.address = defaultServer;
                    pinger.add(entry);
                    break;
                }
                case NoChange:
                    pinger = fallback;
                    break;
                case TotalTests:
                    // Ascending order by totalTests puts the least-tried server first: counts of
                    // 5, 2 and 9 give the order 2, 5, 9.
                    Collections.sort(fallback, new Comparator<PingEntry>() {
                        @Override
                        public int compare(PingEntry pe1, PingEntry pe2) {
                            return pe1.totalTests - pe2.totalTests;
                        }
                    });
                    pinger = new LinkedList<>(fallback);
                    break;
                case FullSuccessful:
                    // Ascending order by successCount puts the server with the fewest successful
                    // runs first.
                    Collections.sort(fallback, new Comparator<PingEntry>() {
                        @Override
                        public int compare(PingEntry pe1, PingEntry pe2) {
                            return pe1.successCount - pe2.successCount;
                        }
                    });
                    pinger = new LinkedList<>(fallback);
                    break;
                case Random:
                    // Seeded from the clock, so each run gets a different order.
                    Collections.shuffle(fallback, new Random(System.nanoTime()));
                    pinger = new LinkedList<>(fallback);
                    break;
                // Any other criteria leaves the list empty, so runPings tries no server and
                // returns null.
                default:
                    break;
            }
            return pinger;
        }

        /**
         * Save order in local storage
         *
         * @param order order to be saved
         */
        private void saveOrder(LinkedList<PingEntry> order) {
            // Entries go into a set of their string forms, so entries with identical strings are
            // stored once; buildPingOrder reads them back with JsonUtils.fromJson.
            Set<String> content = new HashSet<>();
            for (PingEntry entry : order) {
                content.add(entry.toString());
            }
            InsightSettings settings = InsightCore.getInsightSettings();
            settings.savePingEntries(content);
        }

        /**
         * Runs the whole ping sequence on the executor thread; all listener progress calls from
         * runPings come from that thread.
         */
        @Override
        protected Object doInBackground(Object... arg0) {
            return this.runPings();
        }

        /**
         * AsyncTask calls this on the main thread; a LatencyResult becomes the manager's current
         * result so that saveResult stores it as LTR.
         */
        @Override
        protected void onPostExecute(Object result) {
            LatencyResult latencyResult = (LatencyResult) result;
            super.onPostExecute(latencyResult);
            if (latencyResult != null) {
                // Replaces whatever result an engine test left in the shared field, so engine
                // callbacks after this point write into the ping result.
                SpeedtestManager.this.result = latencyResult;
                saveResult();
                if (listener != null) listener.onTestStatusChanged(TestStatus.END, ErrorCode.OK, 0);
            } else {
                // A null result, as runPings returns for a cancelled task or an empty server
                // order, is reported as ABORTED and nothing is saved.
                if (listener != null) listener.onTestStatusChanged(TestStatus.ABORTED, ErrorCode.OK, 0);
            }
        }
    }

    /**
     * Kept so that reportTcpEndtime can compute the download duration from the difference of the
     * two timestamps.
     */
    @Override
    public void reportTcpStarttime(TcpReport tcpReport, long timestamp) {
        this.tcpStartTime = timestamp;

    }

    /**
     * Only downloads take their duration from these timestamps; uploads take it from the start and
     * end times in reportTcpRemoteStats.
     */
    @Override
    public void reportTcpEndtime(TcpReport tcpReport, long timestamp) {
        if (tcpReport.getTestType() == TestType.TEST_TCPDOWNLOAD) {
            ((BandwidthResult) result).MeasurementDuration = (int) (timestamp - tcpStartTime);
        }
    }

    /**
     * Called per time step with the bytes counted locally. progress is (timeIndex + 1) /
     * totalSteps capped at 1, and progressTime grows by tcpStep per call, so with a step of 250
     * the points are stamped 250, 500, 750.
     */
    @Override
    public void reportTcpLocalStats(TcpReport tcpReport, int timeIndex, long bytes) {
        float progress = (float) (timeIndex + 1) / this.totalSteps;
        if (progress > 1) progress = 1;
        // tcpStep, held in tcpByteCount, is the second argument of createThroughputPoint and also
        // the amount progressTime advances.
        long tcpByteCount = tcpStep;
        RadioInfo radioInfo = InsightCore.getRadioController().getRadioInfo();
        WifiInfo wifiInfo = InsightCore.getWifiController().getWifiInfo();
        progressTime += tcpByteCount;
        MeasurementPointThroughput point = MeasurementFactory.createThroughputPoint(bytes, tcpByteCount, radioInfo, wifiInfo, progressTime);
        if (point == null) return;
        // Only download points are kept and counted in totalBytes; upload points are rebuilt from
        // the server-side byte counts in reportTcpRemoteStats.
        if (tcpReport.getTestType() == TestType.TEST_TCPDOWNLOAD) {
            this.downloadPoints.add(point);
            this.totalBytes += bytes;
        }
        // The listener gets this point's rate for both directions, even though upload points built
        // here are not stored.
        if (listener != null) listener.onTransferProgress(progress, point.ThroughputRate);
    }

    @Override
    public void reportTcpRemoteStats(TcpReport tcpReport, int timeIndex, long startTime, long endTime, long[] bytes) {
        // Arrays with fewer than two entries are ignored, so no upload statistics are computed for
        // them.
        if (bytes != null && bytes.length >= 2) {
            if (tcpReport.getTestType() == TestType.TEST_TCPUPLOAD) {
                ((BandwidthResult) result).MeasurementDuration = (int) (endTime - startTime);
                // join main sampler

                if (mainSampler != null) {
                    try {
                        // Waits for the upload sampler so its sample lists are complete before
                        // they are matched to points.
                        mainSampler.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Each byte count becomes one point: samples are looked up at the offset before it
                // is advanced and the point is stamped after, so with tcpStep 250 the first point
                // uses offset 0 and is stamped 250.
                int sampleIndex = 0;
                for (int i = 0; i < bytes.length; ++i) {
                    RadioInfo radioInfo = MeasurementFactory.radioInfoAt(sampleIndex, tcpStep, uploadRadioInfos);
                    WifiInfo wifiInfo = MeasurementFactory.wifiInfoAt(sampleIndex, tcpStep, uploadWifiInfos);
                    sampleIndex += tcpStep;
                    this.uploadPoints.add(MeasurementFactory.createThroughputPoint(bytes[i], tcpStep, radioInfo, wifiInfo, sampleIndex));
                    // totalBytes also includes any bytes added earlier in the same run, since it
                    // is not reset here.
                    this.totalBytes += bytes[i];
                }
                ((BandwidthResult) result).calculateStats(uploadPoints);
                ((BandwidthResult) result).BytesTransmitted = totalBytes;
            }
        }
    }

	/*
     * ======================================================
	 * Engine Controller
	 * ======================================================
	 */

    @Override
    public void engineReportDetailedState(EngineDetailedState detailedState) {
        // Times the control-server connection: CONTROL_CONNECTING stores the start time and
        // CONTROL_REQUEST stores the elapsed time in the result.
        if (detailedState == EngineDetailedState.CONTROL_CONNECTING) {
            result.TestEndState = SpeedtestEndStates.ConnectingToControlServer;
            if (listener != null) listener.onTestStatusChanged(TestStatus.CONNECT_CONTROL, ErrorCode.OK, timestamp);
            controlConnectTime = SystemClock.elapsedRealtime();
        } else if (detailedState == EngineDetailedState.CONTROL_REQUEST) {
            result.TestEndState = SpeedtestEndStates.ConnectedToControlServer;
            if (listener != null) listener.onTestStatusChanged(TestStatus.REQUEST, ErrorCode.OK, timestamp);
            result.ConnectingTimeControlServer = SystemClock.elapsedRealtime() - controlConnectTime;
        }
    }

    /**
     * Uses the same status-to-error mapping as testReportError; a later code overwrites an earlier
     * one, and END or ERROR decides the outcome.
     */
    @Override
    public void engineReportMessage(ConnectionStatus connectionStatus, String message) {
        result.TestErrorReason = MeasurementFactory.toErrorCode(connectionStatus);
    }

    /**
     * Configuration updates from the engine are accepted and ignored.
     */
    @Override
    public void engineUpdateConfig(EngineConfig engineConfig) {
    }

}
