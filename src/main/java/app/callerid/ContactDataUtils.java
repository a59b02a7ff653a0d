package app.callerid;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ContactDataUtils {

    //retrieve data from provider by key
    private static ContactInfo getProviderData(Context context, String key) {
        // Gives back the stored record for key, or a fresh ContactInfo when there is no contact
        // store or no match, so callers can read fields without null checks on the record;
        // TextUtils.isEmpty also treats a null field as empty.
        ContactInfo mContactInfo;
        if (CalldoradoManager.getInstance(context).getContactStore() != null) {
            mContactInfo = CalldoradoManager.getInstance(context).getContactStore().findContact(key);
            if (mContactInfo != null) {
                return mContactInfo;
            }
        }
        return new ContactInfo();
    }

    /**
     * Runs AdProfileType.init with the application context before reading the location. Returns
     * null when no location is stored; otherwise returns a new Location with an empty provider
     * name, the same latitude and longitude, and a fixed accuracy of 100 metres.
     */
    public static Location getLastLocation(Context context) {
        AdProfileType.init(context.getApplicationContext());
        Location saveLocation;
        if (AdProfileType.getLocation() != null) {
            saveLocation = new Location("");
            saveLocation.setLatitude(AdProfileType.getLocation().getLatitude());
            saveLocation.setLongitude(AdProfileType.getLocation().getLongitude());
            saveLocation.setAccuracy(100);
            return saveLocation;
        }
        return null;
    }

    /**
     * Returns true for the first provider in priority order whose record marks a parent, and false
     * when the list is null or empty or no provider qualifies.
     */
    public static boolean isParent(Context context) {
        ContactInfo contactInfo;

        final String priorivyList = CalldoradoManager.getInstance(context).getSettings().getPriorityList();


        //first check if list is empty
        if (priorivyList == null || priorivyList.split(",") == null || TextUtils.isEmpty(priorivyList)) {
            return false;
        }

        //iterate through the list and retrieve data
        for (int i = 0; i < priorivyList.split(",").length; i++) {
            // The list is split again on each pass, and keys are not trimmed, so in "p1, p3" the
            // second key is " p3" and does not match "p3".
            String key = priorivyList.split(",")[i];
            contactInfo = getProviderData(context, key);

            // For "p3", only an age strictly above 70 counts: "71" gives true, "70" does not. A
            // non-numeric age is logged and the loop moves to the next key. A "p3" record with an
            // age never has its relationship checked; one with an empty age falls through to the
            // relationship check.
            if (key.equals("p3") && !TextUtils.isEmpty(contactInfo.age)){
                try {
                    if (Integer.parseInt(contactInfo.age) > 70) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (!TextUtils.isEmpty(contactInfo.relationship) && contactInfo.relationship.equals("parent")){
                return true;
            }
        }
        return false;

    }

    /**
     * Returns "married", "single" or null, taken from the first provider in priority order that
     * settles the question.
     */
    public static String getMaritalStatus(Context context) {
        ContactInfo contactInfo;

        final String priorivyList = CalldoradoManager.getInstance(context).getSettings().getPriorityList();


        //first check if list is empty
        if (priorivyList == null || priorivyList.split(",") == null || TextUtils.isEmpty(priorivyList)) {
            return null;
        }

        //iterate through the list and retrieve data
        for (int i = 0; i < priorivyList.split(",").length; i++) {
            String key = priorivyList.split(",")[i];
            contactInfo = getProviderData(context, key);

            // For "p3", a score above 70 means married and a score below 30 means single. Scores
            // from 30 to 70 inclusive decide nothing, so the loop goes on: "85" gives married,
            // "50" moves to the next key. A non-numeric score is logged and skipped.
            if (key.equals("p3") && !TextUtils.isEmpty(contactInfo.maritalScore)){
                try {
                    int maritalScore = Integer.parseInt(contactInfo.maritalScore);
                    if (maritalScore > 70){
                        return "married";
                    } else if (maritalScore < 30){
                        return "single";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (!TextUtils.isEmpty(contactInfo.maritalStatus)){

                // Other providers count only when the exact lower-case value is "married" or
                // "single"; any other value leaves the question open.
                if (contactInfo.maritalStatus.equals("married")){
                    return "married";

                } else if (contactInfo.maritalStatus.equals("single")){
                    return "single";

                }
            }
        }

        return null;
    }

    //used to calculate age based on the birth-date object
    public static int getAge(Calendar birthDate) {
        // Returns -1 for a null birth date. Otherwise it subtracts the years and removes one if
        // this year's birthday has not come yet: for a birth month index of 8 and a current month
        // index of 2, 24 years apart, the result is 23. On the birthday itself nothing is
        // subtracted, since the day must be greater to remove a year.
        int age = -1;
        if (birthDate != null) {
            int now = Calendar.getInstance().get(Calendar.YEAR);
            age = now - birthDate.get(Calendar.YEAR);
            Calendar checkDate = Calendar.getInstance();

            if (birthDate.get(Calendar.MONTH) > checkDate.get(Calendar.MONTH) ||
                    (birthDate.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH)
                            && birthDate.get(Calendar.DATE) > checkDate.get(Calendar.DATE))) {
                age--;
            }
        }
        return age;
    }

    public static Calendar parseBirthDate (String birthDateString){
        // Expects year-month-day with dashes. SimpleDateFormat is lenient by default, so
        // out-of-range months or days roll over instead of failing. Null input returns null; text
        // that fails to parse is logged and also gives null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date birthDate;
        try {
            if (birthDateString != null) {
                birthDate = sdf.parse(birthDateString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(birthDate);
                return calendar;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    //used to merge contact data based on the priority list
    public static void mergeProviderData(Context context) {
        // Earlier providers in the list win: a field is copied from a later provider only while it
        // is still empty. With "p1,p2,p3", if p1 has no email and p2 and p3 both do, p2's email is
        // kept and p3's is ignored.
        ContactInfo aioContactInfo;
        final String priorivyList = CalldoradoManager.getInstance(context).getSettings().getPriorityList();

        //first check if list is empty
        if (priorivyList == null || priorivyList.split(",") == null || TextUtils.isEmpty(priorivyList)) {
            // With no priority list, null is saved under "allInOne". This call uses the contact
            // store without the null check that getProviderData makes.
            CalldoradoManager.getInstance(context).getContactStore().saveContact(null, "allInOne");
            return;
        }
        // The first key's record is the base, and its non-empty fields are never overwritten.
        aioContactInfo = getProviderData(context, priorivyList.split(",")[0]);

        //iterate through the list to retrieve the data and merge it with the aioContactInfo
        for (int i = 1; i < priorivyList.split(",").length; i++) {
            ContactInfo tempContact = getProviderData(context, priorivyList.split(",")[i]);

            if (TextUtils.isEmpty(aioContactInfo.firstName)) {
                aioContactInfo.firstName = tempContact.firstName;
            }
            if (TextUtils.isEmpty(aioContactInfo.lastName)) {
                aioContactInfo.lastName = tempContact.lastName;
            }
            if (TextUtils.isEmpty(aioContactInfo.email)) {
                aioContactInfo.email = tempContact.email;
            }
            if (TextUtils.isEmpty(aioContactInfo.phone)) {
                aioContactInfo.phone = tempContact.phone;
            }
            if (TextUtils.isEmpty(aioContactInfo.address)) {
                aioContactInfo.address = tempContact.address;
            }
            if (TextUtils.isEmpty(aioContactInfo.maritalStatus)) {
                aioContactInfo.maritalStatus = tempContact.maritalStatus;
            }
            if (TextUtils.isEmpty(aioContactInfo.maritalScore)) {
                aioContactInfo.maritalScore = tempContact.maritalScore;
            }
            if (TextUtils.isEmpty(aioContactInfo.relationship)) {
                aioContactInfo.relationship = tempContact.relationship;
            }
            if (TextUtils.isEmpty(aioContactInfo.age)) {
                aioContactInfo.age = tempContact.age;
            }
            if (TextUtils.isEmpty(aioContactInfo.city)) {
                aioContactInfo.city = tempContact.city;
            }
            if (TextUtils.isEmpty(aioContactInfo.zip)) {
                aioContactInfo.zip = tempContact.zip;
            }
            if (TextUtils.isEmpty(aioContactInfo.country)) {
                aioContactInfo.country = tempContact.country;
            }
            if (TextUtils.isEmpty(aioContactInfo.company)) {
                aioContactInfo.company = tempContact.company;
            }
            if (TextUtils.isEmpty(aioContactInfo.jobTitle)) {
                aioContactInfo.jobTitle = tempContact.jobTitle;
            }
            if (TextUtils.isEmpty(aioContactInfo.website)) {
                aioContactInfo.website = tempContact.website;
            }
            if (TextUtils.isEmpty(aioContactInfo.notes)) {
                aioContactInfo.notes = tempContact.notes;
            }
            if (TextUtils.isEmpty(aioContactInfo.photoUri)) {
                aioContactInfo.photoUri = tempContact.photoUri;
            }
            if (TextUtils.isEmpty(aioContactInfo.birthDate)) {
                aioContactInfo.birthDate = tempContact.birthDate;
            }
            if (TextUtils.isEmpty(aioContactInfo.nickname)) {
                aioContactInfo.nickname = tempContact.nickname;
            }
        }

        // The merged record is saved under the fixed key "allInOne", replacing what was stored
        // there before.
        CalldoradoManager.getInstance(context).getContactStore().saveContact(aioContactInfo, "allInOne");
    }

}
