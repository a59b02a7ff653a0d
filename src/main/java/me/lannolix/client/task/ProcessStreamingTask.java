package me.lannolix.client.task;

import android.os.AsyncTask;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.RegistrationResponse;

/**
 * Streams the registration data after the device has registered. Not written yet beyond what the
 * maintenance run needs to compile: it comes with [A3].
 */
public class ProcessStreamingTask extends AsyncTask<Boolean, Void, RegistrationResponse> {

    private final AsyncTaskListener<RegistrationResponse> listener;

    public ProcessStreamingTask(AsyncTaskListener<RegistrationResponse> listener) {
        this.listener = listener;
    }

    @Override
    protected RegistrationResponse doInBackground(Boolean... params) {
        throw new UnsupportedOperationException("the streaming comes with [A3]");
    }
}
