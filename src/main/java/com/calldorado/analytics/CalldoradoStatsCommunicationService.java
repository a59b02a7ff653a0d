package com.calldorado.analytics;

import android.app.IntentService;
import android.content.Intent;

import app.callerid.CalldoradoManager;
import app.callerid.Logger;
import app.callerid.ServiceDispatchDb;
import app.callerid.ShipmentStatus;
import app.callerid.StatEventDatabase;
import app.callerid.StatsParams;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.service.CalldoradoCommunicationService;

import java.io.IOException;
import java.util.Arrays;

/**
 * Sends the stored stats events to the server's stats address ("stats-dns") while "stats-enable"
 * allows it: in bundles of "stat-bundle-size" events, each one POST of StatsParams.buildStatsQuery
 * followed by its events' strings. A bundle is in transit while it is sent, then dispatched and its
 * events deleted; after a failure it is pending again and the rest waits for the next start, as do
 * events stored meanwhile.
 */
public class CalldoradoStatsCommunicationService extends IntentService {

    private static final String TAG = CalldoradoStatsCommunicationService.class.getSimpleName();

    public CalldoradoStatsCommunicationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread, one intent at a time, so two uploads never
        // overlap.
        ClientConfig config = CalldoradoManager.getInstance(this).getClientConfig();
        String address = config.getStatsDns();
        // A missing or empty address stops the upload as if stats were off; nothing is marked or
        // deleted.
        if (!config.isStatsEnabled() || address == null || address.isEmpty()) {
            Logger.debug(TAG, "not sending: enabled " + config.isStatsEnabled() + ", address " + address);
            return;
        }
        StatEventDatabase events = StatEventDatabase.getInstance(this);
        ServiceDispatchDb dispatch = ServiceDispatchDb.getInstance(this);
        // Integer.MAX_VALUE takes every stored id now. Events stored during the upload wait for
        // the next start.
        long[] stored = events.getEventIds(Integer.MAX_VALUE);
        // max(1, ...) keeps a zero or negative size from looping forever. With 65 events and size
        // 30, the bundles hold 30, 30 and 5.
        int size = Math.max(1, config.getStatBundleSize());
        for (int from = 0; from < stored.length; from += size) {
            long[] ids = Arrays.copyOfRange(stored, from, Math.min(stored.length, from + size));
            StringBuilder body = new StringBuilder(StatsParams.buildStatsQuery(this));
            for (long id : ids) {
                String event = events.getEvent(id);
                // An id whose event is gone adds nothing, but it is still marked and deleted with
                // its bundle.
                if (event != null) {
                    body.append(event);
                }
            }
            // The bundle is marked before the POST, so if the process dies mid-send it stays in
            // transit.
            dispatch.insertDispatchStatuses(ids, ShipmentStatus.STATUS_IN_TRANSIT);
            try {
                CalldoradoCommunicationService.post(address, "text/plain; charset=utf-8", body.toString());
            } catch (IOException e) {
                Logger.warning(TAG, "stats not sent to " + address + ": " + e);
                dispatch.updateDispatchStatuses(ids, ShipmentStatus.STATUS_PENDING);
                // The first failure ends the run: later bundles are not tried, and bundles already
                // sent stay dispatched.
                return;
            }
            dispatch.updateDispatchStatuses(ids, ShipmentStatus.STATUS_DISPATCHED);
            // Events are deleted only after a successful POST.
            events.deleteEvents(ids);
        }
    }
}
