/*
 * Main screen that shows the call log once call-log and contacts permissions are granted, with a
 * banner ad bar and a preloaded interstitial ad. onCreateInternal builds the layout and starts the
 * permission flow, either through Calldorado.startCalldorado or a direct permission request. The
 * overridden hooks onPermissionsGranted and onPermissionsDenied react to the outcome. Granting
 * injects the license checker through Dagger, runs the license check, adds the call log fragment
 * and may open the subscription dialog. Flags such as firstUpgradeToCalldorado, showingPopup and
 * notShowSubscriptionDialog are kept as AppUtil boolean properties.
 */
package me.lannolix.client.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.calldorado.Calldorado;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

import me.lannolix.client.EventBus;
import me.lannolix.client.R;
import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.billing.BillingHelper;
import me.lannolix.client.dagger.AppComponent;
import me.lannolix.client.dagger.DaggerAppActivityComponent;
import me.lannolix.client.event.MainActivityCreatedEvent;
import me.lannolix.client.license.LicenseChecker;
import me.lannolix.client.license.LicenseModule;
import me.lannolix.client.ui.dialogs.SubscriptionDialog;
import me.lannolix.client.ui.dialogs.WicPermissionDialog;
import me.lannolix.client.ui.fragments.CallLogFragment;
import me.lannolix.client.ui.widget.TypefaceButton;
import me.lannolix.client.utils.AppUtil;

public class AppActivity extends MainAppActivity
{
	private static final String TAG = "AppActivity";
	/**
	 * This stays null until setupComponent runs in onPermissionsGranted, which is why onDestroy
	 * checks it before use.
	 */
	@Inject
	LicenseChecker licenseChecker;

	private FirebaseAnalytics mFirebaseAnalytics;


	private AdView mAdView;
	View noPermissionsStub;


	TypefaceButton button;


	/**
	 * loadAd also publishes this to MainAppActivity.interstitialAd.
	 */
	private InterstitialAd interstitial;

	/**
	 * Builds an intent that opens this screen with a true show_detected_calls extra;
	 * newShowBlockedCallsIntent does the same with show_blocked_calls.
	 */
	public static Intent newShowDetectedCallsIntent(Context context)
	{
		Intent intent = new Intent(context, AppActivity.class);
		intent.putExtra("show_detected_calls", true);
		return intent;
	}

	public static Intent newShowBlockedCallsIntent(Context context)
	{
		Intent intent = new Intent(context, AppActivity.class);
		intent.putExtra("show_blocked_calls", true);
		return intent;
	}

