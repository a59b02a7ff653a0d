package app.callerid;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

/**
 * Brings a missed call's record up to date from the phone's call log: when the phone-state
 * broadcasts carried no number (Android gives it only to apps that may read the call log), the
 * number of the newest missed call since the call began is taken.
 */
public final class CallLogHelper {

    private static final String TAG = CallLogHelper.class.getSimpleName();

    /** Log entries may be dated this much before the ringing broadcast arrived. */
    private static final long DATE_RANGE = 3000;

    private CallLogHelper() {
    }

    public static void updateCallLog(Context context, PhoneStateData phoneStateData) {
        if (!TextUtils.isEmpty(phoneStateData.getPhoneNumber())
                || !PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG)) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] {CallLog.Calls.NUMBER},
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.DATE + " >= ?",
                new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE),
                        String.valueOf(phoneStateData.getTimeWhenCallWasInitiated() - DATE_RANGE)},
                CallLog.Calls.DATE + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                Logger.d(TAG, "missed call's number from the call log: " + cursor.getString(0));
                phoneStateData.setPhoneNumber(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }
}
