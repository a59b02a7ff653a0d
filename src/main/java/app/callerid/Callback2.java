/*
 * Callback that signals a result with no arguments and no return value.
 */
package app.callerid;

public interface Callback2 {
    void onResult();
}
