package com.calldorado.android.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;

import app.callerid.AdQueue;
import app.callerid.AdResultSet;
import app.callerid.BufferListener;
import app.callerid.Logger;
import app.callerid.NetworkPollListener;
import app.callerid.NetworkPollTask;
import app.callerid.WaterfallListener;
import app.callerid.WaterfallLoader;

/**
 * Loads the SDK's ads before the screens that show them. A call's start and end, boot, a manual
 * search and an upgrade start it through the static entry points; each start runs the waterfall of
 * one ad zone (WaterfallLoader) once the network is up (NetworkPollTask), and each result goes into
 * the ad buffer (AdQueue), from which the after-call screen takes its ad. That screen and the debug
 * pages bind it (LocalBinder). It keeps running, so the buffer lasts between calls.
 */
public class AdLoadingService extends Service implements WaterfallListener, NetworkPollListener {

    private static final String TAG = AdLoadingService.class.getSimpleName();
    private static final String EXTRA_PROFILE_TYPE = "profileType";
    /** The profile type of the starts that name none: the incoming call's zone. */
    private static final int DEFAULT_PROFILE_TYPE = 2;

    private final IBinder binder = new LocalBinder();
    private final AdQueue adQueue = new AdQueue();
    /**
     * The TIMER reloads run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Waterfalls asked for while the network poll runs. */
    private final ArrayList<Request> waiting = new ArrayList<>();
    private NetworkPollTask networkPoll;
    private BufferListener bufferListener;
    /**
     * Holds only the id of the latest start.
     */
    private int startCommandId;
    /**
     * Goes up for each waterfall started and down for each result, so it counts the waterfalls
     * still without a result.
     */
    private int activeWaterfallCount;
    /**
     * In ms. The value 0 means no reloads.
     */
    private long debugAdTimeout;

    /** A call starts or ends: profile type 2 for an incoming call, 3 for an outgoing one. */
    public static void start(Context context, int profileType, String action) {
        // The action picks the load trigger (triggerOf), and the extra picks the ad zone.
        Intent intent = new Intent(context, AdLoadingService.class).setAction(action);
        intent.putExtra(EXTRA_PROFILE_TYPE, profileType);
        context.startService(intent);
    }

    /**
     * A start that names no call: boot ("REBOOT_INTENT"), a manual search ("SEARCH_INTENT") or an
     * upgrade ("UPGRADE_INTENT").
     */
    public static void start(Context context, String action) {
        start(context, DEFAULT_PROFILE_TYPE, action);
    }

    public class LocalBinder extends Binder {
        public AdLoadingService getService() {
            return AdLoadingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** A null intent is a restart by the system: trigger RECOVERED. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCommandId = startId;
        // A start without the extra, or a system restart, gets profile type 2.
        int profileType = intent != null ? intent.getIntExtra(EXTRA_PROFILE_TYPE, DEFAULT_PROFILE_TYPE) : DEFAULT_PROFILE_TYPE;
        Logger.d(TAG, "start " + startId + ": " + (intent != null ? intent.getAction() : null));
        // Every start queues a request, even while a poll runs: three starts before the network is
        // up give three waterfalls later.
        waiting.add(new Request(profileType, triggerOf(intent)));
        // Only one poll runs at a time. Later starts join the waiting list of the running poll.
        if (networkPoll == null) {
            networkPoll = new NetworkPollTask(this, this);
            networkPoll.execute();
        }
        // START_STICKY lets the system restart the service after it is killed, so the buffer comes
        // back. The restart arrives with a null intent.
        return START_STICKY;
    }

    private static AdResultSet.LoadTrigger triggerOf(Intent intent) {
        if (intent == null) {
            return AdResultSet.LoadTrigger.RECOVERED;
        }
        // A null action becomes "" because a switch on a null String throws. Any unknown action,
        // or none, counts as INIT_SDK.
        switch (intent.getAction() != null ? intent.getAction() : "") {
            case "START_CALL_INTENT":
            case "END_CALL_INTENT":
                return AdResultSet.LoadTrigger.CALL;
            case "REBOOT_INTENT":
                return AdResultSet.LoadTrigger.REBOOT;
            case "UPGRADE_INTENT":
                return AdResultSet.LoadTrigger.UPGRADE;
            case "SEARCH_INTENT":
                return AdResultSet.LoadTrigger.SEARCH;
            default:
                return AdResultSet.LoadTrigger.INIT_SDK;
        }
    }

    /** The network is up (or the poll was stopped): the waiting waterfalls run. */
    @Override
    public void onNetworkPolled(boolean connected) {
        // Cleared before the waterfalls start, so the next start opens a new poll.
        networkPoll = null;
        // The waiting list is emptied whether or not the network is up. Without a connection, the
        // requests are dropped, not kept for the next poll.
        ArrayList<Request> requests = new ArrayList<>(waiting);
        waiting.clear();
        for (Request request : requests) {
            if (connected) {
                startWaterfall(request.profileType, request.trigger);
            }
        }
    }

    private static final class Request {
        final int profileType;
        final AdResultSet.LoadTrigger trigger;

        Request(int profileType, AdResultSet.LoadTrigger trigger) {
            this.profileType = profileType;
            this.trigger = trigger;
        }
    }

    private void startWaterfall(int profileType, AdResultSet.LoadTrigger trigger) {
        // The loader is not kept; its result comes back only through onWaterfallResult.
        activeWaterfallCount++;
        new WaterfallLoader(this, this, profileType, trigger);
    }

    /**
     * A waterfall ended: its result, filled or not, goes into the buffer, and the debug pages hear
     * of it. With a debug ad timeout set, the buffer is loaded again (TIMER) when it has passed.
     */
    @Override
    public void onWaterfallResult(AdResultSet result) {
        // Every result lowers the count, whether filled or empty.
        activeWaterfallCount--;
        Logger.d(TAG, "waterfall result: " + result);
        adQueue.insertAd(this, result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ad-received-status")
                .putExtra("fill", result != null && result.isFill()));
        if (bufferListener != null) {
            bufferListener.onBufferIncoming();
        }
        // Each result restarts the timer, so one reload follows each result. A value of 30000
        // reloads 30 s after the latest result, and that reload's result schedules the next one.
        if (debugAdTimeout > 0) {
            // Removing first means results that arrive close together leave one pending reload,
            // not several.
            handler.removeCallbacks(timer);
            handler.postDelayed(timer, debugAdTimeout);
        }
    }

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // TIMER reloads always use profile type 2 and do not wait for a network poll.
            startWaterfall(DEFAULT_PROFILE_TYPE, AdResultSet.LoadTrigger.TIMER);
        }
    };

    @Override
    public void onDestroy() {
        // Stops the poll and any pending TIMER reload, so neither outlives the service.
        if (networkPoll != null) {
            networkPoll.cancel(true);
        }
        handler.removeCallbacks(timer);
        super.onDestroy();
    }

    public AdQueue getAdQueue() {
        return adQueue;
    }

    public int getBufferSize() {
        return adQueue.size();
    }

    public int getStartCommandId() {
        return startCommandId;
    }

    /**
     * Returns the same value as getStartCommandId.
     */
    public int getStartCmdId() {
        return getStartCommandId();
    }

    public int getActiveWaterfallCount() {
        return activeWaterfallCount;
    }

    public void setBufferListener(BufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    /** In ms; 0 ends the reloads. */
    public void setDebugAdTimeout(long debugAdTimeout) {
        this.debugAdTimeout = debugAdTimeout;
    }
}
