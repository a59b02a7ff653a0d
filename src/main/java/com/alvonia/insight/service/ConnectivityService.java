package com.alvonia.insight.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.SSLCertificateSocketFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alvonia.insight.InsightConfig;
import com.alvonia.insight.InsightCore;
import com.alvonia.insight.InsightPreferences;
import com.alvonia.insight.controller.BatteryController;
import com.alvonia.insight.controller.DeviceController;
import com.alvonia.insight.controller.LocationController;
import com.alvonia.insight.data.BatteryInfo;
import com.alvonia.insight.data.DbIceTripInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.MultiCdnInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.CtCriteriaTypes;
import com.alvonia.insight.enums.CtTestTypes;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.voice.CallStates;
import com.alvonia.insight.geoip.GeoIpLookup;
import com.alvonia.insight.ice.IceTripListener;
import com.alvonia.insight.ice.IceTripTracker;
import com.alvonia.insight.json.HostEntry;
import com.alvonia.insight.manager.SpeedtestManager;
import com.alvonia.insight.net.DnsResolver;
import com.alvonia.insight.results.ConnectivityTestDb;
import com.alvonia.insight.results.ConnectivityTestResult;
import com.alvonia.insight.speedtest.ErrorCode;
import com.alvonia.insight.speedtest.TestListener;
import com.alvonia.insight.speedtest.TestStatus;
import com.alvonia.insight.ssl.TrustStoreTracker;
import com.alvonia.insight.time.NtpTimeKeeper;
import com.alvonia.insight.utils.AirportCodeUtils;
import com.alvonia.insight.utils.CdnConfigUpdater;
import com.alvonia.insight.utils.JsonUtils;
import com.alvonia.insight.utils.LtrIdGenerator;
import com.alvonia.insight.utils.TruststoreLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

/**
 * Class ConnectivityService
 *
 * Runs the connectivity test (CT)
 */
public class ConnectivityService extends Service  {

    // Log tag
    private static final String logTag = ConnectivityService.class.getSimpleName();

    // Notification id for foreground notification
    private static final int notificationId = ConnectivityService.class.hashCode();

    // Is the test running?
    private boolean testRunning;

    // Location controller
    private LocationController locationController;

    // Telephony manager
    private TelephonyManager telephonyManager;

    // Battery controller
    private BatteryController batteryController;

    // User preferences
    private InsightPreferences preferences;

    // Alarm manager
    private AlarmManager alarmManager;

    // Config values
    private String projectId;
    private String hostname;
    private String filename;
    private String ip;
    private float minBatteryLevel;
    private boolean roamingEnabled;
    private boolean statsEnabled;
    private boolean allowInIdle;
    private long testInterval;
    private long keepAliveInterval;

    // Current test interval (regular or keep-alive)
    private long currentInterval;
    private boolean startNow;

    // Helper to get random
    private Random random;

    // ICE Train
    private IceTripTracker iceTripTracker;
    private DbIceTripInfo iceTripInfo;

    // List of hosts that are used for testing and their preference
    private String[] hosts;

    // criteria used to update list and decide which host is next
    private CtCriteriaTypes criteria;

    // Pending Intent to be used for alarm
    private PendingIntent pendingIntent;

    // Not used, as we only do start services
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Task that performs the test
    final class ConnectivityTestTask extends AsyncTask implements TestListener {

        // Return value of background task
        private ConnectivityTestResult result;

        // Listener to report progress
        InsightCore.ConnectivityTestListener listener;

        private SpeedtestManager locationReporter;

        @Override
        protected void onPreExecute() {

            // Set status
            testRunning = true;

            // Get listener (for callback)
            listener = InsightCore.getOnConnectivityTestListener();

            // Fire beginning event
            if (listener != null) {
                listener.onTestStarted();
            }

        }

        // Start background thread
        @Override
        protected Object doInBackground(Object[] params) {
            return runTest();
        }

        // Stop foreground thread
        @Override
        protected void onPostExecute(Object resultObject) {

            // Cast result
            ConnectivityTestResult result = (ConnectivityTestResult)resultObject;

            // Clear status
            testRunning = false;

            // Store time for last execution
            preferences.setLastCtTime(SystemClock.elapsedRealtime());


            // Inform our listener
            if (result == null) {

                // Error
                if (listener != null) {
                    listener.onTestFinished(false);
                }

            } else {

                // Success

                // Store in database

                try {
                    // The ICE result type goes to its own file type so both kinds can be told
                    // apart on upload.
                    if (result instanceof ConnectivityTestDb) {
                        InsightCore.getDatabaseHelper().writeEntry(FileTypes.CTDB, result);
                    } else {
                        InsightCore.getDatabaseHelper().writeEntry(FileTypes.CT, result);
                    }
                } catch (Exception e) {
                    Log.e(logTag, "Error while storing JSON: " + e.getMessage());
                    e.printStackTrace();
                }

                // StatsManager
                if (statsEnabled) {
                    InsightCore.getStatsDatabase().addConnectivityTest(result);
                }

                // Legacy stats database
                if (InsightCore.getInsightConfig().STATSMANAGER_LEGACY_ENABLED()) {
                    InsightCore.getStatsDatabase().addConnectivityTestLegacy(result);
                }

                //send ping/traceping if requested
                if(preferences.isPingEnabled()) {
                    if(result.ServerIp.length() > 0) {
                        locationReporter = new SpeedtestManager(this, getApplicationContext());
                        locationReporter.setQuestionnaireName(result.CtId);
                        // The meta value is the test start time plus DNS, TCP connect and HTTP
                        // receive durations, all in ms. For example, start 1000000 plus 50, 80 and
                        // 200 gives 1000330.
                        locationReporter.setMeta(String.valueOf(result.TimeInfo.TimestampMillis + result.DurationDNS + result.DurationTcpConnect + result.DurationHttpReceive));
                        locationReporter.startLocation(InsightCore.getInsightConfig().LTR_LOCATIONPROVIDER());
                        locationReporter.startPingTest(result.ServerIp, 10, 200, 30000, 56, true);
                    }
                } else {
                    // With ping on, the upload waits for the ping to end in onTestStatusChanged.
                    // Without ping, only a successful keep-alive test starts an upload here.
                    if(preferences.isKeepAliveEnabled() && result.Success) {
                        InsightCore.getUploadManager().startUpload(false);
                    }
                }

                // Inform our listener
                if (listener != null) {
                    listener.onTestFinished(result.Success);
                }
            }
        }

