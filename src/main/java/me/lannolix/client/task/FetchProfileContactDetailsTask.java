package me.lannolix.client.task;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.Contact;

/**
 * The lookup of the contact screen. Not written yet beyond what the app's graph needs to compile:
 * it comes with [A6].
 */
public abstract class FetchProfileContactDetailsTask extends FetchContactDetailsTask {

    protected FetchProfileContactDetailsTask(String phone, int source, int direction, AsyncTaskListener<Contact> listener) {
        super(phone, source, direction, listener);
    }
}
