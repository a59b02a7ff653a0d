/*
 * Carries the settings returned by the configuration server and converts between that JSON and
 * Java fields. fromJson starts from a fresh instance whose field initializers act as defaults. It
 * overwrites a field only when its key is present and convertible, so one bad key never stops the
 * rest from being read. toJson goes the other way but reads from the client configuration held by
 * the manager singleton for the given Context, not from any ServerConfig instance. Apart from
 * parsing, enableDebugConf is the only method that changes an instance.
 */
package app.callerid;

import android.content.Context;

import com.calldorado.android.ClientConfig;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig implements Serializable {
    /**
     * Set from the key "cs". It has no getter and is visible only through toString.
     */
    private boolean externalLookup = false;
    /**
     * Has no initializer, so it is 0 unless "ctimo" is present.
     */
    private long clientTimeout;
    /**
     * Stays -1 when the response has no "ret" key. toJson always writes 0 for this key rather than
     * a stored value.
     */
    private Integer ret = -1;
    private String errorString = null;
    private String apid = null;
    private String clid = null;
    /**
     * Parsed as an int from "stats-enable", not as a boolean, and -1 when absent. toJson writes 1
     * or 0 from the client's boolean, so both directions use ints.
     */
    private int statsEnabled = -1;
    private String statsDns = null;
    private String featureSet = null;
    /**
     * Kept as the raw string from "od-frequency". It is "" when absent, and nothing here parses it
     * further.
     */
    private String odFrequency = "";
    private String logLevel = "";
    private int frequencyRange = 0;
    /**
     * 1000 is the value used when "block-time" is missing or not numeric.
     */
    private int blockTime = 1000;


    private Integer cstid = 0;
    /**
     * ctx, ct, kill and addt are boxed and start null. They stay null when their keys are absent,
     * so their getters can return null, and unboxing them unchecked throws NullPointerException.
     */
    private Integer ctx = null;
    private Integer ct = null;
    private Boolean kill = null;
    private Boolean addt = null;
    private int tooltipCounter = 4;
    private Boolean inline = false;
    private Boolean contactShare = false;
    /**
     * waitCount, waitTime, retryCount and retryTime are filled from the keys "lpc", "slt", "rtc"
     * and "rtcs" respectively.
     */
    private int waitCount = 0;
    private int waitTime = 0;
    private int retryCount = 0;
    private int retryTime = 0;
    /**
     * Boxed and null until "delay" is parsed with getLong, so getDelay may return null.
     */
    private Long delay = null;
    private int sclid = 0;
    /**
     * Filled from the key "od", not from a key matching its name.
     */
    private boolean showOptInDialog = false;
    private boolean contactImage = true;
    private int useAb = 1;
    private boolean odProgressBar = true;
    private String odUrl = "";
    private int odType = 0;
    private long odTimeout = 0L;
    private int commRetryCount = 0;
    private int uiDelay = 0;
    private String targetingPriority = "";
    private int fbClickZone = 1;
    private int searchThrottle = 4;
    /**
     * Filled from "pl". Like the other boxed flags it stays null when absent, letting callers tell
     * "absent" from false.
     */
    private Boolean postLoading = null;
    private String acType = "";
    private String acScrollType = "";
    private int startAnimationCounter = 0;
    private boolean shouldExitAfterInterstitial = true;


    /**
     * Integer.MAX_VALUE is what getCalltime returns when "calltime" is absent.
     */
    private int calltime = Integer.MAX_VALUE;


    private boolean tenjin = false;
    private boolean adPrioMgr = false;

    /**
     * 4 is used when "load-type" is missing.
     */
    private int loadType = 4;



    /**
     * Parsed from "enable-cache" as an int. getEnableCacheValue is the getter that returns this
     * field.
     */
    private int enableCache = 0;

    private boolean p3Enabled = false;
    private boolean mmEnabled = false;

    private String tjConditions = "";
    private String mmConditions = "";
    private String p3Conditions = "";

    private boolean blockHome = false;
    private boolean blockBack = false;
    private boolean nativeAction = true;
    private boolean reviewDialog = true;

    /**
     * fromJson never sets this flag. It starts false, and only enableDebugConf turns it on;
     * nothing in this class turns it back off.
     */
    private boolean usingDebugConf = false;
    private int odDelayTimesApp = 0;
    private int odDelayMillisApp = 0;
    private int odDelayTimesAfterCall = 0;
    private int odDelayMillisAfterCall = 0;
    private String wicType = null;

    private boolean debugConfAllowed = true;




    /**
     * "C" is used when "weather-unit" is missing.
     */
    private String weatherUnit = "C";
    /**
     * Filled from "weather-api-key". It has no getter and appears only in toString.
     */
    private String weatherApiKey = "";
    private long weatherCacheTime = 0;



    /**
     * 1 and true are the values when the call-blocking keys are missing.
     */
    private int callBlockingControl = 1;
    private boolean callBlockingEnableMute = true;


    /**
     * 30 is used when "stat-bundle-size" is missing.
     */
    private int statBundleSize = 30;

    /**
     * Parses a server response into a new ServerConfig. It never returns null, and a key that is
     * missing or of the wrong type only leaves its field at the initializer value.
     */
    public static ServerConfig fromJson(JSONObject json) {
        ServerConfig result = new ServerConfig();
        try {
            // Every read sits in its own try block. A missing key or an unconvertible value throws
            // JSONException, which is swallowed so that the next read still runs. Removing a try
            // would let one bad key skip every read after it.
            result.ret = json.getInt("ret");
        } catch (JSONException ignored) {
        }
        try {
            result.calltime = json.getInt("calltime");
        } catch (JSONException ignored) {
        }
        try {
            result.statsDns = json.getString("stats-dns");
        } catch (JSONException ignored) {
        }

        try {
            result.logLevel = json.getString("log-level");
        } catch (JSONException ignored) {
        }

        try {
            result.odFrequency = json.getString("od-frequency");
        } catch (JSONException ignored) {
        }
        try {
            result.frequencyRange = json.getInt("frequency-range");
        } catch (JSONException ignored) {
        }
        try {
            result.blockTime = json.getInt("block-time");
        } catch (JSONException ignored) {
        }




        try {
            // Read with getInt, so a JSON boolean here fails and the field keeps -1.
            result.statsEnabled = json.getInt("stats-enable");
        } catch (JSONException ignored) {
        }
        try {
            result.apid = json.getString("apid");
        } catch (JSONException ignored) {
        }
        try {
            // On failure addt keeps null rather than false.
            result.addt = json.getBoolean("addt");
        } catch (JSONException ignored) {
        }
        try {
            result.clid = json.getString("clid");
        } catch (JSONException ignored) {
        }
        try {
            result.inline = json.getBoolean("inline");
        } catch (JSONException ignored) {
        }
        try {
            result.useAb = json.getInt("use-ab");
        } catch (JSONException ignored) {
        }
        try {
            result.contactShare = json.getBoolean("contactshare");
        } catch (JSONException ignored) {
        }
        try {
            result.errorString = json.getString("error_string");
        } catch (JSONException ignored) {
        }

        try {
            result.featureSet = json.getString("feature_set");
        } catch (JSONException ignored) {
        }

        try {
            result.ctx = json.getInt("ctx");
        } catch (JSONException ignored) {
        }
        try {
            result.ct = json.getInt("ct");
        } catch (JSONException ignored) {
        }
        try {
            result.kill = json.getBoolean("kill");
        } catch (JSONException ignored) {
        }

        try {
            result.postLoading = json.getBoolean("pl");
        } catch (JSONException ignored) {
        }

        try {
            result.cstid = json.getInt("cstid");
        } catch (JSONException ignored) {
        }

        try {
            // getLong fills the boxed Long. When the key is absent, delay remains null.
            result.delay = json.getLong("delay");
        } catch (JSONException ignored) {
        }

        try {
            result.sclid = json.getInt("sclid");
        } catch (JSONException ignored) {
        }

        try {
            // From here the short keys map to differently named fields: "lpc" goes to waitCount,
            // "ctimo" to clientTimeout, "cs" to externalLookup, "slt" to waitTime, "rtc" to
            // retryCount and "rtcs" to retryTime.
            result.waitCount = json.getInt("lpc");
        } catch (JSONException ignored) {
        }

        try {
            result.clientTimeout = json.getLong("ctimo");
        } catch (JSONException ignored) {
        }

        try {
            result.externalLookup = json.getBoolean("cs");
        } catch (JSONException ignored) {
        }

        try {
            result.waitTime = json.getInt("slt");
        } catch (JSONException ignored) {
        }

        try {
            result.retryCount = json.getInt("rtc");
        } catch (JSONException ignored) {
        }

        try {
            result.retryTime = json.getInt("rtcs");
        } catch (JSONException ignored) {
        }

        try {
            result.contactImage = json.getBoolean("contactimage");
        } catch (JSONException ignored) {
        }
        try {
            // "od" sets showOptInDialog. The od-* keys that follow fill the separate type, url,
            // timeout and progress-bar fields.
            result.showOptInDialog = json.getBoolean("od");
        } catch (JSONException ignored) {
        }
        try {
            result.odType = json.getInt("od-type");
        } catch (JSONException ignored) {
        }
        try {
            result.odUrl = json.getString("od-url");
        } catch (JSONException ignored) {
        }
        try {
            result.odTimeout = json.getLong("od-timeout");
        } catch (JSONException ignored) {
        }
        try {
            result.odProgressBar = json.getBoolean("od-progress-bar");
        } catch (JSONException ignored) {
        }

        try {
            result.tooltipCounter = json.getInt("tooltip-counter");
        } catch (JSONException ignored) {
        }
        try {
            result.commRetryCount = json.getInt("comm-retry-count");
        } catch (JSONException ignored) {
        }
        try {
            result.uiDelay = json.getInt("ui-delay");
        } catch (JSONException ignored) {
        }
        try {
            result.fbClickZone = json.getInt("fb-click");
        } catch (JSONException ignored) {
        }
        try {
            result.targetingPriority = json.getString("targeting-priority");
        } catch (JSONException ignored) {
        }
        try {
            result.searchThrottle = json.getInt("search-throttle");
        } catch (JSONException ignored) {
        }
        try {
            result.tenjin = json.getBoolean("tenjin");
        } catch (JSONException ignored) {
        }
        try {
            result.tjConditions = json.getString("tj-conditions");
        } catch (JSONException ignored) {
        }
        try {
            result.adPrioMgr = json.getBoolean("ad-prio-mgr");
        } catch (JSONException ignored) {
        }
        try {
            result.p3Enabled = json.getBoolean("p3-enable");
        } catch (JSONException ignored) {
        }
        try {
            result.p3Conditions = json.getString("p3-conditions");
        } catch (JSONException ignored) {
        }
        try {
            result.mmEnabled = json.getBoolean("mm-enabled");
        } catch (JSONException ignored) {
        }
        try {
            result.mmConditions = json.getString("mm-conditions");
        } catch (JSONException ignored) {
        }
        try {
            // loadType and enableCache come from two distinct keys and are stored in separate
            // fields.
            result.loadType = json.getInt("load-type");
        } catch (JSONException ignored) {
        }
        try {
            result.enableCache = json.getInt("enable-cache");
        } catch (JSONException ignored) {
        }
        try {
            result.blockHome = json.getBoolean("block-home");
        } catch (JSONException ignored) {
        }
        try {
            result.blockBack = json.getBoolean("block-back");
        } catch (JSONException ignored) {
        }
        try {
            result.nativeAction = json.getBoolean("native-action");
        } catch (JSONException ignored) {
        }
        try {
            result.reviewDialog = json.getBoolean("review-dialog");
        } catch (JSONException ignored) {
        }
        try {
            result.acType = json.getString("ac-type");
        } catch (JSONException ignored) {
        }

        try {
            result.callBlockingControl = json.getInt("call-blocking-control");
        } catch (JSONException ignored) {
        }
        try {
            result.callBlockingEnableMute = json.getBoolean("call-blocking-enable-mute");
        } catch (JSONException ignored) {
        }
        try {
            // This key is camelCase, unlike the hyphenated keys around it, so it must be sent
            // exactly as written.
            result.shouldExitAfterInterstitial = json.getBoolean("shouldExitAfterInterstitial");
        } catch (JSONException ignored) {
        }
        try {
            result.startAnimationCounter = json.getInt("start-animation-counter");
        } catch (JSONException ignored) {
        }
        try {
            result.acScrollType = json.getString("ac-scroll-type");
        } catch (JSONException ignored) {
        }

        try {
            // wicType starts null, so it stays null rather than "" when "wic-type" is absent.
            result.wicType = json.getString("wic-type");
        } catch (JSONException ignored) {
        }

        try {
            // The four od-delay keys are independent ints. Each defaults to 0 on its own.
            result.odDelayTimesApp = json.getInt("od-delay-times-app");
        } catch (JSONException ignored) {
        }
        try {
            result.odDelayMillisApp = json.getInt("od-delay-millis-app");
        } catch (JSONException ignored) {
        }
        try {
            result.odDelayTimesAfterCall = json.getInt("od-delay-times-aftercall");
        } catch (JSONException ignored) {
        }
        try {
            result.odDelayMillisAfterCall = json.getInt("od-delay-millis-aftercall");
        } catch (JSONException ignored) {
        }

        try {
            result.weatherUnit = json.getString("weather-unit");
        } catch (JSONException ignored) {
        }
        try {
            result.weatherApiKey = json.getString("weather-api-key");
        } catch (JSONException ignored) {
        }
        try {
            result.weatherCacheTime = json.getLong("weather-cache-time");
        } catch (JSONException ignored) {
        }

        try {
            // This is the last key read. Order does not matter here, since every read writes a
            // different field.
            result.statBundleSize = json.getInt("stat-bundle-size");
        } catch (JSONException ignored) {
        }

        // The instance is returned even if every read failed; callers detect that through getRet()
        // still being -1.
        return result;
    }

    /**
     * Builds the JSON form from the live client configuration for the given Context, using the
     * same key names fromJson reads for the keys it covers. Each put has its own try block, so one
     * failing value does not stop the rest.
     */
    public static JSONObject toJson(Context c) {
        JSONObject result = new JSONObject();
        // Every value written below comes from this config object, not from any ServerConfig
        // fields.
        ClientConfig config = CalldoradoManager.getInstance(c).getClientConfig();

        try {
            // The constant 0 is written here, whatever the client holds.
            result.put("ret", 0);
        } catch (JSONException ignored) {
        }
        try {
            result.put("calltime", config.getCalltime());
        } catch (JSONException ignored) {
        }
        try {
            result.put("stats-dns", config.getStatsDns());
        } catch (JSONException ignored) {
        }

        try {
            result.put("log-level", config.getLogLevel());
        } catch (JSONException ignored) {
        }

        try {
            result.put("frequency-range", config.getFrequencyRange());
        } catch (JSONException ignored) {
        }
        try {
            result.put("block-time", config.getBlockTime());
        } catch (JSONException ignored) {
        }

        try {
            // Converts the client's boolean to 1 or 0 so that fromJson's getInt on "stats-enable"
            // can read it back.
            result.put("stats-enable", config.isStatsEnabled() ? 1 : 0);
        } catch (JSONException ignored) {
        }
        try {
            result.put("apid", config.getApid());
        } catch (JSONException ignored) {
        }
        try {
            result.put("addt", config.getAddt());
        } catch (JSONException ignored) {
        }
        try {
            result.put("clid", config.getClid());
        } catch (JSONException ignored) {
        }
        try {
            result.put("inline", config.getInline());
        } catch (JSONException ignored) {
        }
        try {
            result.put("use-ab", config.getUseAb());
        } catch (JSONException ignored) {
        }
        try {
            result.put("contactshare", config.getContactShare());
        } catch (JSONException ignored) {
        }

        try {
            result.put("ctx", config.getCtx());
        } catch (JSONException ignored) {
        }
        try {
            result.put("ct", config.getCt());
        } catch (JSONException ignored) {
        }
        try {
            result.put("kill", config.getKill());
        } catch (JSONException ignored) {
        }

        try {
            result.put("pl", config.getPostLoading());
        } catch (JSONException ignored) {
        }

        try {
            result.put("cstid", config.getCstid());
        } catch (JSONException ignored) {
        }

        try {
            // Writes the getTime() long of the object the client returns, which matches the
            // getLong read in fromJson.
            result.put("delay", config.getDelay().getTime());
        } catch (JSONException ignored) {
        }

        try {
            result.put("sclid", config.getSclid());
        } catch (JSONException ignored) {
        }

        try {
            result.put("lpc", config.getWaitCount());
        } catch (JSONException ignored) {
        }

        try {
            result.put("ctimo", config.getClientTimeout());
        } catch (JSONException ignored) {
        }


        try {
            result.put("slt", config.getWaitTime());
        } catch (JSONException ignored) {
        }

        try {
            result.put("rtc", config.getRetryCount());
        } catch (JSONException ignored) {
        }
        try {
            result.put("rtcs", config.getRetryTime());
        } catch (JSONException ignored) {
        }

        try {
            result.put("contactimage", config.getContactImage());
        } catch (JSONException ignored) {
        }

        try {
            result.put("od", config.getShowOptInDialog());
        } catch (JSONException ignored) {
        }

        try {
            result.put("od-type", config.getOdType());
        } catch (JSONException ignored) {
        }

        try {
            result.put("od-timeout", config.getOdTimeout());
        } catch (JSONException ignored) {
        }

        try {
            result.put("tooltip-counter", config.getTooltipCounter());
        } catch (JSONException ignored) {
        }

        try {
            result.put("comm-retry-count", config.getCommRetryCount());
        } catch (JSONException ignored) {
        }

        try {
            result.put("ui-delay", config.getUiDelay());
        } catch (JSONException ignored) {
        }

        try {
            result.put("fb-click", config.getFbClickZone());
        } catch (JSONException ignored) {
        }

        try {
            result.put("targeting-priority", config.getTargetingPriority());
        } catch (JSONException ignored) {
        }

        try {
            result.put("search-throttle", config.getSearchThrottle());
        } catch (JSONException ignored) {
        }

        try {
            // Key "tenjin" here, then the ad-priority, p3, mm, load-type and enable-cache flags,
            // use the same names fromJson reads.
            result.put(("tenjin"), config.getTenjin());
        } catch (JSONException ignored) {

        }

        try {
            result.put("ad-prio-mgr", config.getAdPrioMgrEnabled());
        } catch (JSONException ignored) {

        }

        try {
            result.put("p3-enable", config.getP3Enabled());
        } catch (JSONException ignored) {

        }
        try {
            result.put("mm-enabled", config.getMmEnabled());
        } catch (JSONException ignored) {

        }
        try {
            result.put("load-type", config.getLoadType());
        } catch (JSONException ignored) {

        }
        try {
            result.put("enable-cache", config.getEnableCache());
        } catch (JSONException ignored) {
        }
        try {
            result.put("block-home", config.getBlockHome());
        } catch (JSONException ignored) {
        }
        try {
            result.put("block-back", config.getBlockBack());
        } catch (JSONException ignored) {
        }
        try {
            result.put("native-action", config.getNativeAction());
        } catch (JSONException ignored) {
        }
        try {
            result.put("review-dialog", config.getReviewDialog());
        } catch (JSONException ignored) {
        }
        try {
            // A client value of 30 or any other int is written as is and comes back unchanged
            // through fromJson.
            result.put("stat-bundle-size", config.getStatBundleSize());
        } catch (JSONException ignored) {
        }
        // Keys that fromJson reads but this method does not write, such as "od-url",
        // "od-frequency", "error_string" or the weather keys, take their declared defaults if this
        // output is parsed back.
        return result;
    }


    public long getClientTimeout() {
        return clientTimeout;
    }


    /**
     * Boxed Integer; it is -1 when the response carried no "ret".
     */
    public Integer getRet() {
        return ret;
    }


    public String getErrorString() {
        return errorString;
    }


    public String getApid() {
        return apid;
    }


    public String getClid() {
        return clid;
    }


    /**
     * Returns the raw int, not a boolean: -1 when absent, otherwise whatever the server sent.
     */
    public int getStatsEnabled() {
        return statsEnabled;
    }


    public String getStatsDns() {
        return statsDns;
    }

    public String getFeatureSet() {
        return featureSet;
    }


    public Integer getCstid() {
        return cstid;
    }


    public Integer getCtx() {
        return ctx;
    }


    public Integer getCt() {
        return ct;
    }


    /**
     * May return null when "kill" was absent.
     */
    public Boolean getKill() {
        return kill;
    }


    public Boolean getAddt() {
        return addt;
    }


    public int getCommRetryCount() {
        return commRetryCount;
    }

    public int getTooltipCounter() {
        return tooltipCounter;
    }


    public Boolean getInline() {
        return inline;
    }


    public Boolean getContactShare() {
        return contactShare;
    }


    public int getWaitCount() {
        return waitCount;
    }


    public int getWaitTime() {
        return waitTime;
    }


    public int getRetryCount() {
        return retryCount;
    }


    public int getRetryTime() {
        return retryTime;
    }


    /**
     * May return null when "delay" was absent, so check before unboxing.
     */
    public Long getDelay() {
        return delay;
    }


    public int getSclid() {
        return sclid;
    }


    public boolean getShowOptInDialog() {
        return showOptInDialog;
    }


    public String getAcType() {
        return acType;
    }

    public int getCallBlockingControl() {
        return callBlockingControl;
    }

    public boolean getCallBlockingEnableMute() {
        return callBlockingEnableMute;
    }



    public String getAcScrollType() {
        return acScrollType;
    }

    public boolean getShouldExitAfterInterstitial() {
        return shouldExitAfterInterstitial;
    }

    public int getStartAnimationCounter(){
        return startAnimationCounter;
    }

    public boolean getContactImage() {
        return contactImage;
    }


    public int getUseAb() {
        return useAb;
    }


    public int getOdType() {
        return odType;
    }


    public String getOdUrl() {
        return odUrl;
    }


    public long getOdTimeout() {
        return odTimeout;
    }


    public boolean getOdProgressBar() {
        return odProgressBar;
    }


    public int getUiDelay() {
        return uiDelay;
    }


    public String getTargetingPriority() {
        return targetingPriority;
    }


    public int getFbClickZone() {
        return fbClickZone;
    }


    public int getSearchThrottle() {
        return searchThrottle;
    }


    /**
     * May return null when "pl" was absent.
     */
    public Boolean getPostLoading() {
        return postLoading;
    }


    public boolean getTenjin() {
        return tenjin;
    }

    public String getTjConditions() {
        return tjConditions;
    }

    public boolean getAdPrioMgrEnabled() {
        return adPrioMgr;
    }

    public boolean getP3Enabled() {
        return p3Enabled;
    }

    public String getP3Conditions() {
        return p3Conditions;
    }

    public boolean getMmEnabled() {
        return mmEnabled;
    }

    public String getMmConditions() {
        return mmConditions;
    }

    /**
     * Integer.MAX_VALUE when "calltime" was absent.
     */
    public int getCalltime() {
        return calltime;
    }

    public int getEnableCache() {
        return loadType;
    }


    public String getLogLevel() {
        return logLevel;
    }

    public int getFrequencyRange() {
        return frequencyRange;
    }

    public int getBlockTime() {
        return blockTime;
    }

    /**
     * Returns the int parsed from "enable-cache", or 0 when it was absent.
     */
    public int getEnableCacheValue(){
        return enableCache;
    }

    public boolean getBlockHome(){
        return blockHome;
    }

    public boolean getBlockBack(){
        return blockBack;
    }

    public boolean getNativeAction(){
        return nativeAction;
    }

    public boolean getReviewDialog(){
        return reviewDialog;
    }

    public String getOdFrequency() {
        return odFrequency;
    }

    /**
     * May return null when "wic-type" was absent.
     */
    public String getWicType() {
        return wicType;
    }

    public int getOdDelayTimesApp() {
        return odDelayTimesApp;
    }

    public int getOdDelayMillisApp() {
        return odDelayMillisApp;
    }

    public int getOdDelayTimesAfterCall() {
        return odDelayTimesAfterCall;
    }

    public int getOdDelayMillisAfterCall() {
        return odDelayMillisAfterCall;
    }


    public boolean isUsingDebugConf() {
        return usingDebugConf;
    }

    /**
     * Calling it again has no further effect. Only the flag changes; values parsed earlier are
     * left as they are.
     */
    public void enableDebugConf() {
        usingDebugConf = true;
    }


    public long getWeatherCacheTime(){
        return weatherCacheTime;
    }

    public String getWeatherUnit(){
        return weatherUnit;
    }

    public int getStatBundleSize() {
        return statBundleSize;
    }

    @Override
    public String toString() {
        // Some labels differ from both the field and key names: statsDns prints as statsUrl,
        // contactShare as hasShare, and contactImage as hasContactImage. Boxed fields print "null"
        // when unset.
        return "ServerConfig{" +
                "externallookup=" + externalLookup +
                ", clientTimeout=" + clientTimeout +
                ", ret=" + ret +
                ", error_string='" + errorString + '\'' +
                ", apid='" + apid + '\'' +
                ", clid='" + clid + '\'' +
                ", statsEnabled=" + statsEnabled +
                ", statsUrl='" + statsDns + '\'' +
                ", featureSet='" + featureSet + '\'' +
                ", logLevel='" + logLevel + '\'' +
                ", frequencyRange=" + frequencyRange +
                ", blockTime=" + blockTime +
                ", cstid=" + cstid +
                ", CTX=" + ctx +
                ", CT=" + ct +
                ", kill=" + kill +
                ", addt=" + addt +
                ", tooltipCounter=" + tooltipCounter +
                ", inline=" + inline +
                ", hasShare=" + contactShare +
                ", waitCount=" + waitCount +
                ", waitTime=" + waitTime +
                ", retryCount=" + retryCount +
                ", retryTime=" + retryTime +
                ", delay=" + delay +
                ", sclid=" + sclid +
                ", showOptInDialog=" + showOptInDialog +
                ", hasContactImage=" + contactImage +
                ", useAb=" + useAb +
                ", odType=" + odType +
                ", odTimeout=" + odTimeout +
                ", commRetry=" + commRetryCount +
                ", uiDelay=" + uiDelay +
                ", targetingPriority='" + targetingPriority + '\'' +
                ", fbClickZone=" + fbClickZone +
                ", searchthrottle=" + searchThrottle +
                ", postLoading=" + postLoading +
                ", calltime=" + calltime +
                ", isTenjinEnabled=" + tenjin +
                ", adPrioManagerEnabled=" + adPrioMgr +
                ", loadType=" + loadType +
                ", enableCache=" + enableCache +
                ", isP3Enabled=" + p3Enabled +
                ", isMarsMediaEnabled=" + mmEnabled +
                ", isBlockHomeEnabled=" + blockHome +
                ", isBlockBackEnabled=" + blockBack +
                ", nativeAction=" + nativeAction +
                ", reviewDialog=" + reviewDialog +
                ", usingDebugConf=" + usingDebugConf +
                ", weatherCacheTime=" + weatherCacheTime +
                ", weatherApiKey=" + weatherApiKey +
                ", weatherUnit=" + weatherUnit +
                '}';
    }
}
