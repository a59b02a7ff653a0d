package me.lannolix.client.receiver;

import android.content.Context;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Date;
import java.util.List;

import me.lannolix.client.framework.AsyncTaskExecutor;
import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.BlockedCallDAO;
import me.lannolix.client.model.DetectedCallDAO;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.service.IncomingCallService;
import me.lannolix.client.task.ShowCallNotificationTask;
import me.lannolix.client.task.ShowDetectedCallsNotificationTask;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.orm.model.BlockedPhoneNumber;
import me.lannolix.orm.model.ProcessedCall;

/**
 * What the call receiver and the incoming-call services share about the current call: its number,
 * its block entry if the user blocked it, the service showing it and the lookup's outcome, which
 * reaches the service whether it comes before or after the service starts. Publishing the call
 * posts its notification and keeps it for the daily report; an identified call also joins the
 * detected calls' summary, a blocked one the blocked calls.
 */
public class CallReceiverSharedContext implements AsyncTaskListener<Contact> {

    public String phoneNumber;

    public Phonenumber.PhoneNumber parsedNumber;

    private IncomingCallService service;

    private Contact pendingContact;

    private String bannerPicUrl;

    private BlockedPhoneNumber blockedPhoneNumber;

    private Date date;

    /**
     * Set once the lookup ends, either way, so that setService can still deliver an outcome that
     * arrived before the service did.
     */
    private boolean lookupDone;

    private Throwable lookupError;

    /** A call rings: the last call's outcome is forgotten. */
    public void newCall(String phoneNumber, Phonenumber.PhoneNumber parsedNumber, BlockedPhoneNumber blockedPhoneNumber) {
        this.phoneNumber = phoneNumber;
        this.parsedNumber = parsedNumber;
        this.blockedPhoneNumber = blockedPhoneNumber;
        this.date = new Date();
        // Cleared so that a new call never shows the last call's contact or error.
        this.pendingContact = null;
        this.bannerPicUrl = null;
        this.lookupDone = false;
        this.lookupError = null;
    }

    public void setService(IncomingCallService service) {
        this.service = service;
        // The service started after the lookup ended: deliver now, because lookupFinished had no
        // service to tell.
        if (service != null && lookupDone) {
            deliver();
        }
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public Contact getPendingContact() {
        return pendingContact;
    }

    @Override
    public void onSuccess(Contact contact) {
        pendingContact = contact;
        lookupFinished(true);
    }

    @Override
    public void onError(Throwable throwable) {
        lookupError = throwable;
        lookupFinished(false);
    }

    @Override
    public void onCanceled() {
        // A cancel is delivered as an error with a null throwable and is counted as unresolved.
        onError(null);
    }

    private void lookupFinished(boolean resolved) {
        lookupDone = true;
        // Counted once per lookup, whether or not a service is there to show it.
        AppUtil.getInstance().getStats().updateIncomingCounter(resolved);
        if (service != null) {
            deliver();
        }
    }

    private void deliver() {
        // A null contact from onSuccess is shown as an error, with a null throwable.
        if (pendingContact != null) {
            service.populateWithContact(pendingContact);
        } else {
            service.populateWithError(lookupError);
        }
    }

    public void publishNotificationForCall() {
        Context context = AppUtil.getInstance().getContext();
        // The date and banner are those of the current call, as set since newCall.
        AsyncTaskExecutor.executeConcurrently(new ShowCallNotificationTask(pendingContact, date, bannerPicUrl, blockedPhoneNumber));
        // Saved for every published call, blocked or not, for the daily report.
        new ProcessedCall(blockedPhoneNumber != null, date.getTime()).save();
        if (blockedPhoneNumber != null) {
            new BlockedCallDAO(context).insert(phoneNumber);
        } else {
            DetectedCallDAO detectedCalls = new DetectedCallDAO(context);
            detectedCalls.insert(new DetectedCallDAO.Entry(pendingContact.getName(), pendingContact.getPhone(), date.getTime()));
            // The whole list is read back after the insert, so the summary includes this call.
            List<DetectedCallDAO.Entry> calls = detectedCalls.queryForAll();
            AsyncTaskExecutor.executeConcurrently(new ShowDetectedCallsNotificationTask(),
                    calls.toArray(new DetectedCallDAO.Entry[calls.size()]));
        }
    }
}
