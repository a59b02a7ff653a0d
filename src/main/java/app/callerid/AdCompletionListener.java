package app.callerid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps ad targeting state in one private preferences file. Each cached field is loaded lazily on
 * first read and guarded by its own lock, and every setter writes through to the file with commit.
 */
public class AdCompletionListener {

    private final static String TAG = AdCompletionListener.class.getSimpleName();

    Context context = null;

    private final String prefsName = "calldorado.targeting";

    private final Object nameListsLock = new Object();
    NamelistParser nameLists = null;

    private final Object currentLock = new Object();
    CurrentTargetingParser currentTargeting = null;

    private final Object historicLock = new Object();
    HistoricTargetingParser historic = null;

    private final Object singleLock = new Object();
    /**
     * A Boolean so that null can mean "not yet read from preferences".
     */
    Boolean singleTargetAvailable;

    private final Object userLock = new Object();
    ContactInfo userTargeting = null;

    private final Object prefsLock = new Object();
    List<String> targetingParams = new ArrayList<>();

    String phoneNumber= null;

    String countryCode = null;


    private final Object smsLock = new Object();


    public AdCompletionListener(Context context) {
        this.context = context;
    }

    public String getHistoricId() {
        // "0" stands for "no historic targeting stored".
        String historicId = "0";

        if (getHistoric() != null) {
            historicId = getHistoric().getId();
        }

        return historicId;
    }

    public void reset(){
        // Number and country are cleared in memory only, while the single-target flag is also
        // persisted as false.
        phoneNumber = null;
        countryCode = null;
        setSingleTargetAvailable(false);
    }

    /**
     * Get the country code
     *
     * @return country code in lower case, or null when not set
     */
    public String getCountryCode() {
        if(countryCode!=null){
            // Stored as given and lower-cased on each read.
            return countryCode.toLowerCase();
        }
        return null;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;

    }

    /**
     * Set the targeting phone number
     *
     * @param phoneNumber number to target; spaces, dots, slashes, dashes and parentheses are removed
     */
    public void setLastNumber(String phoneNumber) { setPhoneNumber(phoneNumber); }

    public void setPhoneNumber(String phoneNumber) {
        String returnValue = null;
        if(phoneNumber!=null){
            // " (030) 12-34 " becomes "0301234". A leading "+" and letters are kept.
            returnValue = phoneNumber.trim().replace(" ", "").replace(".", "").replace("/","")
                    .replace("-", "").replace("(", "").replace(")", "");
        } else {
            returnValue =   phoneNumber;
        }
        this.phoneNumber = returnValue;
    }

    public String getPhoneNumber(){
        return phoneNumber;
    }

    public Boolean isSingleTargetAvailable() {
        synchronized (singleLock) {
            if (singleTargetAvailable == null) {
                SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                singleTargetAvailable = pref.getBoolean("singleTargetAvailable", false);
            }
        }
        return singleTargetAvailable;
    }

    public void setSingleTargetAvailable(Boolean available) {
        synchronized (singleLock) {
            singleTargetAvailable = available;

            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            // Passing null caches null but persists false.
            if (singleTargetAvailable != null) {
                edit.putBoolean("singleTargetAvailable", singleTargetAvailable);
            } else {
                edit.putBoolean("singleTargetAvailable", false);
            }
            // commit writes synchronously, so the file is updated before the lock is released.
            edit.commit();
        }
    }

    public void setHistoric(HistoricTargetingParser historicTargeting) {
        synchronized (currentLock) {
            historic = historicTargeting;

            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            if (historic != null) {
                edit.putString("TargetingHistoric", String.valueOf(HistoricTargetingParser.toJson(historic)));
            } else {
                // An empty string marks "nothing stored". The getters treat it as absent and do
                // not parse it.
                edit.putString("TargetingHistoric", "");
            }
            edit.commit();
        }
    }