        // Perform the test
        private ConnectivityTestResult runTest() {

            // Execute test, or not
            boolean performTest = true;

            // Battery controller disabled?
            if(batteryController == null){
                performTest = false;
            }

            // BatteryInfo
            BatteryInfo batteryInfo = null;

            // Battery controller enabled?
            if(performTest) {

                // Get battery information
                batteryInfo = batteryController.getBatteryInfo();

                // Test battery level
                if (minBatteryLevel != -1 && batteryInfo.BatteryLevel < minBatteryLevel) {
                    performTest = false;
                }
            }

            // RadioInfo
            RadioInfo radioInfo = null;

            // Check network state
            if(performTest) {

                // Get radio information
                radioInfo = InsightCore.getRadioController().getRadioInfo();

                // Roaming check
                if (!roamingEnabled && radioInfo.ConnectionType == ConnectionTypes.Mobile && radioInfo.IsRoaming) {
                    performTest = false;
                }
            }

            if(performTest) {
                // Optionally load a new trust store
                boolean truststoreUpdated = false;
                String truststoreUpdateStatus = null;
                boolean updateTruststore = false;
                try {
                    long now = NtpTimeKeeper.getTimeMillis();
                    long lastUpadte = InsightCore.getInsightSettings().getTruststoreLastUpdate();
                    // Reloads the truststore when the update interval has passed, or when the
                    // stored update time is later than now, since the clock may have been set
                    // back.
                    if (InsightCore.getInsightConfig().CONNECTIVITY_TEST_TRUSTSTORE_UPDATE_INTERVAL() + lastUpadte < now || lastUpadte > now) {
                        updateTruststore = true;
                    }
                    if (updateTruststore) {
                        truststoreUpdated = TruststoreLoader.checkAndLoadTruststore(getApplicationContext());
                    }
                } catch (Exception e) {
                    // The failure text is not lost: it is appended to ErrorReason once the result
                    // object exists.
                    truststoreUpdateStatus = "checkAndLoadTruststore: " + e.toString();
                }

                // Optionally redownload cdn config from host
                try {
                    long now = NtpTimeKeeper.getTimeMillis();
                    long lastUpdate = InsightCore.getInsightSettings().getCdnConfigLastUpdate();
                    // Same rule as for the truststore: refresh when the interval has passed or the
                    // stored time lies in the future. Failures are ignored and the test goes on.
                    if (InsightCore.getInsightConfig().CONNECTIVITY_TEST_CDNCONFIG_UPDATE_INTERVAL() + lastUpdate < now || lastUpdate > now) {
                        CdnConfigUpdater.updateCdnConfig();
                    }
                } catch (Exception e) {
                }

                // Check if we are on an ICE train
                iceTripInfo = null;
                // Only this exact SSID selects ConnectivityTestDb, which is stored as CTDB and
                // gets trip fields merged at the end.
                if(InsightCore.getWifiController().getWifiInfo().WifiSSID.equals("Telekom_ICE")){
                    result = new ConnectivityTestDb(projectId, preferences.getGuid());
                    iceTripInfo = new DbIceTripInfo();

                    // try to get the last known location from the ice trip tracker by static method
                    LocationInfo iceLocation = IceTripTracker.getLastKnownLocation();
                    if(iceLocation != null){
                        result.LocationInfo = iceLocation;

                    } else {
                        // get last known location from location controller
                        result.LocationInfo = locationController.getLastLocationInfo();
                    }


                    // Request the trip information, the callback stores it for this test
                    if(iceTripTracker == null) {
                        // One tracker is kept for the service and reused on later tests.
                        iceTripTracker = new IceTripTracker();
                    }
                    // The callback writes the shared iceTripInfo field. The end of runTest copies
                    // from whichever object that field holds when it gets there: the empty one
                    // created above or the one the callback delivered.
                    iceTripTracker.requestTripInfo(new IceTripListener() {
                        @Override
                        public void onTripInfoReceived(DbIceTripInfo info){
                            // Keep the trip information if any was received
                            if(info != null) {
                                iceTripInfo = info;
                            }
                        }
                    });
                } else {
                    result = new ConnectivityTestResult(projectId, preferences.getGuid());
                    // get last known location from location controller
                    result.LocationInfo = locationController.getLastLocationInfo();
                }

                // Get current hosts information

                // Read strings from preferences
                hosts = InsightCore.getInsightSettings().getConnectivityTestHosts();
                // Read criteria from preferences and store type
                criteria = CtCriteriaTypes.valueOf(InsightCore.getInsightSettings().getConnectivityTestCriteria());


                // Version
                result.Version = "20180105115808";

                if(truststoreUpdateStatus != null){
                    result.ErrorReason += truststoreUpdateStatus;
                }

                // Server filename
                result.ServerFilename = filename + "?id=" + random.nextLong();

                // Battery information
                result.BatteryInfo = batteryInfo;

                // Set device information
                result.DeviceInfo = DeviceController.getDeviceInfo(getApplicationContext());

                // Set memory information
                result.MemoryInfo = DeviceController.getMemoryInfo(getApplicationContext());

                // Radio information
                result.RadioInfo = InsightCore.getRadioController().getRadioInfo();

                // Voice network type
                result.VoiceNetworkType = InsightCore.getRadioController().getVoiceNetworkType();

                // Call state
                result.CallState = getCallState();

                // Storage information
                result.StorageInfo = DeviceController.getStorageInfo(getApplicationContext());

                // Wifi info
                result.WifiInfo = InsightCore.getWifiController().getWifiInfo();

                // Traffic information
                result.TrafficInfo = DeviceController.getTrafficInfo();

                // Screen state
                result.ScreenState = DeviceController.getScreenState(getApplicationContext());

                // Idle state at start of test
                result.IdleStateOnStart = DeviceController.getIdleState(getApplicationContext());

                // get specific time data
                result.TimeInfo = NtpTimeKeeper.getTimeInfo();
                result.TestTimestamp = result.TimeInfo.TimestampTableau;

                // Truststore clock
                result.TruststoreTimestamp = InsightCore.getInsightSettings().getTruststoreTimestamp();

                // LTR id
                result.CtId = LtrIdGenerator.generateId(result.TimeInfo, result.GUID);

                //set the CtTest as keepalive test if necessary
                if(preferences.isKeepAliveEnabled() && !preferences.isPingEnabled()) {
                    result.IsKeepAlive = true;
                }

                // Get current time
                long startDurationOverall = 0;
                long startDurationOverallNoSleep = 0;

                // Start measuring time of our test
                startDurationOverall = SystemClock.elapsedRealtime();
                startDurationOverallNoSleep = SystemClock.uptimeMillis();

                // **** PERFORM THE TEST ************************

                // The loop goes through the hardcoded ip, the hardcoded hostname and all entries of the list
                // until a TCP connection could be established

                // Default hostname is the one we pass if we didn't set anything
                String defaultHostname = hostname;
                // Default ip is the one we pass if we didn't set anything
                String defaultIp = ip;

                //helper constants for statistics
                //how often were we allowed to try (hosts failure or not)
                int totalAttempts = 0;
                //where did we get a dns reply
                int dnsAttempts = 0;
                //we got a tcp connection
                boolean tcpConnected = false;
                //the test is still valid
                boolean testValid = false;

                HostEntry hostEntry = null;

                // Prepare SSL

                // Certificate factory
                SSLCertificateSocketFactory certificateFactory = null;

                // TrustManager
                TrustStoreTracker trustTracker = null;

                // Hostnameverifier
                HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

                // SSL Socket
                SSLSocket sslSocket = null;

                // Let's do the magic
                trustTracker = new TrustStoreTracker(ConnectivityService.this.getApplicationContext(), truststoreUpdated);

                //override the list of entries for CDNs
                LinkedList hostEntries = sortHosts(hosts, criteria);

                // List of failed connection attempts on list hosts for logging
                List<MultiCdnInfo> multiCdnAttempts = new LinkedList<MultiCdnInfo>();

                // Tries the configured IP first, then the configured hostname, then every list
                // entry, and stops at the first TCP connect. With an IP, a hostname and two list
                // hosts, the attempts run IP, hostname, list[0], list[1]. The loop ends when all
                // are used up or on the break after a connect.
                for (int hostNumber = 0; hostNumber < hostEntries.size() || defaultHostname.length() > 0 || defaultIp.length() > 0; hostNumber++) {
                    // Is the current attempt taken from the host list?
                    boolean fromHostList = false;
                    MultiCdnInfo attemptInfo = new MultiCdnInfo();
                    try {
                        // Measure overall time from this attempt on
                        startDurationOverall = SystemClock.elapsedRealtime();
                        startDurationOverallNoSleep = SystemClock.uptimeMillis();

                        // Default IP and hostname attempts count into this fresh entry, which is
                        // never saved. Only list entries carry their counters into saveHosts.
                        hostEntry = new HostEntry();

                        //we count how often we retried (regardless of success or not)
                        totalAttempts++;

                        // Perform a localhost ping prior to resolving any host
                        result.LocalhostPingSuccess = pingLocalhost();

                        //resolve server
                        long nowDns = SystemClock.elapsedRealtime();
                        //skip dns
                        if (defaultIp.length() > 0) {
                            result.ServerIp = new String(defaultIp);
                            result.ServerHostname = new String(defaultIp);
                            defaultIp = "";
                            result.DurationDNS = 0;
                            // The IP attempt undoes the loop's increment, so the host list is
                            // still read from index 0 once the defaults are used up.
                            hostNumber--;
                        } else if (defaultHostname.length() > 0) {
                            //if the hostname is hardcoded we do not increase number of hosts we went through even though we do DNS here
                            result.ServerHostname = new String(defaultHostname);
                            defaultHostname = "";
                            // Like the IP branch, this keeps hostNumber on the first list entry.
                            // The default fields are cleared first, so each default is tried at
                            // most once.
                            hostNumber--;
                            DnsResolver dns = new DnsResolver();
                            result.ServerIp = dns.resolve(result.ServerHostname, 30000);
                            result.DurationDNS = SystemClock.elapsedRealtime() - nowDns;
                        } else {
                            fromHostList = true;
                            //set server from hostname list
                            hostEntry = ((HostEntry) hostEntries.get(hostNumber));
                            result.ServerHostname = hostEntry.hostname;

                            ++hostEntry.totalTests;
                            attemptInfo.Try = hostNumber + 1;
                            attemptInfo.HostFile = result.ServerHostname + result.ServerFilename;

                            //resolve server
                            DnsResolver dns = new DnsResolver();
                            result.ServerIp = dns.resolve(result.ServerHostname, 30000);
                            result.DurationDNS = SystemClock.elapsedRealtime() - nowDns;
                        }
                        // A resolve that takes longer than 30000 ms counts as a DNS failure.
                        // DurationDNS is then stored as -1, and the thrown exception sends the
                        // loop on to the next host.
                        if (result.DurationDNS > 30000) {
                            result.DurationDNS = -1;
                            throw new TimeoutException("DNS Timeout");
                        }

                        //add data to network stats object
                        attemptInfo.ServerIp = result.ServerIp;
                        attemptInfo.DurationDNS = result.DurationDNS;
                        //as the DNS lookup was successful we count it for the host
                        ++hostEntry.dnsSuccessful;
                        ++dnsAttempts;

                        // Use the built-in certificate factory
                        certificateFactory = (SSLCertificateSocketFactory) (SSLCertificateSocketFactory.getDefault(30000));

                        // Set our custom trust tracker
                        certificateFactory.setTrustManagers(new TrustManager[]{trustTracker});

                        //connect to initialized socket
                        InetSocketAddress sockaddr = new InetSocketAddress(result.ServerIp, 443);
                        sslSocket = (SSLSocket) certificateFactory.createSocket();

                        // Connect to the socket
                        long nowTcp = SystemClock.elapsedRealtime();
                        sslSocket.connect(sockaddr, 30000);
                        result.DurationTcpConnect = SystemClock.elapsedRealtime() - nowTcp;

                        //as TCP was successful we count it for the host
                        ++hostEntry.tcpSuccessful;
                        tcpConnected = true;
                        testValid = true;

                        // Leave the loop, we have a connection
                        break;

                    } catch (Exception e) {

                        // Get error message
                        result.ErrorReason += e.toString() + "; ";

                        // Log the failed attempt
                        if (fromHostList) {
                            // Only failures on list hosts are logged. Try counts from 1, so the
                            // first list host is Try 1.
                            multiCdnAttempts.add(attemptInfo);
                        }

                        testValid = false;
                    }
                }// host end

                // hostname verification succeeded
                boolean sslVerified = false;
                // the http request was started
                boolean httpStarted = false;

                // Without a TCP connection, TLS and HTTP are skipped, so httpStarted and
                // sslVerified stay false.
                if (testValid) {
                    try {
                        // now negotiate SSL/TLS
                        long nowSsl = SystemClock.elapsedRealtime();

                        // Use Android SNI if available

                        // Starting with API 17
                        if (Build.VERSION.SDK_INT >= 17) {
                            // Sets SNI on API 17 and up. Older versions try the same method
                            // through reflection, and a failure is only noted in SslException.
                            certificateFactory.setHostname(sslSocket, result.ServerHostname);

                        } else {

                            // We have to use reflection and ignore if we fail
                            try {
                                java.lang.reflect.Method setHostnameMethod;
                                Class<? extends Object> aClass = certificateFactory.getClass();
                                setHostnameMethod = aClass.getMethod("setHostname", String.class);
                                setHostnameMethod.invoke(certificateFactory, result.ServerHostname);
                            } catch (Exception e) {
                                result.SslException += "SNI not available:" + e.getMessage() + "; ";
                            }
                        }

                        // Verify hostname
                        try {
                            // On an SSLSocket, getSession() runs the handshake if it has not run
                            // yet. A failed handshake gives an invalid session that fails
                            // verification, so DurationSSL includes the handshake time.
                            if (!hostnameVerifier.verify(result.ServerHostname, sslSocket.getSession())) {
                                testValid = false;
                                result.SslException += "Expected " + result.ServerHostname
                                        + " found " + sslSocket.getSession().getPeerPrincipal() + "; ";
                            }
                        } catch (Exception e) {
                            result.SslException += "Cannot validate hostname: " + e.getMessage() + "; ";
                            testValid = false;
                        }

                        result.DurationSSL = SystemClock.elapsedRealtime() - nowSsl;

                        // Captured before the truststore check, so a fallback truststore marks the
                        // test invalid without clearing sslVerified.
                        sslVerified = testValid;

                        // Set test type by querying trust manager
                        result.TestType = trustTracker.getTestType();

                        // Verify
                        // We got to check here whether the correct truststore is loaded
                        if (!result.TestType.equals(CtTestTypes.SSLOwnTs)) {
                            // error, which may result from a default/fallback truststore
                            result.SslException += "We couldn't use our own truststore, used: " + result.TestType + "; ";
                            testValid = false;
                        }

                        // Details from the trust manager
                        result.SslException += trustTracker.getTrustInfo() + "; ";

                        // Set even when the checks above failed. The request is still sent, and
                        // GeoIP lookup below depends only on this flag.
                        httpStarted = true;

                        // Perform the test
                        byte[] bytes = new byte[2048];

                        // Write http request
                        PrintWriter writer = new PrintWriter(sslSocket.getOutputStream());

                        // Time
                        long nowHttpGetCommand = SystemClock.elapsedRealtime();

                        writer.println("GET " + result.ServerFilename + " HTTP/1.1");
                        writer.println("HOST: " + result.ServerHostname);
                        writer.println("Connection: close");
                        writer.println();
                        writer.println();

                        // Send GET
                        writer.flush();

                        // Stop
                        result.DurationHttpGetCommand = SystemClock.elapsedRealtime() - nowHttpGetCommand;

                        // Start
                        long nowHttpDownload = SystemClock.elapsedRealtime();

                        // Expected size of header and content, unknown until the content length is read
                        long dataSize = Long.MAX_VALUE;
                        // Bytes read including the header
                        long bytesRead = 0;

                        // Get input stream
                        InputStream stream = sslSocket.getInputStream();

                        // Content length from the header
                        int actualDataSize = -1;

                        try {
                            // Read header
                            responseLineLoop:
                            while (true) {
                                HttpHeaderLine headerLine = readHttpLine(stream);
                                // Add response length
                                bytesRead += headerLine.lineLength;

                                // Get upper cased line
                                String line = headerLine.line.toUpperCase();

                                // Get response code
                                if (line.startsWith("HTTP")) {

                                    // Split
                                    String[] values = line.split(" ");

                                    // Set result code
                                    result.HTTPStatus = Integer.parseInt(values[1]);

                                    // Any status other than 200 marks the test invalid, but the
                                    // body is still read so byte counts and durations are
                                    // recorded.
                                    if (result.HTTPStatus != 200) {
                                        // Not 200...
                                        result.ErrorReason += "Request failed! Unexcepted HTTP code: " + result.HTTPStatus + "; ";
                                        testValid = false;
                                    }
                                }

                                // Get content length
                                else if (line.startsWith("CONTENT-LENGTH:")) {

                                    try {
                                        // 15 is the length of "CONTENT-LENGTH:". A value that does
                                        // not parse leaves actualDataSize at -1.
                                        actualDataSize = Integer.parseInt(line.substring(15).trim());
                                    } catch (NumberFormatException e) {
                                    }
                                }

                                // AmazonId line
                                else if (line.startsWith("X-AMZ-CF-ID:")) {
                                    // Taken from the original-case line so the value keeps its
                                    // case.
                                    result.AmazonId = headerLine.line.substring(12).trim();
                                }

                                // End of header
                                else if (headerLine.endOfStream || line.equals("")) {

                                    // Set content received
                                    result.HeaderBytesRead = bytesRead;

                                    // Set data size, otherwise read until the connection is closed
                                    if (actualDataSize != -1) {
                                        // bytesRead already includes the header here, so the end
                                        // is header plus content. For example, a 300-byte header
                                        // with Content-Length 1000 stops reading at 1300 bytes.
                                        dataSize = actualDataSize + (int) bytesRead;
                                    }

                                    // Read loop
                                    readLoop:
                                    while (true) {

                                        // Read
                                        int n = stream.read(bytes);

                                        // Check -1
                                        if (n == -1) {

                                            // Check we got enough data
                                            if (bytesRead < dataSize) {
                                                // Not enough data read, but we're at the end
                                                throw new IOException("Could not read all bytes");
                                            }

                                            // Break loop
                                            break readLoop;
                                        }

                                        // Count bytes, always
                                        bytesRead += n;

                                        // Check for end condition
                                        if (bytesRead >= dataSize || n <= 0) {

                                            // Break loop
                                            break readLoop;
                                        }
                                    }

                                    //if everything was successful up until here
                                    if (testValid) {
                                        // Success needs every check to have passed and the body to
                                        // have been read without an exception. Only then does the
                                        // host's full-success count go up.
                                        result.Success = true;
                                        //log the succcessful test
                                        ++hostEntry.fullSuccessful;
                                    }
                                    //leave the loop
                                    break responseLineLoop;
                                }
                            }
                        } finally {

                            // At least one byte read
                            if (bytesRead > 0) {
                                result.DurationHttpReceive = SystemClock.elapsedRealtime() - nowHttpDownload;
                                result.BytesRead = bytesRead;
                            }
                        }
                    } catch (Exception e) {

                        // Get error message
                        result.ErrorReason += e.toString() + "; ";

                    } finally {

                        // Close socket
                        if (sslSocket != null) {
                            try {
                                sslSocket.close();
                            } catch (Exception e) {
                                // Ignore
                            }
                        }
                    }
                }

                // **************************************************


                // GeoIP information, if the http request was started
                if(httpStarted){

                    // Check network type
                    if (result.RadioInfo.ConnectionType == ConnectionTypes.WiFi) {
                        result.IspInfo = GeoIpLookup.getInstance().lookup(result.WifiInfo);

                    } else {
                        if (InsightCore.getInsightConfig().GEOIP_MOBILE_ENABLED() &&
                                result.RadioInfo.ConnectionType == ConnectionTypes.Mobile) {

                            result.IspInfo = GeoIpLookup.getInstance().lookup(null);
                        }
                    }
                }

                // Merge with DB entry
                if (result instanceof ConnectivityTestDb) {
                    if (iceTripInfo != null) {
                        ((ConnectivityTestDb)result).DbIceTripInfo.Vzn = iceTripInfo.Vzn;
                        ((ConnectivityTestDb)result).DbIceTripInfo.TrainType = iceTripInfo.TrainType;
                        ((ConnectivityTestDb)result).DbIceTripInfo.FinalStationName = iceTripInfo.FinalStationName;
                    }
                }

                // Radio Information on test end
                result.RadioInfoOnEnd = InsightCore.getRadioController().getRadioInfo();

                result.DurationOverallNoSleep = SystemClock.uptimeMillis() - startDurationOverallNoSleep;
                result.DurationOverall = SystemClock.elapsedRealtime() - startDurationOverall;

                // Idle state at end of test
                result.IdleStateOnEnd = DeviceController.getIdleState(getApplicationContext());

                // Set failure attempts for logging
                result.MultiCdnInfo = multiCdnAttempts.toArray(new MultiCdnInfo[multiCdnAttempts.size()]);

                //store ip location information
                result.AirportCode = AirportCodeUtils.getAirportCode(result.ServerIp);

                //store information about success in test
                // Data is stored using a pattern of a single integer value
                // First two digits store the number of attempts
                // Next two digits store dns successes
                // Next two digits store whether a tcp connection was established
                // Next two digits store whether the hostname verification succeeded
                result.ServerMultiSuccess = totalAttempts + (dnsAttempts * Math.round(Math.pow(10, 2))) + (((tcpConnected) ? 1 : 0) * Math.round(Math.pow(10, 4))) + (((sslVerified) ? 1 : 0) * Math.round(Math.pow(10, 6)));

                // Store host list
                if (hostEntries.size() > 0) {
                    // With an empty list the stored statistics are left as they are, not replaced
                    // by an empty set.
                    saveHosts(hostEntries);
                }

                // Clear location
                if(InsightCore.getInsightConfig().CLEAR_CT_LOCATION_INFO()){
                    // Done last so the location can still be cleared just before the result is
                    // returned.
                    result.LocationInfo = new LocationInfo();
                }

                // Return result
                return result;
            }

            return null;
        }

