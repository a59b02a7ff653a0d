/*
 * Background task that holds a task type (FIND_PHONE, GET_CONTACT or SAVE_CONTACT), a contact and
 * a completion listener. doInBackground returns null.
 */
package com.calldorado.android.contact;

import android.os.AsyncTask;

public class ContactFetcher extends AsyncTask<Object, Object, Object> {

    private ContactApi contact;
    private ContactListener contactListener;
    private int taskType;
    public final int FIND_PHONE = 0;
    public final int GET_CONTACT = 1;
    public final int SAVE_CONTACT = 2;

    public interface ContactListener {
        void onDone();
    }

    public ContactFetcher(int taskType, ContactApi contact, ContactListener listener) {
        this.taskType = taskType;
        this.contact = contact;
        contactListener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return null;
    }
}
