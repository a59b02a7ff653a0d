package app.callerid;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.calldorado.analytics.CalldoradoStatsCommunicationService;
import com.calldorado.android.ClientConfig;

import java.util.Locale;

/**
 * Builds the semicolon-separated key=value strings sent with stats events.
 */
public class StatsParams {

	private static final String TAG = StatsParams.class.getSimpleName();

	private static String getCountryIso(Context context) {
		// Any failure, including a missing telephony service, gives "".
		String countryIso = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Locale.ENGLISH keeps lower-casing independent of the device locale.
			countryIso = (telephonyManager != null) ? telephonyManager.getNetworkCountryIso().toLowerCase(Locale.ENGLISH) : "";
		} catch (Exception e) {
		}
		return countryIso;
	}

	/**
	 * Builds the stats parameter string for the given service
	 *
	 * @param cdoSvc service whose application context is used
	 * @return stats query string
	 */
	public static String buildStatsQuery(CalldoradoStatsCommunicationService cdoSvc) {
		CalldoradoManager manager = CalldoradoManager.getInstance(cdoSvc.getApplicationContext());
		ClientConfig config = CalldoradoManager.getInstance(cdoSvc.getApplicationContext()).getClientConfig();
		String packageName = config.getClientPackage();
		String countryIso = getCountryIso(cdoSvc.getApplicationContext());
		String queryVersion = manager.getSdkVersion();
		String clid = config.getClid();
		String appid = config.getAppId();
		// Values are inserted unescaped, so none may contain ";" or "=".
		return "package=" + packageName + ";adid=" + manager.getAdvertisingId(cdoSvc) + ";clid=" + clid + ";country=" + countryIso + ";version=" + queryVersion + ";apid=" + appid + ";";
	}

	/**
	 * @param eventName name of the event
	 * @return event query string
	 */
	public static String buildEventQuery(String eventName, long timeStamp, String adUnitId) {
		Logger.debug(TAG, " Timestamp added before server transmit: " + timeStamp);
		// ("click", 1000, "u1") gives "event=click;time=1000;adunitid=u1;".
		return "event=" + eventName + ";time=" + timeStamp + ";adunitid=" + adUnitId + ";";
	}
}
