/*
 * Turns outgoing-call and phone-state broadcasts into a call lifecycle. It keeps that lifecycle in
 * the shared PhoneStateData and, at hangup, decides whether to launch the aftercall screen.
 * handleIntent maps each state change and ignores repeats of previousState. Ringing, or off-hook
 * straight from idle, goes to onCallStarted, which shows the overlay and may broadcast an
 * encrypted search. Idle computes the call length and goes through handleCallEnded,
 * handleIncompleteCall, generateBundleToActivity and startCallerIdActivity. Worker threads share
 * the client config's searches, searchRequestActive, runningThreads and lock with this object.
 * Intents this class does not act on, or any intent while it is inactive, are passed to
 * nextHandler.
 */
package app.callerid;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.contact.Contact;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.db.dao.Bo;
import com.calldorado.android.db.dao.EventModel;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.wic.WICController;
import com.calldorado.data.Item;
import com.calldorado.data.Phone;
import com.calldorado.data.Search;
import com.calldorado.data.Setting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * One link in a chain of intent receivers. Intents it does not consume are forwarded through the
 * inherited nextHandler.
 */
public class CallStateHandler extends BaseIntentReceiver {

	static final String LOG_TAG = CallStateHandler.class.getSimpleName();

	WICController wicController;
	PhoneStateData phoneStateData;
	/**
	 * Receives the normalized number of each call started with a usable number, in onCallStarted.
	 */
	private AdCompletionListener lastNumberStore;
	/**
	 * Loaded once in the constructor. Within this class it is reassigned only in handleCallEnded,
	 * so ringing and off-hook transitions compare against the value from construction or from the
	 * last ended call.
	 */
	private int previousState;
	private ClientConfig clientConfig;
	/**
	 * Stays -1 until a recognised state string arrives. After that it holds the value of the last
	 * recognised state, which is then handed to the overlay's call-recording data. An unknown
	 * state string leaves it unchanged.
	 */
	private int callStateCode = -1;
	/**
	 * Re-read from the settings manager on every handleIntent call. Helpers running later,
	 * including worker threads, use whatever was current at that time.
	 */
	private Setting setting;
	Context context;

	/**
	 * Takes the shared config, overlay controller, state store and number store from the inherited
	 * configStore. All later methods depend on these being non-null.
	 */
	public CallStateHandler(Context context) {
		super(context);
		this.context = context;
		clientConfig = configStore.getClientConfig();
		wicController = configStore.getWicController();
		phoneStateData = configStore.getPhoneStateData();
		previousState = phoneStateData.getPreviousState();
		lastNumberStore = configStore.getLastNumberStore();
	}

	@Override
	public void handleIntent(Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Logger.info(LOG_TAG,
					"CanDrawOverlay=" + PermissionUtils.canDrawOverlay(context));
		}

