// Stand-in for Firebase JobDispatcher's job parameters (com.firebase.jobdispatcher.JobParameters).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class JobParameters {

    private final Bundle extras;

    JobParameters(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
