/*
 * Sets up process-wide services when the app process starts, and exposes the app singleton, the
 * dependency graph and an Api object. The order in onCreate matters. The crash reporter and the
 * Esperandro serializer come first. Next, the Dagger graph is built and injects countryCode and
 * lookupPerMinuteLimit, which AppUtil.init needs immediately afterward. After that come the image
 * loader, the DBFlow database, the default preferences, the report and contact-sync services, and
 * the Api instance.
 */
package me.lannolix.client;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.raizlabs.android.dbflow.config.FlowManager;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.serialization.JacksonSerializer;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import me.lannolix.client.billing.LookupQuota;
import me.lannolix.client.dagger.AppComponent;
import me.lannolix.client.dagger.Injector;
import me.lannolix.client.networking.ssl.SslConstants;
import me.lannolix.client.service.ContactsSyncService;
import me.lannolix.client.service.DailyReportService;
import me.lannolix.client.service.MaintenanceThread;
import me.lannolix.client.service.WatchDog;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.ImageDownloader;

public class LannoLixBaseApp extends Application {

    /**
     * Assigned at the very start of onCreate. getInstance returns null before that.
     */
    private static LannoLixBaseApp instance;

    @Inject @AppModule.CountryCode String countryCode;
    @Inject @LookupQuota int lookupPerMinuteLimit;

    private Api api;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here lets classes from secondary dex files load before onCreate
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        instance = this;

        Fabric.with(this, new Crashlytics());

        // Preference objects that store objects, such as the subscription in MainPrefs$$Impl,
        // serialize through Esperandro.getSerializer(), so this must be set before they are used.
        Esperandro.setSerializer(new JacksonSerializer());

        Injector.INSTANCE.initAppComponent(this);
        // Fills the two @Inject fields, which the next line reads.
        Injector.INSTANCE.getAppComponent().inject(this);

        AppUtil.getInstance().init(this, countryCode, lookupPerMinuteLimit);

        WatchDog.getInstance();
        SslConstants.init();

        super.onCreate();

        startMaintenanceThread();

        final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();

        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new ImageDownloader(this))
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(config);

        FlowManager.init(this);

        // With readAgain set to true, the defaults from R.xml.preferences are re-read on every
        // start, but they only fill keys that have no stored value.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true);

        startService(DailyReportService.makeIntent(this, false));

        api = new Api();

        ContactsSyncService.start(this);

        com.alvonia.insight.InsightCore.init(this, new com.alvonia.insight.InsightConfig());
    }

    /**
     * new Handler() binds to the looper of the calling thread, which is the main thread when
     * called from onCreate. MaintenanceThread is posted ahead of other queued messages and
     * receives the same handler.
     */
    private void startMaintenanceThread() {
        final Handler backgroundThreadHandler = new Handler();
        backgroundThreadHandler.postAtFrontOfQueue(new MaintenanceThread(backgroundThreadHandler));
    }

    /**
     * Valid only after onCreate has called initAppComponent.
     */
    public static AppComponent getGraph() {
        return Injector.INSTANCE.getAppComponent();
    }

    public static LannoLixBaseApp getInstance() {
        return instance;
    }

    /**
     * Null until onCreate reaches its assignment.
     */
    public Api getApi() {
        return api;
    }
}
