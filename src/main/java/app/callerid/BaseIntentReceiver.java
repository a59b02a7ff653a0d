package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One link of the SDK's chain of responsibility for its broadcasts (ActionReceiver builds the
 * chain): a link handles its own action and hands any other intent to its successor. The links
 * override handleIntent; the other entry name and the three successor names lead to the same.
 */
public class BaseIntentReceiver {

    /**
     * Threads waiting for a server search result wait on this monitor while waiting is true; the
     * reply's handler clears the flag and calls notifyAll.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public static volatile boolean waiting;

    protected final Context context;
    /**
     * Three names for one successor. setNext always sets all three to the same link.
     */
    protected BaseIntentReceiver next, nextReceiver, nextHandler;
    protected boolean enabled = true, shownRecently = true, processingEnabled = true, removalEnabled = true, ready = true, isActive = true;
    protected Intent intent, currentIntent, pendingIntent;
    /**
     * All three names point to the same manager instance.
     */
    protected final CalldoradoManager settings, configStore, sdkManager;
    protected final List<Thread> runningThreads = new ArrayList<Thread>();
    protected boolean searchRequestActive;

    public BaseIntentReceiver(Context context) {
        this.context = context;
        settings = configStore = sdkManager = CalldoradoManager.getInstance(context);
    }

    /**
     * A null successor makes this the last link.
     */
    public void setNext(BaseIntentReceiver successor) {
        next = nextReceiver = nextHandler = successor;
    }

    /** Handles the intent or passes it on; this base link only passes it on. */
    public void handleIntent(Intent intent) {
        // The last link drops intents that no link handled.
        if (next != null) {
            next.handleIntent(intent);
        }
    }

    public void onReceive(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Init's step once the device id is known (InitReceiver, DeviceIdSync): a device without the
     * server's handshake sends its "config" request.
     */
    protected void continueSync() {
        // Passes this link's intent field, not the intent being handled. handleIntent never sets
        // it.
        OptInPrefs.handleIntent(context, intent, true);
    }

    protected void startSync() {
        // The same step as continueSync.
        continueSync();
    }

    /** A sync that another source started (an upgrade): the setting is sent again. */
    protected void startNewSync() {
        OptInPrefs.handleUpgrade(context);
    }

    /** Sends the caller-ID setting to the server (TRIGGER_SEND). */
    protected void process() {
        // The link's class name goes with the request so the sender can tell which link asked.
        new ConfigSender().send(context, getClass().getSimpleName());
    }

    /** The request to the server for the command ("spam-add", ...). */
    protected Bundle createBundle(String command) {
        return OptInPrefs.createRequestBundle(context, command);
    }
}
