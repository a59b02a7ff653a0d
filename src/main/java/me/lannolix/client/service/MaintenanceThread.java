/*
 * Runnable that reposts itself on the given Handler every 60 seconds until registration, streaming
 * and GCM registration sending all count as done. Registration starts ProcessRegistrationTask only
 * when READ_PHONE_STATE is granted, and streaming starts only after registration completes. The
 * listener classes update the running and completed flags: running flags stop a second task from
 * starting while one is in flight, and error or cancel clear them so the next run retries. The GCM
 * step counts as done whenever the shouldSendGcmReg property is false.
 */
package me.lannolix.client.service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import me.lannolix.client.framework.AsyncTaskExecutor;
import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.dto.RegistrationResponse;
import me.lannolix.client.task.ProcessRegistrationTask;
import me.lannolix.client.task.ProcessStreamingTask;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

public class MaintenanceThread implements Runnable {
    private final Handler handler;
    private AppUtil appUtil = AppUtil.getInstance();
    private boolean completed = false;
    private boolean registration_running = false;
    private boolean registration_completed = false;
    private boolean streaming_running = false;
    private boolean streaming_completed = false;
    private boolean gcmsendregistration_running = false;

    public MaintenanceThread(Handler handler) {
        this.handler = handler;
        // An app that is already registered also counts streaming as done, so neither task starts.
        registration_completed = appUtil.isAlreadyRegistered();
        streaming_completed = registration_completed;
    }

    @Override
    public void run() {
        L.d("running maintenance process");
        boolean gcmsendregistration_completed;

        // A false property means the GCM step is treated as complete on this run.
        if (!appUtil.getBooleanProperty("shouldSendGcmReg")) { // if the gcm has been sent successfully, no need to run
            gcmsendregistration_completed = true;
        } else {
            gcmsendregistration_completed = false;
        }
        completed = registration_completed && streaming_completed && gcmsendregistration_completed;
        if (completed) {
            // Drops any pending repost of this runnable so the loop ends.
            handler.removeCallbacks(this);
            L.i("nothing to do. finishing");
        } else {
            if (!registration_completed && !registration_running) {
                // Checked again because registration may have been recorded since construction.
                if (appUtil.isAlreadyRegistered()) {
                    registration_completed = true;
                } else {
                    // Without the permission nothing starts, and the check repeats on the next
                    // run.
                    if (ContextCompat.checkSelfPermission(AppUtil.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        AsyncTaskExecutor.executeConcurrently(new ProcessRegistrationTask(new RegistrationResponseListener()), false);
                        registration_running = true;
                    }
                }
            }
            // Runs in the same pass as registration only if registration was already complete.
            if (registration_completed && !streaming_completed && !streaming_running) {
                AsyncTaskExecutor.executeConcurrently(new ProcessStreamingTask(new StreamingResponceListener()), true);
                streaming_running = true;
            }
            // Reposts every 60 seconds, including while tasks are still running.
            handler.postDelayed(this, 60000L);
        }
    }

    private class RegistrationResponseListener implements AsyncTaskListener<RegistrationResponse> {
        @Override
        public void onCanceled() {
            L.i("registration task cancelled, and will be rescheduled");
            // A cancel is handled like an error without a throwable, so registration is retried on
            // a later run.
            onError(null);
        }

        @Override
        public void onError(Throwable throwable) {
            registration_running = false;
            if (throwable != null)
                L.w(throwable);
        }

        @Override
        public void onSuccess(RegistrationResponse registrationResponse) {
            // The subscription id, peer host and lookup limit are stored before the step is marked
            // complete.
            appUtil.updateSubscription(registrationResponse.getSubscriptionId(),
                    registrationResponse.getPeerHost(),
                    registrationResponse.getLookupPerMinuteLimit());
            registration_running = false;
            registration_completed = true;
        }
    }

    private class StreamingResponceListener implements AsyncTaskListener<RegistrationResponse> {
        @Override
        public void onCanceled() {
            onError(null);
        }

        @Override
        public void onError(Throwable throwable) {
            streaming_running = false;
            if (throwable != null)
                L.w(throwable);
        }

        @Override
        public void onSuccess(RegistrationResponse registrationResponse) {
            // Success marks streaming complete, so it never starts again.
            streaming_running = false;
            streaming_completed = true;
        }
    }

    private class SendGcmRegistrationResponceListener implements AsyncTaskListener<Boolean> {
        @Override
        public void onCanceled() {
            onError(null);
        }

        @Override
        public void onError(Throwable throwable) {
            gcmsendregistration_running = false;
            if (throwable != null) {
                L.w(throwable);
            }
        }

        @Override
        public void onSuccess(Boolean registrationResponse) {
            gcmsendregistration_running = false;
            // Clearing the property makes later runs treat the GCM step as done.
            appUtil.saveBooleanProperty("shouldSendGcmReg", false);
        }
    }
}
