package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.callerid.AdConfigSet;
import app.callerid.ChangeListJson;
import app.callerid.FollowUpParser;
import app.callerid.NoShowList;

import com.calldorado.data.Search;
import com.calldorado.data.Setting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller-ID SDK's persistent state, in SharedPreferences file "calldorado" under "cfg" keys
 * (the host app reads and writes some of them, e.g. "cfgIsOptInAccepted"). The values the server
 * sends in its "config" command have a getter and a setter, with ServerConfig's defaults. Where
 * callers use two names for one value, the second name is a one-line delegate.
 */
public class ClientConfig {

    private final Context context;
    /**
     * All keys live in this one file, which is also the file Calldorado.startCalldorado reads for
     * "optInHasBeenShown".
     */
    private final SharedPreferences prefs;

    /**
     * The context is kept for the package manager and the package name; the preferences are looked
     * up once.
     */
    public ClientConfig(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
    }

    /** The stored values, a "key = value" line each, as the debug pages and the issue report show them. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts by key, so the lines come in key order whatever order getAll gives.
        for (Map.Entry<String, ?> value : new TreeMap<>(prefs.getAll()).entrySet()) {
            text.append(value.getKey()).append(" = ").append(value.getValue()).append('\n');
        }
        return text.toString();
    }

    /**
     * null removes the key, so the getter falls back to its default. Any other type is stored as
     * its toString() and must be read with getString. A key must be read with the type it was
     * written with: a value written by putInt and read by getLong throws ClassCastException.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the next get in this process already sees
        // the new value.
        editor.apply();
    }

    private Boolean optBoolean(String key, Boolean fallback) {
        // contains tells an unset key from a stored false, which is how a Boolean getter can
        // return its fallback, including null.
        return prefs.contains(key) ? Boolean.valueOf(prefs.getBoolean(key, false)) : fallback;
    }

    private Integer optInt(String key, Integer fallback) {
        // Like optBoolean: an unset key gives the fallback, which may be null, instead of 0.
        return prefs.contains(key) ? Integer.valueOf(prefs.getInt(key, 0)) : fallback;
    }

    private JSONObject json(String key) {
        String value = prefs.getString(key, null);
        try {
            // A missing value and an unparsable one both read as null.
            return value != null ? new JSONObject(value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    // ---- Values of the server's "config" command (ServerConfig's keys and defaults) ----

    public int getCalltime() { return prefs.getInt("cfgCalltime", Integer.MAX_VALUE); }

    /**
     * getCalltime gives Integer.MAX_VALUE while nothing is stored.
     */
    public void setCalltime(int calltime) { put("cfgCalltime", calltime); }

    /**
     * This is null until the server sends it. While it is null,
     * CalldoradoStatsCommunicationService sends nothing.
     */
    public String getStatsDns() { return prefs.getString("cfgStatsDns", null); }

    public void setStatsDns(String statsDns) { put("cfgStatsDns", statsDns); }

    public String getLogLevel() { return prefs.getString("cfgLogLevel", ""); }

    public void setLogLevel(String logLevel) { put("cfgLogLevel", logLevel); }

    public int getFrequencyRange() { return prefs.getInt("cfgFrequencyRange", 0); }

    public void setFrequencyRange(int frequencyRange) { put("cfgFrequencyRange", frequencyRange); }

    public int getBlockTime() { return prefs.getInt("cfgBlockTime", 1000); }

    public void setBlockTime(int blockTime) { put("cfgBlockTime", blockTime); }

    /**
     * Stats are on until the server turns them off.
     */
    public boolean isStatsEnabled() { return prefs.getBoolean("cfgIsStatsEnabled", true); }

    public void setStatsEnabled(boolean statsEnabled) { put("cfgIsStatsEnabled", statsEnabled); }

    public String getAppId() { return prefs.getString("cfgAppId", null); }

    public void setAppId(String appId) { put("cfgAppId", appId); }

    /** The server's "apid" is the app id of the manifest's com.calldorado.AppId. */
    public String getApid() { return getAppId(); }

    public void setApid(String apid) { setAppId(apid); }

    /**
     * This is null while the server never sent the value; isAddt reads that null as false.
     */
    public Boolean getAddt() { return optBoolean("cfgAddt", null); }

