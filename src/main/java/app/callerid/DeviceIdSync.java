/*
 * Handles device-id broadcasts as one link in a chain of intent handlers: intents with either of
 * two actions are processed here, and any other action goes to nextHandler. The device id, sender
 * package and target package come from intent extras and are compared with the id held in the
 * shared ClientConfig. Depending on the outcome, the code creates a SyncLauncher, overwrites the
 * stored id, or schedules a delayed step on a Timer thread. resumeUpgrade is one-shot: it runs
 * only while the "resumeSync" preference is true and clears that flag before branching.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calldorado.android.CalldoradoJobSchedulerService;
import com.calldorado.android.ClientConfig;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DeviceIdSync extends BaseIntentReceiver {

    private static final String TAG = DeviceIdSync.class.getSimpleName();
    private String sourcePackage;
    private String targetPackage;
    private String deviceId;

    public DeviceIdSync(Context context) {
        super(context);

    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.CDOID") || intent.getAction().equals("WHITELABEL_ID")) {
            Logger.info(TAG, "Processing intent ..." + intent.getAction());
            // readExtras takes the intent from this inherited field rather than from a parameter,
            // so it must be set before that call.
            this.intent = intent;
            readExtras();

        } else {
            if (nextHandler != null) {
                nextHandler.handleIntent(intent);
            }
        }
    }


    public void readExtras() {

        deviceId = intent.getStringExtra("CALLDORADO_PACKAGES_EXTRA_4");
        sourcePackage = intent.getStringExtra("CALLDORADO_PACKAGES_EXTRA_5");
        targetPackage = intent.getStringExtra("CALLDORADO_PACKAGES_EXTRA_6");

        // Each value falls back to its un-prefixed key on its own, so one intent may mix both key
        // sets, for example EXTRA_4 from the first set with EXTRA_5 from the second.
        if (deviceId == null) {
            deviceId = intent.getStringExtra("PACKAGES_EXTRA_4");
        }
        if (sourcePackage == null) {
            sourcePackage = intent.getStringExtra("PACKAGES_EXTRA_5");
        }
        if (targetPackage == null) {
            targetPackage = intent.getStringExtra("PACKAGES_EXTRA_6");
        }

        ClientConfig config = CalldoradoManager.getInstance(context).getConfig();


        // With no target package nothing further happens, whatever the device id is.
        if (targetPackage != null) {
            if (!targetPackage.equals(context.getPackageName())) {
                Logger.info(TAG, "From OTHER app... " + sourcePackage);
                // The sender supplied no id, so a SyncLauncher is built for the sender's package;
                // the instance is not kept.
                if (deviceId == null) {
                    Logger.info(TAG, "App with NULL deviceId " + sourcePackage);
                    new SyncLauncher(context, sourcePackage, intent.getAction());

                } else {
                    if (isFromKnownSource()) {
                        if (!deviceId.equals(config.getDeviceId())) {
                            Logger.info(TAG, "Apps with DIFFERENT deviceIds " + sourcePackage);
                            new SyncLauncher(context, TAG, intent.getAction());
                        } else {
                            Logger.info(TAG, "Apps with SAME deviceId " + sourcePackage);
                        }
                    } else {
                        // The sender is not a known source, so its id is adopted. Only the first
                        // adoption, made when no id was stored, calls resumeUpgrade; a later
                        // mismatch just replaces the stored id.
                        if (config.getDeviceId() == null) {
                            config.setDeviceId(deviceId);
                            resumeUpgrade("INIT - deviceId COPIED " + deviceId);
                        } else {
                            if (!deviceId.equals(config.getDeviceId())) {
                                // upgrade case
                                config.setDeviceId(deviceId);
                                Logger.info(TAG, "UPGRADE - deviceId REPLACED  " + deviceId);
                            }
                        }
                    }

                }

            } else {
                Logger.debug(TAG, "From ITSELF... " + sourcePackage);
                if (config.getDeviceId() == null) {
                    // No deviceId yet: wait a second, then generate one if still missing
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (config.getDeviceId() == null) {
                                config.setDeviceId(UUID.randomUUID().toString());
                                resumeUpgrade("INIT - deviceId ORIGINAL " + config.getDeviceId());
                            }
                        }
                    }, 1000);
                } else {
                    // An id already exists, so only a known source schedules resumeUpgrade, again
                    // after one second.
                    if (isFromKnownSource()) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                resumeUpgrade("Resuming UPGRADE " + sourcePackage);
                            }
                        }, 1000);
                    }
                }

            }
        }
    }

    private void resumeUpgrade(String message) {
        SharedPreferences mDebugPreferences = context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
        // The flag defaults to true and is written false before syncing, so later calls skip
        // continueSync and startNewSync until the flag is set back to true.
        if (mDebugPreferences.getBoolean("resumeSync", true)) {
            Logger.info(TAG, message);
            mDebugPreferences.edit().putBoolean("resumeSync", false).apply();
            if (sourcePackage.equals(InitReceiver.logTag)) {
                continueSync();
            } else {
                startNewSync();
            }
        }
    }


    /**
     * A source counts as known when sourcePackage equals SyncSources.PRIMARY_SOURCE or the
     * scheduler service's TAG; any other value counts as unknown.
     */
    public boolean isFromKnownSource() {
        return sourcePackage.equals(SyncSources.PRIMARY_SOURCE) || sourcePackage.equals(CalldoradoJobSchedulerService.TAG);
    }
}