        final class HttpHeaderLine {
            final int lineLength;

            final String line;

            final boolean endOfStream;

            public HttpHeaderLine(int lineLength, String line, boolean endOfStream) {
                this.lineLength = lineLength;
                this.line = line;
                this.endOfStream = endOfStream;
            }
        }

        /**
         * Reads one byte at a time so it never consumes bytes past the newline. The body loop then
         * reads the content from the same stream. The count includes every read, the newline and
         * any carriage return, so header bytes add up exactly against Content-Length.
         */
        private HttpHeaderLine readHttpLine(InputStream stream) throws IOException {
            byte[] buffer = new byte[1024];
            int b = -1;
            int lineLength = 0;
            int i = 0;
            boolean endOfStream = false;
            while (true) {
                b = stream.read();
                lineLength++;
                if (b == '\n') {
                    break;
                } else if (b < 0) {
                    endOfStream = true;
                    break;
                }
                buffer[i++] = (byte)b;
                // Grows the buffer by 1024 bytes when full, so header lines of any length are kept
                // whole.
                if (i == buffer.length) {
                    buffer = Arrays.copyOf(buffer, i + 1024);
                }
            }

            // Strip carriage return if present
            if (i > 0 && buffer[i - 1] == '\r') {
                i--;
            }

            // Build line
            return new HttpHeaderLine(lineLength, new String(buffer, 0, i, "UTF-8"), endOfStream);
        }

