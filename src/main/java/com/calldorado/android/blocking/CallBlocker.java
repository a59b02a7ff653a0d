package com.calldorado.android.blocking;

import android.content.Context;

import app.callerid.CallController;
import app.callerid.CalldoradoManager;
import app.callerid.Logger;
import app.callerid.PhoneStateData;

/**
 * The ringing check of the call path (CallStateHandler): a blocked caller (BlockDbHandler.isBlocked)
 * is hung up on, or, with the block type "Mute", rung silently; either way the call is marked
 * blocked, so it gets no caller window and no aftercall screen.
 */
public class CallBlocker {

    private static final String TAG = CallBlocker.class.getSimpleName();

    /** When a call rings, with its number in phoneStateData. Returns true when the call is blocked. */
    public static boolean onRinging(Context context, PhoneStateData phoneStateData) {
        boolean blocked = new BlockDbHandler(context).isBlocked(phoneStateData.getPhoneNumber());
        // The flag is set on every ring, including false for a caller who is not blocked.
        phoneStateData.setBlocked(blocked);
        if (!blocked) {
            return false;
        }
        Logger.info(TAG, "blocking call from " + phoneStateData.getPhoneNumber());
        // Only the exact block type "Mute" mutes the call. Any other value, null included, hangs
        // up.
        if ("Mute".equals(CalldoradoManager.getInstance(context).getClientConfig().getBlockType())) {
            // The muted flag is recorded here so that onBlockedCallEnded restores the ringer for
            // this call only.
            phoneStateData.setMuted(true);
            CallController.getInstance(context).muteCall(true);
        } else {
            CallController.getInstance(context).endCall();
        }
        return true;
    }

    /** When a blocked call has ended: a muted ringer gets its volume back. */
    public static void onBlockedCallEnded(Context context, PhoneStateData phoneStateData) {
        // A hung-up call was never muted, so this does nothing for it.
        if (phoneStateData.isMuted()) {
            phoneStateData.setMuted(false);
            CallController.getInstance(context).muteCall(false);
        }
    }
}