    public void setAddt(Boolean addt) { put("cfgAddt", addt); }

    public boolean isAddt() { return Boolean.TRUE.equals(getAddt()); }

    /** "0" until the server has given this install a client id. */
    public String getClid() { return prefs.getString("cfgClid", "0"); }

    public void setClid(String clid) { put("cfgClid", clid); }

    public String getClientId() { return getClid(); }

    /**
     * Unlike getAddt, an unset value reads false, not null.
     */
    public Boolean getInline() { return optBoolean("cfgInline", false); }

    public void setInline(Boolean inline) { put("cfgInline", inline); }

    public int getUseAb() { return prefs.getInt("cfgUseAb", 1); }

    public void setUseAb(int useAb) { put("cfgUseAb", useAb); }

    public Boolean getContactShare() { return optBoolean("cfgContactShare", false); }

    public void setContactShare(Boolean contactShare) { put("cfgContactShare", contactShare); }

    /**
     * This is null while unset, like getCt and getKill.
     */
    public Integer getCtx() { return optInt("cfgCtx", null); }

    public void setCtx(Integer ctx) { put("cfgCtx", ctx); }

    public Integer getCt() { return optInt("cfgCt", null); }

    public void setCt(Integer ct) { put("cfgCt", ct); }

    public Boolean getKill() { return optBoolean("cfgKill", null); }

    public void setKill(Boolean kill) { put("cfgKill", kill); }

    public Boolean getPostLoading() { return optBoolean("cfgPostLoading", null); }

    public void setPostLoading(Boolean postLoading) { put("cfgPostLoading", postLoading); }

    /**
     * This is 0, not null, while unset.
     */
    public Integer getCstid() { return optInt("cfgCstid", 0); }

    public void setCstid(Integer cstid) { put("cfgCstid", cstid); }

    /**
     * The stored long is epoch milliseconds, so an unset value gives the Date of 1970-01-01 00:00
     * UTC.
     */
    public Date getDelay() { return new Date(prefs.getLong("cfgDelay", 0L)); }

    /**
     * This takes milliseconds, not a Date.
     */
    public void setDelay(long delay) { put("cfgDelay", delay); }

    public int getSclid() { return prefs.getInt("cfgSclid", 0); }

    public void setSclid(int sclid) { put("cfgSclid", sclid); }

    /**
     * A long argument is boxed as Long, so put uses putLong, which matches getLong here. Passing
     * an int literal to a long key's put through another path would break that match.
     */
    public long getClientTimeout() { return prefs.getLong("cfgClientTimeout", 0L); }

    public void setClientTimeout(long clientTimeout) { put("cfgClientTimeout", clientTimeout); }

    public int getWaitCount() { return prefs.getInt("cfgWaitCount", 0); }

    public void setWaitCount(int waitCount) { put("cfgWaitCount", waitCount); }

    public int getWaitTime() { return prefs.getInt("cfgWaitTime", 0); }

    public void setWaitTime(int waitTime) { put("cfgWaitTime", waitTime); }

    public int getRetryCount() { return prefs.getInt("cfgRetryCount", 0); }

    public void setRetryCount(int retryCount) { put("cfgRetryCount", retryCount); }

    public int getRetryTime() { return prefs.getInt("cfgRetryTime", 0); }

    public void setRetryTime(int retryTime) { put("cfgRetryTime", retryTime); }

    /**
     * The key has the "Is" prefix even though the getter's name does not.
     */
    public boolean getContactImage() { return prefs.getBoolean("cfgIsContactImage", true); }

    public void setContactImage(boolean contactImage) { put("cfgIsContactImage", contactImage); }

    public boolean getShowOptInDialog() { return prefs.getBoolean("cfgIsShowOptInDialog", false); }

    public void setShowOptInDialog(boolean showOptInDialog) { put("cfgIsShowOptInDialog", showOptInDialog); }

    public int getOdType() { return prefs.getInt("cfgOdType", 0); }

    public void setOdType(int odType) { put("cfgOdType", odType); }

    public long getOdTimeout() { return prefs.getLong("cfgOdTimeout", 0L); }

