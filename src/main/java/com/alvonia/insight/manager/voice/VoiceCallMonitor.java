/*
 * Records one voice call at a time from Android telephony callbacks into a VoiceResult and stores
 * it once the call ends. CallStateListener drives the flow. A ringing or off-hook state with no
 * open result calls startCall, which snapshots device, battery, location, radio, Wi-Fi and time,
 * then starts a one-second poll that appends MeasurementPointVoice samples. The idle state calls
 * endCall, which snapshots the end values and hands the result to ResultSaveTask. With precise
 * call state permission, the listener also fills setup, alerting, connect and duration times and
 * disconnect causes. Without it, the save task falls back to the call log and estimates the phases
 * from the samples. The save task then derives radio technology shares and re-establishment counts
 * and writes the result and its samples to the database. No callback arrives until
 * startPhoneStateListening has run.
 */
package com.alvonia.insight.manager.voice;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CallLog;
import android.telephony.DisconnectCause;
import android.telephony.PhoneStateListener;
import android.telephony.PreciseCallState;
import android.telephony.PreciseDisconnectCause;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.InsightSettings;
import com.alvonia.insight.controller.BatteryController;
import com.alvonia.insight.controller.DeviceController;
import com.alvonia.insight.controller.LocationController;
import com.alvonia.insight.controller.RadioController;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.NetworkGenerations;
import com.alvonia.insight.enums.NetworkTypes;
import com.alvonia.insight.enums.ServiceStates;
import com.alvonia.insight.enums.ThreeState;
import com.alvonia.insight.enums.voice.CallDirections;
import com.alvonia.insight.enums.voice.CallEndTypes;
import com.alvonia.insight.enums.voice.CallPhases;
import com.alvonia.insight.results.VoiceResult;
import com.alvonia.insight.results.voice.MeasurementPointVoice;
import com.alvonia.insight.time.NtpTimeKeeper;
import com.alvonia.insight.utils.LtrIdGenerator;
import com.alvonia.insight.utils.StringUtils;
import com.alvonia.insight.utils.TimeUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class VoiceCallMonitor {

    private static final String TAG = VoiceCallMonitor.class.getSimpleName();

    private Context context;
    /**
     * The call being recorded, or null between calls. startCall creates it and endCall hands it to
     * ResultSaveTask and clears it, so a RINGING or OFFHOOK event can open a new call only while
     * it is null.
     */
    private VoiceResult currentResult;
    /**
     * Phase stamped on every sample the poll takes. startCall sets it from the direction and
     * permission, and precise call state callbacks move it to Alerting or Active.
     */
    private CallPhases callPhase;

    /**
     * Raw number given at the most recent call start, or "" when none was given. It sets
     * IsIdenticalBParty for the next call and is matched against the newest call log entry.
     */
    private String lastBParty = "";
    /**
     * VcId of the previously started call, copied into the next result as PreviousVcId so
     * consecutive calls are linked. It stays "" until a call has been started.
     */
    private String previousVcId = "";
    private CallStateListener phoneStateListener;
    private LocationController locationController;
    private BatteryController batteryController;
    private Handler handler;
    private TelephonyManager telephonyManager;
    /**
     * Set by startPhoneStateListening and read by the listener, endCall and the save task to
     * choose between precise call state values and call-log or service-state estimates.
     */
    private boolean hasPrecisePermission;

    /**
     * Three times in SystemClock.elapsedRealtime milliseconds. The durations and sample Deltas are
     * differences between them.
     */
    private long callStartTime;
    private long alertingStartTime;
    private long connectedTime;

    private String projectId;

    /**
     * Methods of the concrete TelephonyManager class found by checkPrivateApis through reflection.
     * Each stays null when the method is missing or abstract, and every use checks it for null
     * first.
     */
    private Method voiceNetworkTypeMethod;
    private Method volteEnabledMethod;
    private Method wifiCallingEnabledMethod;
    private Method volteRegisteredMethod;
    private Method wfcRegisteredMethod;

    /* Time at which the service state last changed to out of service */
    private long lastServiceTime;

    private InsightSettings measurementSession;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the constructor
     * must run on a thread that has one, and the poll runs there. The private API lookup happens
     * once here, not per call.
     */
    public VoiceCallMonitor(Context context) {
        this.context = context;
        phoneStateListener = new CallStateListener();
        locationController = new LocationController(context);
        batteryController = new BatteryController(context);
        handler = new Handler();
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        measurementSession = new InsightSettings(context);

        projectId = InsightCore.getInsightConfig().PROJECT_ID();

        checkPrivateApis();
    }

    /**
     * Fills call details from the newest call log entry when the precise call state is
     * unavailable. An entry is accepted only if its number matches lastBParty (or lastBParty is
     * empty) and its date lies within 5000 ms of the call's start time plus device drift. Example:
     * start 1,000,000 plus drift 200 gives 1,000,200, which matches an entry dated 1,004,000
     * because it lies between 999,000 and 1,009,000. An accepted entry returns early; a rejected
     * or absent one falls through and sets MissingPermissionCallLog.
     */
    private void gatherCallLogInfo(VoiceResult voiceCall)
    {
        try {

            // Sorting by DATE descending puts the newest entry first, so only that entry is
            // examined.
            Cursor cursor = context.getContentResolver()
                    .query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");

            try {

                // A null cursor means the provider gave no result, which is recorded the same way
                // as a missing permission.
                if (cursor == null)
                {
                    voiceCall.MissingPermissionCallLog = true;
                    return;
                }

                int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
                int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
                int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);

                if(cursor.moveToFirst())
                {
                    // With an empty lastBParty (a call started without a number), any number
                    // matches, and only the time window decides.
                    if(StringUtils.normalizeNumber(cursor.getString(numberIndex)).equals(lastBParty) || lastBParty.length() == 0)
                    {
                        long callDate = cursor.getLong(dateIndex);
                        if(voiceCall.TimeInfoOnStart.TimestampMillis + voiceCall.TimeInfoOnStart.DeviceDriftMillis >= callDate - 5000 && voiceCall.TimeInfoOnStart.TimestampMillis + voiceCall.TimeInfoOnStart.DeviceDriftMillis <= callDate + 5000)
                        {
                            String callType = cursor.getString(typeIndex);
                            // The log stores whole seconds as text. The value is multiplied by
                            // 1000 below to match the millisecond fields.
                            long callDuration = Long.valueOf(cursor.getString(durationIndex));

                            // A missed entry overrides CallEndType. Other types leave whatever
                            // endCall set.
                            if (Integer.parseInt(callType) == CallLog.Calls.MISSED_TYPE) {
                                voiceCall.CallEndType = CallEndTypes.Missed;
                            }

                            // A positive duration places the establishment point that many
                            // milliseconds before TimeInfoOnEnd. Example: a duration of 42 gives
                            // 42000 ms, so TimeInfoOnEstablished is the end time shifted by
                            // -42000, and TimeToConnect is that minus the start timestamp.
                            if (callDuration > 0) {
                                voiceCall.CallDuration = callDuration * 1000;
                                voiceCall.TimeInfoOnEstablished = TimeUtils.addMillis(voiceCall.TimeInfoOnEnd, -voiceCall.CallDuration);
                                voiceCall.TimestampOnEstablished = voiceCall.TimeInfoOnEstablished.TimestampTableau;
                                voiceCall.TimeToConnect = voiceCall.TimeInfoOnEstablished.TimestampMillis -  voiceCall.TimeInfoOnStart.TimestampMillis;
                            }
                            return;
                        }

                    }
                }

                /* No matching call log entry */
                voiceCall.MissingPermissionCallLog = true;
            } catch (Exception ex)
            {
                // A failure while reading rows is only logged and leaves MissingPermissionCallLog
                // unchanged. The finally block still closes the cursor.
                Log.e(TAG, "gatherCallLogInformation: " + ex.getMessage());
            } finally {
                if(cursor != null)
                {
                    cursor.close();
                }
            }

        } catch (Exception ex)
        {
            // Reached when the query itself throws, such as a call log read refused for lack of
            // permission. The call is then flagged as lacking call log data.
            Log.d(TAG, "gatherCallLogInformation: " + ex.getMessage());
            voiceCall.MissingPermissionCallLog = true;
        }
   }

    /**
     * Finishes and stores one ended call. doInBackground runs on the thread pool, and
     * onPostExecute runs on the main thread. The task holds its own reference because endCall
     * clears currentResult right after starting it, so a new call cannot overwrite this one.
     */
    final class ResultSaveTask extends AsyncTask<Void, Integer, Void> {

        private VoiceResult callResult;

        public ResultSaveTask(VoiceResult callResult) {
            this.callResult = callResult;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The call-log lookup happens at least 3 s after the call ended. An interrupted
                // sleep is swallowed and the work continues early.
                Thread.sleep(3000);
            } catch (InterruptedException ex)
            {

            }

            if(!hasPrecisePermission)
            {
                // Only the non-precise path consults the call log. With precise permission, the
                // listener has already set durations and end causes.
                gatherCallLogInfo(callResult);
            }

            if(InsightCore.getQoeManagerEnabled()) {
                if (InsightCore.getQoeManager().isActive()) {
                    InsightCore.getQoeManager().processVoiceResult(callResult);
                }
            }

            try {
                // Together with the first sleep, this delays onPostExecute about 10 s after
                // endCall. That delay is what lets its 10000 ms service window look at the time
                // after the call ended.
                Thread.sleep(7000);
            } catch (InterruptedException ex)
            {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

            if(hasPrecisePermission)
            {
                // CallDisconnectCause holds the DisconnectCause.toString text written by
                // onPreciseCallStateChanged. NORMAL maps to a remote end, LOCAL to a local one,
                // and any other cause leaves CallEndType unchanged.
                if(callResult.CallDisconnectCause.equals(DisconnectCause.toString(DisconnectCause.NORMAL)))
                {
                    callResult.CallEndType = CallEndTypes.Remote;
                }

                if(callResult.CallDisconnectCause.equals(DisconnectCause.toString(DisconnectCause.LOCAL)))
                {
                    callResult.CallEndType = CallEndTypes.Local;
                }
            } else {
                // endCall marks Dropped when service was lost in the 10 s before the end. This
                // second check, run about 10 s later, catches an out-of-service report after the
                // end and marks it DroppedInWindow with the elapsed milliseconds.
                if (callResult.CallEndType != CallEndTypes.Dropped) {
                    long timeSinceService = SystemClock.elapsedRealtime() - lastServiceTime;
                    if (timeSinceService < 10000) {
                        callResult.CallEndType = CallEndTypes.DroppedInWindow;
                        callResult.DropInWindowTime = (int) timeSinceService;
                    }
                }
            }

            /* Estimate the call phases */
            if(!hasPrecisePermission & callResult.CallDuration > 0) {
                // Without precise call state, every sample was stamped with the phase set at call
                // start. They are reassigned by comparing each Delta with TimeToConnect. Example:
                // with TimeToConnect 8000, an outgoing call's sample at Delta 3000 becomes
                // Connecting and one at 9000 becomes Active. An incoming call uses Ringing instead
                // of Connecting.
                for (MeasurementPointVoice mpv : callResult.MpvList) {

                    if (callResult.CallDirection == CallDirections.MOC) {
                        if(mpv.Delta < callResult.TimeToConnect) {
                            mpv.CallPhase = CallPhases.Connecting;
                        } else {
                            mpv.CallPhase = CallPhases.Active;
                        }

                    } else {

                        if(mpv.Delta < callResult.TimeToConnect) {
                            mpv.CallPhase = CallPhases.Ringing;
                        } else {
                            mpv.CallPhase = CallPhases.Active;
                        }

                    }
                }
            }

            /* Analyze measurementpoints */

            long connectedSamples = 0;
            // Only Active samples count. Each is counted once, as VoWiFi or as one network
            // generation, so the five shares sum to 1. Example: 10 active samples with 6 on 4G, 3
            // on Wi-Fi and 1 unknown give 0.6, 0.3 and 0.1.
            if(callResult.MpvList.size() > 0)
            {
                int countWiFi = 0;
                int count2G = 0;
                int count3G = 0;
                int count4G = 0;
                int countUnknown = 0;

                for(int i = 0; i < callResult.MpvList.size(); i++)
                {
                    MeasurementPointVoice mpv = callResult.MpvList.get(i);

                    if(mpv.CallPhase == CallPhases.Active)
                    {
                        connectedSamples++;

                        // A sample counts as VoWiFi when the voice network type is WiFi or when
                        // Wi-Fi calling reports Enabled, even if the voice network type names a
                        // cellular technology.
                        if(mpv.VoiceNetworkType == NetworkTypes.WiFi | mpv.IsVoWiFiAvailable == ThreeState.Enabled)
                        {
                            countWiFi++;
                        } else {

                            NetworkGenerations gen = RadioController.getNetworkGeneration(mpv.VoiceNetworkType);
                            // Any generation other than Gen2, Gen3 or Gen4 falls to the default
                            // case and is counted as unknown.
                            switch (gen) {
                                default:
                                    countUnknown++;
                                    break;
                                case Gen2:
                                    count2G++;
                                    break;
                                case Gen3:
                                    count3G++;
                                    break;
                                case Gen4:
                                    count4G++;
                                    break;
                            }
                        }
                    }
                }

                // The guard avoids a division by zero. With no active samples, the share fields
                // keep the values VoiceResult gave them.
                if(connectedSamples > 0)
                {
                    callResult.VoiceRatShareUnknown = (double)countUnknown / (double)connectedSamples;
                    callResult.VoiceRatShare2G = (double)count2G / (double)connectedSamples;
                    callResult.VoiceRatShare3G = (double)count3G / (double)connectedSamples;
                    callResult.VoiceRatShare4G = (double)count4G / (double)connectedSamples;
                    callResult.VoiceRatShareVoWiFi = (double)countWiFi / (double)connectedSamples;
                }
            }

            /* Check for re-establishments */

            if(callResult.CallDuration != 0 && callResult.MpvList.size() != 0) {
                // Re-establishments are counted only after the first Active sample that was in
                // service. Service changes before the call was up are ignored.
                int startIndex = -1;

                for (int i = 0; i < callResult.MpvList.size(); i++) {
                    MeasurementPointVoice mpv = callResult.MpvList.get(i);

                    if (mpv.CallPhase == CallPhases.Active) {
                        if (mpv.RadioInfo.ServiceState == ServiceStates.InService) {
                            startIndex = i;
                            break;
                        }
                    }
                }

                // A start index is needed, and at least one sample after it for a transition to
                // exist.
                if (startIndex != -1 && startIndex != callResult.MpvList.size() - 1) {
                    long lastOutOfServiceTime = 0;
                    boolean lastInService = true;

                    // This walks service transitions and counts a return to service within 10000
                    // ms of the preceding loss. Example: a loss at Delta 20000 and a return at
                    // 27000 counts once; a return at 35000 does not. Repeated out-of-service
                    // samples keep the first loss time.
                    for (int i = startIndex + 1; i < callResult.MpvList.size(); i++) {
                        MeasurementPointVoice mpv = callResult.MpvList.get(i);
                        boolean currentInService = mpv.RadioInfo.ServiceState == ServiceStates.InService;

                        /* Out of service */
                        if (!currentInService & lastInService) {
                            lastInService = false;
                            lastOutOfServiceTime = mpv.Delta;

                            /* In Service */
                        } else if (currentInService & !lastInService) {
                            lastInService = true;

                            if (mpv.Delta - lastOutOfServiceTime <= 10000) {
                                callResult.CallReestablishments++;
                            }
                        }
                    }
                }
            }

            // Location is cleared only now, after all analysis, so the stored call carries empty
            // LocationInfo objects. The poll skips sample locations under the same setting.
            if(InsightCore.getInsightConfig().CLEAR_VC_LOCATION_INFO())
            {
                callResult.LocationInfoOnStart = new LocationInfo();
                callResult.LocationInfoOnEnd = new LocationInfo();
            }

            // The call row and its samples are stored separately. The samples are linked through
            // the FkVcId each one received while polling.
            InsightCore.getDatabaseHelper().insertResult(FileTypes.VC, callResult);
            InsightCore.getDatabaseHelper().insertResults(FileTypes.MPV, callResult.MpvList.toArray(new MeasurementPointVoice[callResult.MpvList.size()]));

            if(InsightCore.getInsightConfig().STATSMANAGER_ENABLED()) {
                InsightCore.getStatsDatabase().addVoiceCall(callResult);

                if (connectedSamples > 0) {
                    // Multiplying each share back by connectedSamples recovers the per-generation
                    // sample counts for the stats database. The int cast truncates rather than
                    // rounds.
                    InsightCore.getStatsDatabase().addVoiceRatShares(callResult.TimeInfoOnEnd,
                            (int) ((double) connectedSamples * callResult.VoiceRatShare2G),
                            (int) ((double) connectedSamples * callResult.VoiceRatShare3G),
                            (int) ((double) connectedSamples * callResult.VoiceRatShare4G),
                            (int) ((double) connectedSamples * callResult.VoiceRatShareVoWiFi),
                            (int) ((double) connectedSamples * callResult.VoiceRatShareUnknown));
                }
            }

            if(InsightCore.getInsightConfig().STATSMANAGER_LEGACY_ENABLED())
            {
                InsightCore.getStatsDatabase().addLegacyVoiceCall(callResult);
            }

            super.onPostExecute(unused);
        }
    }

    /**
     * Opens a new result for an incoming (MTC) or outgoing (MOC) call, records the start state,
     * and schedules the first sample 1000 ms later. The caller must ensure currentResult is null,
     * because this replaces it unconditionally.
     */
    private void startCall(String phoneNumber, CallDirections direction)
    {
        // Normalising null to "" lets the length check and lastBParty below work without null
        // checks.
        if(phoneNumber == null)
        {
            phoneNumber = "";
        }

        currentResult = new VoiceResult(projectId, measurementSession.getSessionId());

        currentResult.DeviceInfo = DeviceController.getDeviceInfo(context);

        // An outgoing call begins in CallSetup only when precise callbacks will later advance the
        // phase. Otherwise it begins as Connecting, which matches the labels the save task assigns
        // when it re-estimates phases.
        if(direction == CallDirections.MOC)
        {
            if(hasPrecisePermission)
            {
                callPhase = CallPhases.CallSetup;
            } else {
                callPhase = CallPhases.Connecting;
            }
        } else {
            callPhase = CallPhases.Ringing;
        }

        currentResult.BMSISDN = StringUtils.formatMsisdn(phoneNumber, measurementSession.getMsisdnOption());
        // IsIdenticalBParty is set only when a number is known. lastBParty is overwritten even
        // with "", so a numberless call makes the next call-log match accept any number.
        if(phoneNumber.length() > 0) {
            currentResult.IsIdenticalBParty = phoneNumber.equals(lastBParty);
        }

        lastBParty = phoneNumber;
        currentResult.CallDirection = direction;

        currentResult.BatteryInfoOnStart = batteryController.getBatteryInfo();
        currentResult.CallSuccessful = false;

        currentResult.LocationInfoOnStart = locationController.getLastLocationInfo();
        currentResult.RadioInfoOnStart = InsightCore.getRadioController().getRadioInfo();
        currentResult.WifiInfoOnStart = InsightCore.getWifiController().getWifiInfo();
        currentResult.TimeInfoOnStart = NtpTimeKeeper.getTimeInfo();
        currentResult.TimestampOnStart = currentResult.TimeInfoOnStart.TimestampTableau;

        // The ID is generated from the start time info and the result's GUID, and becomes the key
        // that every sample stores in FkVcId.
        currentResult.VcId = LtrIdGenerator.generateId(currentResult.TimeInfoOnStart, currentResult.GUID);
        currentResult.PreviousVcId = previousVcId;
        previousVcId = currentResult.VcId;

        // Both timers start together. If no ALERTING event arrives, alerting and duration times
        // are measured from the call start.
        callStartTime = SystemClock.elapsedRealtime();
        alertingStartTime = callStartTime;

        // The enabled or available method is preferred. The registered method is consulted only
        // when the first was not found, not when its invocation fails.
        if(volteEnabledMethod != null)
        {
            try {
                currentResult.IsVoLteEnabled = (Boolean)volteEnabledMethod.invoke(telephonyManager);
            } catch (Exception ex)
            {
                Log.e(TAG, "newCall: " + ex.getMessage());
            }
        } else if(volteRegisteredMethod != null)
        {
            try {
                currentResult.IsVoLteEnabled = (Boolean)volteRegisteredMethod.invoke(telephonyManager);
            } catch (Exception ex)
            {
                Log.e(TAG, "newCall: " + ex.getMessage());
            }
        }

        if(wifiCallingEnabledMethod != null)
        {
            try {
                currentResult.IsVoWiFiEnabled = (Boolean)wifiCallingEnabledMethod.invoke(telephonyManager);
            } catch (Exception ex)
            {
                Log.e(TAG, "newCall: " + ex.getMessage());
            }
        } else if(wfcRegisteredMethod != null)
        {
            try {
                currentResult.IsVoWiFiEnabled = (Boolean)wfcRegisteredMethod.invoke(telephonyManager);
            } catch (Exception ex)
            {
                Log.e(TAG, "newCall: " + ex.getMessage());
            }
        }

        // Location updates run only during a call. endCall, the poll on idle and
        // stopPhoneStateListening stop them.
        locationController.startListening(InsightCore.getInsightConfig().VOICEMANAGER_LOCATIONPROVIDER());

        handler.postDelayed(pollRunnable, 1000);
    }

    /**
     * Looks up hidden TelephonyManager methods by name through reflection. getDeclaredMethod
     * searches only the runtime class itself, not its superclasses, and abstract matches are
     * rejected because they cannot be invoked. API levels below 23 use the Enabled names and later
     * ones the Available names. A method that is not found leaves its field null and is logged at
     * info level.
     */
    private void checkPrivateApis()
    {
        try {
            Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("getVoiceNetworkType");
            if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                voiceNetworkTypeMethod = privateMethod;
                voiceNetworkTypeMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException ex)
        {
            Log.i(TAG, "checkPrivateApis: " + ex.toString());
        }

        if(Build.VERSION.SDK_INT < 23)
        {
            try {
                Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("isVolteEnabled");
                if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                    volteEnabledMethod = privateMethod;
                    volteEnabledMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException ex)
            {
                Log.i(TAG, "checkPrivateApis: " + ex.toString());
            }
        } else {
            try {
                Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("isVolteAvailable");
                if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                    volteEnabledMethod = privateMethod;
                    volteEnabledMethod.setAccessible(true);
                }
            } catch (Exception ex)
            {
                Log.i(TAG, "checkPrivateApis: " + ex.toString());
            }
        }

        if(Build.VERSION.SDK_INT < 23)
        {
            try {
                Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("isWifiCallingEnabled");
                if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                    wifiCallingEnabledMethod = privateMethod;
                    wifiCallingEnabledMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException ex)
            {
                Log.i(TAG, "checkPrivateApis: " + ex.toString());
            }
        } else {
            try {
                Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("isWifiCallingAvailable");
                if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                    wifiCallingEnabledMethod = privateMethod;
                    wifiCallingEnabledMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException ex)
            {
                Log.i(TAG, "checkPrivateApis: " + ex.toString());
            }
        }

        try {
            Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("isVolteRegistered");
            if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                volteRegisteredMethod = privateMethod;
                volteRegisteredMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException ex)
        {
            Log.i(TAG, "checkPrivateApis: " + ex.toString());
        }

        try {
            Method privateMethod =  telephonyManager.getClass().getDeclaredMethod("isWfcRegistered");
            if(!Modifier.isAbstract(privateMethod.getModifiers())) {
                wfcRegisteredMethod = privateMethod;
                wfcRegisteredMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException ex)
        {
            Log.i(TAG, "checkPrivateApis: " + ex.toString());
        }
    }

    /**
     * Finalises the open call when the phone goes idle. The order matters: pending polls are
     * removed first so no sample is added after the end snapshot, and currentResult is cleared
     * only after the save task holds the result. It does nothing when no call is open.
     */
    private void endCall()
    {
        if(currentResult != null) {

            // Passing null removes every pending callback and message on this handler, which
            // includes the repeating poll.
            handler.removeCallbacksAndMessages(null);

            currentResult.BatteryInfoOnEnd = batteryController.getBatteryInfo();
            currentResult.LocationInfoOnEnd = locationController.getLastLocationInfo();
            locationController.stopListening();

            currentResult.RadioInfoOnEnd = InsightCore.getRadioController().getRadioInfo();
            currentResult.WifiInfoOnEnd = InsightCore.getWifiController().getWifiInfo();
            currentResult.TimeInfoOnEnd = NtpTimeKeeper.getTimeInfo();
            currentResult.TimestampOnEnd = currentResult.TimeInfoOnEnd.TimestampTableau;

            /* Service was lost shortly before the call ended */
            if(!hasPrecisePermission)
            {
                // Without precise disconnect causes, a loss of service within 10000 ms before the
                // idle state is taken as a drop. Example: an out-of-service report 4000 ms before
                // the end gives Dropped with DropInWindowTime 4000.
                long timeSinceService = SystemClock.elapsedRealtime() - lastServiceTime;
                if (timeSinceService < 10000) {
                    currentResult.CallEndType = CallEndTypes.Dropped;
                    currentResult.DropInWindowTime = (int) timeSinceService;
                }
            }

            new ResultSaveTask(currentResult).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            currentResult = null;

        }
    }

    /**
     * Samples the call once per second while the phone is not idle. It reschedules itself only
     * while a result is open, so the idle state or endCall ends the chain. On idle, it stops
     * location updates and does not reschedule.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {

            if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE)
            {
                locationController.stopListening();
            } else {

                if (currentResult != null) {
                    MeasurementPointVoice mpv = new MeasurementPointVoice(projectId, measurementSession.getSessionId());

                    if (!InsightCore.getInsightConfig().CLEAR_VC_LOCATION_INFO()) {
                        mpv.LocationInfo = locationController.getLastLocationInfo();
                    }

                    mpv.RadioInfo = InsightCore.getRadioController().getRadioInfo();
                    mpv.ScreenState = DeviceController.getScreenState(context);
                    mpv.TimeInfo = NtpTimeKeeper.getTimeInfo();
                    // Delta is the sample's offset in milliseconds from callStartTime. The save
                    // task compares it with TimeToConnect and with itself across samples.
                    mpv.Delta = SystemClock.elapsedRealtime() - callStartTime;
                    mpv.FkVcId = currentResult.VcId;
                    mpv.WifiInfo = InsightCore.getWifiController().getWifiInfo();
                    mpv.IsVoWiFiAvailable = getVoWifiEnabled();
                    mpv.CallPhase = callPhase;

                    /* VoiceNetworkType */
                    if (voiceNetworkTypeMethod != null) {
                        try {
                            // The hidden method returns an int that convertNetworkType maps to
                            // NetworkTypes. On failure, the sample keeps its default
                            // VoiceNetworkType.
                            mpv.VoiceNetworkType = RadioController.convertNetworkType((int) voiceNetworkTypeMethod.invoke(telephonyManager));
                        } catch (Exception ex) {
                            Log.e(TAG, "VoiceNetwork: " + ex.getMessage());
                        }
                    }
                    currentResult.MpvList.add(mpv);
                }

                if (currentResult != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Reports whether Wi-Fi calling is on using the same method preference as startCall. Unknown
     * is returned when neither method exists or the chosen call throws; a failing first method
     * does not fall back to the second.
     */
    private ThreeState getVoWifiEnabled()
    {
        if(wifiCallingEnabledMethod != null)
        {
            try {
                if((boolean)wifiCallingEnabledMethod.invoke(telephonyManager))
                {
                    return ThreeState.Enabled;
                } else {
                    return ThreeState.Disabled;
                }
            } catch (Exception ex)
            {
                Log.e(TAG, "getIsVoWifiEnabled: " + ex.getMessage());
            }
        } else if(wfcRegisteredMethod != null)
        {
            try {
                if((boolean)wfcRegisteredMethod.invoke(telephonyManager))
                {
                    return ThreeState.Enabled;
                } else {
                    return ThreeState.Disabled;
                }
            } catch (Exception ex)
            {
                Log.e(TAG, "getIsVoWifiEnabled: " + ex.getMessage());
            }
        }

        return ThreeState.Unknown;
    }

    /**
     * Maps telephony callbacks onto the call lifecycle. Basic call states open and close results,
     * precise call states add timing and disconnect causes, and service state updates feed the
     * drop-window checks through lastServiceTime.
     */
    final class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state)
            {
                case TelephonyManager.CALL_STATE_IDLE:
                    endCall();
                    break;
                // RINGING opens a new result only when none is open.
                case TelephonyManager.CALL_STATE_RINGING:
                    if(currentResult == null)
                    {
                        startCall(incomingNumber, CallDirections.MTC);
                    }
                    break;
                // OFFHOOK opens an outgoing call only when nothing is open. An incoming call
                // answered after RINGING therefore keeps its MTC result.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if(currentResult == null)
                    {
                        startCall(incomingNumber, CallDirections.MOC);
                    }
                    // Without precise call state, going off-hook is the only sign of a successful
                    // call.
                    if(!hasPrecisePermission)
                    {
                        currentResult.CallSuccessful = true;
                    }
                    break;
            }
        }

        @Override
        public void onPreciseCallStateChanged(PreciseCallState callState) {
            super.onPreciseCallStateChanged(callState);

            // Precise events outside an open call are ignored, so any that arrive after endCall
            // leave the saved result untouched.
            if(currentResult != null){

                /* Capturing Disconnect cause */
                if(callState.getDisconnectCause() != PreciseDisconnectCause.NOT_VALID)
                {
                    // The stored text is what the save task compares against
                    // DisconnectCause.toString of NORMAL and LOCAL.
                    currentResult.CallDisconnectCause = DisconnectCause.toString(callState.getDisconnectCause());
                }

                if(callState.getPreciseDisconnectCause() != PreciseDisconnectCause.NOT_VALID)
                {
                    // Maps known precise causes to their constant names. Any value not listed is
                    // stored as UNKNOWN.
                    switch(callState.getPreciseDisconnectCause())
                    {
                        case PreciseDisconnectCause.NOT_VALID:
                            currentResult.CallPreciseDisconnectCause = "NOT_VALID";
                            break;
                        case PreciseDisconnectCause.NO_DISCONNECT_CAUSE_AVAILABLE:
                            currentResult.CallPreciseDisconnectCause = "NO_DISCONNECT_CAUSE_AVAILABLE";
                            break;
                        case PreciseDisconnectCause.UNOBTAINABLE_NUMBER:
                            currentResult.CallPreciseDisconnectCause = "UNOBTAINABLE_NUMBER";
                            break;
                        case PreciseDisconnectCause.NORMAL:
                            currentResult.CallPreciseDisconnectCause = "NORMAL";
                            break;
                        case PreciseDisconnectCause.BUSY:
                            currentResult.CallPreciseDisconnectCause = "BUSY";
                            break;
                        case PreciseDisconnectCause.NUMBER_CHANGED:
                            currentResult.CallPreciseDisconnectCause = "NUMBER_CHANGED";
                            break;
                        case PreciseDisconnectCause.STATUS_ENQUIRY:
                            currentResult.CallPreciseDisconnectCause = "STATUS_ENQUIRY";
                            break;
                        case PreciseDisconnectCause.NORMAL_UNSPECIFIED:
                            currentResult.CallPreciseDisconnectCause = "NORMAL_UNSPECIFIED";
                            break;
                        case PreciseDisconnectCause.NO_CIRCUIT_AVAIL:
                            currentResult.CallPreciseDisconnectCause = "NO_CIRCUIT_AVAIL";
                            break;
                        case PreciseDisconnectCause.TEMPORARY_FAILURE:
                            currentResult.CallPreciseDisconnectCause = "TEMPORARY_FAILURE";
                            break;
                        case PreciseDisconnectCause.SWITCHING_CONGESTION:
                            currentResult.CallPreciseDisconnectCause = "SWITCHING_CONGESTION";
                            break;
                        case PreciseDisconnectCause.CHANNEL_NOT_AVAIL:
                            currentResult.CallPreciseDisconnectCause = "CHANNEL_NOT_AVAIL";
                            break;
                        case PreciseDisconnectCause.QOS_NOT_AVAIL:
                            currentResult.CallPreciseDisconnectCause = "QOS_NOT_AVAIL";
                            break;
                        case PreciseDisconnectCause.BEARER_NOT_AVAIL:
                            currentResult.CallPreciseDisconnectCause = "BEARER_NOT_AVAIL";
                            break;
                        case PreciseDisconnectCause.ACM_LIMIT_EXCEEDED:
                            currentResult.CallPreciseDisconnectCause = "ACM_LIMIT_EXCEEDED";
                            break;
                        case PreciseDisconnectCause.CALL_BARRED:
                            currentResult.CallPreciseDisconnectCause = "CALL_BARRED";
                            break;
                        case PreciseDisconnectCause.FDN_BLOCKED:
                            currentResult.CallPreciseDisconnectCause = "FDN_BLOCKED";
                            break;
                        case PreciseDisconnectCause.IMSI_UNKNOWN_IN_VLR:
                            currentResult.CallPreciseDisconnectCause = "IMSI_UNKNOWN_IN_VLR";
                            break;
                        case PreciseDisconnectCause.IMEI_NOT_ACCEPTED:
                            currentResult.CallPreciseDisconnectCause = "IMEI_NOT_ACCEPTED";
                            break;
                        case PreciseDisconnectCause.CDMA_LOCKED_UNTIL_POWER_CYCLE:
                            currentResult.CallPreciseDisconnectCause = "CDMA_LOCKED_UNTIL_POWER_CYCLE";
                            break;
                        case PreciseDisconnectCause.CDMA_DROP:
                            currentResult.CallPreciseDisconnectCause = "CDMA_DROP";
                            break;
                        case PreciseDisconnectCause.CDMA_INTERCEPT:
                            currentResult.CallPreciseDisconnectCause = "CDMA_INTERCEPT";
                            break;
                        case PreciseDisconnectCause.CDMA_REORDER:
                            currentResult.CallPreciseDisconnectCause = "CDMA_REORDER";
                            break;
                        case PreciseDisconnectCause.CDMA_SO_REJECT:
                            currentResult.CallPreciseDisconnectCause = "CDMA_SO_REJECT";
                            break;
                        case PreciseDisconnectCause.CDMA_RETRY_ORDER:
                            currentResult.CallPreciseDisconnectCause = "CDMA_RETRY_ORDER";
                            break;
                        case PreciseDisconnectCause.CDMA_ACCESS_FAILURE:
                            currentResult.CallPreciseDisconnectCause = "CDMA_ACCESS_FAILURE";
                            break;
                        case PreciseDisconnectCause.CDMA_PREEMPTED:
                            currentResult.CallPreciseDisconnectCause = "CDMA_PREEMPTED";
                            break;
                        case PreciseDisconnectCause.CDMA_NOT_EMERGENCY:
                            currentResult.CallPreciseDisconnectCause = "CDMA_NOT_EMERGENCY";
                            break;
                        case PreciseDisconnectCause.CDMA_ACCESS_BLOCKED:
                            currentResult.CallPreciseDisconnectCause = "CDMA_ACCESS_BLOCKED";
                            break;
                        case PreciseDisconnectCause.ERROR_UNSPECIFIED:
                            currentResult.CallPreciseDisconnectCause = "ERROR_UNSPECIFIED";
                            break;
                        default:
                            currentResult.CallPreciseDisconnectCause = "UNKNOWN";
                            break;
                    }
                }

                /* Capturing call phases */
                switch (callState.getForegroundCallState())
                {
                    // Example: call start at elapsed 100,000 and alerting at 103,000 give
                    // CallSetupTime 3000. Active at 110,000 then gives CallAlertingTime 7000 and
                    // TimeToConnect 10000.
                    case PreciseCallState.PRECISE_CALL_STATE_ALERTING:
                        alertingStartTime = SystemClock.elapsedRealtime();
                        currentResult.CallSetupTime = alertingStartTime - callStartTime;
                        callPhase = CallPhases.Alerting;
                        break;
                    case PreciseCallState.PRECISE_CALL_STATE_ACTIVE:
                        connectedTime = SystemClock.elapsedRealtime();
                        // alertingStartTime starts at the call start and is moved by an ALERTING
                        // event, so without alerting this is counted from the call start.
                        currentResult.CallAlertingTime = connectedTime - alertingStartTime;
                        currentResult.TimeToConnect = connectedTime - callStartTime;
                        currentResult.CallSuccessful = true;
                        currentResult.TimeInfoOnEstablished = NtpTimeKeeper.getTimeInfo();
                        currentResult.TimestampOnEstablished = currentResult.TimeInfoOnEstablished.TimestampTableau;
                        callPhase = CallPhases.Active;
                        break;
                    case PreciseCallState.PRECISE_CALL_STATE_DISCONNECTED:
                    case PreciseCallState.PRECISE_CALL_STATE_DISCONNECTING:
                        // For calls that never became active, the duration is counted from
                        // alerting, or from the call start when no alerting was seen. Active calls
                        // count it from connection. DISCONNECTING and DISCONNECTED both write it,
                        // so the later event's value stays.
                        if(!currentResult.CallSuccessful) {
                            currentResult.CallDuration = SystemClock.elapsedRealtime() - alertingStartTime;
                        } else {
                            currentResult.CallDuration = SystemClock.elapsedRealtime() - connectedTime;
                        }
                        break;
                }
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            // Only out-of-service reports move lastServiceTime. Returning to service leaves it
            // alone, so it marks the latest loss.
            if(serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE)
            {
                lastServiceTime = SystemClock.elapsedRealtime();
            }

            super.onServiceStateChanged(serviceState);
        }
    }

    /**
     * Registers the listener for the event set the granted permissions allow: precise call state,
     * call state and service state with READ_PRECISE_PHONE_STATE, or call state and service state
     * with READ_PHONE_STATE alone. With neither permission, nothing is registered and no call is
     * recorded. hasPrecisePermission is refreshed on every call, so it should not be called during
     * an open call.
     */
    public void startPhoneStateListening()
    {
        if(telephonyManager != null) {
            hasPrecisePermission = (context.checkCallingOrSelfPermission(Manifest.permission.READ_PRECISE_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);

            if(hasPrecisePermission) {
                telephonyManager.listen(phoneStateListener, android.telephony.PhoneStateListener.LISTEN_PRECISE_CALL_STATE
                        | PhoneStateListener.LISTEN_CALL_STATE
                        | PhoneStateListener.LISTEN_SERVICE_STATE);
            } else {
                if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE
                            | PhoneStateListener.LISTEN_SERVICE_STATE);
                }
            }
        }
    }

    /**
     * LISTEN_NONE unregisters every event for this listener. A call open at this point is not
     * ended or saved, because no IDLE event will arrive.
     */
    public void stopPhoneStateListening()
    {
        locationController.stopListening();
        if(telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
