/*
 * Keeps the state of the current and last phone call and mirrors each change into the private
 * "PhoneState" shared preferences. That state is the number, direction, phone state, start times,
 * length, and the completion, block and mute flags. The constructor reloads every persisted key,
 * and each setter updates its field and commits its key at once. A number-set timestamp kept only
 * in memory lets hasTimedOut tell whether the last number is more than five seconds old. The
 * short-named methods near the end forward to the main getters and setters.
 */
package app.callerid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhoneStateData extends PhoneStateListener {


    private static final String logTag = PhoneStateData.class.getSimpleName();


    private SharedPreferences prefs;

    private String phoneNumber;
    private boolean incomingCall;
    private int phoneState;
    private long callStartTime;
    private long previousCallStartTime;
    private long callLength;
    private boolean callCompleted;
    private boolean blocked;
    private boolean mutePressed = false;

    /**
     * Long.MAX_VALUE means no number has been set in this instance. The difference in hasTimedOut
     * is then negative, so it reports no timeout. The value is not persisted, so a reloaded
     * instance starts here again.
     */
    private long lastNumberSetTime = Long.MAX_VALUE;

    private final SimpleDateFormat timeFormat;

    public PhoneStateData(Context context) {
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

        Logger.debug(logTag, "new Phone state ... reading from shared preferences first ...");

        prefs = context.getSharedPreferences("PhoneState", Context.MODE_PRIVATE);

        incomingCall = prefs.getBoolean("mIsIncoming", false);
        blocked = prefs.getBoolean("blocked", false);

        phoneState = prefs.getInt("mPhoneState", 0);
        phoneNumber = prefs.getString("phoneNumber", "");
        
        callCompleted = prefs.getBoolean("mIsTheLastCallSuccessful", false);
        callLength = prefs.getLong("mLastCallLength", 0L);
        callStartTime = prefs.getLong("mTimeWhenCallWasInitiated", 0L);
        // With no stored previous start, the stored current start (or 0) is used, so both times
        // begin equal.
        previousCallStartTime = prefs.getLong("mPreviousTimeWhenCallWasInitiated", callStartTime);
       
        mutePressed = prefs.getBoolean("isMutePressed", mutePressed);
    }

    public synchronized boolean isCallCompleted() {
        Logger.debug(logTag, "get isCurrentCallCompleted() request at " + timeFormat.format(new Date()));
        Logger.debug(logTag, "returning call length at " + timeFormat.format(new Date()));
        return callCompleted;
    }

    public synchronized void setCallCompleted(boolean callCompleted) {
        this.callCompleted = callCompleted;

        putPreference("mIsTheLastCallSuccessful", callCompleted);
    }

    public boolean isMutePressed() {
		return mutePressed;
	}

	public void setMutePressed(boolean mutePressed) {
		this.mutePressed = mutePressed;

        putPreference("isMutePressed", mutePressed);
	}	

	public long getLastNumberSetTime() {
		return lastNumberSetTime;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public synchronized long getCallLength() {
        Logger.debug(logTag, "get call length request at " + timeFormat.format(new Date()));
        Logger.debug(logTag, "returning call completed at " + timeFormat.format(new Date()));
        return callLength;
    }

    public void setCallLength(long callLength) {
        this.callLength = callLength;

        putPreference("mLastCallLength", callLength);
    }

    public boolean isIncomingCall() {
        return incomingCall;
    }

    public void setIncomingCall(boolean isIncomingCall) {
        this.incomingCall = isIncomingCall;

        putPreference("mIsIncoming", isIncomingCall);
    }

    public int getPhoneState() {
        return phoneState;
    }

    public void setPhoneState(int phoneState) {
        this.phoneState = phoneState;

        putPreference("mPhoneState", phoneState);
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(long callStartTime) {
    	// The old start time moves to previousCallStartTime before it is overwritten, so the two
    	// fields hold the last two values set. Both keys are written so that a reload sees the
    	// same pair.
    	previousCallStartTime = this.callStartTime;
        this.callStartTime = callStartTime;

        putPreference("mTimeWhenCallWasInitiated", callStartTime);
        putPreference("mPreviousTimeWhenCallWasInitiated", previousCallStartTime);
    }

	@Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PhoneStateData{");
        sb.append("phoneNumber=").append(phoneNumber);
        sb.append(", incomingCall=").append(incomingCall);
        sb.append(", phoneState=").append(phoneState == TelephonyManager.CALL_STATE_OFFHOOK ? "offhook" : phoneState == TelephonyManager.CALL_STATE_RINGING ? "ringing" : phoneState == TelephonyManager.CALL_STATE_IDLE ? "idle" : "unknown");
        // Times are epoch milliseconds. DateFormat.format accepts the Number and prints only the
        // HH:mm:ss of the local day.
        sb.append(", timeWhenPreviousCallWasInitiated=").append(timeFormat.format(previousCallStartTime));
        sb.append(", timeWhenCallWasInitiated=").append(timeFormat.format(callStartTime));
        sb.append(", currentCallLength=").append(callLength);
        sb.append(", isCurrentCallCompleted=").append(callCompleted);
        sb.append('}');
        return sb.toString();
    }

    public long getPreviousCallStartTime() {        
        return previousCallStartTime;
    }

    public boolean hasTimedOut() {
        // Example: a number set at t=10000 ms makes this true for any call after t=15000. Exactly
        // 5000 ms still counts as not timed out.
        long timePassed = System.currentTimeMillis() - lastNumberSetTime;
        Logger.debug(logTag, "timePassed " + timePassed);
        return (timePassed > 5000);
    }

    public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
         phoneNumber = "";
        }
        // The time is refreshed only at SDK level 19 or below. Above that, lastNumberSetTime stays
        // Long.MAX_VALUE and hasTimedOut returns false.
        if(Build.VERSION.SDK_INT <= 19){
            lastNumberSetTime = System.currentTimeMillis();
		}

        // A new call's number is not blocked until the ringing check (CallBlocker) says so.
        if (phoneState == TelephonyManager.CALL_STATE_IDLE || !phoneNumber.equals(this.phoneNumber)) {
            // In idle state the flag is cleared even for a repeated number, so a block from the
            // previous call does not carry over. The comparison uses the old number, so it must
            // run before the assignment below.
            setBlocked(false);
        }
		this.phoneNumber = phoneNumber;

        putPreference("phoneNumber", phoneNumber);
	}

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;

        putPreference("blocked", blocked);
    }

    // The names CallStateHandler and CallController use for the members above.
    public String getNumber() { return getPhoneNumber(); }

    public boolean isIncoming() { return isIncomingCall(); }

    public void setRinging(boolean ringing) { setIncomingCall(ringing); }

    public void setState(int state) { setPhoneState(state); }

    /**
     * Returns the stored phoneState, which is the previous state only until setState is called
     * again.
     */
    public int getPreviousState() { return getPhoneState(); }

    public long getTimestamp() { return getCallStartTime(); }

    public void setTimestamp(long timestamp) { setCallStartTime(timestamp); }

    public long getTimeWhenCallWasInitiated() { return getCallStartTime(); }

    public long getTimeWhenPreviousCallWasInitiated() { return getPreviousCallStartTime(); }

    public boolean isTooOld() { return hasTimedOut(); }

    public boolean isMuted() { return isMutePressed(); }

    public void setMuted(boolean muted) { setMutePressed(muted); }

    public void setCallSuccessful(boolean successful) { setCallCompleted(successful); }

    public void setCallDuration(int seconds) { setCallLength(seconds); }

    public Long getCallDuration() { return getCallLength(); }

    /** The caller window's mute button: the call is handled by muting it. */
    public void setCallHandled(boolean handled) { setMutePressed(handled); }

    /**
     * Dispatches on the boxed runtime type to the matching typed put. Any other Serializable is
     * ignored, though the empty edit is still committed. commit writes synchronously, so each
     * setter blocks until the preferences are stored.
     */
    private void putPreference(String key, Serializable value) {
        SharedPreferences.Editor editor = prefs.edit();

        if (value instanceof Integer) {editor.putInt(key, (int) value);}
        else if (value instanceof String) {editor.putString(key, (String) value);}
        else if (value instanceof Boolean) {editor.putBoolean(key, (boolean) value);}
        else if (value instanceof Long) {editor.putLong(key, (long) value);}
        else if (value instanceof Float) {editor.putFloat(key, (float) value);}

        editor.commit();
    }
}