        /**
         * Builds the host list, takes over the stored statistics of known hosts and orders it by the criteria
         * @param hostNames hosts to test
         * @param criteria order of the hosts
         * @return ordered host entries
         */
        private LinkedList sortHosts(String[] hostNames, CtCriteriaTypes criteria) {
            // Known hosts take over their stored counters by hostname. Stored hosts missing from
            // the current list are dropped, and saveHosts then drops them from storage too.
            LinkedList<HostEntry> entries = new LinkedList<HostEntry>();
            LinkedList<HostEntry> inputHosts = new LinkedList<HostEntry>();
            Set<String> loadedHosts = InsightCore.getInsightSettings().getConnectivityTestHostStats();
            List<HostEntry> loadedHostEntries = new LinkedList<HostEntry>();
            if(loadedHosts != null){
                for (String host : loadedHosts) {
                    HostEntry loadedEntry = JsonUtils.fromJson(host, HostEntry.class);
                    if(loadedEntry != null) {
                        loadedHostEntries.add(loadedEntry);
                    }
                }
            }
            for(int i = 0; i < hostNames.length; i++){
                HostEntry entry = new HostEntry();
                entry.hostname = hostNames[i];
                inputHosts.add(entry);
            }

            //replace hosts with the info of hosts we already know
            for(HostEntry loadedEntry : loadedHostEntries){
                for(int i =0; i < inputHosts.size(); i++){
                    //once it matches, we copy attempt data into the object
                    if(inputHosts.get(i).hostname.equals(loadedEntry.hostname)){
                        // When a name appears twice in the list, both slots hold the same loaded
                        // object, so its counters go up on each attempt.
                        inputHosts.set(i, loadedEntry);
                    }
                }
            }
            // Every sort runs ascending, so the host with the fewest tests or successes is tried
            // first. Collections.sort is stable, so ties keep the list order.
            switch(criteria){
                case Random:
                    // Seeded from nanoTime, so each test gets a new order.
                    Collections.shuffle(inputHosts, new Random(System.nanoTime()));
                    entries = new LinkedList<HostEntry>(inputHosts);
                    break;
                case TotalTests:
                    // use a comparator which checks number of attempts
                    Collections.sort(inputHosts, new Comparator<HostEntry>() {
                        public int compare(HostEntry o1, HostEntry o2) {
                            return (o1.totalTests - o2.totalTests);
                        }
                    });
                    entries = new LinkedList<HostEntry>(inputHosts);
                    break;
                case DNSSuccessful:
                    // use a comparator which checks number of dns successes
                    Collections.sort(inputHosts, new Comparator<HostEntry>() {
                        public int compare(HostEntry o1, HostEntry o2) {
                            return (o1.dnsSuccessful - o2.dnsSuccessful);
                        }
                    });
                    entries = new LinkedList<HostEntry>(inputHosts);


                    break;
                case TCPSuccessful:
                    // use a comparator which checks number of tcp successes
                    Collections.sort(inputHosts, new Comparator<HostEntry>() {
                        public int compare(HostEntry o1, HostEntry o2) {
                            return (o1.tcpSuccessful - o2.tcpSuccessful);
                        }
                    });
                    entries = new LinkedList<HostEntry>(inputHosts);

                    break;
                case FullSuccessful:
                    // use a comparator which checks number of full successes
                    Collections.sort(inputHosts, new Comparator<HostEntry>() {
                        public int compare(HostEntry o1, HostEntry o2) {
                            return (o1.fullSuccessful - o2.fullSuccessful);
                        }
                    });
                    entries = new LinkedList<HostEntry>(inputHosts);
                    break;
                // Keeps the configured order without copying.
                case NoChange:
                    entries = inputHosts;
                    break;
            }
            return entries;
        }

