package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.ui.views.custom.CalldoradoCustomView;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;

/**
 * The caller-ID SDK's central object: one per process, holding the SDK's state (ClientConfig),
 * the host's settings, the screen settings, the current call (PhoneStateData), the SIM's country
 * and network codes, and the job dispatcher.
 */
public class CalldoradoManager {

    private static final String SDK_VERSION = "4.2.0";

    /**
     * Base URL of the SDK's server that the debug dialogs switch between staging and production;
     * null until one of them sets it.
     */
    public static String serverUrl;

    private static CalldoradoManager instance;
    private static SyncLauncher syncLauncher;

    private final Context context;
    private final ClientConfig clientConfig;
    private final HostSettings settings;
    private final ScreenSettings screenSettings;
    private final PhoneStateData phoneStateData;
    private final ActivityState activityState = new ActivityState();
    private final SimCarrierInfo simCarrierInfo = new SimCarrierInfo();
    private final AdPackageStore adPackageStore;
    private FirebaseJobDispatcher jobDispatcher;

    private CalldoradoManager(Context context) {
        this.context = context;
        clientConfig = new ClientConfig(context);
        settings = new HostSettings(context);
        screenSettings = new ScreenSettings(clientConfig);
        phoneStateData = new PhoneStateData(context);
        adPackageStore = new AdPackageStore(context);
    }

    /**
     * The context is needed only for the first call; a null context returns the existing
     * instance. A new Application (as each test has) gets a new instance.
     */
    public static synchronized CalldoradoManager getInstance(Context context) {
        Context app = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || (app != null && instance.context != app)) {
            instance = new CalldoradoManager(app);
        }
        return instance;
    }

    /** The last device-id sync (CDOID) this process launched; null before the first. */
    public static SyncLauncher getSyncLauncher(Context context) {
        return syncLauncher;
    }

    static void setSyncLauncher(SyncLauncher launcher) {
        syncLauncher = launcher;
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public ClientConfig getConfig() {
        return clientConfig;
    }

    public HostSettings getSettings() {
        return settings;
    }

    public ScreenSettings getSettingsHolder() {
        return screenSettings;
    }

    public PhoneStateData getPhoneStateData() {
        return phoneStateData;
    }

    public PhoneStateData getCallData() {
        return phoneStateData;
    }

    public PhoneStateData getCallState() {
        return phoneStateData;
    }

    /** The screen priority and spids; also the current setting (client and server). */
    public AdPackageStore getAdPackageStore() {
        return adPackageStore;
    }

    public AdPackageStore getConfigStore() {
        return adPackageStore;
    }

    public AdPackageStore getAccountConfig() {
        return adPackageStore;
    }

    public AdPackageStore getSpidManager() {
        return adPackageStore;
    }

    public AdPackageStore getSettingsManager() {
        return adPackageStore;
    }

    public ActivityState getActivityState() {
        return activityState;
    }

    /** The SIM's mobile country code, or null without a SIM. */
    public String getMcc(Context context) {
        return simCarrierInfo.getSimInfo(context, 0);
    }

    public String getCountryCode(Context context) {
        return getMcc(context);
    }

    public String getMnc(Context context) {
        return simCarrierInfo.getSimInfo(context, 1);
    }

    /** "major.minor.patch". */
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getVersionName() {
        return getSdkVersion();
    }

    /** The device model, sent when the install registers. */
    public String getAm() {
        return Build.MODEL;
    }

    /** The Android version, sent when the install registers. */
    public String getAv() {
        return Build.VERSION.RELEASE;
    }

    /** The host app's version code. */
    public String getBnid() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** The advertising id when known, else the SDK's device id. */
    public String getAdid(Context context) {
        return clientConfig.getAdidOrCdoid();
    }

    public String getAdvertisingId(Context context) {
        return getAdid(context);
    }

    public synchronized FirebaseJobDispatcher getJobDispatcher() {
        if (jobDispatcher == null) {
            jobDispatcher = new FirebaseJobDispatcher(context);
        }
        return jobDispatcher;
    }

    /**
     * The host app's own views in the caller window (an action view, a display view), under the
     * names the layouts use. The host has no call to hand them in, so there are none.
     */
    public CalldoradoCustomView getCustomView() {
        return null;
    }

    public CalldoradoCustomView getDisplayCustomView() {
        return null;
    }

    public CalldoradoCustomView getCustomViewButton() {
        return getCustomView();
    }

    public CalldoradoCustomView getCustomViewDisplay() {
        return getDisplayCustomView();
    }

    /** The numbers blocked from the caller window, as they are stored now. */
    public BlockList getBlockList() {
        return new BlockList(context);
    }

    /** Starts the SDK's init, as the host app does: the INITSDK broadcast to this app. */
    public void startSdk(Context context) {
        Intent intent = new Intent("com.calldorado.android.intent.INITSDK");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private final StatsTracker statsTracker = new StatsTracker();
    private com.calldorado.android.ui.wic.WICController wicController;

    public StatsTracker getStatsTracker() {
        return statsTracker;
    }

    /** The in-call window's controller, made on first use. */
    public synchronized com.calldorado.android.ui.wic.WICController getWicController() {
        if (wicController == null) {
            wicController = new com.calldorado.android.ui.wic.WICController(context);
        }
        return wicController;
    }

    /** The user turned every caller-ID screen off (opt-out): the SDK records that it is deactivated. */
    public void disableSdk() {
        com.calldorado.analytics.CalldoradoStatsReceiver.sendSdkDeactivated(context);
    }

    private AdBannerStorage adBannerStorage;
    private AdCompletionListener adCompletionListener;

    /** The server's ad zones and profiles ("banner-priority"), kept in prefs "calldorado.banners". */
    public synchronized AdBannerStorage getAdBannerStorage() {
        if (adBannerStorage == null) {
            adBannerStorage = new AdBannerStorage(context);
        }
        return adBannerStorage;
    }

    public AdBannerStorage getBannerStorage() {
        return getAdBannerStorage();
    }

    public AdBannerStorage getAdsManager() {
        return getAdBannerStorage();
    }

    /**
     * The ad targeting store (prefs "calldorado.targeting"): the server's name lists, current and
     * historic targeting, the number of the call and each source's contact data.
     */
    public synchronized AdCompletionListener getAdCompletionListener() {
        if (adCompletionListener == null) {
            adCompletionListener = new AdCompletionListener(context);
        }
        return adCompletionListener;
    }

    public AdCompletionListener getLastNumberStore() {
        return getAdCompletionListener();
    }

    public AdCompletionListener getCustomizationManager() {
        return getAdCompletionListener();
    }

    public AdCompletionListener getTargetingManager() {
        return getAdCompletionListener();
    }

    public AdCompletionListener getTargetingConfig() {
        return getAdCompletionListener();
    }

    public AdCompletionListener getProfiles() {
        return getAdCompletionListener();
    }

    public AdCompletionListener getContactStore() {
        return getAdCompletionListener();
    }
}