    public void setOdTimeout(long odTimeout) { put("cfgOdTimeout", odTimeout); }

    public int getTooltipCounter() { return prefs.getInt("cfgTooltipCounter", 4); }

    public void setTooltipCounter(int tooltipCounter) { put("cfgTooltipCounter", tooltipCounter); }

    public int getCommRetryCount() { return prefs.getInt("cfgCommRetryCount", 0); }

    public void setCommRetryCount(int commRetryCount) { put("cfgCommRetryCount", commRetryCount); }

    public int getUiDelay() { return prefs.getInt("cfgUiDelay", 0); }

    public void setUiDelay(int uiDelay) { put("cfgUiDelay", uiDelay); }

    public int getFbClickZone() { return prefs.getInt("cfgFbClickZone", 1); }

    public void setFbClickZone(int fbClickZone) { put("cfgFbClickZone", fbClickZone); }

    public String getTargetingPriority() { return prefs.getString("cfgTargetingPriority", ""); }

    public void setTargetingPriority(String targetingPriority) { put("cfgTargetingPriority", targetingPriority); }

    public int getSearchThrottle() { return prefs.getInt("cfgSearchThrottle", 4); }

    public void setSearchThrottle(int searchThrottle) { put("cfgSearchThrottle", searchThrottle); }

    public boolean getTenjin() { return prefs.getBoolean("cfgIsTenjin", false); }

    public void setTenjin(boolean tenjin) { put("cfgIsTenjin", tenjin); }

    /**
     * Both this and getTenjinFromServer read the same key as getTenjin.
     */
    public boolean isTenjin() { return getTenjin(); }

    public boolean getTenjinFromServer() { return getTenjin(); }

    public boolean getAdPrioMgrEnabled() { return prefs.getBoolean("cfgIsAdPrioMgrEnabled", false); }

    public void setAdPrioMgrEnabled(boolean adPrioMgr) { put("cfgIsAdPrioMgrEnabled", adPrioMgr); }

    public boolean getP3Enabled() { return prefs.getBoolean("cfgIsP3Enabled", false); }

    public void setP3Enabled(boolean p3Enabled) { put("cfgIsP3Enabled", p3Enabled); }

    public boolean getP3FromServer() { return getP3Enabled(); }

    public boolean getMmEnabled() { return prefs.getBoolean("cfgIsMmEnabled", false); }

    public void setMmEnabled(boolean mmEnabled) { put("cfgIsMmEnabled", mmEnabled); }

    public boolean getMarsMediaFromServer() { return getMmEnabled(); }

    /** 4 makes the SDK preload ads on call, boot and upgrade events. */
    public int getLoadType() { return prefs.getInt("cfgLoadType", 4); }

    public void setLoadType(int loadType) { put("cfgLoadType", loadType); }

    /**
     * getAdLoadingMode and getUpgradeType both read cfgLoadType; setLoadType changes all three.
     */
    public int getAdLoadingMode() { return getLoadType(); }

    public int getUpgradeType() { return getLoadType(); }

    public int getEnableCache() { return prefs.getInt("cfgEnableCache", 0); }

    public void setEnableCache(int enableCache) { put("cfgEnableCache", enableCache); }

    public boolean getBlockHome() { return prefs.getBoolean("cfgIsBlockHome", false); }

    public void setBlockHome(boolean blockHome) { put("cfgIsBlockHome", blockHome); }

    public boolean getBlockBack() { return prefs.getBoolean("cfgIsBlockBack", false); }

    public void setBlockBack(boolean blockBack) { put("cfgIsBlockBack", blockBack); }

    public boolean getNativeAction() { return prefs.getBoolean("cfgIsNativeAction", true); }

    public void setNativeAction(boolean nativeAction) { put("cfgIsNativeAction", nativeAction); }

    public boolean getReviewDialog() { return prefs.getBoolean("cfgIsReviewDialog", true); }

    public void setReviewDialog(boolean reviewDialog) { put("cfgIsReviewDialog", reviewDialog); }

    /**
     * Bundles hold 30 events while this is unset. CalldoradoStatsCommunicationService raises
     * values below 1 to 1.
     */
    public int getStatBundleSize() { return prefs.getInt("cfgStatBundleSize", 30); }

