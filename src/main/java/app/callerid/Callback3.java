package app.callerid;

/**
 * Callback interface
 */
public interface Callback3 {
    /**
     * Called with no arguments and no result; implementers carry any state they need.
     */
    void execute();
}
