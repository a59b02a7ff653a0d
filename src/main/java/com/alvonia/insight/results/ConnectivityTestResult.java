package com.alvonia.insight.results;

import com.alvonia.insight.data.BatteryInfo;
import com.alvonia.insight.data.DeviceInfo;
import com.alvonia.insight.data.IspInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.MemoryInfo;
import com.alvonia.insight.data.MultiCdnInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.StorageInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.TrafficInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.CtTestTypes;
import com.alvonia.insight.enums.IdleStates;
import com.alvonia.insight.enums.NetworkTypes;
import com.alvonia.insight.enums.ScreenStates;
import com.alvonia.insight.enums.voice.CallStates;

/**
 * One connectivity test (file type CT): DNS, TLS and HTTP GET of the test file on the first host
 * that answered, with the device's state around it. Durations are in ms; the strings start empty
 * because the test appends to them.
 */
public class ConnectivityTestResult extends BaseResult {
	public ConnectivityTestResult(String projectId, String guid) {
		super(projectId, guid);
	}

	public String CtId = "";
	public String TestTimestamp = "";
	/**
	 * StatsDatabase adds DurationOverall only when this is true.
	 */
	public boolean Success;
	public boolean IsKeepAlive;
	public boolean LocalhostPingSuccess;
	public CtTestTypes TestType = CtTestTypes.Unknown;

	public String ServerHostname = "";
	public String ServerIp = "";
	public String ServerFilename = "";
	public String AirportCode = "";
	public String AmazonId = "";
	public int HTTPStatus;
	/** Attempts, DNS successes, TCP connect and hostname check, as described where it is set. */
	public long ServerMultiSuccess;
	/** Failed attempts on hosts of the list. */
	public MultiCdnInfo[] MultiCdnInfo = new MultiCdnInfo[0];

	public long DurationDNS;
	public long DurationTcpConnect;
	public long DurationSSL;
	public long DurationHttpGetCommand;
	public long DurationHttpReceive;
	public long DurationOverall;
	public long DurationOverallNoSleep;
	public long HeaderBytesRead;
	public long BytesRead;

	public String ErrorReason = "";
	public String SslException = "";
	public long TruststoreTimestamp;

	/**
	 * Created up front, so readers need no null checks.
	 */
	public BatteryInfo BatteryInfo = new BatteryInfo();
	public DeviceInfo DeviceInfo = new DeviceInfo();
	public MemoryInfo MemoryInfo = new MemoryInfo();
	public StorageInfo StorageInfo = new StorageInfo();
	public TrafficInfo TrafficInfo = new TrafficInfo();
	/**
	 * The legacy stats read ConnectionType from this start-of-test state, not from RadioInfoOnEnd.
	 */
	public RadioInfo RadioInfo = new RadioInfo();
	public RadioInfo RadioInfoOnEnd = new RadioInfo();
	public WifiInfo WifiInfo = new WifiInfo();
	public LocationInfo LocationInfo = new LocationInfo();
	/**
	 * Set it through setMillis: StatsDatabase takes the day from its TimestampTableau.
	 */
	public TimeInfo TimeInfo = new TimeInfo();
	/** The GeoIP answer for the connection the test ran on. */
	public IspInfo IspInfo = new IspInfo();
	public NetworkTypes VoiceNetworkType = NetworkTypes.Unknown;
	public CallStates CallState = CallStates.Unknown;
	public ScreenStates ScreenState = ScreenStates.Unknown;
	public IdleStates IdleStateOnStart = IdleStates.Unknown;
	public IdleStates IdleStateOnEnd = IdleStates.Unknown;
}
