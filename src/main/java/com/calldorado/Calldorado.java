package com.calldorado;

import android.app.Activity;
import android.content.Context;

import app.callerid.ManualSearchManager;

import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.manual_search.CDOSearchProcessListener;
import com.calldorado.permissions.CalldoradoPermissionHandler;

import java.util.ArrayList;

/**
 * The caller-ID SDK's facade for its host app.
 */
public class Calldorado {

    private static final String TAG = Calldorado.class.getSimpleName();

    /** What the SDK does with a call from a blocked number (ClientConfig's block type). */
    public enum BlockType {
        HangUp, Mute
    }

    public interface CalldoradoFullCallback {
        void onInitDone(boolean success, String[] deniedPermissionsList, int[] errorCause);
    }

    /**
     * Starts the SDK from the host's screen: on a new install the opt-in screen first; then the
     * permissions it lists that are not granted yet are asked for, the SDK registers with its server,
     * and the callback hears whether it has the server's config and which permissions stay denied.
     */
    public static void startCalldorado(Context context, ArrayList<String> permissions, CalldoradoFullCallback callback) {
        // The callback is set before either branch, so the opt-in path, which returns early, has
        // it too.
        CalldoradoPermissionHandler.setCallback(callback);
        // This is the same "calldorado" file ClientConfig uses; the flag reads false until it is
        // stored.
        if (!context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("optInHasBeenShown", false)) {
            // context must be an Activity here and below; any other Context throws
            // ClassCastException.
            CalldoradoPermissionHandler.showOptIn((Activity) context, permissions);
            return;
        }
        CalldoradoPermissionHandler.handlePermissionsAndSetup((Activity) context, true, permissions, TAG);
    }

    /**
     * Looks a number up on the SDK's server on the host's demand and opens the after-call screen with
     * the result; the listener hears each step (an invalid number is only reported to it).
     */
    public static void search(Context context, CDOPhoneNumber phoneNumber, CDOSearchProcessListener listener) {
        ManualSearchManager.search(context, phoneNumber, listener);
    }
}
