/*
 * Waits on an AsyncTask background thread until ViewUtils reports a network connection or the task
 * is cancelled. It sleeps between checks with a delay that starts at 100 ms and doubles. The
 * boolean outcome is handed to the listener at most once, on the main thread, through
 * onPostExecute.
 */
package app.callerid;

import android.content.Context;
import android.os.AsyncTask;

import com.calldorado.android.ad.AdLoadingService;

public class NetworkPollTask extends AsyncTask {
    private static final String TAG = NetworkPollTask.class.getSimpleName();

    private NetworkPollListener listener;
    private Context context;
    private boolean networkConnected = false;
    private long sleepMs = 100;
    /**
     * Doubling stops only once sleepMs is already at or above this value: 100 ms doubles through
     * 819,200 ms (100 × 2^13), which is still below the limit, so it reaches 1,638,400 ms and then
     * stays there.
     */
    private final long maxSleepMs = 1024000;
    private boolean callbackSent = false;

    /**
     * The same AdLoadingService instance type is used both as the Context for connectivity checks
     * and as the listener.
     */
    public NetworkPollTask(AdLoadingService service, AdLoadingService listener) {
        this.context = service;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The Boolean returned here reaches onPostExecute; AsyncTask skips onPostExecute for a
        // cancelled task.
        return waitForNetwork();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Boolean)result);
    }

    /**
     * Returns false if the task is cancelled before a connection is seen. An interrupted sleep
     * clears the interrupt flag and the loop simply polls again.
     */
    protected Boolean waitForNetwork() {
        while(!networkConnected && !isCancelled()) {
            try {
                Logger.d(TAG, "Polling network - isNetworkConnected="+networkConnected);
                if(!ViewUtils.isNetworkConnected(context)) {
                    Logger.i(TAG, "SleepTime="+sleepMs);
                    Thread.sleep(sleepMs);

                    // Increase exponentially in ms
                    if (sleepMs < maxSleepMs) {
                        sleepMs = sleepMs * 2;
                        Logger.i(TAG, "Increasing sleeptime exponentially");
                    }
                } else {
                    networkConnected = true;
                    Logger.d(TAG, "Polling network - isNetworkConnected="+networkConnected);
                }
            } catch (InterruptedException e) {
                Thread.interrupted();
            }
        }
        return networkConnected;
    }

    /**
     * callbackSent limits the listener to one call per task instance, even if deliverResult is
     * called again.
     */
    protected void deliverResult(Boolean success) {
        this.networkConnected = success;
        Logger.i(TAG, "Post Execute - Network connected? " +networkConnected);
        if(listener != null && !callbackSent) {
            callbackSent = true;
            listener.onNetworkPolled(networkConnected);
        }
    }
}
