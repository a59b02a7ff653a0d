package com.calldorado.android.blocking;

import android.database.Cursor;
import android.provider.ContactsContract;

import app.callerid.LocalizedStrings2;
import app.callerid.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "From contacts" of the block screen: the phone book's numbers by name, each with a checkbox that
 * blocks or unblocks it; CallLogAdapter stores them as contacts.
 */
public class AddFromContactsActivity extends AddFromCallLogActivity {

    @Override
    protected String getTitleText() {
        return LocalizedStrings2.getInstance(this).blockContactsFromContacts;
    }

    @Override
    protected List<CallLogObject> loadNumbers() {
        List<CallLogObject> numbers = new ArrayList<CallLogObject>();
        try {
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(1);
                    // A contact without a name shows its number as the name. Every contact gets
                    // type 0.
                    CallLogObject contact = new CallLogObject(cursor.getString(0) != null ? cursor.getString(0) : number, 0, number);
                    // Rows without a number are left out, and duplicates are decided by
                    // CallLogObject.equals.
                    if (number != null && !numbers.contains(contact)) {
                        numbers.add(contact);
                    }
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            Logger.error("AddFromContactsActivity", "no permission to read the contacts: " + e.getMessage());
        }
        // The query names no order, so the list is sorted by name here.
        Collections.sort(numbers, CallLogObject.nameComparator);
        return numbers;
    }
}