		// An SMS-triggered aftercall skips state tracking entirely. It calls handleCallEnded(0,
		// 0), so the length is 0 s and the state recorded is CALL_STATE_IDLE, whose platform value
		// is 0.
		if(intent.getBooleanExtra("shouldTriggerAcFromSms",false)){

			Logger.info(LOG_TAG, "processIntent()   starting Aftercall after sending a sms");

			setting = configStore.getSettingsManager().getCurrentSetting();
			handleCallEnded(0,0);
		}
		else
		{
			CallController.getInstance(context).loadRecordingFeature();
			setting = configStore.getSettingsManager().getCurrentSetting();

			// When everything is disabled or the receiver is inactive, no state is tracked. The
			// intent is handed down the chain, and a deactivation stat is sent only in the
			// all-disabled case.
			if (setting.isAllDisabled() || !isActive) 
			{
				Logger.info(LOG_TAG, "cdo deactivated");
				if (setting.isAllDisabled()) {
					CalldoradoStatsReceiver.sendSdkDeactivated(context);
				}
				if (nextHandler != null) {
					nextHandler.handleIntent(intent);
				}
			} 
			else 
			{
				// An outgoing call delivers the dialed number before any state change. Storing it
				// here, with ringing cleared, lets the later OFFHOOK and IDLE handling use it.
				// This action is not forwarded to nextHandler.
				if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
					// Outgoing call

					Logger.info(LOG_TAG, " processing intent NEW_OUTGOING_CALL ...");
					String outgoingSavedNumber = intent
							.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
					Logger.info(LOG_TAG, "PrevmSavedNumber: "
							+ phoneStateData.getPhoneNumber());
					phoneStateData.setPhoneNumber(outgoingSavedNumber);
					phoneStateData.setRinging(false);
					Logger.debug(LOG_TAG, "TelephonyManager.EXTRA_INCOMING_NUMBER: "
							+ outgoingSavedNumber);
					Logger.info(LOG_TAG, "PhoneStateData.phoneNumber: "
							+ phoneStateData.getPhoneNumber());

				} else if (intent.getAction().equals(
						TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
					Logger.info(LOG_TAG, "Processing intent PHONE_STATE ...");

					String savedNumber;
					String stateString = null;
					// Both the state and the number come from the extras bundle. A missing bundle
					// leaves stateString null and savedNumber null.
					if (intent.getExtras() == null) {
						// do nothing
					} else {
						if (intent.getExtras().getString(
								TelephonyManager.EXTRA_STATE) != null) {
							stateString = intent.getExtras().getString(
									TelephonyManager.EXTRA_STATE);
							Logger.debug(
									LOG_TAG,
									"TelephonyManager.EXTRA_STATE: "
											+ stateString);
						}
					}
					if (intent.getExtras() == null) {
						savedNumber = null;
					} else {
						savedNumber = intent
								.getExtras()
								.getString(
										TelephonyManager.EXTRA_INCOMING_NUMBER);
					}
					// A null number is not stored here, so a dialed number saved by the
					// outgoing-call branch survives a state broadcast that carries no number.
					if (savedNumber != null) {
						phoneStateData.setPhoneNumber(savedNumber);
					}
					Logger.debug(
							LOG_TAG,
							"TelephonyManager.EXTRA_INCOMING_NUMBER: "
									+ savedNumber);
					Logger.info(LOG_TAG, "PhoneStateData.phoneNumber: "
							+ phoneStateData.getPhoneNumber());

					final int state;
					if (stateString != null
							&& stateString
							.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
						state = TelephonyManager.CALL_STATE_IDLE;
						callStateCode = 3;

					} else if (stateString != null
							&& stateString
							.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
						state = TelephonyManager.CALL_STATE_OFFHOOK;
						callStateCode = 2;
					} else if (stateString != null
							&& stateString
							.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
						state = TelephonyManager.CALL_STATE_RINGING;
						callStateCode = 1;

					} else {
						state = TelephonyManager.CALL_STATE_IDLE;
					}

					Logger.info(LOG_TAG, "state: " + state);
					phoneStateData.setState(state);

					Logger.info(LOG_TAG, "onCallStateChanged() currentState: "
							+ state + ", number: " + savedNumber
							+ ", previousState: " + previousState);
					// Repeated broadcasts for the same state are dropped. Because previousState
					// changes only in handleCallEnded, a second RINGING after an earlier RINGING
					// would also be dropped here.
					if (previousState == state) {
						// No change, debounce extras
						Logger.debug(LOG_TAG, "No state changes, returning...");
					} else {
						configStore.getStatsTracker().updateCallState(context);
						switch (state) {
							case TelephonyManager.CALL_STATE_RINGING:

								Logger.info(LOG_TAG, "CALL_STATE_RINGING 1");
								CalldoradoStatsReceiver.sendCallStarted(context);
								phoneStateData.setRinging(true);
								phoneStateData.setPhoneNumber(savedNumber);
								phoneStateData.setTimestamp(System
										.currentTimeMillis());
								// If the blocker handles the ringing call, the overlay, search and
								// ad preload for a started call are all skipped.
								if (com.calldorado.android.blocking.CallBlocker.onRinging(context, phoneStateData)) break;
								onCallStarted(false, true);
								Logger.info(LOG_TAG, phoneStateData.toString());
								// The 2 used here for the incoming ad preload matches the incoming
								// code handleCallEnded passes for END_CALL_INTENT.
								AdLoadingService.start(context, 2,
										"START_CALL_INTENT");
								break;
							case TelephonyManager.CALL_STATE_OFFHOOK:

								Logger.info(LOG_TAG, "CALL_STATE_OFFHOOK 1");
								phoneStateData
										.setTimestamp(System.currentTimeMillis());
								// Only idle-to-off-hook counts as a new outgoing call. Off-hook
								// after ringing, which means an answered incoming call, just
								// refreshes the timestamp.
								if (previousState == TelephonyManager.CALL_STATE_IDLE) {
									phoneStateData.setRinging(false);
									Logger.info(LOG_TAG, "timestamp = "
											+ phoneStateData.getTimestamp() + " : toOld ? " +
											phoneStateData.isTooOld());
									// On API 19 and lower, a number that phoneStateData reports as
									// too old is cleared, so onCallStarted finds no digits and
									// shows nothing.
									if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) 
									{
										if (phoneStateData.isTooOld()) 
										{
											Logger.info(
													LOG_TAG,
													"timestamp = "
															+ phoneStateData.isTooOld());
											phoneStateData.setPhoneNumber(null);
										}
									}
									Logger.info(LOG_TAG, phoneStateData.toString());
									onCallStarted(true,false);

									CalldoradoStatsReceiver.sendCallStarted(context);
									AdLoadingService.start(context, 3,
											"START_CALL_INTENT");
								}

								break;

							case TelephonyManager.CALL_STATE_IDLE:

								CalldoradoStatsReceiver.sendCallIdle(context);
								Logger.info(LOG_TAG,
										"Destroyed from TelephonyManager.CALL_STATE_IDLE");
								wicController.destroy(true, "CALLSTATE IDLE");
								// Length in milliseconds from the recorded initiation time to now.
								// For example, initiated at 10:00:00.000 and idle at 10:00:42.500
								// gives 42,500 ms.
								final long timeWhenLastCallStateChangeWasInitiated = System.currentTimeMillis();
								final long currentCallLength = timeWhenLastCallStateChangeWasInitiated - phoneStateData.getTimeWhenCallWasInitiated();
								final SimpleDateFormat mmssms = new SimpleDateFormat("mm:ss:ms");
								final SimpleDateFormat hhmmssms = new SimpleDateFormat("HH:mm:ss:ms");

								// Incoming calls are split by how they reached idle. Arriving from
								// off-hook means the call was answered, and any other path counts
								// as missed.
								if (phoneStateData.isIncoming()) {
									Logger.info(LOG_TAG,
											"CALL_STATE_IDLE 3");
									if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
										Logger.info(LOG_TAG,
												"CALL_STATE_IDLE 4");
										Logger.info(LOG_TAG,
												"TimeWhenLastStateChangeWasInitiated: "
														+ hhmmssms.format(timeWhenLastCallStateChangeWasInitiated));
										Logger.info(LOG_TAG,
												"PhoneStateData.getTimeWhenCallWasInitiated(): "
														+ hhmmssms.format(phoneStateData.getTimeWhenCallWasInitiated()));
										Logger.info(LOG_TAG,
												"CallLength without reading the log: "
														+ mmssms.format(currentCallLength));

										// Integer division drops the remainder, so 42,500 ms is
										// stored as 42 s.
										phoneStateData.setCallLength(currentCallLength / 1000);
										phoneStateData.setCallCompleted(true);
									} else {

										Logger.info(LOG_TAG,
												"CALL_STATE_IDLE 5");

										// A missed incoming call is marked with no length and not
										// completed, and the call log is updated before the shared
										// end-of-call handling runs.
										phoneStateData.setCallLength(0);
										phoneStateData.setCallCompleted(false);
										CallLogHelper.updateCallLog(context,phoneStateData);
									}

									handleCallEnded(currentCallLength,state);
								} else 
								{
									Logger.info(LOG_TAG, "CALL_STATE_IDLE 6");
									Logger.info(
											LOG_TAG,
											"phoneStateData.hasReadCallLogPermission() "
													+ PhoneNumberUtils
													.hasCallLogPermission(context)
													+ " previousState:" + previousState);
									// Outgoing calls that reach idle without passing through
									// off-hook take no further action here, beyond the stats event
									// and the overlay teardown above.
									if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
										if (PhoneNumberUtils
												.hasCallLogPermission(context)) {

											Logger.info(
													LOG_TAG,
													"CALL_STATE_IDLE 7");
											Logger.info(
													LOG_TAG,
													"TimeWhenLastStateChangeWasInitiated: "
															+ hhmmssms.format(
															timeWhenLastCallStateChangeWasInitiated));
											Logger.info(
													LOG_TAG,
													"PhoneStateData.getTimeWhenCallWasInitiated(): "
															+ hhmmssms.format(phoneStateData.getTimeWhenCallWasInitiated()));
											Logger.info(
													LOG_TAG,
													"CallLength without reading the log: "
															+ mmssms.format(currentCallLength));

											// With call-log permission, the duration is read from
											// the log asynchronously. handleCallEnded runs only if
											// the listener reports that a duration was found, so
											// no aftercall follows when it was not.
											CallController.getInstance(context)
													.readCallDurationFromLog(phoneStateData,new CallController.CallDurationListener() {

														public void onCallInfoReceived(boolean hasCallDuration) {
															if(hasCallDuration){
																handleCallEnded(currentCallLength, state);
															}
														}
													});
										} else 
										{

											Logger.info(LOG_TAG,"CALL_STATE_IDLE 8");
											// Without the log, completion is judged from the
											// wall-clock length. With getCompletedCallMillis() at
											// 5,000, the threshold is 5 s: a 5 s call is not
											// completed because the comparison is strict, and a 6
											// s call is.
											phoneStateData
													.setCallLength((timeWhenLastCallStateChangeWasInitiated - phoneStateData.getTimeWhenCallWasInitiated()) / 1000);
											boolean completed = phoneStateData.getCallLength() > configStore.getClientConfig().getCompletedCallMillis() / 1000;
											phoneStateData.setCallCompleted(completed);

											handleCallEnded(currentCallLength, state);

										}

										Logger.info(
												LOG_TAG,
												"phoneStateData - setCurrentCallCompleted= "
														+ phoneStateData.isCallCompleted());

									}
								}
								break;
						}
					}
				} else
				{
					// Actions other than a new outgoing call and a phone-state change are passed
					// along unchanged.
					Logger.info(LOG_TAG, "Next log1");
					if(nextHandler != null)
						nextHandler.handleIntent(intent);
				}
			}
		}
	}

	/**
	 * Shared end-of-call path for the IDLE branches and the SMS trigger. It records length and
	 * state, fires stats and ad preloading, tears down the overlay, and then decides whether the
	 * aftercall flow may start.
	 */
	private void handleCallEnded(long currentCallLength, int state) {

		Logger.info(LOG_TAG, phoneStateData.toString());
		Logger.info(LOG_TAG, configStore.getClientConfig().getServerSearch()
				+ " : " + searchRequestActive + " : "
				+ configStore.getClientConfig().getAbSearch());

		// Overwrites any length a caller stored earlier with currentCallLength / 1000.
		phoneStateData.setCallLength(currentCallLength / 1000);

		// getLongCallSeconds() is taken as seconds here, e.g. 10 gives a 10,000 ms threshold.
		boolean wasLongCall = currentCallLength > clientConfig.getLongCallSeconds()
				* 1000;
		if (wasLongCall) 
		{
			saveCallEvent(phoneStateData.getPhoneNumber());
		}

		CalldoradoManager c = CalldoradoManager.getInstance(context);
		String countryCode = c.getCountryCode(context);


		// True only when the number is outside the country-specific list and neither search slot
		// holds a result. sendSearchBroadcast then re-checks these conditions together with
		// searchRequestActive.
		boolean outgoingIsNonEmergencyPhoneNumber = !PhoneNumberUtils.isNumberInMcc(countryCode, phoneStateData.getPhoneNumber()) && configStore.getClientConfig().getServerSearch() == null && configStore.getClientConfig().getAbSearch() == null;

		if (outgoingIsNonEmergencyPhoneNumber) 
		{
			Logger.info(LOG_TAG, "CALL_STATE_IDLE 9");
			Logger.info(LOG_TAG,
					"Create AB search for outgoing missed call...");
			Logger.info(LOG_TAG, "searchRequestActive: "
					+ searchRequestActive);
			sendSearchBroadcast(true, phoneStateData.getPhoneNumber());
		}
		Logger.info(LOG_TAG, "blocked " + phoneStateData.isBlocked());


		if (phoneStateData.isIncoming()) {
			AdLoadingService.start(context, 2, "END_CALL_INTENT");
		} else {
			AdLoadingService.start(context, 3, "END_CALL_INTENT");
		}

		CalldoradoStatsReceiver.sendCallEnd(context);

		// The only place previousState changes. The next state broadcast is compared against the
		// state stored here.
		previousState = state;
		phoneStateData.setState(state);
		Logger.info(LOG_TAG, "CALL_STATE_IDLE 14" + " previousState="
				+ previousState + ", state=" + state);
		wicController.endRecording();
		wicController.destroy(true, "CALLSTATE onCallEnded");

		String savedNumber = phoneStateData.getPhoneNumber();

		Logger.info(LOG_TAG, "PhoneStateData.phoneNumber: : " + savedNumber);

		// The checks below are tried in order and only the first match acts. An empty or null
		// number counts as hidden, a number in the country list stops the flow, and a blocked call
		// is handed to the blocker. Only other numbers reach the aftercall decision.
		if (savedNumber == null || TextUtils.isEmpty(savedNumber)) 
		{
			CalldoradoStatsReceiver.sendCallHiddenNumber(context, System.currentTimeMillis());
			Logger.info(LOG_TAG,
					"mSavedNumber is null - hidden number. Don't display anything!");
		} else if (PhoneNumberUtils.isNumberInMcc(CalldoradoManager.getInstance(context).getCountryCode(context),savedNumber)) {
			Logger.warn(LOG_TAG, "Emergency number detected...returning");
		} else if (phoneStateData.isBlocked()) {
			Logger.debug(LOG_TAG, "Number is blocked in phoneStateData...returning");
			com.calldorado.android.blocking.CallBlocker.onBlockedCallEnded(context, phoneStateData);
		} else {
			// A mute left on by the call is switched off before the aftercall flow.
			if (phoneStateData.isMuted()) {
				phoneStateData.setMuted(false);
				CallController.getInstance(context).muteCall(false);
			}
			// With no server reply yet, handleIncompleteCall runs on a LockWaitThread that is
			// tracked in runningThreads, so onCallStarted can interrupt it if a new call begins
			// first. When a reply is already present it runs inline.
			if (configStore.getClientConfig().getServerSearch() == null) {
				Thread t = new LockWaitThread("waitForServerResponseThread") {

					@Override
					protected void onLockAcquired() {
						handleIncompleteCall();
						runningThreads.remove(this);
					}

					@Override
					protected void onInterrupted() {
						runningThreads.remove(this);
					}
				};
				runningThreads.add(t);
				t.start();
			} else {
				handleIncompleteCall();
			}

			scheduleStatsAlarm();

		}

	}

	/**
	 * Asks for a stats broadcast one minute after hangup. Request code 1 with FLAG_UPDATE_CURRENT
	 * reuses the same PendingIntent, so each new hangup replaces the pending alarm: a hangup at
	 * 12:00:00 followed by another at 12:00:30 fires once, at 12:01:30.
	 */
	private void scheduleStatsAlarm() {

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		long currentTimeMillis = calendar.getTimeInMillis();
		Intent bc = new Intent(context, CalldoradoStatsReceiver.class);
		bc.setAction("ACTION_PHONE_HANGUP");
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, bc,
				PendingIntent.FLAG_UPDATE_CURRENT);

		if (am != null) {
			am.set(AlarmManager.RTC_WAKEUP, currentTimeMillis + 60000, pi);
			Logger.info(LOG_TAG, "Stat alarm set/updated");
		} else {
			Logger.warn(LOG_TAG, "AlarmManager was null - postponing stats");
		}

	}

	/**
	 * Runs when a call begins, as ringing for incoming or off-hook from idle for outgoing. It
	 * resets the per-call state, resolves the number against contacts, and shows the overlay from
	 * the contact or from a pending server search.
	 */
	private void onCallStarted(boolean outgoing, boolean isCallRinging) 
	{

		Logger.info(LOG_TAG,
				"Call started - Number from PhoneStateData: "
						+ phoneStateData.getPhoneNumber());

		// Resetting to 0 also lifts the -1 hold that makes generateBundleToActivity skip the
		// aftercall.
		clientConfig.setAftercallState(0);


		clientConfig.setSearch((Search) null);
		clientConfig.setAbSearch((Search) null);

		// Threads still waiting on the previous call's search are interrupted. Their onInterrupted
		// handlers remove them from runningThreads.
		if (!runningThreads.isEmpty()) {
			for (Thread thread : runningThreads) {
				Logger.info(LOG_TAG, "Interrupting thread " + thread.getName());
				thread.interrupt();
			}
		}
		// Until the guid is set, nothing is shown for the call. A broadcast restricted to this
		// package asks for initialisation instead.
		if(configStore.getClientConfig().getGuid().compareTo("0") == 0)
		{
			Logger.info(LOG_TAG, " Guid is not set");
			Intent initsdk = new Intent();
			initsdk.setAction("com.calldorado.android.intent.INITSDK");
			initsdk.setPackage(context.getPackageName());
			context.sendBroadcast(initsdk);
		}
		else
		{
			
			String incomingNumber = PhoneNumberUtils.normalizeNumber(phoneStateData.getPhoneNumber());
			
			// Numbers with no digits after normalisation, and numbers in the country-specific
			// list, get no overlay and no search.
			if(PhoneNumberUtils.containsDigit(incomingNumber))
			{
				CalldoradoManager c = CalldoradoManager.getInstance(context);
				String countryCode = c.getCountryCode(context);
				
				boolean hasNumber = !PhoneNumberUtils.isNumberInMcc(countryCode, incomingNumber);
				if(hasNumber)
				{
					Logger.info(LOG_TAG, " Phonenumber is valid");
					
					Contact contact = ContactApi.getApi().getContact(context,
							incomingNumber);
					
					
					// A non-null search means the number resolved locally from the contact. When
					// it is null, a server search is broadcast for the normalized number.
					Search search = Search.fromContact(context, contact, phoneStateData.getPhoneNumber());


					// Clears the second search slot again after Search.fromContact, before a new search is
					// sent.
					clientConfig.setAbSearch(  (Search) null);

					if(search == null)
					{
						sendSearchBroadcast(outgoing, incomingNumber);
					}
					
					lastNumberStore.setLastNumber(incomingNumber);

					boolean isWicEnabled = setting.isWic();
					boolean isWhiteListedInContacts = setting.isWicInContacts();
					
					
					
					CallController callController = CallController.getInstance(context);

					// A contact-based search shows the overlay only when isWicInContacts() is set.
					// Otherwise the isWic() setting decides, and the overlay waits for the server
					// reply.
					if(search != null)
					{

						if(isWhiteListedInContacts)

						{	if(callController.isCallLoadingFeatureEnabled() && callController.isCallLoadingDisabled()){
							Logger.info(LOG_TAG,"Setting data for Call recording feature, 1:    callRecorderCommandType = " + callStateCode
									+ ",    phone = " + phoneStateData.getPhoneNumber());
							wicController.setCallRecordingData(callStateCode,phoneStateData.getPhoneNumber());
						}

							wicController.create(context,isCallRinging,callController.getFeatureType(),callController.isCallLoadingDisabled());

							// The first phone of the first item is replaced with the number as
							// received, not the normalized one, so the overlay shows what the
							// phone reported.
							if(Search.hasItems(search) && ((Item) search.getItems().get(0)).hasPhone()){
								((Phone)(((Item) search.getItems().get(0)).getPhones()).get(0)).setNumber(phoneStateData.getPhoneNumber());
							}

							Logger.debug(LOG_TAG, "onCallStarted search = " + search.toString());
							wicController.setWICReply(search);
							wicController.setWICVisible();
							wicController.startWICTimer();
						}
					}
					else
					{
						if(isWicEnabled)
						{
							
							if(callController.isCallLoadingFeatureEnabled() && callController.isCallLoadingDisabled())
							{
								Logger.info(LOG_TAG,"Setting data for Call recording feature, 2:    callRecorderCommandType = " + callStateCode
										+ ",    phone = " + incomingNumber);
								wicController.setCallRecordingData(callStateCode,phoneStateData.getPhoneNumber());
							}

							wicController.create(context,isCallRinging,callController.getFeatureType(),callController.isCallLoadingDisabled());
							// While a search request is outstanding, the overlay shows the
							// localized searching text next to the number until the reply thread
							// fills it in.
							if (searchRequestActive)
								wicController.setStatus(LocalizedStrings2
										.getInstance(context).searching, incomingNumber);
							try {
								Thread thread = new LockWaitThread("showServerSearchOnWicForCall") {
									@Override
									protected void onLockAcquired() {
										
										// This runs on the worker thread, so the overlay update is
										// posted to the main looper's Handler rather than applied
										// here.
										synchronized (lock) 
										{
											Search search = configStore.getClientConfig()
													.getServerSearch();
											
											Handler mainHandler = new Handler(context.getMainLooper());
											
											Runnable myRunnable = new Runnable() 
											{
												@Override
												public void run() {
													wicController.setWICReply(search);
													wicController.setWICVisible();
												} 
												
											};
											
											mainHandler.post(myRunnable);
											
											
										}
										
										

										runningThreads.remove(this);
									}

									@Override
									protected void onInterrupted() {
										runningThreads.remove(this);
									}
								};

								runningThreads.add(thread);
								thread.start();
							} catch (OutOfMemoryError e) {
								e.printStackTrace();
								Logger.warn(LOG_TAG,
										"Exception e = " + e.getMessage());
							}
							
						} 
						else 
						{
							Logger.warn(LOG_TAG,
									"!!! Wic is disabled in ScreenConfig !!!");
						}
					}
				}
			}
		}
	}

	/**
	 * Used when the server reported result code 100 for an unknown caller, and only when the
	 * second search slot is empty. A LockWaitThread then decides whether to show the no-result
	 * aftercall.
	 */
	private void onNoResultCheck(String fromWhere) 
	{
		Logger.info(LOG_TAG, "fromWhere: " + fromWhere);
		if (configStore.getClientConfig().getAbSearch() == null) 
		{
			Thread thread = new LockWaitThread("NoResultThread") {
				@Override
				protected void onLockAcquired() {
					Search serverSearch = configStore.getClientConfig()
							.getServerSearch();
					Logger.info(LOG_TAG, "serverSearch="
							+ serverSearch
							+ " number on phonestate = "
							+ phoneStateData
							.getPhoneNumber());
					// All of these must hold: a server reply with a result code other than 0 and
					// 101, the stored previous state idle, unknown-caller display enabled, and a
					// non-empty number that is not invalid. Otherwise a skipped-aftercall stat is
					// sent.
					if (serverSearch != null
							&& serverSearch.getResultCode() != 0
							&& phoneStateData
							.getPreviousState() == TelephonyManager.CALL_STATE_IDLE
							&& setting.isUnknownCaller()
							&& phoneStateData
							.getPhoneNumber() != null
							&& !phoneStateData
							.getPhoneNumber()
							.isEmpty()
							&& !PhoneNumberUtils
							.isInvalidNumber(phoneStateData
									.getPhoneNumber())
							&& serverSearch.getResultCode() != 101) {
						Logger.info(LOG_TAG,
								"Start No Result");

						if (setting.isUnknownCaller())
						{
							NoShowList noShowList = clientConfig.getNoShowList();
							boolean numberInNoShowList = false;
							if(noShowList != null)
							{

								// The comparison is an exact string match that ignores case, so
								// the same number stored in a different format does not match.
								for(String s : noShowList.getNumbers())
								{
									if(s.equalsIgnoreCase(phoneStateData.getPhoneNumber()))
									{
										numberInNoShowList = true;
										break;
									}

								}
							}
							if(numberInNoShowList)
							{
								Logger.warn(LOG_TAG, "Not starting activity since the number is in the no-show list...returning");
							}
							else
							{
								// With no search passed, generateBundleToActivity falls back to
								// the second search slot or to a minimal search holding only the
								// number.
								generateBundleToActivity(
										null, false,
										phoneStateData.isIncoming() ? 2 : 3,
										false,
										"noResultCheckForNoShowList");
							}
						}
					} else
					{
						CalldoradoStatsReceiver.sendAftercallNoResultSkipped(context, System.currentTimeMillis());
					}
					runningThreads.remove(this);
				}

				@Override
				protected void onInterrupted() {
					runningThreads.remove(this);
				}
			};

			runningThreads.add(thread);
			thread.start();
		}
	}

	/**
	 * Decides which aftercall to show once the call has ended and any server search reply is
	 * available. It also updates the call counter with the best known name.
	 */
	private void handleIncompleteCall() {
		String number = phoneStateData.getPhoneNumber();
		Contact contact = ContactApi.getApi().getContact(context, number);
		Search serverSearch = configStore.getClientConfig().getServerSearch();

		boolean unknownCallerFromServer = false;

		unknownCallerFromServer = serverSearch != null && serverSearch.getResultCode() == 100;

		Logger.info(LOG_TAG, "unknownCallerFromServer="
				+ unknownCallerFromServer);
		// The contact name wins. Failing that, the name of the first server item is used, and
		// otherwise null is passed to updateCallCounter.
		String name = contact != null ? contact.getName() : null;

		if (name == null && serverSearch != null && serverSearch.getItems() != null
				&& serverSearch.getItems().size() > 0) {
			name = serverSearch.getItems().get(0) != null ? ((Item) serverSearch.getItems()
					.get(0)).getName() : null;
		}

		CallController.getInstance(context).updateCallCounter(number, name);

		if (unknownCallerFromServer) {
			Logger.info(LOG_TAG, "Outgoing search is: "
					+ serverSearch.toString());
			if (setting.isUnknownCaller()) {
				Logger.info(LOG_TAG,
						"Unknown is registered");
				onNoResultCheck("NoResAct onInCompleteCallEnded");
			}
		} else {
			// For a completed call, the contact and no-contact branches both depend only on
			// isCompletedCallInContacts(). The contact's presence decides just the isInContacts
			// flag and so the screen type.
			if (phoneStateData.isCallCompleted()) {
				if (contact != null) {
					if (setting.isCompletedCallInContacts()) {
						generateBundleToActivity(serverSearch,
								contact != null ? true : false,
								phoneStateData.isIncoming() ? 2 : 3,
								true, "isCurrentCallCompleted");
					}
				} else 
				{
					// No contact
					if (setting.isCompletedCallInContacts()){
						generateBundleToActivity(
								serverSearch,
								contact != null ? true : false,
								phoneStateData.isIncoming() ? 2 : 3,
								true, "isCurrentCallCompleted");
					}
				}
				Logger.info(LOG_TAG, "Call completed. Incoming="
						+ phoneStateData.isIncoming());
			} else 
			{
				// incomplete call

				if (contact != null) 
				{
					// we know this person
					if ((phoneStateData.isIncoming() && setting
							.isMissedCallInContacts())
							|| (!phoneStateData.isIncoming() && setting
							.isNoAnswerInContacts())) 
					{
						Logger.info(
								LOG_TAG,
								"Start aftercall from in-complete call with contact"
										+ "\nHere are the params: Incoming="
										+ phoneStateData.isIncoming()
										+ ", currentSetting.isMissedCallInContacts="
										+ setting
										.isMissedCallInContacts()
										+ ", currentSetting.isNoAnswerInContacts="
										+ setting
										.isNoAnswerInContacts());
						generateBundleToActivity(
								serverSearch,
								true,
								phoneStateData.isIncoming() ? 2 : 3,
								true,
								"inCompletedCallServerResultReceived");
					} else 
					{
						Logger.warn(LOG_TAG, "Not starting activity."
								+ "\nHere are the params: Incoming="
								+ phoneStateData.isIncoming()
								+ ", currentSetting.isMissedCallInContacts="
								+ setting.isMissedCallInContacts()
								+ ", currentSetting.isNoAnswerInContacts="
								+ setting.isNoAnswerInContacts());
						CalldoradoStatsReceiver.sendAftercallNotShown(context);
					}
				}
				// We dont know this person
				else 
				{
					if ((phoneStateData.isIncoming() && setting
							.isMissedCall())
							|| (!phoneStateData.isIncoming() && setting
							.isNoAnswer())) 
					{
						Logger.info(
								LOG_TAG,
								"Start aftercall from in-complete call with no contact"
										+ "\nHere are the params: Incoming="
										+ phoneStateData.isIncoming()
										+ ", currentSetting.isMissedCallInContacts="
										+ setting
										.isMissedCall()
										+ ", currentSetting.isNoAnswerInContacts="
										+ setting
										.isNoAnswer());
						generateBundleToActivity(
								serverSearch,
								false,
								phoneStateData.isIncoming() ? 2 : 3,
								true,
								"inCompletedCallServerResultReceived");
					} else 
					{
						Logger.warn(LOG_TAG, "Not starting activity."
								+ "\nHere are the params: Incoming="
								+ phoneStateData.isIncoming()
								+ ", currentSetting.isMissedCallInContacts="
								+ setting.isMissedCallInContacts()
								+ ", currentSetting.isNoAnswerInContacts="
								+ setting.isNoAnswerInContacts());
						CalldoradoStatsReceiver.sendAftercallNotShown(context);
					}
				}
			}
		}
	}


	/**
	 * Broadcasts an encrypted search request for the number unless it is an
	 * emergency number or a search is already pending.
	 */

	private void sendSearchBroadcast(boolean isAb, String numberString) {
		CalldoradoManager c = CalldoradoManager.getInstance(context);
		String countryCode = c.getCountryCode(context);

		if( (! PhoneNumberUtils.isNumberInMcc(countryCode, numberString)) && configStore.getClientConfig().getServerSearch() == null && !searchRequestActive)
		{

			Intent searchIntent = new Intent();
			// If a search request has been sent in this implementation cycle
			// then block another search request from being sent.
			
			Logger.info(LOG_TAG, "Lock hasQueuedThreads generateSearchBroadcast 1: " + lock.hasQueuedThreads());
			
			// Both flags are set before the broadcast, so an overlay or reply thread started
			// afterwards sees a pending search.
			searchRequestActive = true;
			// The threads that show the reply wait on the lock until the reply releases them.
			waiting = true;

			Logger.info(LOG_TAG, "Lock hasQueuedThreads generateSearchBroadcast 2: " + lock.hasQueuedThreads());
        	

			// A fresh random IV is used for each request. The IV travels raw in the extras and the
			// ciphertext as Base64, so the receiver needs both.
			byte[] iv = SecureCipher.newRandomBytes();
			byte[] phoneByte = SecureCipher.encrypt(
					numberString.getBytes(), iv);
			Logger.info(LOG_TAG,
					"Phone number encrypted: "
							+ Base64Utils.encode(phoneByte));

			Logger.info(LOG_TAG, "its connected direct send the search!");
			searchIntent.putExtra("iv", iv);
			searchIntent.putExtra("phone", Base64Utils.encode(phoneByte));
			searchIntent.putExtra("isAb", isAb);
			searchIntent.putExtra("manualSearch", false);
			searchIntent.setAction("com.calldorado.android.intent.SEARCH");
			// An explicit package keeps the search broadcast inside this app. Failures during
			// sending are printed and ignored.
			searchIntent.setPackage(context.getPackageName());

			try
			{
				if (context != null) {
					context.sendBroadcast(searchIntent);
				}
			}
			catch(Exception er)
			{
				er.printStackTrace();
			}

		}
	}


	/**
	 * Builds the extras for the aftercall screen; callType 2 is incoming and 3 outgoing. Nothing
	 * is sent while getAftercallState() is -1.
	 */
	private void generateBundleToActivity(Search search,
										  boolean isInContacts, int calltype, boolean hasResult, String from) {

		// An aftercall state of -1 holds the screen back. onCallStarted resets the state to 0 for
		// the next call.
		if(clientConfig != null && clientConfig.getAftercallState() == -1){
			Logger.info(LOG_TAG, "halting aftercall for user to send sms");
		} else {

			Logger.info(LOG_TAG, "generateBundleToActivity from = " + from);
			Bundle b = new Bundle();
			Logger.info(LOG_TAG, "callType = " + calltype);
			b.putInt("callType", calltype);
			b.putBoolean("completedCall", phoneStateData.isCallCompleted());
			b.putBoolean("hasResult", hasResult);

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
					Locale.getDefault());

			b.putString("time",
					sdf.format(phoneStateData.getTimeWhenCallWasInitiated()));
			b.putBoolean("outgoing", !phoneStateData.isIncoming());

			b.putBoolean("isBusiness", false);
			b.putBoolean("usePostLoading", true);
			b.putBoolean("isIncoming", calltype == 2);
			// Screen type worked through the nested conditions. For a contact: completed gives 2,
			// incoming not completed gives 3, and outgoing not completed gives 4. Without a
			// contact, a search with result code 100 gives 6, and otherwise the same 2/3/4 rules
			// apply.
			b.putInt(
					"screen_type",
					isInContacts ? (phoneStateData
							.isCallCompleted() ? 2 : phoneStateData.isIncoming() ? 3 : 4)
							: (search != null
							&& search.getResultCode() == 100) ? 6 : phoneStateData
							.isCallCompleted() ? 2 : phoneStateData.isIncoming() ? 3 : 4);

			// With no search given, the second search slot's JSON is used. If that slot is empty
			// too, a stand-alone search with one item, one phone set to the call's number and
			// result code 0 is serialised instead.
			if (search == null) {
				search = configStore.getClientConfig().getAbSearch();

				JSONObject json = Search.toJson(configStore.getClientConfig()
						.getAbSearch());
				if (json != null) {
					b.putString("search", json.toString());
				} else {
					Search ss = new Search();
					Item i = new Item();
					ArrayList<Phone> pl = new ArrayList<Phone>();
					Phone p = new Phone();
					p.setNumber(phoneStateData.getPhoneNumber());
					pl.add(p);
					i.setPhones(pl);
					ArrayList<Item> list = new ArrayList<Item>();
					list.add(i);
					ss.setItems(list);
					ss.setResultCode(0);
					Logger.info(LOG_TAG, "ss= " + ss.toString());
					b.putString("search", Search.toJson(ss).toString());
					
				}
			} else {

				Logger.info(LOG_TAG, "search= " + search.toString());


				// A passed search without a phone number gets the call's number before
				// serialisation.
				if(!search.hasPhoneNumber())
					search.setPhoneNumber( phoneStateData.getPhoneNumber());


				b.putString("search", Search.toJson(search).toString());
			}

			// isBusiness comes from the first item of the effective search. It stays false when
			// that search or its items are missing, including when both fallbacks leave search
			// null.
			if (search != null) {
				Item item = Search.getFirstItem(search);
				if (item != null && Search.hasItems(search)) {
					b.putBoolean("isBusiness", item.isBusiness());
				} else {
					b.putBoolean("isBusiness", false);
				}
			}

			b.putBoolean("isInContacts", isInContacts);
			b.putString("from", "generateBundleToActivity");
			b.putString("phone", phoneStateData.getPhoneNumber());
			startCallerIdActivity(b);
		}
	}

	/**
	 * Called when bundle has all necessary parts. It fires the start (unless
	 * skipped)
	 */
	private void startCallerIdActivity(Bundle b) {

		Logger.debug(LOG_TAG, "Ad loaded - starting activity!");

		Intent acIntent = new Intent(context, CallerIdActivity.class);
		acIntent.putExtras(b);

		// The context may not be an Activity, so starting from it needs FLAG_ACTIVITY_NEW_TASK.
		// CLEAR_TOP reuses an existing instance instead of stacking a new one.
		acIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_FROM_BACKGROUND
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        boolean skipStartingAftercall = CalldoradoManager.getInstance(context.getApplicationContext()).getSettings().getDisplayMode() != 0;
		if (!skipStartingAftercall) {
			// Launch failures are printed and swallowed, and no not-shown stat is sent for them.
			try {
				Logger.info(LOG_TAG, "Starting calleridactivity");
				CalldoradoStatsReceiver.sendAftercallStarted(context);
				context.startActivity(acIntent);

			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			CalldoradoStatsReceiver.sendAftercallNotShown(context);
			Logger.info(LOG_TAG, "Skipping start of activity");
		}

	}


	/**
	 * Adds a phone call event for the number to the event store
	 */
	private void saveCallEvent(final String numberString) {
		// Setting the zone on the static shared formatter makes this event time UTC, and it also
		// affects any later use of that formatter.
		EventModel.DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));

		String time = EventModel.DATE_FORMAT.format(Calendar.getInstance()
				.getTime());

		EventModel.ScreenType puzcode = EventModel.ScreenType.UNKNOWN;
		// Written for calls whose length exceeded the long-call threshold in handleCallEnded, with
		// the screen type recorded as unknown.
		EventModel e = new EventModel(puzcode, false, false, false,
				EventModel.Category.PHONECALL, time, "unknown", numberString);
		Bo.getInstance(context).insertEvent(e);
	}

}
