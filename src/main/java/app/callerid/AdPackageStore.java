/*
 * Merges the client and server settings into one effective setting, and keeps a screen priority
 * record and a legacy spid in a private shared-preferences file, caching each in a field after its
 * first read. The screen priority is stored as JSON text under one key and guarded by a lock; the
 * legacy spid is a plain string under another key. Several public methods are aliases: spid,
 * primary spid and account info all read the same screen priority record, and the secondary spid
 * is the legacy one.
 */
package app.callerid;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.data.Setting;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPackageStore {
    private static final String TAG = AdPackageStore.class.getSimpleName();
    String legacySpid;
    private final String prefsName = "calldorado.screenPrio";
    private AccountInfo screenPrio = null;
    private Context context;
    /**
     * Guards the screenPrio cache and its stored copy; the legacy spid is not covered by it.
     */
    private Object lock = new Object();

    public AdPackageStore(Context context) {
        this.context = context;
    }

    //////// SETTING ////////

    public Setting getActualSetting() {
        Setting clientSetting = CalldoradoManager.getInstance(context).getSettingsHolder().getClientSetting();
        Setting serverSetting = CalldoradoManager.getInstance(context).getSettingsHolder().getServerSetting();

        // Each flag is on only when both client and server have it on; for example, a client wic
        // of true with a server wic of false gives false. Location is taken from the client alone.
        Setting actualSetting = new Setting(clientSetting.isWic() && serverSetting.isWic(),
                clientSetting.isWicInContacts() && serverSetting.isWicInContacts(),
                clientSetting.isNoAnswer() && serverSetting.isNoAnswer(),
                clientSetting.isNoAnswerInContacts() && serverSetting.isNoAnswerInContacts(),
                clientSetting.isMissedCall() && serverSetting.isMissedCall(),
                clientSetting.isMissedCallInContacts() && serverSetting.isMissedCallInContacts(),
                clientSetting.isCompletedCall() && serverSetting.isCompletedCall(),
                clientSetting.isCompletedCallInContacts() && serverSetting.isCompletedCallInContacts(),
                clientSetting.isUnknownCaller() && serverSetting.isUnknownCaller(),
                clientSetting.isLocationEnabled()
        );
        Logger.debug(TAG, "clientSetting = " + clientSetting.toString());
        Logger.debug(TAG, "serverSetting = " + serverSetting.toString());
        Logger.debug(TAG, "actualSetting = " + actualSetting.toString());
        return actualSetting;
    }

    public Setting getCurrentSetting() { return getActualSetting(); }

    //////// SPID ////////

    public String getSpid() { return getScreenPrioId(); }

    public String getPrimarySpid() { return getScreenPrioId(); }

    public String getSecondarySpid() { return getLegacySpid(); }

    /** The spid the next request sends (the screen priority's; one is made when none is stored). */
    public void setPrimarySpid(String spid) {
        try {
            // Round-trips through JSON so that only the spid changes: an existing record is
            // serialized, its spid is replaced, and a new record is built from the result. With no
            // record stored, the new one is built from an object holding just the spid.
            JSONObject json = getScreenPrio() != null ? AccountInfo.toJson(getScreenPrio()) : new JSONObject();
            setScreenPrio(AccountInfo.fromJson(json.put("spid", spid)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public AccountInfo getAccountInfo() { return getScreenPrio(); }

    public void setAccountInfo(AccountInfo accountInfo) { setScreenPrio(accountInfo); }

    public String getScreenPrioId() {
        // Falls back to the string "0" when no record is cached or stored, the same default the
        // legacy spid uses.
        return getScreenPrio() != null ? getScreenPrio().getSpid() : "0";
    }

    public void setScreenPrio(AccountInfo accountInfo) {
        synchronized (lock) {
            screenPrio = accountInfo;
            SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            SharedPreferences.Editor editor = prefs.edit();

            if (screenPrio != null) {
                editor.putString("screenPrio", String.valueOf(AccountInfo.toJson(accountInfo)));
            } else {
                // A null record is written as the empty string, which getScreenPrio reads back as
                // absent.
                editor.putString("screenPrio", "");
            }
            // commit writes synchronously, so the stored copy matches the cache before the lock is
            // released.
            editor.commit();
        }
    }


    public AccountInfo getScreenPrio() {
        synchronized (lock) {
            // Reads preferences only while the cache is empty. After a null is set, each call
            // reads the stored empty string again and still returns null, and unparseable text
            // also leaves it null.
            if (screenPrio == null) {
                try {
                    SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
                    String json = prefs.getString("screenPrio", "");

                    if (json != null && !json.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(json);
                        screenPrio = AccountInfo.fromJson(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    screenPrio = null;
                }
            }
        }
        return screenPrio;
    }

    //////// LEGACY SPID ////////

    public String getLegacySpid() {
        if (legacySpid == null) {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            // Cached after the first read; "0" is returned when no value was ever stored.
            legacySpid = prefs.getString("legacySpid", "0");
        }
        return legacySpid;
    }

    public void setLegacySpid(String legacySpid) {
        this.legacySpid = legacySpid;
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("legacySpid", legacySpid);
        editor.commit();
    }

    /** The contact data of a source, "allInOne" the merged one, from the targeting store; or null. */
    public ContactInfo getContactInfo(String name) {
        return CalldoradoManager.getInstance(context).getAdCompletionListener().loadTargeting(name);
    }
}
