package me.lannolix.client.task;

import android.os.AsyncTask;

import javax.inject.Inject;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.RegistrationRequest;
import me.lannolix.client.model.dto.RegistrationResponse;

/**
 * Registers the device with the app's server. Not written yet beyond what the app's graph and the
 * maintenance run need to compile: the registration comes with [A3].
 */
public class ProcessRegistrationTask extends AsyncTask<Boolean, Void, RegistrationResponse> {

    @Inject
    RegistrationRequest registrationRequest;

    private final AsyncTaskListener<RegistrationResponse> listener;

    public ProcessRegistrationTask(AsyncTaskListener<RegistrationResponse> listener) {
        this.listener = listener;
    }

    @Override
    protected RegistrationResponse doInBackground(Boolean... params) {
        throw new UnsupportedOperationException("the registration comes with [A3]");
    }
}
