package me.lannolix.client.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;

import javax.inject.Inject;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.EnrichmentRequest;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.model.dto.RegistrationResponse;
import me.lannolix.client.networking.http.LannoLixHttpUrlConnectionWrapper;
import me.lannolix.client.networking.http.UrlConstants;
import me.lannolix.client.utils.AppUtil;

/**
 * Registers the device with the app's server: posts the registration request (phone book, accounts,
 * identity) to /stack/registration and answers the server's subscription. Run with true, it streams
 * the phone book of the registered subscription to /stack/registration_streaming instead. The
 * listener hears the outcome on the main thread.
 */
public class ProcessRegistrationTask extends AsyncTask<Boolean, Void, RegistrationResponse> {

    @Inject
    RegistrationRequest registrationRequest;

    private final AsyncTaskListener<RegistrationResponse> listener;

    private Exception error;

    public ProcessRegistrationTask(AsyncTaskListener<RegistrationResponse> listener) {
        this.listener = listener;
        LannoLixBaseApp.getGraph().inject(this);
    }

    @Override
    protected RegistrationResponse doInBackground(Boolean... params) {
        boolean streaming = params.length > 0 && params[0];
        LannoLixHttpUrlConnectionWrapper connection = null;
        try {
            connection = LannoLixHttpUrlConnectionWrapper.lannoLixConnection(
                    streaming ? UrlConstants.BASE_REGISTER_STREAM : UrlConstants.BASE_REGISTER_PATH);
            if (streaming) {
                connection.writeAndClose(new EnrichmentRequest(registrationRequest.getContacts(),
                        AppUtil.getInstance().getSubscription().getId()));
            } else {
                connection.writeAndClose(registrationRequest);
            }
            return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
                    RegistrationResponse.class);
        } catch (Exception e) {
            error = e;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(RegistrationResponse response) {
        if (response != null) {
            listener.onSuccess(response);
        } else {
            listener.onError(error);
        }
    }

    @Override
    protected void onCancelled() {
        listener.onCanceled();
    }
}