    /**
     * Get the historic targeting, loading it from the preferences when not cached
     *
     * @return historic targeting, or null when none is stored
     */
    public HistoricTargetingParser getHistoric() {
        synchronized (historicLock) {
            // The cache is filled only from a non-empty stored value. While nothing is stored, the
            // preferences are read again on each call.
            if (historic == null) {
                SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                try {
                    String json = pref.getString("TargetingHistoric", "");
                    if (!json.isEmpty()) {
                        historic = HistoricTargetingParser.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    historic = null;
                }
            }
        }
        return historic;
    }

    /**
     * Set and persist the current targeting
     *
     * @param currentTargeting current targeting, or null to clear it
     */
    public void setCurrentTargeting(CurrentTargetingParser currentTargeting) {
        synchronized (currentLock) {
            this.currentTargeting = currentTargeting;

            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            if (this.currentTargeting != null) {
                edit.putString("targetingCurrent", String.valueOf(CurrentTargetingParser.toJson(this.currentTargeting)));
            } else {
                edit.putString("targetingCurrent", "");
            }
            edit.commit();
        }
    }

    public ArrayList<String> getSmsList() {

        // The returned list is a new copy on every call. Later changes to it are not stored.
        ArrayList<String> retVal = new ArrayList<>();
        synchronized(smsLock) {
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);


            try {
                String json = pref.getString("local_sms_list", "");
                // The stored value is the text of a JSON array. Malformed text gives an empty
                // list.
                if(!json.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(json);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        retVal.add(jsonArray.get(i).toString());
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    public void setSmsList(String sms) {
        synchronized(smsLock) {
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            // sms is stored as given and must be a JSON array string, not a single sender, for
            // getSmsList to read it.
            if (sms != null) {
                edit.putString("local_sms_list", sms);
            } else {
                edit.putString("local_sms_list", "");
            }
            edit.commit();
        }
    }

    /**
     * Get the current targeting, loading it from the preferences when not cached
     *
     * @return current targeting, or null when none is stored
     */
    public CurrentTargetingParser getCurrentTargeting() {
        synchronized (currentLock) {
            if (currentTargeting == null) {
                SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                try {
                    String json = pref.getString("targetingCurrent", "");
                    if (!json.isEmpty()) {
                        currentTargeting = CurrentTargetingParser.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    currentTargeting = null;
                }
            }
        }
        return currentTargeting;
    }

    /**
     * Merge the given name lists into the stored ones and persist the result
     *
     * @param nameLists list with targeting data
     */
    public void setNameLists(NamelistParser nameLists) {
        synchronized (nameListsLock) {
            // Merge rules, matching keys case-insensitively. A stored entry is replaced by an
            // incoming entry with the same key if that entry has data. An incoming entry with
            // empty data removes the stored one. Stored keys absent from the input are kept. New
            // keys are added only if they have data. Example: stored {A, B} plus incoming {a with
            // data, B empty, C with data} gives {a, C}.
            NamelistParser targetingBuilder = new NamelistParser();

            // Java monitors are reentrant, so calling getNameLists while holding nameListsLock
            // does not deadlock.
            NamelistParser list2 = getNameLists();
            if (list2 != null) {
                for (TargetingInfo info1 : list2.getNames()) {
                    boolean found = false;
                    // nameLists must not be null once something is stored, since its names are
                    // iterated here.
                    for (TargetingInfo info2 : nameLists.getNames()) {
                        if (info2.getTargetingKey().equalsIgnoreCase(info1.getTargetingKey())) {
                            found = true;
                            if (info2.getData().size() > 0) {
                                targetingBuilder.getNames().add(info2);
                            }
                        }
                    }

                    if (!found) {
                        targetingBuilder.getNames().add(info1);
                    }
                }

                for (TargetingInfo info1 : nameLists.getNames()) {
                    boolean found = false;
                    for (TargetingInfo info2 : targetingBuilder.getNames()) {
                        if (info1.getTargetingKey().equalsIgnoreCase(info2.getTargetingKey())) {
                            found = true;
                        }
                    }

                    if (!found && info1.getData().size() > 0) {
                        targetingBuilder.getNames().add(info1);
                    }
                }
            } else {
                // With nothing stored, the input is taken as is, including entries with empty data
                // and duplicate keys.
                targetingBuilder = nameLists;
            }

            // An empty merge result is stored as "" so that later reads see "nothing stored".
            if (targetingBuilder == null || targetingBuilder.getNames().size() == 0) {
                this.nameLists = null;
            } else {
                this.nameLists = targetingBuilder;
            }

            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            if (this.nameLists != null) {
                edit.putString("targetingNameLists", String.valueOf(NamelistParser.toJson(this.nameLists)));
            } else {
                edit.putString("targetingNameLists", "");
            }
            edit.commit();
        }
    }

    /**
     * Get the name lists that have been set by setNameLists
     *
     * @return stored name lists, or null when none are stored
     */
    public NamelistParser getNameLists() {
        synchronized (nameListsLock) {
            if (nameLists == null) {
                SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                try {
                    String json = pref.getString("targetingNameLists", "");
                    if (!json.isEmpty()) {
                        nameLists = NamelistParser.fromJson(new JSONObject(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    nameLists = null;
                }
            }
        }

        return nameLists;
    }

    public List<String> buildTargetingParams() {
        // The result is a flat list of alternating keys and values. It is the same field on every
        // call, so a later call overwrites a list returned earlier.
        targetingParams.clear();

        int appVersion = 0;
        try {
            // If the package lookup fails, version 0 is sent.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionSdkInt = Integer.toString(appVersion);
        targetingParams.add("client_ver");
        targetingParams.add(versionSdkInt);

        int sdkVer = 0;

        String versionString = CalldoradoManager.getInstance(context).getSdkVersion();

        // The dot is escaped because split takes a regex, and an unescaped "." would match every
        // character.
        String[] versionSplit = versionString.split("\\" + ".");

        if (versionSplit != null && versionSplit.length == 3) {
            // "4.2.15" gives 4000 + 200 + 15 = 4215. Versions without exactly three parts give 0,
            // and a non-numeric part throws NumberFormatException.
            sdkVer =    Integer.parseInt(versionSplit[0]) * 1000 +
                    Integer.parseInt(versionSplit[1]) * 100 +
                    Integer.parseInt(versionSplit[2])* 1;
        }

        String cdoVer = Integer.toString(sdkVer);
        targetingParams.add("cdo_ver");
        targetingParams.add(cdoVer);

        String ch = getCountryCode();
        String ph = getPhoneNumber();



        if (ch != null) {
            // The country code is matched against rules of type "name".
            List<TargetingInfo> countryGroups = matchRules(ch, "name");
            if (!countryGroups.isEmpty()) {
                for (TargetingInfo info : countryGroups) {
                    if (info.getName() != null && info.getVersion() != null) {
                        String name = info.getName();
                        String version = info.getVersion();
                        targetingParams.add(name);
                        targetingParams.add(version);
                    }
                }
            }
        }

        if (ph != null) {
            List<TargetingInfo> phoneGroups = matchRules(ph, "phone");
            if (!phoneGroups.isEmpty()) {
                for (TargetingInfo info : phoneGroups) {
                    if (info.getName() != null && info.getVersion() != null) {
                        String name = info.getName();
                        String version = info.getVersion();
                        targetingParams.add(name);
                        targetingParams.add(version);
                    }
                }
            }
        }

        ArrayList<String> smsList = getSmsList();

        for (String sender: smsList) {
            ArrayList<TargetingInfo> smsGroups = matchRules(sender, "sms");
            for (TargetingInfo info : smsGroups) {
                if (info.getName() != null && info.getVersion() != null) {
                    String name = info.getName();
                    String version = info.getVersion();
                    targetingParams.add(name);
                    targetingParams.add(version);
                }
            }

        }

        if (phoneNumber != null) {
            targetingParams.add("ph_no");
            targetingParams.add(phoneNumber);
        }


        // "nonetwork" is sent on this request and cleared only if the device is connected now, so
        // it keeps being sent while offline.
        if (CalldoradoManager.getInstance(context).getClientConfig().hasNoNetworkFlag()) {

            targetingParams.add("nonetwork");
            targetingParams.add("true");
            NetworkInfo.State s = ViewUtils.getNetworkState(context);
            if (s != null && s.equals(NetworkInfo.State.CONNECTED)) {
                CalldoradoManager.getInstance(context).getClientConfig().clearNoNetworkFlag();
            }
        }
        Long timeSpent = CalldoradoManager.getInstance(context).getCallState().getCallDuration();
        Logger.debug(TAG, "call Lenght = " + timeSpent);

        if (timeSpent != 0) {
            // Integer division by 60: 125 gives "2", and any value from 1 to 59 gives "0".
            int minutes = (int)(timeSpent / Long.valueOf(60));


            targetingParams.add("duration");
            targetingParams.add(Integer.toString(minutes));

        }

        // Only one source is appended: the current targeting when the single-target flag is set,
        // otherwise the historic targeting.
        if (isSingleTargetAvailable()) {
            if (getCurrentTargeting() != null) {
                targetingParams.addAll(getCurrentTargeting().getTargetingParams());
            }

        } else {
            if (getHistoric() != null) {
                targetingParams.addAll(getHistoric().getTargetingParams());
            }
        }

        Logger.debug("TARGET",targetingParams.toString());

        return targetingParams;

    }




    /**
     * Collect the stored targeting infos of the given type whose data patterns match the value.
     * A leading or trailing '*' in a pattern acts as a wildcard.
     *
     * @param value value to match; phone and sms values are stripped of separators first
     * @param type  targeting info type to consider
     */
    public ArrayList matchRules(String value, String type) {
        // Returns TargetingInfo objects of the given type (case-insensitive) with at least one
        // matching pattern. Each is added once, however many of its patterns match. value must not
        // be null.
        List<TargetingInfo> targetingInfos = new ArrayList<>();
        NamelistParser nameListParser = getNameLists();
        if (nameListParser != null) {
            for (TargetingInfo info : nameListParser.getNames()) {
                if (info != null && info.getType() != null && info.getType().equalsIgnoreCase(type)) {
                    targetingInfos.add(info);
                }
            }
        }

        ArrayList retVal = new ArrayList();
        if (type.equalsIgnoreCase("phone") || type.equalsIgnoreCase("sms")) {
            // Uses the same stripping as setPhoneNumber, so stored numbers and rule values compare
            // alike.
            value = value.trim().replace(" ", "").replace(".", "").replace("/","")
                    .replace("-", "").replace("(", "").replace(")", "");

        }
        for (TargetingInfo info : targetingInfos) {
            boolean matchFound = false;
            for (String rule2Data : info.getData()) {

                    // Patterns are lower-cased, so matching is case-insensitive. "*44*" means
                    // contains, "*44" ends with, "44*" starts with, and no star means equal. Every
                    // star is removed, including inner ones.
                    rule2Data = rule2Data.toLowerCase();
                    if (rule2Data.startsWith("*")) {
                        if (rule2Data.endsWith("*")) {
                            rule2Data = rule2Data.replace("*", "");
                            if (value.toLowerCase().contains(rule2Data)) {
                                matchFound = true;
                            }
                        } else {
                            rule2Data = rule2Data.replace("*", "");
                            if (value.toLowerCase().endsWith(rule2Data)) {
                                matchFound = true;
                            }
                        }
                    } else if (rule2Data.endsWith("*")) {
                        rule2Data = rule2Data.replace("*", "");
                        if (value.toLowerCase().startsWith(rule2Data)) {
                            matchFound = true;
                        }
                    } else {
                        if (value.equalsIgnoreCase(rule2Data)) {
                            matchFound = true;
                        }
                    }
            }
            if (matchFound) {
                retVal.add(info);
            }
        }

        return retVal;
    }

    /**
     * Set and persist the user targeting
     *
     * @param userTargeting user targeting, or null to clear it
     */
    public void setUserTargeting(ContactInfo userTargeting) {
        synchronized (userLock) {

            this.userTargeting = userTargeting;

            Logger.debug("Targeting", "Set Usertargeting: " + ContactInfo.toJson(userTargeting));

            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            if (this.userTargeting != null) {
                edit.putString("userTargeting", String.valueOf(ContactInfo.toJson(userTargeting)));
            } else {
                edit.putString("userTargeting", "");
            }

            edit.commit();
        }
    }


    public void saveTargeting(ContactInfo userTargetingNew, String name) {
        // prefsLock is reentrant, so the nested loadTargeting call can take it again.
        synchronized (prefsLock) {
            ContactInfo userTargetingOld = null;
            ContactInfo userTargetingCurrent = null;
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();

            if (userTargetingNew != null) {
                // "allInOne" is merged with an empty record, so it is overwritten instead of
                // combined with what was stored. Other names merge the new data over the stored
                // record. name must not be null.
                if (name.equals("allInOne")) {
                    userTargetingCurrent = ContactInfo.merge(userTargetingNew, new ContactInfo());
                } else {
                    userTargetingOld = loadTargeting(name);
                    userTargetingCurrent = ContactInfo.merge(userTargetingNew, userTargetingOld);
                }
                edit.putString(name, String.valueOf(ContactInfo.toJson(userTargetingCurrent)));
            } else {
                // A null record clears the key, and the log below then shows the JSON for null.
                edit.putString(name, "");
            }
            edit.commit();

            Logger.debug("Targeting", "setting targeting from " + name + ": " + ContactInfo.toJson(userTargetingCurrent));
        }
    }


    public ContactInfo loadTargeting(String name) {
        synchronized (prefsLock) {
            ContactInfo userTargeting = null;
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            try {
                // name is used directly as the key in the same file, so it shares keys such as
                // "targetingCurrent".
                String json = pref.getString(name, "");
                if (!json.isEmpty()) {
                    JSONObject targetingObject = new JSONObject(json);
                    Logger.debug("Targeting", "getting targeting from " + name + ": " + targetingObject);
                    userTargeting = ContactInfo.fromJson(targetingObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userTargeting;
        }
    }

    /** The id of the historic targeting that the config request sends ("taid"). */
    public String getTaid() {
        return getHistoricId();
    }

    public NamelistParser getNameList() {
        return getNameLists();
    }

    /** The contact data stored for the source ("allInOne" is the merged record), or null. */
    public ContactInfo findContact(String name) {
        return loadTargeting(name);
    }

    public ContactInfo getProfile(String name) {
        return loadTargeting(name);
    }

    public void saveContact(ContactInfo contactInfo, String name) {
        saveTargeting(contactInfo, name);
    }

    /** The targeting of an ad request: alternating keys and values. */
    public List<String> getValues() {
        return buildTargetingParams();
    }

    /** Every profile of an interstitial zone was tried and none loaded. */
    public void onNoAdLoaded() {
        Logger.debug(TAG, "no interstitial loaded");
    }
}
