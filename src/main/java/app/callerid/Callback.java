/*
 * An action with no arguments and no result that callers implement and others run.
 */
package app.callerid;

public interface Callback {

    /**
     * Execute callback.
     */

    void execute();
}
