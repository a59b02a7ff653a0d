// Stand-in for Firebase JobDispatcher's trigger (com.firebase.jobdispatcher.Trigger); see FirebaseJobDispatcher.
package com.firebase.jobdispatcher;

public final class Trigger {

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /** Runs the job between windowStart and windowEnd seconds from now; this stand-in runs it at the start. */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