        /**
         * Saves all the hosts information from the entries to our settings
         * @param entries host entries to save
         */
        private void saveHosts(LinkedList entries){
            // now save all the hosts
            Set<String> outputHostList = new HashSet<String>();
            Iterator hostIterator = entries.iterator();
            while(hostIterator.hasNext()){
                HostEntry entry = (HostEntry)hostIterator.next();
                // The string form is read back in sortHosts with JsonUtils.fromJson, so toString
                // must produce JSON that parses to a HostEntry. A HashSet drops identical strings.
                outputHostList.add(entry.toString());
            }
             InsightCore.getInsightSettings().setConnectivityTestHostStats(outputHostList);
        }

        @Override
        public void onPingProgress(float progress, int cycle) {

        }

        @Override
        public void onTransferProgress(float progress, int cycle) {

        }

        @Override
        public void onTestStatusChanged(TestStatus status, ErrorCode error, long duration) {
            // locationReporter is set only when a ping was started in onPostExecute, and only that
            // ping reports here. result is the task field that runTest filled.
            if(status == TestStatus.END || status == TestStatus.ABORTED){
                locationReporter.stopLocation();
                if(result.Success) {
                    InsightCore.getUploadManager().startUpload(false);
                }
            }
        }
    }

    /** SERVICE CODE **/

