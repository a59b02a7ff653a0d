package app.callerid;

/**
 * The phone's telephony service interface as TelephonyManager's hidden getITelephony hands it out
 * (com.android.internal.telephony.ITelephony); CallController only casts to it.
 */
public interface TelephonyInterface {
}
