/*
 * Ends the current phone call through reflection. getInstance calls TelephonyManager's hidden
 * getITelephony method once and caches the object it returns. endCall then invokes a method named
 * endCall on that object.
 */
package app.callerid;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TelephonyEndCall {
    private static TelephonyEndCall inst = null;
    private Object telephony;

    private TelephonyEndCall(Object anyObject) {
        this.telephony = anyObject;
    }

    /**
     * Reflection exceptions propagate to the caller. inst is assigned only after the invoke
     * succeeds, so a failed attempt leaves it null and the next call tries again.
     */
    public static TelephonyEndCall getInstance(Context context) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        if (inst == null) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method iTelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony");
            iTelephonyMethod.setAccessible(true);
            Object telephony = iTelephonyMethod.invoke(manager);
            inst = new TelephonyEndCall(telephony);
        }
        return inst;
    }

    public void endCall() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Class telephonyInterface = telephony.getClass();
        // getDeclaredMethod searches only the object's own runtime class, not its superclasses.
        Method callMethod = telephonyInterface.getDeclaredMethod("endCall");
        callMethod.setAccessible(true);
        callMethod.invoke(telephony);
    }
}
