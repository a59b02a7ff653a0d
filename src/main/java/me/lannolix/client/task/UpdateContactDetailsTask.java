/*
 * Sends a contact's edited details, with the current subscription id, to the server's
 * contact-update endpoint. It then reports the server's response message, or the error, to an
 * optional listener on the UI thread. doInBackground makes the network call and packs the outcome
 * into an ExecutionResult, which onPostExecute unpacks. SubmitContactBlockTask extends this class
 * and reuses its fields and onPostExecute.
 */
package me.lannolix.client.task;

import android.os.AsyncTask;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.framework.ExecutionResult;
import me.lannolix.client.framework.exeptions.ExecutionError;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.model.dto.ContactUpdateRequest;
import me.lannolix.client.networking.http.LannoLixHttpUrlConnectionWrapper;
import me.lannolix.client.utils.AppUtil;

public class UpdateContactDetailsTask extends AsyncTask<Boolean, Void, ExecutionResult<String>> {

    /**
     * May be null, in which case the outcome is dropped.
     */
    protected final AsyncTaskListener<String> listener;
    protected Contact contact;

    public UpdateContactDetailsTask(final Contact contact, final AsyncTaskListener<String> listener) {
        this.listener = listener;
        this.contact = contact;
    }

    @Override
    protected ExecutionResult<String> doInBackground(Boolean... params) {
        ExecutionResult<String> result = null;
        // A contact needs a positive id or a non-null phone to be sent; otherwise null is returned
        // and the listener is never called.
        if (contact != null && (contact.getContactId() > 0 || contact.getPhone() != null)) {
            result = new ExecutionResult<String>();
            AppUtil appUtil = AppUtil.getInstance();
            LannoLixHttpUrlConnectionWrapper urlConnection = null;
            try {
                urlConnection = LannoLixHttpUrlConnectionWrapper.lannoLixConnection("/stack/contact_update");
                urlConnection.writeAndClose(new ContactUpdateRequest(contact, appUtil.getSubscription().getId()));
                result.setResult(urlConnection.getResponseMessage());
            } catch (Exception e) {
                result.setError(ExecutionError.forError(e));
            } finally {
                // The connection is released whether or not writing or reading the response
                // failed.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ExecutionResult<String> result) {
        // result is null when there was no contact to send
        if (listener != null && result != null) {
            // An error takes precedence; onSuccess receives the response message only when no
            // error was set.
            if (result.getError() != null) {
                listener.onError(result.getError());
            } else {
                listener.onSuccess(result.getResult());
            }
        }
    }


}
