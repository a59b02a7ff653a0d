package me.lannolix.client.framework;

import me.lannolix.client.framework.exeptions.ExecutionError;

/**
 * What a background task hands to its main-thread part: its result, or the error that stopped it.
 */
public class ExecutionResult<T> {

    /**
     * Both fields start null and nothing stops both being set; a null result alone does not mean
     * failure.
     */
    private T result;

    private ExecutionError error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ExecutionError getError() {
        return error;
    }

    public void setError(ExecutionError error) {
        this.error = error;
    }
}