    public void setStatBundleSize(int statBundleSize) { put("cfgStatBundleSize", statBundleSize); }

    /** "a", "b" or "c": which caller window layout (WIC) shows. */
    public String getWicLayoutType() { return prefs.getString("cfgWicLayoutType", "a"); }

    public void setWicLayoutType(String wicType) { put("cfgWicLayoutType", wicType); }

    // ---- Server address: a host list used round-robin, empty until a run or the server sets it ----

    public List<String> getHosts() {
        // An unset or unparsable value reads as an empty list; the exception is only printed.
        List<String> hosts = new ArrayList<String>();
        String stored = prefs.getString("cfgHosts", null);
        try {
            JSONArray array = new JSONArray(stored != null ? stored : "[]");
            for (int i = 0; i < array.length(); i++) {
                hosts.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hosts;
    }

    /**
     * The list is stored as a JSON array string, e.g. ["h1","h2"]; an empty list stores "[]".
     */
    public void setHosts(List<String> hosts) { put("cfgHosts", new JSONArray(hosts).toString()); }

    /**
     * Nothing here keeps the index below the size of getHosts().
     */
    public int getCurrentHostIndex() { return prefs.getInt("cfgHostIndex", 0); }

    public void setHostIndex(int hostIndex) { put("cfgHostIndex", hostIndex); }

    // ---- Identity of the install and the account ----

    /** "0" until the SDK is registered. */
    public String getGuid() { return prefs.getString("cfgGuid", "0"); }

    /** Set once, by the first config reply of the server (ServerReplyReceiver): the install is registered. */
    public void setGuid(String guid) { put("cfgGuid", guid); }

    public String getDeviceId() { return prefs.getString("cfgDeviceId", null); }

    public void setDeviceId(String deviceId) { put("cfgDeviceId", deviceId); }

    /** The id the CDOID broadcast carries to the SDK in other apps: this device's id. */
    public String getPriority() { return getDeviceId(); }

    public String getAcid() { return prefs.getString("cfgAcid", null); }

    /**
     * This is the acid when one is stored, else the device id, and null when neither is.
     */
    public String getAdidOrCdoid() { return getAcid() != null ? getAcid() : getDeviceId(); }

    public String getRseq() { return prefs.getString("cfgRseq", null); }

    public String getSaid() { return prefs.getString("cfgSaid", null); }

    public String getSuid() { return prefs.getString("cfgSuid", null); }

    public void setSuid(String suid) { put("cfgSuid", suid); }

    /**
     * This is null while no push id is stored.
     */
    public Pkid getPkid() {
        String id = prefs.getString("cfgPkid", null);
        return id != null ? new Pkid(id) : null;
    }

    public String getExternalAdUnitId() { return prefs.getString("cfgExternalAdUnitId", null); }

    public String getDistributionPartnerId() { return prefs.getString("cfgDistributionPartnerId", null); }

    public void setAccountId(String accountId) { put("cfgAccountId", accountId); }

    public String getStoreId() { return prefs.getString("cfgStoreId", null); }

    public void setStoreId(String storeId) { put("cfgStoreId", storeId); }

    public void setWsf(boolean wsf) { put("cfgIsWsf", wsf); }

    /** "0" keeps the sync service from being started at init. */
    public String getSyncMode() { return prefs.getString("cfgSyncMode", "0"); }

    /**
     * This is this app's own package until another is stored.
     */
    public String getClientPackage() { return prefs.getString("cfgPackageName", context.getPackageName()); }

    public String getHostPackageName() { return getClientPackage(); }

    public void setPackageName(String packageName) { put("cfgPackageName", packageName); }

    /**
     * This is the first install time of this app's package, or 0 if the package manager does not
     * know it.
     */
    public long getInstallTime() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** Null until InitReceiver has read it from the install referrer service. */
    public String getInstallReferrer() { return prefs.getString("cfgInstallReferrer", null); }

    public void setInstallReferrer(String installReferrer) { put("cfgInstallReferrer", installReferrer); }

    public String getReferrer() { return getInstallReferrer(); }

    public String getGoogleReferral() { return getInstallReferrer(); }

    public String getGoogleReferrerId() { return getInstallReferrer(); }

    public boolean isGoogleReferralSent() { return prefs.getBoolean("cfgIsGoogleReferralSent", false); }

    public void setGoogleReferralSent(boolean sent) { put("cfgIsGoogleReferralSent", sent); }

    /** Milliseconds from install to reading the referrer through the service's API. */
    public long getReferrerTimeApi() { return prefs.getLong("cfgReferrerDelay", 0L); }

    public void setReferrerDelay(long referrerDelay) { put("cfgReferrerDelay", referrerDelay); }

    public long getReferrerTimeBroadcast() { return prefs.getLong("cfgReferrerTimeBroadcast", 0L); }

    public boolean isHandshakeDone() { return prefs.getBoolean("cfgIsHandshakeDone", false); }

    public void setHandshakeDone(boolean done) { put("cfgIsHandshakeDone", done); }

    public int getPreviousVersion() { return prefs.getInt("cfgPreviousVersion", 0); }

    public void setPreviousVersion(int previousVersion) { put("cfgPreviousVersion", previousVersion); }

    public boolean hasMigratedPrefs() { return prefs.getBoolean("cfgIsMigrated", false); }

    /**
     * The flag can only be set to true; nothing here clears it.
     */
    public void setMigrated() { put("cfgIsMigrated", true); }

    public void setStartupPending(boolean startupPending) { put("cfgIsStartupPending", startupPending); }

    public boolean isNewXmlLoaded() { return prefs.getBoolean("cfgIsNewXmlLoaded", false); }

    public void resetNewXmlFlag() { put("cfgIsNewXmlLoaded", false); }

    public void setAdListRequested(boolean adListRequested) { put("cfgIsAdListRequested", adListRequested); }

    /**
     * With nothing stored, this gives an empty FollowUpParser rather than null.
     */
    public FollowUpParser getFollowUp() {
        JSONObject json = json("cfgFollowUp");
        return json != null ? FollowUpParser.fromJson(json) : new FollowUpParser();
    }

    public FollowUpParser getFollowUpParser() { return getFollowUp(); }

    public void setFollowUp(FollowUpParser followUp) { put("cfgFollowUp", FollowUpParser.toJson(followUp)); }

    /** Null when no change list is kept. */
    public ChangeListJson getChangeList() {
        JSONObject json = json("cfgChangeList");
        return json != null ? ChangeListJson.fromJson(json) : null;
    }

    /**
     * This is 0 while no version is stored.
     */
    public int getStoredChangeListVersion() { return prefs.getInt("cfgStoredChangeListVersion", 0); }

    // ---- Caller-ID settings: which screens show ----

    /** The user's screens; all on until the opt-in or the host app changes them. */
    public Setting getSetting() {
        // A missing or unparsable value is read as {}, from which Setting.fromJson builds the
        // defaults. getServerSetting works the same way.
        JSONObject json = json("cfgSetting");
        return Setting.fromJson(json != null ? json : new JSONObject());
    }

    public Setting getScreenSetting() { return getSetting(); }

    public void setSetting(Setting setting) { put("cfgSetting", Setting.toJson(setting).toString()); }

    /** The server's screens; all on until the server sends its own. */
    public Setting getServerSetting() {
        JSONObject json = json("cfgServerSetting");
        return Setting.fromJson(json != null ? json : new JSONObject());
    }

    public void setServerSetting(Setting setting) { put("cfgServerSetting", Setting.toJson(setting).toString()); }

    /** Raised on each change of the setting, so the next request carries it. */
    public int getSettingId() { return prefs.getInt("cfgSettingId", 0); }

    public void setSettingId(int settingId) { put("cfgSettingId", settingId); }

    /**
     * The version names read and write the same key as the setting id.
     */
    public int getSettingVersion() { return getSettingId(); }

    public void setSettingVersion(int settingVersion) { setSettingId(settingVersion); }

    /** The setting id the server last received. */
    public int getSentSettingId() { return prefs.getInt("cfgSentSettingId", 0); }

    public void setSentSettingId(int settingId) { put("cfgSentSettingId", settingId); }

    // ---- Opt-in, consent and terms ----

    public boolean isOptInAccepted() { return prefs.getBoolean("cfgIsOptInAccepted", false); }

    public void setOptInAccepted(boolean accepted) { put("cfgIsOptInAccepted", accepted); }

    public void setOptInRequired(boolean required) { put("cfgIsOptInRequired", required); }

    public void setOptInDeclined(boolean declined) { put("cfgIsOptInDeclined", declined); }

    public void setEulaAccepted(boolean accepted) { put("cfgIsEulaAccepted", accepted); }

    public void setTermsAccepted(boolean accepted) { put("cfgIsTermsAccepted", accepted); }

    public void setPrivacyPolicyAccepted(boolean accepted) { put("cfgIsPrivacyPolicyAccepted", accepted); }

    public boolean isConsentCheckboxEnabled() { return prefs.getBoolean("cfgIsConsentCheckboxEnabled", false); }

    public void setConsentChecked(boolean checked) { put("cfgIsConsentChecked", checked); }

    /**
     * Cancelling the dialog stores the box as unchecked.
     */
    public void onConsentDialogCancelled() { put("cfgIsConsentChecked", false); }

    // ---- Ads ----

    /** True when the user has bought the app free of ads. */
    public boolean isAdFree() { return prefs.getBoolean("cfgIsAdFree", false); }

    /** Ads are shown ("premium" in the request) unless the app is ad free. */
    public boolean isPremium() { return !isAdFree(); }

    /**
     * This and isAdsOn are the same as isPremium.
     */
    public boolean isAdsEnabled() { return isPremium(); }

    public boolean isAdsOn() { return isPremium(); }

    public boolean hasNoNetworkFlag() { return prefs.getBoolean("cfgIsNoNetwork", false); }

    public void clearNoNetworkFlag() { put("cfgIsNoNetwork", false); }

    public long getAftercallCreatedAt() { return prefs.getLong("cfgAftercallCreatedAt", 0L); }

    public String getActiveSubscriptions() { return prefs.getString("cfgActiveSubscriptions", ""); }

    public String getOwnedItems() { return prefs.getString("cfgOwnedItems", ""); }

    public String getSkuFromApp() { return prefs.getString("cfgSkuFromApp", ""); }

    public String getSkuFromSdk() { return prefs.getString("cfgSkuFromSdk", ""); }

    /** The third-party switches as the web opt-in page set them, a JSON object. */
    public String getWebSettings() { return prefs.getString("cfgWebSettings", "{}"); }

    /**
     * These are the keys of the three switches in the getWebSettings JSON.
     */
    public String getMarsMediaWebKey() { return "mm-enabled"; }

    public String getP3WebKey() { return "p3-enable"; }

    public String getTenjinWebKey() { return "tenjin"; }

    // ---- Debug dialog switches ----

    public boolean isDebugMode() { return prefs.getBoolean("cfgIsDebugMode", false); }

    public long getDebugAdTimeout() { return prefs.getLong("cfgDebugAdTimeout", 0L); }

    public void setDebugAdTimeout(long timeout) { put("cfgDebugAdTimeout", timeout); }

    public boolean isForceNoFill() { return prefs.getBoolean("cfgIsForceNoFill", false); }

    public void setForceNoFill(boolean forceNoFill) { put("cfgIsForceNoFill", forceNoFill); }

    public boolean isDebugConfig() { return prefs.getBoolean("cfgIsDebugConfig", false); }

    public void setDebugConfig(boolean debugConfig) { put("cfgIsDebugConfig", debugConfig); }

    public int getDummyHttpCode() { return prefs.getInt("cfgDummyHttpCode", 0); }

    public void setDummyHttpCode(int code) { put("cfgDummyHttpCode", code); }

    public void setCustomServerEnabled(boolean enabled) { put("cfgIsCustomServerEnabled", enabled); }

    public void setStaging(boolean staging) { put("cfgIsStaging", staging); }

    public void setUseStaging(boolean staging) { setStaging(staging); }

    public void setReportUrl(String reportUrl) { put("cfgReportUrl", reportUrl); }

    public void setConfigFetched(boolean fetched) { put("cfgIsConfigFetched", fetched); }

    /**
     * Where one of the fixed server addresses the debug tools name (staging, production, the debug
     * config) is reached: the address set for it, e.g. a server on this machine, else the address itself.
     */
    public String getServerAddress(String fixedAddress) { return prefs.getString("cfgServerAddress " + fixedAddress, fixedAddress); }

    /**
     * The key is "cfgServerAddress " followed by the fixed address. A null address removes the
     * entry, so the fixed address is used again.
     */
    public void setServerAddress(String fixedAddress, String address) { put("cfgServerAddress " + fixedAddress, address); }

    // ---- Call blocking ----

    /** "HangUp" or "Mute" (Calldorado.BlockType). */
    public String getBlockType() { return prefs.getString("cfgBlockType", "HangUp"); }

    /**
     * This is stored as text; Calldorado.BlockType.valueOf reads back "HangUp" and "Mute".
     */
    public void setBlockType(String blockType) { put("cfgBlockType", blockType); }

    public boolean isCallBlockingEnabled() { return prefs.getBoolean("cfgIsCallBlockingEnabled", true); }

    public boolean isHiddenNumbersBlocked() { return prefs.getBoolean("cfgIsHiddenNumbersBlocked", false); }

    public void setHiddenNumbersBlocked(boolean blocked) { put("cfgIsHiddenNumbersBlocked", blocked); }

    public boolean isInternationalNumbersBlocked() { return prefs.getBoolean("cfgIsInternationalNumbersBlocked", false); }

    public void setInternationalNumbersBlocked(boolean blocked) { put("cfgIsInternationalNumbersBlocked", blocked); }

    /** Set when the caller window has blocked a number, so the block list is read again. */
    public void setBlockListChanged(boolean changed) { put("cfgIsBlockListChanged", changed); }

    /**
     * This and setNumberBlocked set the same flag as setBlockListChanged.
     */
    public void setBlockListUpdated(boolean updated) { setBlockListChanged(updated); }

    public void setNumberBlocked(boolean blocked) { setBlockListChanged(blocked); }

    // ---- Calls, the caller window (WIC) and the aftercall screen ----

    /** The first server search result of the current call; null until it arrives. */
    public Search getServerSearch() {
        JSONObject json = json("cfgServerSearch");
        return json != null ? Search.fromJson(json) : null;
    }

    /**
     * A null search removes the stored one, so getServerSearch reads null again.
     */
    public void setSearch(Search search) { put("cfgServerSearch", search != null ? Search.toJson(search) : null); }

    /** The second search slot: the result of the alternative ("AB") search. */
    public Search getAbSearch() {
        JSONObject json = json("cfgAbSearch");
        return json != null ? Search.fromJson(json) : null;
    }

    public void setAbSearch(Search search) { put("cfgAbSearch", search != null ? Search.toJson(search) : null); }

    /** Numbers for which no "unknown caller" screen shows. */
    public NoShowList getNoShowList() {
        List<String> numbers = new ArrayList<String>();
        try {
            // An unparsable list reads as empty; the exception is only printed.
            JSONArray array = new JSONArray(prefs.getString("cfgNoShowList", "[]"));
            for (int i = 0; i < array.length(); i++) {
                numbers.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new NoShowList(numbers);
    }

    /** Milliseconds an outgoing call must last to count as answered when the call log can't be read. */
    public int getCompletedCallMillis() { return prefs.getInt("cfgCompletedCallMillis", 10000); }

    /** Seconds from which a call is stored as an event. */
    public int getLongCallSeconds() { return prefs.getInt("cfgLongCallSeconds", 60); }

    /** State of the caller window's dialog; -1 holds the aftercall while the user writes an SMS. */
    public int getAftercallState() { return prefs.getInt("cfgAftercallState", 0); }

    public void setAftercallState(int state) { put("cfgAftercallState", state); }

    /**
     * This writes the same key as setAftercallState.
     */
    public void setWicDialogState(int state) { setAftercallState(state); }

    public void setBypassing(boolean bypassing) { put("cfgIsBypassing", bypassing); }

    public void setCallCounterText(String text) { put("cfgCallCounterText", text); }

    public int getSavedRingVolume() { return prefs.getInt("cfgSavedRingVolume", 0); }

    public void setSavedRingVolume(int volume) { put("cfgSavedRingVolume", volume); }

    public void setRecordingActive(boolean active) { put("cfgIsRecordingActive", active); }

    public void setBannerState(boolean state) { put("cfgIsBannerState", state); }

    public String getLanguage() { return prefs.getString("cfgLanguage", null); }

    public long getWicDelaySeconds() { return prefs.getLong("cfgWicDelaySeconds", 0L); }

    public boolean isWicMinimized() { return prefs.getBoolean("cfgIsWicMinimized", false); }

    public boolean isWicPreview() { return prefs.getBoolean("cfgIsWicPreview", false); }

    public boolean isUseBackgroundImage() { return prefs.getBoolean("cfgIsUseBackgroundImage", false); }

    public boolean isBackgroundImageEnabled() { return isUseBackgroundImage(); }

    public String getCircleBorderColor() { return prefs.getString("cfgCircleBorderColor", null); }

    public String getContactViewIconColor() { return prefs.getString("cfgContactViewIconColor", null); }

    /** How many caller windows have shown their roll-in animation, up to the limit. */
    public int getWicAnimationCount() { return prefs.getInt("cfgWicAnimationCount", 0); }

    public void setWicAnimationCount(int count) { put("cfgWicAnimationCount", count); }

    public int getWicAnimationLimit() { return prefs.getInt("cfgWicAnimationLimit", 3); }

    /**
     * The note and roll-in names read and write the same count and limit as the animation ones.
     */
    public int getNoteCount() { return getWicAnimationCount(); }

    public void setNoteCount(int count) { setWicAnimationCount(count); }

    public int getMaxNoteCount() { return getWicAnimationLimit(); }

    public int getRollInCount() { return getWicAnimationCount(); }

    public void setRollInCount(int count) { setWicAnimationCount(count); }

    public int getMaxRollInCount() { return getWicAnimationLimit(); }

    /** Stores the caller window's y position that another app sent, for locked and unlocked. */
    public void setWicPosition(int y) {
        // One editor and one apply write the four values together: both positions get the same y,
        // and the two flags are set to false.
        prefs.edit().putInt("cfgWicY", y).putInt("cfgWicYLocked", y).putBoolean("cfgIsFirstTimeWic", false)
                .putBoolean("cfgIsWicLocationFromWic", false).apply();
    }

    /** The caller window's y position while the phone is unlocked. */
    public int getWicY() { return prefs.getInt("cfgWicY", 0); }

    /** The caller window's y position while the phone is locked. */
    public int getWicYLocked() { return prefs.getInt("cfgWicYLocked", 0); }

    /** True until a position for the caller window is stored. */
    public boolean isFirstTimeWic() { return prefs.getBoolean("cfgIsFirstTimeWic", true); }

    /** True when the stored position came from moving the caller window itself. */
    public boolean isWicLocationFromWic() { return prefs.getBoolean("cfgIsWicLocationFromWic", false); }

    // ---- Coordination with the other apps of this SDK on the phone ----

    /** The apps of this SDK on the phone (the server's "package-info"); null until one is known. */
    public AdConfigSet getAdConfigSet() {
        JSONObject json = json("cfgAdConfigSet");
        return json != null ? AdConfigSet.fromJson(json) : null;
    }

    public AdConfigSet getPackageInfo() { return getAdConfigSet(); }

    /**
     * A null set removes the key, so getAdConfigSet reads null again.
     */
    public void setAdConfigSet(AdConfigSet set) { put("cfgAdConfigSet", set != null ? AdConfigSet.toJson(set) : null); }

    /** This app's config value from the account's screen priority. */
    public void setPackageConfig(String config) { put("cfgPackageConfig", config); }

    // ---- Logger's file ring ----

    /** The Clog file Logger writes next. */
    public int getLogFileIndex() { return prefs.getInt("cfgLogFileIndex", 0); }

    public void setLogFileIndex(int index) { put("cfgLogFileIndex", index); }

    /** A push registration id. */
    public static final class Pkid {
        private final String id;

        /**
         * The constructor is package-private, so outside com.calldorado.android a Pkid comes only
         * from getPkid.
         */
        Pkid(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
