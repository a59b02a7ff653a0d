/*
 * Samples the mobile and Wi-Fi byte counters once a second while the screen is on. It turns the
 * counter deltas into bit/s rates and hands them to a TrafficAggregator, together with radio,
 * Wi-Fi, location, time and device details. The aggregator is restored from saved settings when
 * the monitor is created. Screen-off and screen-on broadcasts pause and resume polling between
 * start() and stop().
 */
package com.alvonia.insight.traffic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.SystemClock;

import app.callerid.DeviceSnapshot;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.controller.DeviceController;
import com.alvonia.insight.controller.LocationController;
import com.alvonia.insight.data.DeviceInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.enums.ScreenStates;
import com.alvonia.insight.time.NtpTimeKeeper;
import com.alvonia.insight.utils.NetworkByteCounters;

public class TrafficMonitor {
    private static final String TAG = TrafficMonitor.class.getSimpleName();
    private WifiInfo wifiInfo;
    private LocationController locationController;
    private boolean started = false;
    private boolean stopped;
    /**
     * Restored from saved state in the constructor and fed by pollTask.
     */
    private TrafficAggregator aggregator;
    private Context context;
    /**
     * Refreshed on each SCREEN_ON and attached to every sample.
     */
    private DeviceSnapshot deviceSnapshot;
    // Polls the byte counters once a second and feeds the rates in bit/s to the aggregator
    private Runnable pollTask = new Runnable() {
        // Previous counters and times live in the Runnable and start at zero. On the first tick
        // the span is measured from zero, which is the elapsed time since boot and normally far
        // above 3000 ms, so that tick only sets a baseline with a rate of 0.
        long wifiLastTime, mobileLastTime;
        long mobileRxPrev, mobileTxPrev;
        long wifiRxPrev, wifiTxPrev;

        public void run() {
            final long mobileRx = NetworkByteCounters.getMobileRxBytes();
            final long wifiRx = InsightCore.getWifiController().getWifiRxBytes();
            final long mobileTx = NetworkByteCounters.getMobileTxBytes();
            final long wifiTx = InsightCore.getWifiController().getWifiTxBytes();
            final long time = SystemClock.elapsedRealtime();
            long mobileRxRate = 0, mobileTxRate = 0;
            long wifiRxRate = 0, wifiTxRate = 0;
            long diffMobileRx = 0, diffMobileTx = 0, diffWifiRx = 0, diffWifiTx = 0;
            // Mobile
            if (mobileRx > this.mobileRxPrev && mobileTx > this.mobileTxPrev) {
                final long prevRx = this.mobileRxPrev, prevTx = this.mobileTxPrev;
                this.mobileRxPrev = mobileRx;
                this.mobileTxPrev = mobileTx;
                diffMobileRx = this.mobileRxPrev - prevRx;
                diffMobileTx = this.mobileTxPrev - prevTx;
                // diffTime is a double, so the division keeps fractions. The time base moves on
                // even when the span is too long, so after a pause such as screen off the next
                // tick measures from here.
                double diffTime = time - this.mobileLastTime;
                this.mobileLastTime = time;
                if (diffTime <= 3000) { // ignore large spans
                    mobileRxRate = Math.round(((diffMobileRx / diffTime) * 8 * 1000));
                    mobileTxRate = Math.round(((diffMobileTx / diffTime) * 8 * 1000));
                }
            }

            // Wifi
            if (wifiRx > this.wifiRxPrev && wifiTx > this.wifiTxPrev) {
                final long prevRx = this.wifiRxPrev, prevTx = this.wifiTxPrev;
                this.wifiRxPrev = wifiRx;
                this.wifiTxPrev = wifiTx;
                diffWifiRx = this.wifiRxPrev - prevRx;
                diffWifiTx = this.wifiTxPrev - prevTx;
                // Wi-Fi info is refreshed only when both Wi-Fi counters grow. Otherwise the last
                // one fetched is passed on, which is null before any Wi-Fi traffic.
                wifiInfo = InsightCore.getWifiController().getWifiInfo();
                double diffTime = time - this.wifiLastTime;
                this.wifiLastTime = time;
                if (diffTime <= 3000) { // ignore large spans
                    wifiRxRate = Math.round(((diffWifiRx / diffTime) * 8 * 1000));
                    wifiTxRate = Math.round(((diffWifiTx / diffTime) * 8 * 1000));
                    if ((wifiInfo.WifiLinkSpeedBps < wifiRxRate) || (wifiInfo.WifiLinkSpeedBps < wifiTxRate)) {
                        // a rate above the link speed is discarded together with its byte counts
                        wifiRxRate = 0;
                        wifiTxRate = 0;
                        diffWifiRx = 0;
                        diffWifiTx = 0;
                    }
                }
            }

            // Ticks where every rate is zero are not passed on, so their byte deltas never reach
            // the aggregator's totals.
            if (mobileRxRate > 0 || wifiRxRate > 0 || mobileTxRate > 0 || wifiTxRate > 0) {
                LocationInfo locationInfo;
                // an empty location is reported when CLEAR_NTR_LOCATION_INFO is set
                if (InsightCore.getInsightConfig().CLEAR_NTR_LOCATION_INFO()) {
                    locationInfo = new LocationInfo();
                } else {
                    locationInfo = locationController.getLastLocationInfo();
                }
                // Runs on the handler's thread, so addSample with its periodic save and period
                // report runs there too.
                aggregator.addSample(NtpTimeKeeper.getTimeInfo(), wifiRxRate, wifiTxRate, mobileRxRate, mobileTxRate, diffMobileRx, diffMobileTx, diffWifiRx, diffWifiTx, InsightCore.getRadioController().getRadioInfo(), wifiInfo, locationInfo, deviceSnapshot);
            }
            // Checking stopped keeps a tick that is already running from posting the next one
            // after stopPolling or stop.
            if (!stopped) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private ScreenStateReceiver screenReceiver;
    private Handler handler;

    /**
     * Must run on a thread with a Looper, because the no-argument Handler binds to the calling
     * thread's Looper. An empty saved state, or one that fails to deserialize, gives a new
     * aggregator.
     */
    public TrafficMonitor(Context context) {
        this.context = context;
        captureDeviceSnapshot(this.context);

        // Retrieve and deserialize previous session state
        String str = InsightCore.getInsightSettings().getTrafficState();
        if (str.length() > 0) {
            aggregator = TrafficAggregator.deserialize(str);
            if (aggregator == null) {
                aggregator = new TrafficAggregator();
            }
        } else {
            aggregator = new TrafficAggregator();
        }

        handler = new Handler();
        locationController = new LocationController(context);
    }

    /**
     * Copies the device fields used in results. It is called again on SCREEN_ON, so values such as
     * power save mode stay current.
     */
    private void captureDeviceSnapshot(Context context) {
        DeviceInfo deviceInfo = DeviceController.getDeviceInfo(context);
        deviceSnapshot = new DeviceSnapshot();
        deviceSnapshot.simOperatorName = deviceInfo.SimOperatorName;
        deviceSnapshot.simOperator = deviceInfo.SimOperator;
        deviceSnapshot.os = deviceInfo.OS;
        deviceSnapshot.osVersion = deviceInfo.OSVersion;
        deviceSnapshot.simState = deviceInfo.SimState;
        deviceSnapshot.powerSaveMode = deviceInfo.PowerSaveMode;
    }

    /**
     * The first tick runs one second later, and location listening uses the passive provider.
     */
    private void startPolling() {
        this.stopped = false;
        this.handler.postDelayed(pollTask, 1000);
        this.locationController.startListening(LocationController.ProviderMode.Passive);
    }

    /**
     * Removes every pending callback and message of this handler, including the next poll.
     */
    private void stopPolling() {
        this.stopped = true;
        this.handler.removeCallbacksAndMessages(null);
        this.locationController.stopListening();
    }

    /**
     * Does nothing when the mobile counters are unsupported; started then stays false, so a later
     * call checks again. Repeated calls register the receiver only once.
     */
    public void start() {
        if (!started) {
            if (TrafficStats.getMobileRxBytes() != TrafficStats.UNSUPPORTED && TrafficStats.getMobileTxBytes() != TrafficStats.UNSUPPORTED) {
                // Register for Screen ON, OFF broadcasts
                screenReceiver = new ScreenStateReceiver();
                IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                context.registerReceiver(screenReceiver, filter);
                started = true;
                // When the screen is off at start, SCREEN_ON starts polling later.
                if (DeviceController.getScreenState(context) == ScreenStates.On) {
                    this.startPolling();
                }
            }
        }
    }

    /**
     * Cancels polling and unregisters the screen receiver, and a later start() registers a new
     * one.
     */
    public void stop() {
        if (started) {
            this.stopped = true;
            this.handler.removeCallbacksAndMessages(null);
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
            }
            started = false;
        }
    }

    /**
     * BroadcastReceiver subclass that listens for:
     *  android.intent.action.SCREEN_ON
     *  android.intent.action.SCREEN_OFF
     * and based on that, pauses and restarts the network traffic polling task
     */
    final class ScreenStateReceiver extends BroadcastReceiver {
        /**
         * Screen off pauses polling. Screen on refreshes the device snapshot before polling
         * resumes, so the first new sample carries current values.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        stopPolling();
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        captureDeviceSnapshot(TrafficMonitor.this.context);
                        startPolling();
                    }
                }
            }
        }
    }
}
