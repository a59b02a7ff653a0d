/*
 * Sends a block request for a contact to the server. It reuses UpdateContactDetailsTask's contact
 * check and listener delivery, but posts to the contact-block endpoint and adds a reason.
 */
package me.lannolix.client.task;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.framework.ExecutionResult;
import me.lannolix.client.framework.exeptions.ExecutionError;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.model.dto.ContactBlockRequest;
import me.lannolix.client.networking.http.LannoLixHttpUrlConnectionWrapper;
import me.lannolix.client.utils.AppUtil;

public class SubmitContactBlockTask extends UpdateContactDetailsTask {


	private String reason;

	/**
	 * reason is sent in the request body together with the contact and the subscription id.
	 */
	public SubmitContactBlockTask(final Contact contact, final AsyncTaskListener<String> listener, String reason) {
		super(contact, listener);
		this.reason = reason;
	}

	@Override
	protected ExecutionResult<String> doInBackground(Boolean... params) {
		ExecutionResult<String> result = null;
		// Same guard as the parent: unless the contact has a positive id or a phone, result stays
		// null and onPostExecute reports nothing.
		if (contact != null && (contact.getContactId() > 0 || contact.getPhone() != null)) {
			result = new ExecutionResult<String>();
			AppUtil appUtil = AppUtil.getInstance();
			LannoLixHttpUrlConnectionWrapper urlConnection = null;
			try {
				urlConnection = LannoLixHttpUrlConnectionWrapper.lannoLixConnection("/stack/contact_block");
				urlConnection.writeAndClose(new ContactBlockRequest(contact, appUtil.getSubscription().getId(), reason));
				result.setResult(urlConnection.getResponseMessage());
			} catch (Exception e) {
				result.setError(ExecutionError.forError(e));
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		}
		return result;
	}
}
