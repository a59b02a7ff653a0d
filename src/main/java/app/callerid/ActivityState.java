package app.callerid;

/**
 * How many of the SDK's screens are open, so that a manual search does not start a second
 * caller-ID screen over an open one.
 */
public class ActivityState {

    private int openCount;

    public synchronized int getOpenCount() {
        return openCount;
    }

    public synchronized void onActivityOpened() {
        openCount++;
    }

    public synchronized void onActivityClosed() {
        // Never goes below zero: a close without a matching open leaves the count at 0.
        if (openCount > 0) {
            openCount--;
        }
    }
}