    // Initialize controllers
    private void initControllers(){

        // Allocate the location controller
        locationController = new LocationController(getApplicationContext());

        // Listen passively
        locationController.startListening(LocationController.ProviderMode.Passive);

        // Allocate the battery controller
        batteryController = new BatteryController(getApplicationContext());
    }


    // Test localhost ping
    private boolean pingLocalhost() {

        String line;
        String[] values = null;
        boolean testSuccessful = false;

        // Open streams
        BufferedReader reader = null;

        try {

            // Start ping command
            Process process = Runtime.getRuntime().exec("ping -W 3 -c 1 -s 56 127.0.0.1");

            // Read result
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // Header
            line = reader.readLine();

            // Content
            line = reader.readLine();

            // Check result
            if (line != null && line.length() > 0) {

                // Sanity check
                values = line.split(" ");

                // Check
                if (values.length == 8) {
                    // A reply line of exactly eight space-separated tokens counts as a successful
                    // ping. Anything else, or an IOException, returns false.
                    testSuccessful = true;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // Close reader
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // Success
        return testSuccessful;
    }


    @SuppressLint("NewApi")
    // Service creation
    @Override
    public void onCreate() {

        // TAG
        Log.i(logTag, "Service created");

        // Insight Core initialized?
        if(!InsightCore.isInitialized()){
            // The fields stay unset, which is why onStartCommand checks initialization again and
            // onDestroy checks for null.
            stopSelf();
            return;
        }

        // Allocate preferences
        preferences = new InsightPreferences(getApplicationContext());

        // Connectivity test config
        InsightConfig config = InsightCore.getInsightConfig();

        // Get config values
        projectId = config.PROJECT_ID();
        hostname = config.CONNECTIVITY_TEST_HOSTNAME();
        filename = config.CONNECTIVITY_TEST_FILENAME();
        ip = config.CONNECTIVITY_TEST_IP();
        random = new java.util.Random();
        minBatteryLevel = config.CONNECTIVITY_TEST_MIN_BATTERY_LEVEL();
        roamingEnabled = config.CONNECTIVITY_TEST_ENABLED_IN_ROAMING();
        statsEnabled = config.STATSMANAGER_ENABLED();
        allowInIdle = config.CONNECTIVITY_TEST_ALLOW_IN_IDLE();
        testInterval = config.CONNECTIVITY_TEST_INTERVAL();
        keepAliveInterval = config.CONNECTIVITY_KEEPALIVE_INTERVAL();
        if(preferences.isKeepAliveEnabled() && !preferences.isPingEnabled()){
            currentInterval = keepAliveInterval;
        } else {
            currentInterval = testInterval;
        }

        // Initialize controllers
        initControllers();

        // Correct last entry if it happened in the future
        long lastExec = preferences.getLastCtTime();
        // elapsedRealtime restarts at boot, so a stored time later than now means a reboot
        // happened. The stored time is reset and the next start runs at once.
        if (lastExec > SystemClock.elapsedRealtime()) {
            preferences.setLastCtTime(0);
            startNow = true;
        }

        // Telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        // Allocate the alarm manager
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Pending Intent
        Intent intent = new Intent(getApplicationContext(), ConnectivityService.class);
        
        // Allocate
        pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);

        // Remove old pending intent to have a clean state
        alarmManager.cancel(pendingIntent);

        // calculate next start time
        if(!allowInIdle || Build.VERSION.SDK_INT < 23) {
            // The next run is due one interval after the last test. If that time has already
            // passed, it moves to one interval from now.
            long nextStartTime = preferences.getLastCtTime() + currentInterval;
            if (nextStartTime < SystemClock.elapsedRealtime()) {
                nextStartTime = SystemClock.elapsedRealtime() + currentInterval;
            }

            // repeat with the current interval
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, nextStartTime, currentInterval, pendingIntent);
        }
    
        // Check foreground mode
        if(InsightCore.getInsightConfig().START_SERVICES_IN_FOREGROUND() && Build.VERSION.SDK_INT >= 16){

            // Get notification
            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("CT measurement ongoing")
                    .setSmallIcon(android.R.drawable.ic_dialog_alert).build();

            // Notification.Builder.build() needs API 16, hence the version check.
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onDestroy() {

        Log.i(logTag, "onDestroy");

        // Stop trigger
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }

        // Location
        if (locationController != null) {
            locationController.stopListening();
        }

        super.onDestroy();
    }

    /**
     * Handles foreground requests, interval updates and starts the test when it is due
     *
     * @param       intent         Intent
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Initialized?
        if(!InsightCore.isInitialized()){
            // Not sticky, so the system does not restart the service before the core is
            // initialized.
            return START_NOT_STICKY;
        }

        // Check if we've been called from setForeground()
        if(intent != null && intent.hasExtra("com.alvonia.insight.extra.EXTRA_FOREGROUND")){
            // Foreground requests only switch mode. They neither reschedule nor start a test.
            setForegroundMode(intent.getBooleanExtra("com.alvonia.insight.extra.EXTRA_FOREGROUND", false), (Notification)intent.getParcelableExtra("com.alvonia.insight.extra.EXTRA_NOTIFICATION"));
            return START_STICKY;
        }

        // check if it is a request to update interval
        if(intent != null && intent.getAction() != null && intent.getAction().equals("com.alvonia.insight.action.UPDATE_INTERVAL")){
            if(preferences.isKeepAliveEnabled() && !preferences.isPingEnabled()){
                currentInterval = keepAliveInterval;
            } else {
                currentInterval = testInterval;
            }

            // In repeating mode the interval change only reschedules and returns without testing.
            // In idle mode it falls through to the one-shot schedule and the due check below.
            if(!allowInIdle || Build.VERSION.SDK_INT < 23) {
                // clear current schedule
                alarmManager.cancel(pendingIntent);

                // calculate next start time
                long nextStartTime = preferences.getLastCtTime() + currentInterval;
                if (nextStartTime < SystemClock.elapsedRealtime()) {
                    nextStartTime = SystemClock.elapsedRealtime() + currentInterval;
                }

                // repeat with the current interval
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, nextStartTime, currentInterval, pendingIntent);
                return START_STICKY;
            }

        }

        // Schedule the next start, also while idle
        if(allowInIdle && Build.VERSION.SDK_INT >= 23) {
            // clear current schedule
            alarmManager.cancel(pendingIntent);
            // setAndAllowWhileIdle fires only once, so each start command schedules the next one
            // and the chain keeps going while the device is idle.
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + currentInterval, pendingIntent);
        }


        // Test running?
        if(!testRunning) {

            // Start if 90% of the interval have passed or if a start was requested
            if ((SystemClock.elapsedRealtime() - preferences.getLastCtTime()) >= (long) (currentInterval * 0.9)
                    || startNow) {


                // Start task
                new ConnectivityTestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // startNow is cleared only when a test has actually started, so a start requested
                // during a running test waits for a later command.
                if (startNow) {
                    startNow = false;
                }
            }
        }

        return START_STICKY;
    }

    /** HELPERS **/

    /**
     * Set our foreground mode
     */
    public void setForegroundMode(boolean foreground, Notification notification){

        // Any other case, including a foreground request below API 16, ends foreground mode.
        if(foreground && Build.VERSION.SDK_INT >= 16){

            // Use default?
            if(notification == null){

                // Basic notification
                notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("CT measurement ongoing")
                    .setSmallIcon(android.R.drawable.ic_dialog_alert).build();
            }

            // Start FG mode
            startForeground(notificationId, notification);

            return;
        }

        // Stop FG mode
        stopForeground(true);
    }


    // Get call state
    private CallStates getCallState(){

        // Result
        CallStates callState;

        // Get current call state
        switch(telephonyManager.getCallState()){
            case TelephonyManager.CALL_STATE_IDLE:
                callState = CallStates.Idle;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                callState = CallStates.Ringing;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                callState = CallStates.Offhook;
                break;
            // Any value outside the three known call states maps to Unknown.
            default:
                callState = CallStates.Unknown;
                break;
        }

        // Result
        return callState;
    }

}
