/*
 * A Firebase JobDispatcher service that keeps broadcast receivers registered for as long as the
 * service instance is alive, and on each job run acts on an integer "source" extra. startJob puts
 * that source into a bundle and schedules a recurring job with the fixed tag "calldorado_tag",
 * which replaces any job already scheduled under that tag. The dispatcher then calls onStartJob,
 * where source 1 initializes the permission handler and source 2 starts a SyncLauncher. Receivers
 * are registered in onCreate and unregistered in onDestroy, so they live exactly as long as the
 * service.
 */
package com.calldorado.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.callerid.CalldoradoManager;
import app.callerid.Logger;
import app.callerid.SyncLauncher;

import com.calldorado.android.actionreceiver.ActionReceiver;
import com.calldorado.android.actionreceiver.ReferrerReceiver;
import com.calldorado.android.actionreceiver.chain.OreoReplacedReceiver;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

public class CalldoradoJobSchedulerService extends JobService {
    /**
     * Also passed to SyncLauncher as its second argument, not only used as the log tag.
     */
    public static final String TAG = CalldoradoJobSchedulerService.class.getSimpleName();

    /**
     * One ActionReceiver instance is registered against three filters; the single
     * unregisterReceiver call in onDestroy removes all three registrations at once.
     */
    private ActionReceiver actionReceiver;
    private ReferrerReceiver referrerReceiver;
    private OreoReplacedReceiver oreoReplacedReceiver;
    private IntentFilter phoneStateFilter;
    private IntentFilter commandFilter;
    private IntentFilter packageFilter;

    /**
     * The filters are created empty here and only gain actions in onCreate.
     */
    public CalldoradoJobSchedulerService() {
        actionReceiver = new ActionReceiver();
        referrerReceiver = new ReferrerReceiver();
        oreoReplacedReceiver = new OreoReplacedReceiver();
        phoneStateFilter = new IntentFilter();
        commandFilter = new IntentFilter();
        packageFilter = new IntentFilter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "OnCreate called");
        phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
        // Priority 100 places this receiver ahead of lower-priority receivers when an ordered
        // PHONE_STATE broadcast is delivered.
        phoneStateFilter.setPriority(100);

        commandFilter.addAction(Intent.ACTION_POWER_CONNECTED);

        // Some actions are listed in both namespaced and bare forms, such as the two PACEMAKER
        // strings, so either string reaches actionReceiver.
        commandFilter.addAction("com.calldorado.android.intent.SEND_RATING_REQ");
        commandFilter.addAction("com.calldorado.android.intent.SEARCH");
        commandFilter.addAction("com.calldorado.android.intent.CDOID");
        commandFilter.addAction("WHITELABEL_ID");
        commandFilter.addAction("com.calldorado.android.intent.INITSDK");
        commandFilter.addAction("com.calldorado.android.intent.COMM_END");
        commandFilter.addAction("com.calldorado.android.intent.WIC_POSITION");
        commandFilter.addAction("com.calldorado.android.intent.MAKE_CALL");
        commandFilter.addAction("com.calldorado.android.intent.TRIGGER_SEND");
        commandFilter.addAction("com.calldorado.android.intent.DYNAMIC_RE_ENGAGEMENT");
        commandFilter.addAction("com.calldorado.android.intent.PACEMAKER");
        commandFilter.addAction("PACEMAKER");
        commandFilter.addAction("com.calldorado.android.intent.PRIORITY");
        commandFilter.addAction("com.calldorado.android.intent.HEARTBEAT");
        commandFilter.addAction("com.calldorado.android.intent.CONTACT_MANUAL");
        commandFilter.addAction("com.calldorado.android.intent.TARGETING");
        commandFilter.addAction("com.calldorado.android.intent.SPAM_REQUEST");
        commandFilter.addAction("com.calldorado.android.intent.SCRAPPING_COMM_END");

        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        // With a data scheme set, this filter only matches intents whose data URI uses the
        // "package" scheme, which is the form package broadcasts carry.
        packageFilter.addDataScheme("package");

        registerReceiver(actionReceiver, phoneStateFilter);
        registerReceiver(actionReceiver, commandFilter);
        registerReceiver(actionReceiver, packageFilter);
        registerReceiver(referrerReceiver, new IntentFilter("com.android.vending.INSTALL_REFERRER"));
        // ACTION_MY_PACKAGE_REPLACED is also in packageFilter, but this filter has no data scheme,
        // so oreoReplacedReceiver matches it without the package-URI restriction.
        registerReceiver(oreoReplacedReceiver, new IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED));
        Logger.d(TAG, "Action Receiver registered");
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.d(TAG, "OnStartJob called");
        // getInt returns 0 for a missing key, so 0 means "no source" and nothing runs. Values
        // other than 1 and 2 are also ignored.
        if (jobParameters != null && jobParameters.getExtras() != null
                && jobParameters.getExtras().getInt("job_scheduler_source") != 0) {

            int callSource = jobParameters.getExtras().getInt("job_scheduler_source");
            if (callSource == 1) {
                CalldoradoPermissionHandler.init(this);
            } else if (callSource == 2) {
                new SyncLauncher(this, TAG, null);
            }
        }

        // Returning true tells the dispatcher that work may still be running after this method
        // returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.d(TAG, "OnStopJob called");
        // return false, so the job is not rescheduled.
        return false;
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "OnDestroy called");
        Logger.d(TAG, "Action Receiver unregistered");
        // Each of the three receivers registered in onCreate must be unregistered here.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(actionReceiver);
        unregisterReceiver(referrerReceiver);
        unregisterReceiver(oreoReplacedReceiver);
    }

    /**
     * Example: startJob(ctx, 2) stores 2 under "job_scheduler_source". When the job runs,
     * onStartJob reads 2 and creates a SyncLauncher. Because the tag is fixed and replaceCurrent
     * is true, only the source from the most recent call survives.
     */
    public static void startJob(Context context, int callSource) {
        Logger.d(TAG, "Starting JobScheduler");
        FirebaseJobDispatcher dispatcher = CalldoradoManager.getInstance(context).getJobDispatcher();

        Bundle myExtrasBundle = new Bundle();
        myExtrasBundle.putInt("job_scheduler_source", callSource);

        // An execution window of (0, 0) asks for each run as soon as possible. Lifetime.FOREVER
        // keeps the job scheduled across device reboots.
        Job myJob = dispatcher.newJobBuilder()
                .setService(CalldoradoJobSchedulerService.class) // the JobService that will be called
                .setTag("calldorado_tag")        // uniquely identifies the job
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(0, 0))
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setExtras(myExtrasBundle)
                .build();

        // mustSchedule throws instead of returning an error code when scheduling fails.
        dispatcher.mustSchedule(myJob);
    }
}
