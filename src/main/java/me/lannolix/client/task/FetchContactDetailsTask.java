package me.lannolix.client.task;

import com.google.gson.Gson;

import java.io.InputStreamReader;

import javax.inject.Inject;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.R;
import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.framework.ExecutionResult;
import me.lannolix.client.framework.exeptions.ExecutionError;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.model.dto.LookupRequest;
import me.lannolix.client.model.dto.LookupResponse;
import me.lannolix.client.model.dto.RegistrationResponse;
import me.lannolix.client.networking.http.LannoLixHttpUrlConnectionWrapper;
import me.lannolix.client.networking.http.UrlConstants;
import me.lannolix.client.service.WatchDog;
import me.lannolix.client.utils.AppUtil;

/**
 * Looks a number up on the app's server (/stack/lookup), within the lookup quota WatchDog keeps: with
 * the quota spent no lookup is sent. A device that has not registered yet sends its registration with
 * the lookup and stores the subscription the server answers. The listener hears the contact found on
 * the main thread, or an error: null when the server knows no contact for the number.
 */
public class FetchContactDetailsTask extends AbstractAsyncTask<Boolean, Void, ExecutionResult<Contact>> {

    @Inject
    WatchDog watchDog;

    private final String phone;
    private final int source;
    private final int direction;
    private final AsyncTaskListener<Contact> listener;

    public FetchContactDetailsTask(String phone, int source, int direction, AsyncTaskListener<Contact> listener) {
        this.phone = phone;
        this.source = source;
        this.direction = direction;
        this.listener = listener;
        LannoLixBaseApp.getGraph().inject(this);
    }

    @Override
    protected ExecutionResult<Contact> doInBackground(Boolean... params) {
        ExecutionResult<Contact> result = new ExecutionResult<>();
        if (!watchDog.isLookupQuotaOk()) {
            watchDog.returnUnusedLookup();
            result.setError(new ExecutionError(getContext().getString(R.string.contact_info_error_lookup_try_later)));
            return result;
        }
        AppUtil appUtil = AppUtil.getInstance();
        LookupRequest request = new LookupRequest(appUtil.getSubscription().getId(), phone, source, direction);
        if (!appUtil.isAlreadyRegistered()) {
            request.setRegistrationRequest(LannoLixBaseApp.getInstance().getApi().getRegistrationRequest());
        }
        LannoLixHttpUrlConnectionWrapper connection = null;
        try {
            connection = LannoLixHttpUrlConnectionWrapper.lannoLixConnection(UrlConstants.BASE_LOOKUP_PATH);
            connection.writeAndClose(request);
            LookupResponse response = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
                    LookupResponse.class);
            RegistrationResponse registration = response.getRegistrationResponse();
            if (registration != null) {
                appUtil.updateSubscription(registration.getSubscriptionId(), registration.getPeerHost(),
                        registration.getLookupPerMinuteLimit());
            }
            result.setResult(response.getContact());
        } catch (Exception e) {
            result.setError(ExecutionError.forError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ExecutionResult<Contact> result) {
        if (result.getResult() != null) {
            listener.onSuccess(result.getResult());
        } else {
            listener.onError(result.getError());
        }
    }
}
