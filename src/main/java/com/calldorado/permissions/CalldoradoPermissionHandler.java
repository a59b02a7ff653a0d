package com.calldorado.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.callerid.CalldoradoManager;
import app.callerid.OptInPrefs;
import app.callerid.PermissionUtil;

import com.calldorado.Calldorado;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SDK's permission flow: on a new install the opt-in screen comes first (OptInActivity); the
 * permissions the host asks for that are not granted yet are requested in PermissionCheckActivity;
 * then the SDK starts (OptInPrefs.runStartupChecks), and once its server answered the "config"
 * request the host's callback learns whether the SDK has the server's config and which permissions
 * stay denied.
 */
public class CalldoradoPermissionHandler {

    /**
     * Static state shared by every flow, so only one flow can be tracked at a time.
     */
    private static Activity activityContext;
    private static Calldorado.CalldoradoFullCallback callback;
    private static String[] pendingDenied;
    private static int[] pendingCauses;

    /** The screen the flow started from (the host's, or the SDK's settings). */
    public static Activity getActivityContext() {
        return activityContext;
    }

    /** The host's callback for the flow that Calldorado.startCalldorado starts. */
    public static synchronized void setCallback(Calldorado.CalldoradoFullCallback fullCallback) {
        callback = fullCallback;
        // A new callback drops any denied list still waiting from an earlier flow, so that old
        // result never reaches the new callback.
        pendingDenied = null;
    }

    /** From the job service (source 1), with no screen to ask from: the SDK starts as it is. */
    public static void init(Context context) {
        CalldoradoManager.getInstance(context).startSdk(context);
    }

    /** The opt-in screen for the host's screen; its answer goes on to handlePermissionsAndSetup. */
    public static void showOptIn(Activity activity, ArrayList<String> permissions) {
        activityContext = activity;
        activity.startActivity(new Intent(activity, OptInActivity.class)
                .putStringArrayListExtra("permissions", permissions).putExtra("enablePermissions", true));
    }

    public static void handlePermissionsAndSetup(Activity activity, boolean enablePermissions, ArrayList<String> permissions, String tag) {
        activityContext = activity;
        ArrayList<String> denied = new ArrayList<String>();
        // A null permission list counts as empty, so the flow goes on with nothing denied.
        for (String permission : permissions != null ? permissions : new ArrayList<String>()) {
            if (!PermissionUtil.isPermissionGranted(activity, permission)) {
                denied.add(permission);
            }
        }
        // The request screen opens only when permissions are enabled and something is denied.
        // Otherwise the flow goes on at once with the denied list, which is complete when
        // permissions are disabled.
        if (enablePermissions && !denied.isEmpty()) {
            activity.startActivity(new Intent(activity, PermissionCheckActivity.class)
                    .putStringArrayListExtra("permissions", denied).putExtra("tag", tag));
        } else {
            permissionsHandled(activity, denied.toArray(new String[0]));
        }
    }

    /**
     * The permissions still denied after the request (PermissionCheckActivity): the SDK starts, and
     * the host hears of it at once when the server answered before, else with the next answer.
     */
    static synchronized void permissionsHandled(Context context, String[] denied) {
        int[] causes = new int[denied.length];
        // One cause per denied permission, in the same order, and every one is PERMISSION_DENIED.
        Arrays.fill(causes, PackageManager.PERMISSION_DENIED);
        // Answers now if the server has already replied. Otherwise the result waits for
        // configReplied, and a second call before the reply overwrites it.
        if (CalldoradoManager.getInstance(context).getClientConfig().isHandshakeDone()) {
            sendCallback(denied, causes);
        } else {
            pendingDenied = denied;
            pendingCauses = causes;
        }
        // The startup checks run in both cases, after the result is sent or parked.
        OptInPrefs.runStartupChecks(context, Calldorado.class.getSimpleName());
    }

    /** The server answered a "config" request, or it failed (ServerReplyReceiver). */
    public static synchronized void configReplied() {
        if (pendingDenied != null) {
            sendCallback(pendingDenied, pendingCauses);
            pendingDenied = null;
        }
    }

    /** Answers the host once, on the main thread; success means the SDK has its server's config. */
    public static void sendCallback(final String[] deniedPermissions, final int[] errorCause) {
        // Taking the callback and clearing it means the host hears only once; later calls do
        // nothing until setCallback.
        final Calldorado.CalldoradoFullCallback answer = callback;
        callback = null;
        if (answer == null) {
            return;
        }
        // Success is decided now, on the calling thread, not when the post runs. It is false when
        // no screen started the flow.
        final boolean success = activityContext != null
                && CalldoradoManager.getInstance(activityContext).getClientConfig().isHandshakeDone();
        // Posted to the main looper, so the host's callback runs on the main thread whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.onInitDone(success, deniedPermissions, errorCause);
            }
        });
    }
}
