/*
 * Runs the SDK's start-up routine and builds the extras sent with each server request.
 * runStartupChecks wipes two Facebook ad preference files, resets the XML list id when needed,
 * settles the opt-in state, migrates preferences for ciamedia packages, starts a sync chosen by
 * API level, and requests a fresh ad list when the stored previous version calls for it.
 * applyOptIn writes one all-on or all-off Setting and bumps the setting id, which
 * createRequestBundle compares with the sent id to decide whether to attach the setting.
 * startCommunicationService, handleIntent and handleUpgrade send that bundle with command config
 * to the communication service.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.calldorado.CalldoradoEventsManager;
import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.CalldoradoJobSchedulerService;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.db.dao.Bo;
import com.calldorado.android.service.CalldoradoCommunicationService;
import com.calldorado.android.ui.SettingsActivity;
import com.calldorado.data.Setting;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.calldorado.permissions.OptInActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OptInPrefs {
    public static final String TAG = OptInPrefs.class.getSimpleName();

    public static void runStartupChecks(Context context, String tag) {
        boolean isLesserVersion;
        // Both Facebook preference files are logged for a few keys and then cleared entirely with
        // a synchronous commit, so later reads in this process see them empty.
        SharedPreferences fbAdPrefs = context.getSharedPreferences("FBAdPrefs", 0);
        if (fbAdPrefs != null) {
            if (fbAdPrefs.contains("deviceIdHash")) {
                Logger.debug(TAG, "FB deviceIdHash: " + fbAdPrefs.getString("deviceIdHash", "Non existent"));
            }
            fbAdPrefs.edit().clear().commit();
        }
        SharedPreferences fbFeatureConfig = context.getSharedPreferences("com.facebook.ads.FEATURE_CONFIG", 0);
        if (fbFeatureConfig != null) {
            if (fbFeatureConfig.contains("adnw_enable_exoplayer")) {
                Logger.debug(TAG, "FB adnw_enable_exoplayer=" + fbFeatureConfig.getString("adnw_enable_exoplayer", "Non existent"));
            }
            if (fbFeatureConfig.contains("ios_load_app_store_in_background_enabled")) {
                Logger.debug(TAG, "FB ios_load_app_store_in_background_enabled=" + fbFeatureConfig.getString("ios_load_app_store_in_background_enabled", "Non existent"));
            }
            if (fbFeatureConfig.contains("adnw_android_video_caching_enabled")) {
                Logger.debug(TAG, "FB adnw_android_video_caching_enabled=" + fbFeatureConfig.getString("adnw_android_video_caching_enabled", "Non existent"));
            }
            fbFeatureConfig.edit().clear().commit();
        }
        CalldoradoManager instance = CalldoradoManager.getInstance(context.getApplicationContext());
        ClientConfig clientConfig = instance.getClientConfig();
        // The version name with its dots removed is read as one number, so "4.2.1" becomes 421 and
        // "4.15.0" becomes 4150. This value is also stored as the previous version at the end.
        int currentVersion = Integer.parseInt(instance.getVersionName().replaceAll("\\.", ""));
        Logger.debug(tag, "currentCalldoradoVersion " + currentVersion);
        Logger.debug(tag, "conf.getPreviousVersion() " + clientConfig.getPreviousVersion());
        Logger.debug(tag, "conf.isNewXMLLoaded() " + clientConfig.isNewXmlLoaded());
        try {
            // When the new XML has not been loaded, the flag is reset and the XML list id becomes
            // "0". That happens either on the existing config, which is then saved, or on a fresh
            // config with an empty second value. createRequestBundle sends this id as xlid.
            if (!clientConfig.isNewXmlLoaded()) {
                clientConfig.resetNewXmlFlag();
                XMLAttributes xmlAttributes = XMLAttributes.getInstance(context);
                XmlConfigParser xmlConfig = xmlAttributes.getXmlConfig();
                if (xmlConfig != null) {
                    Logger.debug(tag, "xml != null");
                    xmlConfig.setXlid("0");
                    xmlAttributes.save();
                } else {
                    Logger.debug(tag, "xml == null");
                    xmlAttributes.setXmlConfig(new XmlConfigParser("0", ""));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        boolean optInHasBeenShown = context.getSharedPreferences("calldorado", 0).getBoolean("optInHasBeenShown", false);
        Logger.debug(tag, "optinHasBeenShown=" + optInHasBeenShown);
        SharedPreferences sdkPrefs = context.getSharedPreferences("calldorado", 0);
        // If the opt-in was shown, a missing acceptance key counts as declined and switches
        // everything off, a stored acceptance clears the requirement, and a stored decline
        // reapplies the off settings. If it was never shown and no bypassActionRec key exists, it
        // is marked shown and accepted without asking. With that key present, nothing changes.
        if (optInHasBeenShown) {
            if (!sdkPrefs.contains("cfgIsOptInAccepted")) {
                clientConfig.setOptInAccepted(false);
                applyOptIn(context, false);
            } else if (clientConfig.isOptInAccepted()) {
                clientConfig.setOptInRequired(false);
            } else if (!clientConfig.isOptInAccepted()) {
                applyOptIn(context, false);
            }
        } else if (!sdkPrefs.contains("bypassActionRec")) {
            context.getSharedPreferences("calldorado", 0).edit().putBoolean("optInHasBeenShown", true).commit();
            instance.getClientConfig().setOptInAccepted(true);
            instance.getClientConfig().setOptInRequired(false);
        }
        String name = context.getClass().getPackage().getName();
        // Migration runs at most once, because the flag is set before copying, so a failure during
        // the copy is not retried. It needs a version of 2000 or more and a context class whose
        // package name contains ciamedia.
        if (currentVersion >= 2000 && !clientConfig.hasMigratedPrefs() && name.contains("ciamedia")) {
            clientConfig.setMigrated();
            migratePrefs(context);
            instance.startSdk(context);
        }
        clientConfig.setStartupPending(false);
        context.getSharedPreferences("calldorado", 0).edit().putBoolean("resumeSync", true).apply();
        // API 26 and up with a target of 26 and up schedules job 2. API 26 and up with a lower
        // target uses SyncLauncher. Older devices call handleUpgrade, which bumps the setting id
        // and starts the communication service at once.
        if (Build.VERSION.SDK_INT >= 26 && ViewUtils.getTargetSdkVersion(context) >= 26) {
            CalldoradoJobSchedulerService.startJob(context, 2);
        } else if (Build.VERSION.SDK_INT >= 26) {
            new SyncLauncher(context, tag, null);
        } else {
            handleUpgrade(context);
        }
        // Compares the first three digits of the previous version against 420
        int previousVersion = clientConfig.getPreviousVersion();
        // Only the first three digits count, and an equal patch also counts as lesser, so anything
        // up to 420 is true. For example, 4150 gives 4,1,5 and minor 1 < 2 is true; 4200 gives
        // 4,2,0 and is true; 4210 gives patch 1 > 0 and is false. Fewer than three digits, such as
        // 0, is true.
        if (String.valueOf(previousVersion).length() >= 3) {
            int previousMajor = Integer.parseInt(Integer.toString(previousVersion).substring(0, 1));
            int referenceMajor = Integer.parseInt(Integer.toString(420).substring(0, 1));
            int previousMinor = Integer.parseInt(Integer.toString(previousVersion).substring(1, 2));
            int referenceMinor = Integer.parseInt(Integer.toString(420).substring(1, 2));
            int previousPatch = Integer.parseInt(Integer.toString(previousVersion).substring(2, 3));
            int referencePatch = Integer.parseInt(Integer.toString(420).substring(2, 3));
            isLesserVersion = previousMajor < referenceMajor || (previousMajor == referenceMajor && (previousMinor < referenceMinor || (previousMinor == referenceMinor && (previousPatch < referencePatch || previousPatch == referencePatch))));
        } else {
            isLesserVersion = true;
        }
        Logger.debug(tag, "Version is lesser = " + isLesserVersion);
        // The ad-list flag is cleared, a new ad list is requested and INITSDK is broadcast to this
        // package only. This happens when the previous version is lesser or equals the current
        // one, that is, the same build starting again.
        if (isLesserVersion || clientConfig.getPreviousVersion() == currentVersion) {
            clientConfig.setAdListRequested(false);
            Logger.debug(tag, "Requesting new ad list");
            instance.getAdsManager().requestAdList("");
            Intent intent = new Intent();
            intent.setAction("com.calldorado.android.intent.INITSDK");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        // This is stored last, so every check above compares against the version from the previous
        // run.
        clientConfig.setPreviousVersion(currentVersion);
    }

    /**
     * Copies six calldorado preference files into their ciamedia counterparts, in list order.
     */
    private static void migratePrefs(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PrefsMapping("calldorado.screenPrio", "ciamedia.screenPrio"));
        arrayList.add(new PrefsMapping("calldorado", "ciamedia"));
        arrayList.add(new PrefsMapping("com.calldorado.stats.receiver.shared_preferences", "com.ciamedia.stats.receiver.shared_preferences"));
        arrayList.add(new PrefsMapping("calldorado.adContainer", "ciamedia.adContainer"));
        arrayList.add(new PrefsMapping("calldorado.targeting", "ciamedia.targeting"));
        arrayList.add(new PrefsMapping("calldorado.xml", "ciamedia.xml"));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            copyPrefs(context, (PrefsMapping) it.next());
        }
    }

    /**
     * Each entry is re-put by its runtime type: boolean, float, int, long or string. Values of any
     * other type, such as string sets, are only logged. Keys already in the target are overwritten
     * and other target keys are kept, the source is left unchanged, and one commit writes all.
     */
    private static void copyPrefs(Context context, PrefsMapping prefsMapping) {
        SharedPreferences sourcePrefs = context.getSharedPreferences(prefsMapping.sourcePrefsName, 0);
        SharedPreferences targetPrefs = context.getSharedPreferences(prefsMapping.targetPrefsName, 0);
        Map<String, ?> all = sourcePrefs.getAll();
        SharedPreferences.Editor edit = targetPrefs.edit();
        for (Map.Entry entry : all.entrySet()) {
            if (entry.getValue().getClass().equals(Boolean.class)) {
                edit.putBoolean((String) entry.getKey(), ((Boolean) entry.getValue()).booleanValue());
            } else if (entry.getValue().getClass().equals(Float.class)) {
                edit.putFloat((String) entry.getKey(), ((Float) entry.getValue()).floatValue());
            } else if (entry.getValue().getClass().equals(Integer.class)) {
                edit.putInt((String) entry.getKey(), ((Integer) entry.getValue()).intValue());
            } else if (entry.getValue().getClass().equals(Long.class)) {
                edit.putLong((String) entry.getKey(), ((Long) entry.getValue()).longValue());
            } else if (entry.getValue().getClass().equals(String.class)) {
                edit.putString((String) entry.getKey(), (String) entry.getValue());
            }
            Logger.debug("map values", ((String) entry.getKey()) + ": " + entry.getValue().toString());
        }
        edit.commit();
    }

    public static void setAccepted(Context context, boolean accepted) { applyOptIn(context, accepted); }

    /**
     * All ten Setting flags take the same value. The setting id is incremented so it differs from
     * the sent id, which makes createRequestBundle attach the new setting. Declining also disables
     * the SDK. Only with an OptInActivity context is the config sent now, and the settings screen
     * is refreshed if it is the current activity context.
     */
    public static void applyOptIn(Context context, boolean enabled) {
        ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
        clientConfig.setSetting(new Setting(enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled));
        clientConfig.setSettingId(clientConfig.getSettingId() + 1);
        if (!enabled) {
            CalldoradoManager.getInstance(context).disableSdk();
        }
        if (context instanceof OptInActivity) {
            new ConfigSender().send(context, TAG);
            Logger.debug(TAG, "TRIGGER FROM OPTIN ACTIVITY");
            if (CalldoradoPermissionHandler.getActivityContext() instanceof SettingsActivity) {
                ((SettingsActivity) CalldoradoPermissionHandler.getActivityContext()).refreshUi();
            }
        }
    }

    /**
     * Builds the extras for one server request, and every call advances the stored host index. A
     * clid of "0" means the client has no id yet, so the guid is sent as clid along with package,
     * app and device fields. Optional keys are added only when their value is set or has changed.
     */
    public static Bundle createRequestBundle(Context context, String command) {
        Bundle bundle = new Bundle();
        ClientConfig clientConfig = CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig();
        // Round-robin: each call moves to the next host and wraps, e.g. with 3 hosts index 2
        // becomes 0. An empty host list gives no host: no server address.
        int currentHostIndex = clientConfig.getCurrentHostIndex();
        List<String> hosts = clientConfig.getHosts();
        int i = currentHostIndex + 1;
        if (i >= hosts.size()) {
            i = 0;
        }
        String host = hosts.isEmpty() ? null : hosts.get(i);
        clientConfig.setHostIndex(i);
        bundle.putString("host", host);
        CalldoradoManager instance = CalldoradoManager.getInstance(context.getApplicationContext());
        String clid = instance.getClientConfig().getClid();
        if (clid.equals("0")) {
            clid = instance.getClientConfig().getGuid();
            Logger.debug(TAG, "createBundle CLID (guid) = " + clid);
            bundle.putString("package", context.getPackageName());
            bundle.putString("am", instance.getAm());
            bundle.putString("av", instance.getAv());
            bundle.putString("diid", instance.getClientConfig().getDeviceId());
            bundle.putString("acid", instance.getClientConfig().getAcid());
            bundle.putString("name", XMLAttributes.getInstance(context.getApplicationContext()).getAppName());
        }
        bundle.putString("clid", clid);
        bundle.putString("bnid", instance.getBnid());
        if (instance.getClientConfig().getPkid() != null) {
            bundle.putString("pkid", instance.getClientConfig().getPkid().getId());
        } else {
            // A missing package id is sent as "0".
            bundle.putString("pkid", "0");
        }
        bundle.putString("sdks", "com.google.android.gms:play-services-ads:11.8.0,com.facebook.android:audience-network-sdk:4.27.0,com.mopub:mopub-sdk-banner:4.15.0,com.smaato:soma:6.1.1,com.flurry.android:ads:8.2.0");
        bundle.putString("apid", instance.getClientConfig().getApid());
        bundle.putString("rseq", instance.getClientConfig().getRseq());
        bundle.putString("adid", instance.getAdid(context.getApplicationContext()));
        Logger.debug(TAG, "sending to server adid or cdoid " + instance.getClientConfig().getAdidOrCdoid());
        bundle.putString("bpid", instance.getAdsManager().getBpid());
        bundle.putBoolean("addt", instance.getClientConfig().isAddt());
        bundle.putString("said", instance.getClientConfig().getSaid());
        // premium carries the negation of isAdFree.
        bundle.putBoolean("premium", !instance.getClientConfig().isAdFree());
        bundle.putString("suid", instance.getClientConfig().getSuid());
        bundle.putString("fuid", instance.getClientConfig().getFollowUpParser().getFollowUpId());
        bundle.putString("taid", instance.getTargetingManager().getTaid());
        bundle.putString("mcc", instance.getMcc(context.getApplicationContext()));
        bundle.putString("mnc", instance.getMnc(context.getApplicationContext()));
        bundle.putString("command", command);
        bundle.putString("spid", instance.getSpidManager().getSpid());
        Logger.debug(TAG, "clid.substring(0, 3) = " + clid.substring(0, Math.min(3, clid.length())));
        // The setting is attached only when the setting id differs from the last sent one and the
        // clid is longer than three characters and does not start with "bx-". With setting id 5,
        // sent id 4 and clid "abcd1234" it is sent; with clid "bx-123" it is not.
        if (!(instance.getClientConfig().getSettingId() == instance.getClientConfig().getSentSettingId() || clid == null || clid.length() <= 3 || clid.substring(0, 3).equals("bx-"))) {
            ClientState clientState = new ClientState();
            clientState.setCstId(instance.getClientConfig().getSettingId());
            clientState.setClientId(clid);
            clientState.activate();
            clientState.setScreen(instance.getClientConfig().getScreenSetting());
            bundle.putString("setting", ClientState.toJson(clientState).toString());
        }
        // The change list goes out only while its version differs from the stored change list
        // version.
        if (instance.getClientConfig().getChangeList() != null && instance.getClientConfig().getChangeList().getVersion() != instance.getClientConfig().getStoredChangeListVersion()) {
            bundle.putString("changelist", ChangeListJson.toJson(instance.getClientConfig().getChangeList()).toString());
        }
        bundle.putString("reid", Bo.getInstance(context.getApplicationContext()).getReEngagementListID());
        XMLAttributes xmlAttributes = XMLAttributes.getInstance(context);
        // xlid falls back to "0" when no XML attributes exist.
        bundle.putString("xlid", xmlAttributes == null ? "0" : xmlAttributes.getXlid());
        // Names and versions are sent as two parallel lists, where index i of each comes from the
        // same targeting entry. Both lists are empty when there is no name list.
        ArrayList<String> listNames = new ArrayList<>();
        ArrayList<String> listVersions = new ArrayList<>();
        NamelistParser nameList = instance.getTargetingManager().getNameList();
        if (nameList != null) {
            for (TargetingInfo targetingInfo : nameList.getNames()) {
                listNames.add(targetingInfo.getTargetingKey());
                listVersions.add(targetingInfo.getTargetingValue());
            }
        }
        bundle.putStringArrayList("list_names", listNames);
        bundle.putStringArrayList("list_vers", listVersions);
        bundle.putBoolean("tenjin", instance.getClientConfig().isTenjin());
        bundle.putString("store_id", instance.getClientConfig().getStoreId());
        // The Google referral is sent with every request until the config records it as sent.
        if (!instance.getClientConfig().isGoogleReferralSent()) {
            bundle.putString("google_referral", instance.getClientConfig().getGoogleReferral());
        }
        if (instance.getClientConfig().getExternalAdUnitId() != null) {
            bundle.putString("externalAdUnitId", instance.getClientConfig().getExternalAdUnitId());
        }
        if (instance.getClientConfig().getDistributionPartnerId() != null) {
            bundle.putString("distributionPartnerId", instance.getClientConfig().getDistributionPartnerId());
        }
        return bundle;
    }

    /**
     * Building the bundle advances the host index, so each start targets the next host. An
     * exception from startService is printed and swallowed, so that request is simply not made.
     */
    public static void startCommunicationService(Context context) {
        Intent intent = new Intent(context, CalldoradoCommunicationService.class);
        intent.putExtras(createRequestBundle(context, "config"));
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the handshake, the setting id is reset to 0, a config request is started and the
     * events manager is told loading began; after the handshake, no request starts here.
     * Power-connected intents also flush pending stats and pending config when sendStats is true.
     */
    public static void handleIntent(Context context, Intent intent, boolean sendStats) {
        ClientConfig clientConfig = CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig();
        if (!clientConfig.isHandshakeDone()) {
            clientConfig.setSettingId(0);
            startCommunicationService(context);
            CalldoradoEventsManager.getInstance().startLoadingSDK();
            Logger.debug(TAG, "handshake is false");
        } else {
            Logger.debug(TAG, "handshake is true");
        }
        Logger.setDetailedEnabled(intent.getBooleanExtra("EnableThirdPartyLogging", false));
        if (intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED") && sendStats) {
            CalldoradoStatsReceiver.sendPendingStats(context);
            new ConfigSender().sendPending(context);
        }
    }

    /**
     * Bumping the setting id before the request makes the bundle include the current setting, as
     * long as the clid rules allow it. Upgrade type 4 also starts ad loading.
     */
    public static void handleUpgrade(Context context) {
        ClientConfig clientConfig = CalldoradoManager.getInstance(context.getApplicationContext()).getClientConfig();
        clientConfig.setSettingId(clientConfig.getSettingId() + 1);
        startCommunicationService(context);
        if (clientConfig.getUpgradeType() == 4) {
            AdLoadingService.start(context, "UPGRADE_INTENT");
        }
    }

    /**
     * Pairs a source preference file with the target it is copied into; the constructor takes the
     * source first.
     */
    static final class PrefsMapping {
        public String targetPrefsName;
        public String sourcePrefsName;

        public PrefsMapping(String sourcePrefsName, String targetPrefsName) {
            this.targetPrefsName = targetPrefsName;
            this.sourcePrefsName = sourcePrefsName;
        }
    }
}
