package me.lannolix.client.framework;

import android.os.AsyncTask;

/**
 * Runs tasks on AsyncTask's thread pool, so they run beside each other rather than one after
 * another.
 */
public final class AsyncTaskExecutor {

    private AsyncTaskExecutor() {
    }

    @SafeVarargs
    public static <P> void executeConcurrently(AsyncTask<P, ?, ?> task, P... params) {
        // THREAD_POOL_EXECUTOR rather than execute(), whose default executor runs tasks one at a
        // time.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
