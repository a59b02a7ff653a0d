/*
 * Ends or mutes the current phone call and draws caller statistics from the system call log,
 * through one shared instance built on the first context passed to getInstance.
 * readCallDurationFromLog checks the newest call-log entry on a timer thread, fills a
 * PhoneStateData and then notifies a MetadataListener. updateCallCounter scans the log
 * newest-first for one number, counting calls and summing durations over today, the past week and
 * the past month, then writes one randomly chosen summary line into the client config. The three
 * feature getters return zero and false until loadRecordingFeature has run.
 */
package app.callerid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.media.AudioManager;
import android.os.Build;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.calldorado.android.ClientConfig;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CallController {

    private static final String TAG = CallController.class.getSimpleName();
    /**
     * Set once by getInstance and never replaced, so every later caller shares the context,
     * feature flags and retry counter of the first instance.
     */
    private static CallController instance;
    private final Context context;
    /**
     * Formats timestamps only for log output, in 24-hour form with a fixed US locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Compared with retryCount using <=, so a mismatching log is re-read up to 11 times after the
     * first read before the read gives up.
     */
    private final int MAX_READ_RETRIES = 10;
    /**
     * Delay in milliseconds before each re-read; the first read is scheduled with no delay.
     */
    private final int READ_RETRY_WAIT_TIME = 200;
    /**
     * If the Date of the log is within 3 seconds from the Date
     * of when the call was initiated, we accept it as the right log entry.
     */
    private final int VALID_LOG_DATE_RANGE = 3000;
    /**
     * Both templates are reset at the start of updateCallCounter and filled during its scans with
     * the localized text of the oldest range reached; each stays null when its scan counted no
     * entry for the number.
     */
    private String durationTemplate;
    private String dayTemplate;
    /**
     * Both flags start false and only loadRecordingFeature ever sets them to true; nothing in this
     * class sets them back to false.
     */
    private boolean isCallLoadingFeatureEnabled = false;
    private boolean isCallLoadingDisabledInHostingApp = false;
    /**
     * Stays 0 until loadRecordingFeature finds a stored type.
     */
    private int featureType;
    /**
     * Counts re-reads in readCallDurationFromLog; shared by all reads and reset to 0 when a read
     * matches or gives up.
     */
    private int retryCount = 0;

    /**
     * Private, so instances come only from getInstance.
     */
    private CallController(Context context)
    {
        this.context = context;
    }

    public static CallController getInstance(Context context)
    {
        // Double-checked: the unlocked test skips the lock once the instance exists, and the
        // locked test stops two threads that both saw null from each building an instance.
        if (instance == null)
        {
            synchronized (CallController.class)
            {
                if (instance == null)
                {
                    instance = new CallController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored feature type and, for types 3 and 4, enables the loading feature and reads
     * whether the hosting app disabled it. When the type key is absent, featureType and both flags
     * keep their earlier values.
     */
    public void loadRecordingFeature()
    {
        SharedPreferences prefs = context.getSharedPreferences(
                "feature_config", Context.MODE_PRIVATE);

        // Checked first so a missing key leaves featureType untouched instead of overwriting it
        // with the default 0.
        if (prefs.contains("type"))
        {
            featureType = prefs.getInt("type",
                    0
            );

            // Types 3 and 4 run the same steps; any other value updates featureType but leaves
            // both flags unchanged, so switching from 3 to another type keeps the loading feature
            // enabled in this instance.
            if (featureType == 3)
            {
                isCallLoadingFeatureEnabled = true;
                SharedPreferences callRecordingPref = context.getSharedPreferences(
                        "cdoCallRecordFeature", Context.MODE_PRIVATE);
                isCallLoadingDisabledInHostingApp = callRecordingPref.getBoolean(
                        "isCallLoadingDisabledInHostingApp",
                        false
                );
            }
            else if (featureType == 4)
            {
                isCallLoadingFeatureEnabled = true;
                SharedPreferences callRecordingPref = context.getSharedPreferences(
                        "cdoCallRecordFeature", Context.MODE_PRIVATE);
                isCallLoadingDisabledInHostingApp = callRecordingPref.getBoolean(
                        "isCallLoadingDisabledInHostingApp",
                        false
                );
            }
        }

        Logger.debug(TAG,
                "handleRecordingFeature() " +
                        "    isCallLoadingFeatureEnabled = " + isCallLoadingFeatureEnabled +
                        ",       isCallLoadingDisabledInHostingApp = " + isCallLoadingDisabledInHostingApp
        );
    }

    /**
     * Ends the current phone call
     *
     * @return true if call was ended successfully
     */
    public boolean endCall()
    {
        // Devices whose Build.MODEL contains any listed substring skip the telephony path and go
        // straight to the headset-button broadcast; for example a model string "XP500Y" contains
        // "P500" and so sets useEndCall2.
        String model = Build.MODEL;
        String[] problemModels = new String[]{"DROIDX", "P500", "LW690", "MS690", "LS670", "P509", "US670", "VM670", "P505", "VS660"};
        boolean useEndCall2 = false;
        // The loop stops at the first match because its condition also tests useEndCall2.
        for (int i = 0; i < problemModels.length && !useEndCall2; i++)
        {
            if (model.contains(problemModels[i]))
            {
                useEndCall2 = true;
            }
        }
        if (!useEndCall2)
        {
            try
            {
                // From API level 9 the helper ends the call and this method reports success with
                // no further check; a thrown exception falls through to the broadcast below.
                if (Build.VERSION.SDK_INT >= 9)
                {
                    TelephonyEndCall.getInstance(context).endCall();
                    return true;
                }
                else
                {
                    // Older releases reach the hidden getITelephony method by reflection, with
                    // setAccessible because it is not public. Success is reported once the
                    // returned object is non-null; a null result or any reflection failure falls
                    // through to the broadcast.
                    final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    final Class<?> c = Class.forName(tm.getClass().getName());
                    final Method m = c.getDeclaredMethod("getITelephony");
                    m.setAccessible(true);
                    final TelephonyInterface iTelephony = (TelephonyInterface) m.invoke(tm);
                    if (iTelephony != null)
                    {
                        return true;
                    }
                }

            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            // Simulate a long press on the headset button to hang up
            final Intent localIntent1 = new Intent(Intent.ACTION_MEDIA_BUTTON);
            // The key event gets the long-press flag, then changeTimeRepeat gives it event time 0
            // and a repeat count of 1.
            KeyEvent localKeyEvent1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
            localKeyEvent1 = KeyEvent.changeFlags(localKeyEvent1, KeyEvent.FLAG_LONG_PRESS);
            localIntent1.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.changeTimeRepeat(localKeyEvent1, 0L, 1));
            // Ordered broadcast that only receivers holding CALL_PRIVILEGED receive; it goes
            // through the application context and its outcome is not observed.
            context.getApplicationContext().sendOrderedBroadcast(localIntent1, "android.permission.CALL_PRIVILEGED");

        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

        // Reached whenever the telephony path did not return: listed models, exceptions, a null
        // telephony object, and after the broadcast was sent.
        return false;
    }

    /**
     * Muting saves the current ring volume into the client config before setting it to 0; unmuting
     * resets the audio mode to normal and restores that saved value. Unmuting without an earlier
     * mute restores whatever volume the config already held. Any exception, including one from the
     * config lookup, is caught and printed, leaving the ringer as it was at that point.
     */
    public void muteCall(final boolean mute)
    {
        int currentVolume;
        Logger.info(TAG, "muteCall() mute = " + mute);
        try
        {
            final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            currentVolume = am.getStreamVolume(AudioManager.STREAM_RING);
            Logger.debug(TAG, "muteCall() currentVolume=" + currentVolume);

            ClientConfig cconf = CalldoradoManager.getInstance(context).getClientConfig();
            if (mute)
            {
                cconf.setSavedRingVolume(currentVolume);
                setVolume(am, 0, mute);
            }
            else
            {
                am.setMode(AudioManager.MODE_NORMAL);

                setVolume(am, cconf.getSavedRingVolume(), mute);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * From API 23, a fixed-volume device gets adjustStreamVolume with direction 101 and no flags,
     * and any other device has its ring volume set directly to volumeLevel. Below API 23 only the
     * mute flag is used: volumeLevel is ignored and the ring stream is muted or unmuted.
     */
    private void setVolume(AudioManager am, int volumeLevel, boolean muteState)
    {
        Logger.debug(TAG, "setVolume() - volumeLevel=" + volumeLevel + ", muteState=" + muteState);
        if (Build.VERSION.SDK_INT >= 23)
        {
            Logger.debug(TAG, "Device has fixed volume = " + am.isVolumeFixed());
            if (am.isVolumeFixed())
            {
                am.adjustStreamVolume(AudioManager.STREAM_RING, 101, 0);
            }
            else
            {
                am.setStreamVolume(AudioManager.STREAM_RING, volumeLevel, 0);
            }
        }
        else
        {
            Logger.debug(TAG, "Setting stream mute (<M devices)");
            am.setStreamMute(AudioManager.STREAM_RING, muteState);
        }
    }

    /**
     * Reads latest log entry and uses it's parameters to update {@link PhoneStateData}
     */
    public void readCallDurationFromLog(final PhoneStateData phoneState, final MetadataListener metadataListener)
    {
        // Without READ_CALL_LOG it returns at once and the listener is never called, so callers
        // get no callback in that case.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG))
        {
            return;
        }

        Logger.debug(TAG, "readCallDurationFromLog at: " + timeFormat.format(new Date()));

        // The first attempt runs immediately; each retry, marked by a non-zero retryCount, waits
        // READ_RETRY_WAIT_TIME ms. Each attempt creates a new Timer.
        int delay = retryCount == 0 ? 0 : READ_RETRY_WAIT_TIME;
        Timer t = new Timer();
        TimerTask tTask = new TimerTask()
        {
            @Override
            public void run()
            {
                try
                {
                    String[] projection = new String[]{
                            CallLog.Calls.DURATION,
                            CallLog.Calls.DATE,
                            CallLog.Calls.NUMBER,
                            CallLog.Calls.TYPE
                    };


                    // Sorted by date descending, so moveToFirst lands on the newest entry, the one
                    // the just-ended call is matched against.
                    Cursor managedCursor = context.getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC");
                    if (managedCursor != null)
                    {
                        int numberC = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                        int durationC = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                        int typeC = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                        int dateC = managedCursor.getColumnIndex(CallLog.Calls.DATE);

                        // An empty log skips all handling: no fields are set, no retry happens and
                        // the listener is not called.
                        if (managedCursor.moveToFirst())
                        {
                            String callerNumber = managedCursor.getString(numberC);
                            int durationFromLog = managedCursor.getInt(durationC);
                            int callTypeFromLog = managedCursor.getInt(typeC);
                            long callDate = managedCursor.getLong(dateC);


                            Logger.info(TAG, "Number:" + callerNumber);
                            Logger.info(TAG, "PhoneStateData.number:" + phoneState.getNumber());
                            Logger.info(TAG, "Duration:" + durationFromLog);
                            Logger.info(TAG, "CallType:" + callTypeFromLog);
                            Logger.info(TAG, "TimeWhenPreviousCallWasInitiated: " + timeFormat.format(phoneState.getTimeWhenPreviousCallWasInitiated()));
                            Logger.info(TAG, "TimeWhenCallWasInitiated: " + timeFormat.format(phoneState.getTimeWhenCallWasInitiated()));
                            Logger.info(TAG, "DateFromLog: " + timeFormat.format(callDate));


                            Logger.info(TAG, "Math.abs(date - TimeWhenCallWasInitiated): " + Math.abs(callDate - phoneState.getTimeWhenCallWasInitiated()));
                            Logger.info(TAG, "Number.compareTo(phoneNumber.trim()): " + String.valueOf(callerNumber.compareTo(phoneState.getNumber().trim())));

                            Logger.info(TAG, "number: " + callerNumber);
                            Logger.info(TAG, "phoneNumber: " + phoneState.getNumber());

                            // The logged number is compared with this stripped and trimmed number
                            // by exact string equality.
                            String stripped_phone = PhoneNumberUtils.stripDialPrefix(phoneState.getNumber());
                            Logger.info(TAG, "phoneNumber trimmed: " + stripped_phone);

                            // Both tests must pass: exact number match and a log date within 3000
                            // ms either side of when the call was initiated. For a call initiated
                            // at 10:00:00.000, a log date of 10:00:02.500 differs by 2500 and is
                            // accepted, while 10:00:03.500 differs by 3500 and triggers a retry.
                            if (callerNumber.compareTo(stripped_phone.trim()) == 0 &&
                                    Math.abs(callDate - phoneState.getTimeWhenCallWasInitiated()) <= VALID_LOG_DATE_RANGE)
                            {
                                Logger.info(TAG, "PhoneLog and timestamp seems to be valid ...");
                                // A logged duration of 0 seconds marks the call unsuccessful; any
                                // positive duration marks it successful.
                                boolean currentCallSuccessful = durationFromLog > 0;
                                Logger.info(TAG, "currentCallSuccessful=" + currentCallSuccessful);

                                phoneState.setCallSuccessful(currentCallSuccessful);
                                phoneState.setCallDuration(durationFromLog);

                                // Reset before notifying, so a read started from the listener
                                // begins with no delay.
                                retryCount = 0;
                                if (metadataListener != null)
                                {
                                    metadataListener.onMetadataReady();
                                }
                            }
                            else
                            {
                                managedCursor.close();
                                // Wrong log entry, read the log again after a short delay
                                if (retryCount <= MAX_READ_RETRIES)
                                {
                                    // With <=, retries run for counts 0 through 10, so at most 11
                                    // re-reads follow the first read, spaced about 200 ms apart.
                                    Logger.warn(TAG, "Wrong log date! Reading again with " + READ_RETRY_WAIT_TIME + "ms delay. Current MAX_READ_RETRIES is " + MAX_READ_RETRIES + ". On retry no.: " + retryCount);
                                    retryCount++;
                                    // The recursive call only schedules a new timer task and
                                    // returns, so the stack does not grow across retries.
                                    readCallDurationFromLog(phoneState, metadataListener);
                                }
                                else
                                {
                                    // Give up and report the call as unsuccessful
                                    Logger.warn(TAG, "Couldn't use the call logs. Forcing rightCall log to true so we don't enter an infinite loop ...");
                                    // Once the retries run out the call is recorded as
                                    // unsuccessful with duration 0, and the listener is still
                                    // notified so a waiting caller can proceed.
                                    phoneState.setCallSuccessful(false);
                                    phoneState.setCallDuration(0);

                                    retryCount = 0;
                                    if (metadataListener != null)
                                    {
                                        metadataListener.onMetadataReady();
                                    }
                                }
                            }
                        }
                        managedCursor.close();
                    }
                }
                catch (SQLiteDatabaseCorruptException e)
                {
                    // A corrupt call log database is ignored
                }
            }
        };
        // Returns right away; all log work and the listener callback run on the Timer's background
        // thread, not the caller's.
        t.schedule(tTask, delay);


    }

    /**
     * Builds one summary line for a number from the call log and stores it in the client config,
     * which is emptied first so a failure anywhere leaves it blank. An empty name falls back to
     * the stripped number. One pass counts matching calls, then two more passes over the same
     * cursor sum durations, and only after that is the cursor closed. Exceptions are caught and
     * printed.
     */
    public void updateCallCounter(String phoneNumber, String name)
    {
        try
        {
            // default to empty
            CalldoradoManager.getInstance(context).getClientConfig().setCallCounterText("");
            dayTemplate = null;
            durationTemplate = null;
            phoneNumber = PhoneNumberUtils.stripDialPrefix(phoneNumber);

            if (TextUtils.isEmpty(name))
                name = phoneNumber;

            String[] tmp = {CallLog.Calls.DURATION, CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls.TYPE};
            Cursor managedCursor = context.getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, tmp, null, null, "date DESC");

            // -1 marks an unavailable cursor and keeps case 0 from showing a count; an available
            // cursor starts the count at 0.
            int dayCount = -1;
            if (managedCursor != null)
            {
                dayCount = 0;
                // Rewinds before the moveToNext loop so the first row is read.
                managedCursor.moveToPosition(-1);


                //Get the column position using the column names
                int num_c = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int date_c = managedCursor.getColumnIndex(CallLog.Calls.DATE);

                boolean run = true;

                // Initialize day/week counters
                int today = 0;
                int firstWeekCount = 0;

                // Initialize today date object
                Calendar myDate = Calendar.getInstance();
                // Start of today with hour, minute and millisecond zeroed; the week and month
                // bounds below are copied from it and moved back 7 days and one calendar month.
                myDate.set(Calendar.HOUR_OF_DAY, 0);
                myDate.set(Calendar.MINUTE, 0);
                myDate.set(Calendar.MILLISECOND, 0);
                // Initialize one week past today date object
                Calendar weekAgo = Calendar.getInstance();
                weekAgo.setTimeInMillis(myDate.getTimeInMillis());
                weekAgo.add(Calendar.DATE, -7);
                // Initialize one month past today date object
                Calendar monthAgo = Calendar.getInstance();
                monthAgo.setTimeInMillis(myDate.getTimeInMillis());
                monthAgo.add(Calendar.MONTH, -1);
                // Rows arrive newest first, so the scan walks today, then the past week, then the
                // past month, and run ends it early.
                while (managedCursor.moveToNext() && run)
                {

                    String number = managedCursor.getString(num_c);
                    long dateFromLog = managedCursor.getLong(date_c);


                    // Only rows whose number exactly equals the stripped number are counted; other
                    // rows are skipped and do not affect run.
                    if (number.compareTo(phoneNumber.trim()) == 0)
                    {
                        // Set a new date object for this log item
                        Calendar logDate = Calendar.getInstance();
                        logDate.setTimeInMillis(dateFromLog);
                        // Past today, the scan stops if more than one call fell today; otherwise
                        // calls within the week are counted, and past the week it stops if more
                        // than one week call was seen, else counts calls within the month and
                        // stops at the first older one. Example: three calls today then one
                        // yesterday gives today=3 and stops with dayCount 3 and the today
                        // template; one call today then two yesterday gives dayCount 3 with the
                        // week template.
                        if (logDate.after(myDate))
                        {
                            dayCount++;
                            today++;
                            dayTemplate = LocalizedStrings2.getInstance(context).callsTodayText;
                        }
                        else if (today > 1)
                        {
                            run = false;
                        }
                        else
                        {
                            if (logDate.after(weekAgo))
                            {
                                dayCount++;
                                firstWeekCount++;
                                dayTemplate = LocalizedStrings2.getInstance(context).callsWeekText;
                            }
                            else if (firstWeekCount > 1)
                            {
                                run = false;
                            }
                            else
                            {
                                if (logDate.after(monthAgo))
                                {
                                    dayCount++;
                                    dayTemplate = LocalizedStrings2.getInstance(context).callsMonthText;
                                }
                                else
                                {
                                    run = false;
                                }
                            }

                        }

                        // Date pattern used only for the log lines below.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

                        Logger.info(TAG, "Number: " + number);
                        Logger.info(TAG, "Date: " + formatter.format(dateFromLog));
                        Logger.info(TAG, "--------------------------------");
                    }
                }
            }

            // Both sums rewind the cursor themselves, so they must run before the close below;
            // only the first sets durationTemplate.
            int callDurationInMinutes = sumCallDurations(managedCursor, phoneNumber, true);
            int phoneCallDurationInMinutes = sumCallDurations(managedCursor, phoneNumber, false);


            managedCursor.close();

            Random generator = new Random();
            int showWhichText = generator.nextInt(3); //0 = call count, 1 = call duration, 2 = total call duration


            // When the all-ranges total reaches 600000 minutes, the choice is redrawn from 0 and
            // 1, so the total line is not shown.
            if (phoneCallDurationInMinutes >= 600000)
            {
                showWhichText = generator.nextInt(2);
            }
            switch (showWhichText)
            {
                case 0:
                    // Shown only when the scan counted at least one call, since dayTemplate stays
                    // null otherwise; the count is appended directly after the template text.
                    if (dayTemplate != null && dayCount != -1)
                    {
                        // The "xxx" placeholder is replaced in the field itself, which is cleared
                        // at the start of each call.
                        dayTemplate = dayTemplate.replace("xxx", name);

                        CalldoradoManager.getInstance(context).getClientConfig().setCallCounterText(dayTemplate + dayCount);
                    }
                    break;
                case 1:
                    // durationTemplate is set only by the first sum, so this case needs at least
                    // one entry counted in that pass.
                    if (durationTemplate != null && callDurationInMinutes != -1)
                    {
                        durationTemplate = durationTemplate.replace("xxx", name);
                        CalldoradoManager.getInstance(context).getClientConfig().setCallCounterText(durationTemplate + callDurationInMinutes);
                    }
                    break;
                case 2:
                    // Needs only a cursor, since the sum returns -1 just for a null cursor; a
                    // total of 0 minutes is still shown.
                    if (phoneCallDurationInMinutes != -1)
                    {
                        String phoneCallDurationTemplate = LocalizedStrings2.getInstance(context).minutesTotalText;
                        phoneCallDurationTemplate = phoneCallDurationTemplate.replace("xxx", name);
                        CalldoradoManager.getInstance(context).getClientConfig().setCallCounterText(phoneCallDurationTemplate + phoneCallDurationInMinutes);
                    }
                    break;
                default:
                    CalldoradoManager.getInstance(context).getClientConfig().setCallCounterText("");
            }


            /**
             * Debug info
             */

            String phoneCallDurationTemplate = LocalizedStrings2.getInstance(context).minutesTotalText;

            // Joins all three candidate lines whichever was chosen; a null template appears as the
            // text "null".
            String info = (dayTemplate + dayCount) + "\n" + (durationTemplate + callDurationInMinutes) + "\n" + phoneCallDurationTemplate + phoneCallDurationInMinutes;

            // commit writes synchronously, storing the debug lines under callCounterData in a
            // private preferences file.
            context.getSharedPreferences("calldorado", Context.MODE_PRIVATE)
                    .edit()
                    .putString("callCounterData", info)
                    .commit();

            Logger.verbose(TAG, info);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sums logged durations, in seconds, of entries matching number across today, the past week
     * and the past month, and returns the total divided by 60 with integer division, or -1 for a
     * null cursor. With the flag true the scan can stop early and sets durationTemplate to the
     * oldest range reached; with it false the scan never stops early and adds one to
     * monthTemplateCount per matching entry older than a month. Example: 90 s today plus 150 s
     * this week gives 240/60 = 4.
     */
    private int sumCallDurations(Cursor managedCursor, String number, boolean incoming)
    {
        int result = -1;
        if (managedCursor != null)
        {
            // Rewinds because updateCallCounter has already walked this cursor to its end.
            managedCursor.moveToPosition(-1);


            //Get the column position using the column names
            int num_c = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int duration_c = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
            int date_c = managedCursor.getColumnIndex(CallLog.Calls.DATE);

            boolean run = true;

            // Durations for today, the last week and the last month
            int todayDuration = 0;
            int weekDuration = 0;
            int monthDuration = 0;

            // Number of older log entries, only counted when not stopping at them
            int monthTemplateCount = 0;

            // Initialize today date object
            Calendar myDate = Calendar.getInstance();
            myDate.set(Calendar.HOUR_OF_DAY, 0);
            myDate.set(Calendar.MINUTE, 0);
            myDate.set(Calendar.MILLISECOND, 0);
            // Initialize one week date object
            Calendar weekAgo = Calendar.getInstance();
            weekAgo.setTimeInMillis(myDate.getTimeInMillis());
            weekAgo.add(Calendar.DATE, -7);
            // Initialize one month date object
            Calendar monthAgo = Calendar.getInstance();
            monthAgo.setTimeInMillis(myDate.getTimeInMillis());
            monthAgo.add(Calendar.MONTH, -1);
            while (managedCursor.moveToNext() && run)
            {
                String phoneNumber = managedCursor.getString(num_c);
                long dateFromLog = managedCursor.getLong(date_c);
                int durationFromLog = managedCursor.getInt(duration_c);


                // Exact string match against the trimmed number.
                if (phoneNumber.compareTo(number.trim()) == 0)
                {
                    // Set a new date object for this log item
                    Calendar logDate = Calendar.getInstance();
                    logDate.setTimeInMillis(dateFromLog);
                    // Past today, once today's sum exceeds 5 * 1200 = 6000 seconds, older entries
                    // are no longer added; with the flag true the scan stops, with it false they
                    // are skipped and the scan goes on. The week bucket follows the same rule with
                    // its own 6000-second limit.
                    if (logDate.after(myDate))
                    {

                        todayDuration += durationFromLog;
                        if (incoming)
                        {
                            durationTemplate = LocalizedStrings2.getInstance(context).minutesTodayText;
                        }

                    }
                    else if (todayDuration > (5 * 1200))
                    {
                        if (incoming)
                        {
                            run = false;
                        }
                    }
                    else
                    {
                        if (logDate.after(weekAgo))
                        {
                            weekDuration += durationFromLog;
                            if (incoming)
                            {
                                durationTemplate = LocalizedStrings2.getInstance(context).minutesWeekText;
                            }

                        }
                        else if (weekDuration > (5 * 1200))
                        {
                            if (incoming)
                            {
                                run = false;
                            }
                        }
                        else
                        {
                            if (logDate.after(monthAgo))
                            {
                                monthDuration += durationFromLog;

                                if (incoming)
                                {
                                    durationTemplate = LocalizedStrings2.getInstance(context).minutesMonthText;
                                }
                            }
                            else
                            {
                                if (incoming)
                                {
                                    run = false;
                                }
                                else
                                {
                                    monthTemplateCount++;
                                }

                            }
                        }

                    }

                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

                    Logger.info(TAG, "Number:" + phoneNumber);
                    Logger.info(TAG, "Duration: " + durationFromLog);
                    Logger.info(TAG, "Date: " + formatter.format(dateFromLog));
                    Logger.info(TAG, "--------------------------------");
                }
            }

            result = (todayDuration + weekDuration + monthDuration + monthTemplateCount) / 60;
        }

        return result;
    }

    /**
     * A MetadataListener for callers that want the outcome as a flag: the log read always ends
     * with the duration written, so it reports true.
     */
    public static abstract class CallDurationListener implements MetadataListener
    {
        public abstract void onCallInfoReceived(boolean hasCallDuration);

        @Override
        public void onMetadataReady()
        {
            onCallInfoReceived(true);
        }
    }

    public int getFeatureType()
    {
        return featureType;
    }

    /**
     * True after loadRecordingFeature has seen type 3 or 4.
     */
    public boolean isCallLoadingFeatureEnabled()
    {
        return isCallLoadingFeatureEnabled;
    }

    /**
     * The hosting-app flag last read for type 3 or 4; false if no such type was loaded.
     */
    public boolean isCallLoadingDisabled()
    {
        return isCallLoadingDisabledInHostingApp;
    }

}
