package com.alvonia.insight.time;

import android.location.Location;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import app.callerid.NtpClient;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.enums.TimeSources;

import java.util.Date;

/**
 * NTP time keeper, provides Insight the current time, either from the device clock,
 * a GPS fix or an update from an NTP server.
 */
public class NtpTimeKeeper {

    private static final String TAG = NtpTimeKeeper.class.getSimpleName();

    /**
     * Sync state is written from the background task and read from callers without locking.
     */
    private NtpClient ntpClient;
    private boolean syncInProgress = false;

    private boolean ntpSynced = false;
    private boolean gpsSynced = false;

    /**
     * -1 marks "never synced"; any real elapsed value is larger, which the GPS-versus-NTP
     * comparison depends on.
     */
    private long ntpSyncElapsed = -1;
    private long ntpSyncMillis = -1;

    private long gpsFixElapsed = -1;
    private long gpsFixMillis = -1;
    /**
     * Starts at zero, so the 30 second retry pause only applies after a real failure.
     */
    private long lastFailedSyncElapsed;

    /**
     * Create a new NTP time keeper and immediately try to sync with
     * an NTP server.
     */
    public NtpTimeKeeper(){
        ntpClient = new NtpClient();
        if (InsightCore.getInsightConfig().NTP_SYNC_ENABLED()) {
            // The first sync runs on the shared pool so construction never waits on the network.
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Get a time info container for the current time.
     *
     * @return Object containing all known time information.
     */
    public static TimeInfo getTimeInfo(){
        return InsightCore.getTimeServer().buildTimeInfo();
    }

    /**
     * Get the current time as millisecond unix timestamp.
     *
     * @return Represents the current time in ms since UTC 1970/1/1.
     */
    public static long getTimeMillis(){
        return InsightCore.getTimeServer().estimateMillis();
    }

    /**
     * Build a container of time information based on the current internal state.
     **/
    private TimeInfo buildTimeInfo(){
        TimeInfo timeInfo = new TimeInfo();
        timeInfo.IsSynced = ntpSynced || gpsSynced;

        long timestamp;
        // GPS wins only when its fix is newer than the last NTP sync; otherwise the newer NTP
        // value is used.
        if (gpsSynced && gpsFixElapsed > ntpSyncElapsed) {
            // Extrapolates with the monotonic clock: a fix at 1,000,000 ms taken 5,000 ms ago
            // gives 1,005,000, unaffected by changes to the device clock.
            timestamp = gpsFixMillis + (SystemClock.elapsedRealtime() - gpsFixElapsed);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - timestamp;
            timeInfo.MillisSinceLastSync = timestamp - gpsFixMillis;
            timeInfo.TimeSource = TimeSources.GPS;

            // If we didn't sync with an NTP server for 8 hours (or more), request sync.
            if (SystemClock.elapsedRealtime() - ntpSyncElapsed > 1000 * 60 * 60 * 8) {
                requestNtpSync();
            }

        } else if (ntpSynced) {
            // If we didn't sync with an NTP server for 8 hours (or more), request sync.
            if (SystemClock.elapsedRealtime() - ntpSyncElapsed > 1000 * 60 * 60 * 8) {
                requestNtpSync();
            }

            timestamp = (ntpSyncMillis + (SystemClock.elapsedRealtime() - ntpSyncElapsed));
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - timestamp;
            timeInfo.MillisSinceLastSync = timestamp - ntpSyncMillis;
            timeInfo.TimeSource = TimeSources.NTP;

        } else {
            // With no sync yet, every call asks for one; requestNtpSync limits how often a task
            // actually starts.
            requestNtpSync();
            timestamp = System.currentTimeMillis();
            timeInfo.TimeSource = TimeSources.Device;
        }
        timeInfo.setMillis(timestamp);

        return timeInfo;
    }

    /**
     * Like buildTimeInfo(), but returns only the current timestamp.
     **/
    private long estimateMillis(){

        long timestamp;
        if (gpsSynced && gpsFixElapsed > ntpSyncElapsed) {

            // If we didn't sync with an NTP server for 8 hours (or more), request sync.
            if (SystemClock.elapsedRealtime() - ntpSyncElapsed > 1000 * 60 * 60 * 8) {
                requestNtpSync();
            }

            timestamp = gpsFixMillis + (SystemClock.elapsedRealtime() - gpsFixElapsed);
        } else if (ntpSynced) {
            // If we didn't sync with an NTP server for 8 hours (or more), request sync.
            if (SystemClock.elapsedRealtime() - ntpSyncElapsed > 1000 * 60 * 60 * 8) {
                requestNtpSync();
            }

            timestamp = ntpSyncMillis + (SystemClock.elapsedRealtime() - ntpSyncElapsed);
        } else {
            requestNtpSync();
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }

    /**
     * Request an update to the current time using the NTP
     * client implementation.
     */
    private void requestNtpSync(){
        // syncInProgress is set in onPreExecute, so calls before that runs can start a second
        // task.
        if (InsightCore.getInsightConfig().NTP_SYNC_ENABLED() && !syncInProgress) {
            // Avoid retries if the last one failed only a short time ago.
            if (SystemClock.elapsedRealtime() - lastFailedSyncElapsed > 30000) {
                new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Handle a GPS position update, the timestamp of the location
     * is used as a new GPS based time sync.
     *
     * @param location New GPS position.
     */
    public void onLocationUpdate(Location location) {
        // The location's own timestamp is taken as the GPS time at the moment of this callback.
        gpsFixMillis = location.getTime();
        gpsFixElapsed = SystemClock.elapsedRealtime();
        gpsSynced = true;
    }

    /**
     * Async scheduler for NTP sync requests.
     */
    final class NtpSyncTask extends AsyncTask {
        @Override
        protected Void doInBackground(Object[] params) {
            return syncNtp();
        }

        @Override
        protected void onPreExecute() {
            syncInProgress = true;
        }

        @Override
        protected void onPostExecute(Object result) {
            syncInProgress = false;
        }

        private Void syncNtp(){
            try {
                Log.v(TAG, "Syncing TimeServer");
                if (ntpClient.requestTime(InsightCore.getInsightConfig().NTP_SERVER())) {
                    long nowNtp = ntpClient.getNtpTime();
                    // Discards implausible timestamps.
                    if (nowNtp > 1458564533202L && nowNtp < 3468524400000L) {
                        // Elapsed time is recorded first so the pair describes the same instant
                        // before ntpSynced is set.
                        ntpSyncElapsed = SystemClock.elapsedRealtime();
                        ntpSyncMillis = nowNtp;
                        Log.v(TAG, "Time: " + new Date(ntpSyncMillis).toString());
                        ntpSynced = true;
                    }
                } else {
                    Log.v(TAG, "Syncing TimeServer failed");
                    lastFailedSyncElapsed = SystemClock.elapsedRealtime();
                }
            } catch (Exception ignore) {
            }
            return null;
        }

    }

}
