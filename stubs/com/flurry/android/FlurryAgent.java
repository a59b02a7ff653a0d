// Stand-in for the Flurry agent (com.flurry.android.FlurryAgent, 8.2.0 API): no registry serves Flurry.
// Sessions are only logged; no analytics server is called.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    /** The SDK's version gate reads the last '_'-separated chunk: this stand-in follows the 8.2.0 API. */
    public static String getReleaseVersion() {
        return "FlurryStandIn_8.2.0";
    }

    public static void onStartSession(Context context) {
        Log.i(TAG, "session started for " + context.getPackageName());
    }

    public static final class Builder {

        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            // Listener dropped: onSessionStarted never fires, unlike Flurry's agent.
            return this;
        }

        public void build(Context context, String apiKey) {
            if (logEnabled) {
                Log.i(TAG, "agent built for key " + apiKey);
            }
        }
    }
}
