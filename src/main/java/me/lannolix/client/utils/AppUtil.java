/*
 * Lazily created singleton that, once init is given a context, loads app-wide settings from a
 * private preference store named by Constants.PROPERY_STORAGENAME and from Esperandro-backed
 * preference classes. init runs its steps in a fixed order: the Google account, then the
 * subscription, then the peer URLs, which read that subscription's host, and last the popup
 * margin. The subscription is either restored from preferences or built from the country's
 * continent peer host. Most members depend on init having run, since the context, preference
 * stores and subscription stay null until then.
 */
package me.lannolix.client.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.crashlytics.android.Crashlytics;

import de.devland.esperandro.Esperandro;

import java.util.Locale;

import me.lannolix.client.ClientGlobals;
import me.lannolix.client.MainPrefs;
import me.lannolix.client.R;
import me.lannolix.client.StatisticsPrefs;
import me.lannolix.client.model.StatsHolder;
import me.lannolix.client.model.dto.Subscription;
import me.lannolix.client.networking.NetworkingConstants;

public final class AppUtil {

	private Context context;
	private Subscription subscription = null;
	private int popupTopMarginPixels;
	private String mainGoogleAccount;
	private SharedPreferences sharedPreferences;
	private static AppUtil INSTANCE = null;
	private MainPrefs mainPrefs;
	private StatsHolder appStats;

	private String PEER_BASE_URL;

	private String ENRICHMENT_APPLICATION_URL;

	private String packageName;

	private String appVersionName;

	/**
	 * Starts as true in the constructor and changes only through setNetworkPresent.
	 */
	private boolean networkPresent;

	private AppUtil() {
		networkPresent = true;
	}

	/**
	 * Stores the application context rather than the one passed in. countryCode may be null, and a
	 * lookupPerMinuteLimit of zero or less leaves the limit unset.
	 */
	public void init(Context context, String countryCode, int lookupPerMinuteLimit) {
		this.context = context.getApplicationContext();
		this.packageName = context.getPackageName();
		this.appVersionName = "4.9.95";
		// This is a JVM-wide system property, so keep-alive is turned off for every HTTP
		// connection in the process that honors it, not only for this class.
		System.setProperty("http.keepAlive", "false");
		this.sharedPreferences = context.getSharedPreferences(Constants.PROPERY_STORAGENAME, 0);
		this.mainPrefs = Esperandro.getPreferences(MainPrefs.class, context);
		this.appStats = new StatsHolder(Esperandro.getPreferences(StatisticsPrefs.class, context));
		initGoogleAccount();
		initSubscription(countryCode, lookupPerMinuteLimit);
		initUrls();
		initPopupMargin();
	}

