package com.alvonia.insight;

import com.alvonia.insight.controller.LocationController;

/**
 * Settings of the Insight SDK. A host passes an instance to InsightCore.init and overrides the
 * values it wants to change. Every server address is a value here; the defaults point at this
 * machine, where the project's stand-ins listen.
 */
public class InsightConfig {

    /**
     * This id is read as it stands; an override replaces the whole string.
     */
    public String PROJECT_ID() { return "lannolix"; }

    // Servers
    public String NTP_SERVER() { return "0.de.pool.ntp.org"; }
    public String CONNECTIVITY_TEST_HOSTNAME() { return "localhost"; }
    /** Tried before the hostname when not empty. */
    public String CONNECTIVITY_TEST_IP() { return ""; }
    public String CONNECTIVITY_TEST_FILENAME() { return "/ct/testfile.bin"; }
    public String P3ST_CONTROL_SERVER() { return "127.0.0.1"; }
    public String UPLOAD_URL() { return "http://127.0.0.1:8093/insight/upload"; }

    // What InsightCore starts: the connectivity service
    public boolean CONNECTIVITY_TEST_ENABLED() { return true; }

    // The call-quality monitor (needs READ_PHONE_STATE) and the quality-of-experience survey of calls
    public boolean VOICEMANAGER_ENABLED() { return true; }
    /**
     * InsightCore passes this to the QoeManager once in init and reads it again on each
     * getQoeManagerEnabled call, so an override should return the same value every time.
     */
    public boolean QOEMANAGER_ENABLED() { return false; }
    // Accounting of the traffic per quarter hour
    public boolean TRAFFICMONITOR_ENABLED() { return true; }

    // Connectivity test
    /** Battery percentage below which no test runs; -1 switches the check off. */
    public float CONNECTIVITY_TEST_MIN_BATTERY_LEVEL() { return -1; }
    /**
     * Milliseconds: 15 * 60 * 1000 = 900,000, a quarter hour.
     */
    public long CONNECTIVITY_TEST_INTERVAL() { return 15 * 60 * 1000L; }
    /**
     * 5 * 60 * 1000 = 300,000 ms. This interval is used instead of the test interval while
     * keep-alive is switched on in InsightPreferences.
     */
    public long CONNECTIVITY_KEEPALIVE_INTERVAL() { return 5 * 60 * 1000L; }
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. The L keeps the product long, so a larger
     * factor cannot overflow int.
     */
    public long CONNECTIVITY_TEST_TRUSTSTORE_UPDATE_INTERVAL() { return 24 * 60 * 60 * 1000L; }
    /**
     * One day, like the truststore interval.
     */
    public long CONNECTIVITY_TEST_CDNCONFIG_UPDATE_INTERVAL() { return 24 * 60 * 60 * 1000L; }
    public boolean CONNECTIVITY_TEST_ENABLED_IN_ROAMING() { return false; }
    public boolean CONNECTIVITY_TEST_ALLOW_IN_IDLE() { return false; }
    public boolean START_SERVICES_IN_FOREGROUND() { return false; }
    public boolean GEOIP_MOBILE_ENABLED() { return false; }

    // Location
    public LocationController.ProviderMode LTR_LOCATIONPROVIDER() { return LocationController.ProviderMode.Passive; }
    public LocationController.ProviderMode VOICEMANAGER_LOCATIONPROVIDER() { return LocationController.ProviderMode.Passive; }
    public boolean CLEAR_CT_LOCATION_INFO() { return false; }
    public boolean CLEAR_LTR_LOCATION_INFO() { return false; }
    public boolean CLEAR_VC_LOCATION_INFO() { return false; }
    public boolean CLEAR_NTR_LOCATION_INFO() { return false; }

    // Others
    public boolean STATSMANAGER_ENABLED() { return true; }
    public boolean STATSMANAGER_LEGACY_ENABLED() { return false; }
    public boolean BANDWDITH_TEST_MANAGER_GET_IMEI_IMSI() { return false; }
    public boolean NTP_SYNC_ENABLED() { return true; }

    // Servers of the connectivity test besides its test host: the SDK's own truststore (PEM), the
    // host list, GeoIP, and a train's on-board portal
    public String CONNECTIVITY_TEST_TRUSTSTORE_URL() { return "http://127.0.0.1:8093/insight/truststore"; }
    public String CONNECTIVITY_TEST_CDNCONFIG_URL() { return "http://127.0.0.1:8093/insight/cdnconfig"; }
    public String GEOIP_URL() { return "http://127.0.0.1:8093/insight/geoip"; }
    public String ICE_PORTAL_URL() { return "http://127.0.0.1:8093/insight/ice/trip"; }
}
