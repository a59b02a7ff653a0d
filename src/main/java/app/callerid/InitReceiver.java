/*
 * Starts SDK setup when it receives the SDK init action or a power-connected broadcast, and hands
 * any other intent to the next receiver in the chain. If the shared client config holds no install
 * referrer yet, it first connects to the install referrer service, and setup continues from the
 * connection callback; otherwise it goes straight to reading the manifest meta-data.
 * initFromManifest copies account, app and store ids and the wsf flag into the config, may start
 * the sync service, marks sync to resume, and then either creates a SyncLauncher or calls
 * startSync. The referrerClient field links handleIntent to the callback.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.GoogleSyncService;
import com.calldorado.android.XMLAttributes;

public class InitReceiver extends BaseIntentReceiver implements
		InstallReferrerStateListener {

	public static final String logTag = InitReceiver.class.getSimpleName();

	/**
	 * Set only on the referrer path; the callback reads it to fetch the details and end the
	 * connection, so it has to be assigned before startConnection is called.
	 */
	private InstallReferrerClient referrerClient;

	/**
	 * Records the package name in the shared config as soon as the receiver is built, before any
	 * intent is handled.
	 */
	public InitReceiver(Context context) {
		super(context);
		CalldoradoManager.getInstance(context).getConfig().setPackageName(context
				.getPackageName());
	}

	@Override
	public void handleIntent(Intent intent) {

		if (intent.getAction().equals("com.calldorado.android.intent.INITSDK")
				|| intent.getAction().equals(
						"android.intent.action.ACTION_POWER_CONNECTED")) {
			Logger.debug(logTag, " processing intent ...");
			// Stored in the inherited field before setup begins, because setup may finish later
			// inside the referrer callback.
			this.intent = intent;

			ClientConfig config = CalldoradoManager
					.getInstance(context).getConfig();

			// Fetch the install referrer first if it is not known yet; init continues from the callback
			if (config.getInstallReferrer() == null) {
				try {
					this.referrerClient = InstallReferrerClient
							.newBuilder(context).build();
					Log.i(logTag, "Connecting to InstallReferrer service");
					// Returns at once; on this path initFromManifest runs from
					// onInstallReferrerSetupFinished, whatever response code arrives.
					this.referrerClient.startConnection(this);
				} catch (Exception e) {
					e.printStackTrace();
					// If building the client or starting the connection throws, setup falls back
					// to the manifest right away and runs without a referrer.
					initFromManifest();
				}
			} else {
				initFromManifest();
			}
		} else if (nextReceiver != null) {
			nextReceiver.onReceive(intent);
		}
	}

	private void initFromManifest() {

		// Stores the init time and logs how long it came after startTiming; with no startTiming
		// stored, the default 0 makes the logged value the raw current time in milliseconds.
		context.getSharedPreferences("calldorado", android.content.Context.MODE_PRIVATE).edit().putLong("initTiming", System.currentTimeMillis()).commit();
		Logger.debug("timing", "init receiver "+(context.getSharedPreferences("calldorado", android.content.Context.MODE_PRIVATE).getLong("initTiming", 0) - context.getSharedPreferences("calldorado", android.content.Context.MODE_PRIVATE).getLong("startTiming", 0)));

		try {
			ApplicationInfo ai = context
					.getPackageManager()
					.getApplicationInfo(
							context.getPackageName(),
							context.getPackageManager().GET_META_DATA);
			// metaData is null when the manifest has no meta-data entries; the getString call
			// below then throws a NullPointerException, which the generic catch prints, and all
			// config setup in this block is skipped.
			Bundle aBundle = ai.metaData;
			String aid = aBundle.getString("com.calldorado.AccountId");
			String appId = aBundle.getString("com.calldorado.AppId");
            String storeId = aBundle.getString("com.calldorado.StoreId");
            // getBoolean returns false when a key is absent, so a missing wsf or showTopBar entry
            // reads as false.
            boolean wsf = aBundle.getBoolean("com.calldorado.wsf");
            boolean topbar = aBundle.getBoolean("showTopBar");

			// This exception is thrown inside the try, so the generic catch below prints it and
			// execution goes on to the resumeSync step.
			if (aid == null || aid.isEmpty()) {
				throw new IllegalStateException(
						"Missing account id --- Examplekit init failed! Please refer to the integration guide at my.examplekit.example.");
			} else {
				CalldoradoManager.getInstance(context).getConfig().setAccountId(aid);

				// An app id already in the config takes priority; the manifest value is copied
				// only when the config has none.
				if (appId != null
						&& CalldoradoManager.getInstance(context).getConfig().getAppId() == null) {
					CalldoradoManager.getInstance(context).getConfig().setAppId(appId);
				}

				XMLAttributes.getInstance(context).init(context, "");

				// Any sync mode other than the string "0" starts the sync service.
				if (!CalldoradoManager.getInstance(context).getConfig().getSyncMode().equals("0")) {
					Intent syncIntent = new Intent(context,
							GoogleSyncService.class);
					context.startService(syncIntent);
				}
				// An empty or absent store id leaves the stored value as it was, while wsf is
				// overwritten on every run.
				if ((storeId != null) && !storeId.isEmpty()) {
					CalldoradoManager.getInstance(context).getConfig().setStoreId(storeId);
				}
				CalldoradoManager.getInstance(context).getConfig().setWsf(wsf);
				Logger.debug(logTag, "wsf=" + wsf);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(logTag, "Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
			// A missing package is the only failure that leaves initFromManifest, as an
			// IllegalStateException, so the resumeSync and sync launch steps below do not run.
			throw new IllegalStateException("Missing account id --- Examplekit init failed! Meta data can´t be found in the manifest, please refer to the integration guide at my.examplekit.example.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// apply writes in the background, unlike the blocking commit used for the timing value
		// above.
		context.getSharedPreferences("calldorado",
				Context.MODE_PRIVATE).edit().putBoolean("resumeSync", true)
				.apply();

		// With no launcher registered, a new SyncLauncher is built with this tag and a null third
		// argument; otherwise sync starts through the inherited startSync.
		if (CalldoradoManager.getSyncLauncher(context) == null) {
			new SyncLauncher(context, logTag, null);
		} else {
			startSync();
		}
	}

	@Override
	public void onInstallReferrerSetupFinished(int responseCode) {
		// Only OK reads the referrer; every other code is logged, and setup goes on without one.
		switch (responseCode) {
		case InstallReferrerClient.InstallReferrerResponse.OK:
			try {
				Logger.debug(logTag, "InstallReferrer service connected");
				ReferrerDetails response = referrerClient.getInstallReferrer();
				ClientConfig config = CalldoradoManager
						.getInstance(context).getConfig();
				config.setInstallReferrer(response.getInstallReferrer());
				// The delay is measured from the stored install time: an install at 1,000 ms and a
				// callback at 4,500 ms store 3,500.
				config.setReferrerDelay(System.currentTimeMillis()
						- config.getInstallTime());
				Log.i(logTag, "InstallReferrer from API is "
						+ response.getInstallReferrer());
				referrerClient.endConnection();
			} catch (RemoteException e) {
				// On a RemoteException the referrer stays unset, so the next init intent tries the
				// service again.
				e.printStackTrace();
			}
			break;
		case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
			Logger.warning(logTag, "InstallReferrer not supported");
			break;
		case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
			Logger.warning(logTag, "Unable to connect to the referrer service");
			break;
		case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
			Logger.warning(logTag,
					"InstallReferrer - General errors caused by incorrect usage");
			break;
		default:
			Logger.warning(logTag,
					"responseCode not found for InstallReferrer service");
		}

		// Runs after the switch, whichever response code arrived.
		initFromManifest();
	}

	@Override
	public void onInstallReferrerServiceDisconnected() {
		// A disconnect only logs; it neither reconnects nor starts setup.
		Logger.info(logTag, "Disconnected from referrer service!");
	}
}
