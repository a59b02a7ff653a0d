package me.lannolix.client.framework.exeptions;

/**
 * Why a background task failed, told to its listener.
 */
public class ExecutionError extends Exception {

    public ExecutionError(String message) {
        super(message);
    }

    private ExecutionError(Throwable cause) {
        // Takes the cause's message as its own; a null cause throws NullPointerException here.
        super(cause.getMessage(), cause);
    }

    public static ExecutionError forError(Throwable cause) {
        return new ExecutionError(cause);
    }
}
