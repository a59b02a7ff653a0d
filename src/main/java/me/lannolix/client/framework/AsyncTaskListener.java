package me.lannolix.client.framework;

/**
 * The outcome of an asynchronous task, delivered on the main thread.
 */
public interface AsyncTaskListener<T> {

    void onCanceled();

    /**
     * The throwable may be null: CallReceiverSharedContext forwards a cancel as onError(null).
     */
    void onError(Throwable throwable);

    void onSuccess(T result);
}
