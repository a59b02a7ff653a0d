package me.lannolix.client.task;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.RegistrationResponse;

/**
 * Streams the phone book after the device has registered: the registration task run with true.
 */
public class ProcessStreamingTask extends ProcessRegistrationTask {

    public ProcessStreamingTask(AsyncTaskListener<RegistrationResponse> listener) {
        super(listener);
    }
}
