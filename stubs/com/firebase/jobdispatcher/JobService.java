// Stand-in for Firebase JobDispatcher's service base (com.firebase.jobdispatcher.JobService); see
// FirebaseJobDispatcher. Started by the job's alarm, it runs onStartJob with the job's extras; a job that
// reports it is done (false) stops the service.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean moreWork = onStartJob(new JobParameters(intent == null ? null : intent.getExtras()));
        if (!moreWork) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder here; the real JobService returns one.
        return null;
    }
}
