package com.calldorado.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which caller-ID screens are on: the caller window (WIC) and the aftercall screen after an
 * unanswered outgoing call (redial), a missed call, a completed call and an unknown caller, each
 * also for numbers in the phone book; plus whether location may be used. The JSON keys are the
 * names of the PRIORITY broadcast's extras.
 */
public class Setting implements Serializable {

    /**
     * All fields are final and set only by the constructor, so a Setting never changes after it is
     * built.
     */
    private final boolean wic;
    private final boolean wicInContacts;
    private final boolean noAnswer;
    private final boolean noAnswerInContacts;
    private final boolean missedCall;
    private final boolean missedCallInContacts;
    private final boolean completedCall;
    private final boolean completedCallInContacts;
    private final boolean unknownCaller;
    private final boolean locationEnabled;

    /**
     * Ten positional booleans, so the argument order must match the order used by fromJson.
     */
    public Setting(boolean wic, boolean wicInContacts, boolean noAnswer, boolean noAnswerInContacts,
                   boolean missedCall, boolean missedCallInContacts, boolean completedCall,
                   boolean completedCallInContacts, boolean unknownCaller, boolean locationEnabled) {
        this.wic = wic;
        this.wicInContacts = wicInContacts;
        this.noAnswer = noAnswer;
        this.noAnswerInContacts = noAnswerInContacts;
        this.missedCall = missedCall;
        this.missedCallInContacts = missedCallInContacts;
        this.completedCall = completedCall;
        this.completedCallInContacts = completedCallInContacts;
        this.unknownCaller = unknownCaller;
        this.locationEnabled = locationEnabled;
    }

    public boolean isWic() {
        return wic;
    }

    public boolean isWicInContacts() {
        return wicInContacts;
    }

    public boolean isNoAnswer() {
        return noAnswer;
    }

    public boolean isNoAnswerInContacts() {
        return noAnswerInContacts;
    }

    public boolean isMissedCall() {
        return missedCall;
    }

    public boolean isMissedCallInContacts() {
        return missedCallInContacts;
    }

    public boolean isCompletedCall() {
        return completedCall;
    }

    public boolean isCompletedCallInContacts() {
        return completedCallInContacts;
    }

    public boolean isUnknownCaller() {
        return unknownCaller;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    /**
     * True when no screen is on; location does not count.
     */
    public boolean isAllDisabled() {
        // locationEnabled is deliberately left out of the check.
        return !(wic || wicInContacts || noAnswer || noAnswerInContacts || missedCall || missedCallInContacts
                || completedCall || completedCallInContacts || unknownCaller);
    }

    /**
     * The setting must not be null, since its fields are read directly.
     */
    public static JSONObject toJson(Setting setting) {
        JSONObject json = new JSONObject();
        try {
            // noAnswer is stored under the "redial" keys; the other flags use their own names in
            // snake case.
            json.put("wic", setting.wic).put("wic_in_contacts", setting.wicInContacts)
                    .put("redial", setting.noAnswer).put("redial_in_contacts", setting.noAnswerInContacts)
                    .put("missed_call", setting.missedCall).put("missed_call_in_contacts", setting.missedCallInContacts)
                    .put("completed_call", setting.completedCall)
                    .put("completed_call_in_contacts", setting.completedCallInContacts)
                    .put("unknown_caller", setting.unknownCaller).put("location_enabled", setting.locationEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Flags that are missing from the JSON are on.
     */
    public static Setting fromJson(JSONObject json) {
        // Every default is true, so an empty object gives a Setting with all screens and location
        // on, and isAllDisabled false.
        return new Setting(json.optBoolean("wic", true), json.optBoolean("wic_in_contacts", true),
                json.optBoolean("redial", true), json.optBoolean("redial_in_contacts", true),
                json.optBoolean("missed_call", true), json.optBoolean("missed_call_in_contacts", true),
                json.optBoolean("completed_call", true), json.optBoolean("completed_call_in_contacts", true),
                json.optBoolean("unknown_caller", true), json.optBoolean("location_enabled", true));
    }

    @Override
    public String toString() {
        // toJson never returns null here; after a JSONException it shows only the keys put so far.
        return "Setting" + toJson(this);
    }
}