	@Override protected void onCreateInternal()
	{
		setContentView(R.layout.activity_main);
		loadAd();

		noPermissionsStub = findViewById(R.id.no_permissions_stub);
		BillingHelper.getInstance();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		button = (TypefaceButton) findViewById(R.id.enable_permissions);
		// The button stays disabled until onPermissionsDenied enables it. A click asks again for
		// the same two permissions with request code 10, the code startPermissionCheck also uses.
		button.setEnabled(false);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				Log.d(TAG, "permission button clicked");
				Answers.getInstance().logCustom(new
						CustomEvent("Enable permissions button clicked (phone and contacts)"));
				ActivityCompat.requestPermissions(AppActivity.this, new
						String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission
						.READ_CONTACTS}, 10);

			}
		});

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		// The bar holding the banner becomes visible only after an ad arrives and is hidden if
		// loading fails.
		mAdView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				LinearLayout bar = (LinearLayout) findViewById(R.id.bar);
				bar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int i)
			{
				LinearLayout bar = (LinearLayout) findViewById(R.id.bar);
				bar.setVisibility(View.GONE);
			}
		});

		// This runs last so the views the permission hooks touch, noPermissionsStub and button,
		// have already been found.
		startPermissionCheck();
	}

	private boolean isNetworkConnected(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that counts as offline.
		return ni != null && ni.isConnected();
	}

	private void startPermissionCheck()
	{
		// Calldorado starts only when the device is online and either firstUpgradeToCalldorado is
		// false or permissions are already granted. Otherwise the app asks directly, adding coarse
		// location. For example, when online, with the flag true and permissions not yet granted,
		// the direct request with code 10 is used.
		if(isNetworkConnected(this) && (AppUtil.getInstance().getBooleanProperty
				("firstUpgradeToCalldorado") == false || isPermissionsGranted()))
		{
			ArrayList<String> permissionsList = new ArrayList<>();

			permissionsList.add(Manifest.permission.READ_CALL_LOG);
			permissionsList.add(Manifest.permission.READ_CONTACTS);

			Calldorado.startCalldorado(this, permissionsList, new Calldorado
					.CalldoradoFullCallback()
			{
				// The init result, including any denied permissions, is not acted on here.
				@Override
				public void onInitDone(boolean success, String[] deniedPermissionsList, int[]
						errorCause)
				{
				}
			});
		}
		else
		{
			Log.d(TAG, "starting permissionCheck 2");

			ActivityCompat.requestPermissions(this, new
					String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission
					.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
		}
	}

	private void log()
	{
		// Logs Calldorado preference flags, with false as the default, and the default
		// preferences' permissionDeniedDoNotAskAgainStatus, with "000" as the default.
		Log.d("PermissionHandler", "bypassActionRec ? " + getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("bypassActionRec", false));
		Log.d("PermissionHandler", "optInHasBeenShown " + getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("optInHasBeenShown", false));
		Log.d("PermissionHandler", "cfgIsOptInAccepted ? " + getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("cfgIsOptInAccepted", false));
		Log.d("PermissionHandler", "sdkIsInitialized " + getSharedPreferences("calldorado", Context.MODE_PRIVATE).getBoolean("sdkIsInitialized", false));
		Log.d("PermissionHandler", PreferenceManager.getDefaultSharedPreferences(this).getString
				("permissionDeniedDoNotAskAgainStatus", "000"));
	}

	private void revokeSubscriptionIfNeeded()
	{
		URL url = null;
		try
		{
			// POSTs the package name, the monthly subscription id and the billing token as a
			// form-encoded body to the Play publisher subscriptions URL. Exceptions are printed
			// and not rethrown.
			url = new URL("https://www.googleapis.com/androidpublisher/v2/applications/" + getPackageName() + "/purchases/subscriptions/");

			HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			Uri.Builder builder = new Uri.Builder()
					.appendQueryParameter("packageName", getPackageName())
					.appendQueryParameter("subscriptionId", "contact_save_to_local.monthly")
					.appendQueryParameter("token", BillingHelper.getInstance().getToken());
			String query = builder.build().getEncodedQuery();

			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			writer.write(query);
			writer.flush();
			writer.close();
			os.close();

			conn.connect();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The event is posted on every resume, not only on creation, so subscribers hear it each
		// time the screen returns.
		EventBus.getInstance().post(new MainActivityCreatedEvent());
	}

	@Override
	protected void onDestroy()
	{
		BillingHelper.getInstance().destroy();

		if (licenseChecker != null)
		{
			licenseChecker.onDestroy();
		}

		super.onDestroy();

	}

	@Override
	protected void onPermissionsGranted()
	{
		super.onPermissionsGranted();
		// Injection happens here rather than at creation, so licenseChecker exists only after
		// permissions are granted, and checkLicense depends on it.
		setupComponent(LannoLixBaseApp.getGraph());
		checkLicense();
		noPermissionsStub.setVisibility(View.GONE);
		// The fragment is added only when none carries its tag, so repeated grants or recreation
		// do not stack copies. commitAllowingStateLoss lets the commit run even after the state
		// has been saved.
		if(getSupportFragmentManager().findFragmentByTag(
				CallLogFragment.TAG) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CallLogFragment(),
					CallLogFragment.TAG).commitAllowingStateLoss();
		}

		showSubscriptionPopup();


		// Clearing the flag sends later startPermissionCheck calls made while online down the
		// Calldorado path.
		if(isPermissionsGranted()) AppUtil.getInstance().saveBooleanProperty("firstUpgradeToCalldorado", false);

	}

	private void initializeCalldorado()
	{
		// Sends a broadcast limited to this app's own package, asking the Calldorado SDK to
		// initialise.
		Intent intent = new Intent();
		intent.setAction("com.calldorado.android.intent.INITSDK");
		intent.setPackage(getApplicationContext().getPackageName());
		sendBroadcast(intent);
	}

	@Override
	protected void onPermissionsDenied()
	{
		noPermissionsStub.setVisibility(View.VISIBLE);

		button.setEnabled(true);
	}

	protected void checkLicense() {
		// This must run after setupComponent, because licenseChecker is null before injection.
		licenseChecker.doCheck();
	}

	@Override protected void setupComponent(AppComponent appComponent)
	{
		DaggerAppActivityComponent.builder()
				                .appComponent(appComponent)
				                .licenseModule(new LicenseModule(this))
				                .build()
				                .inject(this);
	}

	public void showSubscriptionPopup() {

		// The dialog appears only when BillingHelper reports the monthly subscription, the user
		// has not opted out, and no dialog is flagged as showing. showingPopup is set before show,
		// so a second call cannot open another dialog.
		if(BillingHelper.getInstance().hasSubscription("contact_save_to_local.monthly") &&
				!AppUtil.getInstance().getBooleanProperty("notShowSubscriptionDialog") &&
				!AppUtil.getInstance().getBooleanProperty("showingPopup"))
		{
			AppUtil.getInstance().saveBooleanProperty("showingPopup", true);
			new SubscriptionDialog(this).show();
		}

	}

	private void showOverlayPopup() {
		// Skipped once notAskOverlayAgain is set.
		if(!AppUtil.getInstance().getBooleanProperty("notAskOverlayAgain"))
		{
			new WicPermissionDialog(this).show();
		}
	}

	public void openOverlayActivity()
	{
		Intent intent = new Intent(Settings
				.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
		// Request code 20 is matched in onActivityResult.
		startActivityForResult(intent, 20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == 20)
		{
			// canDrawOverlays exists only from API 23, so on older versions no denial is recorded.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))
			{
				AppUtil.getInstance().saveBooleanProperty("overlayDeniedBefore", true);
			}

			// The subscription check runs after returning from the overlay settings, whatever the
			// user chose there.
			showSubscriptionPopup();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// The activity finishes when the top task belongs to another package.
		if(isApplicationSentToBackground(this))
		{
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent mainIntent = new Intent(AppActivity.this, FillerSplashActivity.class);
		startFillerSplash(mainIntent);
	}

	/**
	 * Only the top running task is examined. An empty list, or a top activity from this package,
	 * gives false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}

		return false;
	}

	public void loadAd() {
		String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
		// Create a new interstitial ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_AD_UNIT_ID);

		// Build an ad request
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();


		interstitial.loadAd(adRequest);
		// Each call replaces the static field with the new instance.
		MainAppActivity.interstitialAd = interstitial;
	}


	private void startFillerSplash(Intent mainIntent)
	{
		// FLAG_ACTIVITY_NO_HISTORY keeps the splash off the back stack, and the close extra is
		// passed to it before this activity finishes. A null intent does nothing.
		if (mainIntent != null) {
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			mainIntent.putExtra("close", true);
			startActivity(mainIntent);
			finish();
		}
	}
}