	private void initPopupMargin() {
		// A stored -1 means no margin has been saved yet. In that case a dp integer resource is
		// converted to pixels with the display metrics, truncated, and saved. For example, 40 dp
		// at density 2.0 gives 80 pixels.
		this.popupTopMarginPixels = getIntProperty(getContext().getString(R.string.pref_incoming_call_popup_top_margin_key), -1);
		if (this.popupTopMarginPixels == -1) {
			this.popupTopMarginPixels = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					getContext().getResources().getInteger(R.integer.call_popup_contactinfo_top_margin_default_value_dp), getContext().getResources().getDisplayMetrics())).intValue();
			saveIntProperty(getContext().getString(R.string.pref_incoming_call_popup_top_margin_key), this.popupTopMarginPixels);
		}
	}

	/**
	 * Creates the single instance on the first call; that instance has no context or stores until
	 * init runs.
	 */
	public static AppUtil getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new AppUtil();
		}
		return INSTANCE;
	}

	public Context getContext() {
		return this.context;
	}

	/**
	 * A deserialization failure is logged to Crashlytics and treated as no stored subscription. A
	 * fresh one is then built: a null country becomes US, the code is upper-cased for the
	 * continent lookup, and the continent's peer host is saved through updateSubscription.
	 */
	private void initSubscription(String countryCode, int lookupPerMinuteLimit) {
		try {
			this.subscription = this.mainPrefs.subscription();
		} catch (Throwable e) {
			Crashlytics.getInstance().core.logException(e);
			L.w("error in deserealizing subscription : " + e.getMessage());
		}

		if (this.subscription == null) {
			String tmpCountryCode = countryCode;
			if (tmpCountryCode == null) {
				tmpCountryCode = "US";
			}
			String continent = ClientGlobals.COUNTRIES_CONTINETS_MAP.get(tmpCountryCode.toUpperCase(Locale.US));
			// An unknown country falls back to the North American peers.
			if (continent == null) {
				continent = "NA";
			}
			updateSubscription(null, NetworkingConstants.CONTINET_PEERS_MAP.get(continent), lookupPerMinuteLimit);
		}
	}

	/**
	 * Uses the account name cached in preferences when there is one. Otherwise it takes the first
	 * account whose type matches com.google, ignoring case, and caches that name. With no such
	 * account the field stays null and nothing is saved, so the lookup runs again on the next
	 * init.
	 */
	private void initGoogleAccount() {
		mainGoogleAccount = getStringProperty(Constants.PROPERTY_MAIN_GOOGLE_ACCOUNT_KEY);
		if (mainGoogleAccount == null) {
			AccountManager accountManager = AccountManager.get(this.context);
			Account[] accounts = accountManager.getAccounts();
			if (accounts.length > 0) {
				for (Account aac : accounts) {
					if (aac.type.equalsIgnoreCase("com.google")) {
						mainGoogleAccount = aac.name;
						saveStringProperty(Constants.PROPERTY_MAIN_GOOGLE_ACCOUNT_KEY, mainGoogleAccount);
						break;
					}
				}
			}
		}
	}

	/**
	 * Both URLs are captured once from the peer host on port 443, so later host changes don't
	 * reach them.
	 */
	private void initUrls() {
		PEER_BASE_URL = "https://" + subscription.getPeerHost() + ":443/";
		ENRICHMENT_APPLICATION_URL = PEER_BASE_URL + "/stack/enrichment_streaming";
	}

	public Subscription getSubscription() {
		return subscription;
	}

	public int getPopupTopMarginPixels() {
		return popupTopMarginPixels;
	}

	public String getMainGoogleAccount() {
		return mainGoogleAccount;
	}

	/**
	 * Registered means the subscription carries an id; any exception while checking counts as not
	 * registered.
	 */
	public boolean isAlreadyRegistered() {
		boolean res;
		try {
			res = getSubscription().getId() != null;
		} catch (Exception e) {
			res = false;
		}
		return res;
	}

	public String getStringProperty(String name) {
		return sharedPreferences.getString(name, null);
	}

	public boolean getBooleanProperty(String name) {
		return sharedPreferences.getBoolean(name, false);
	}

	/**
	 * Reads the default shared preferences, not the private store that the other getters use.
	 */
	public boolean getBooleanPreference(final String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	/**
	 * Reads an int from the private store, giving 0 when the key is absent.
	 */
	public int getIntStringProperty(String name) {
		return sharedPreferences.getInt(name, 0);
	}

	public int getIntProperty(String name, int defValue) {
		return sharedPreferences.getInt(name, defValue);
	}

	/**
	 * Merges into the current subscription, creating it if needed. A null id, a null peerHost or a
	 * limit of zero or less leaves that field as it was. The whole object is then written back
	 * through MainPrefs, where initSubscription finds it on the next init.
	 */
	public void updateSubscription(String id, String peerHost, int lookupPerMinuteLimit) {
		if (this.subscription == null) {
			this.subscription = new Subscription();
		}
		if (id != null) {
			this.subscription.setId(id);
		}
		if (peerHost != null) {
			this.subscription.setPeerHost(peerHost);
		}
		if (lookupPerMinuteLimit > 0) {
			this.subscription.setLookupPerMinuteLimit(lookupPerMinuteLimit);
		}
		this.mainPrefs.subscription(this.subscription);
	}

	/**
	 * Negative values are ignored, so -1 stays free to act as the unset marker that
	 * initPopupMargin checks.
	 */
	public void setPopupTopMarginPixels(int marginPixels) {
		if (marginPixels >= 0) {
			this.popupTopMarginPixels = marginPixels;
			saveIntProperty(getContext().getString(R.string.pref_incoming_call_popup_top_margin_key), this.popupTopMarginPixels);
		}
	}

	public void setSocialCompleted() {
		saveStringProperty("socialCompleted", "true");
	}

	/**
	 * Only presence matters: any stored string value, not just true, counts as completed.
	 */
	public boolean isSocialCompleted() {
		return sharedPreferences.getString("socialCompleted", null) != null;
	}

	/**
	 * commit writes synchronously, blocking the caller until the store is updated.
	 */
	public void saveStringProperty(String key, String value) {
		this.sharedPreferences.edit().putString(key, value).commit();
	}

	public void saveBooleanProperty(String key, boolean value) {
		this.sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public void saveIntProperty(String key, int value) {
		this.sharedPreferences.edit().putInt(key, value).commit();
	}

	public StatsHolder getStats() {
		return appStats;
	}

	public String enrichmentApplicationHttpUrl() {
		return this.ENRICHMENT_APPLICATION_URL;
	}

	public String invocationApplicationHttpUrl() {
		return this.PEER_BASE_URL;
	}

	/**
	 * Reads the live subscription, so it reflects updateSubscription, whereas the URL getters
	 * return what init captured.
	 */
	public String peerHostName() {
		return this.subscription.getPeerHost();
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public boolean isNetworkPresent() {
		return networkPresent;
	}

	public void setNetworkPresent(boolean isNetworkPresent) {
		this.networkPresent = isNetworkPresent;
	}
}
