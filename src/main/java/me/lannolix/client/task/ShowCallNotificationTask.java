/*
 * Builds and posts one Android notification for a single incoming call. It is a detected call, or
 * a blocked call when a blocked-number record is passed in. doInBackground first picks an expanded
 * style: a big picture when a banner URL is set, otherwise an inbox list. It then builds a tap
 * intent that opens AppActivity on top of its parent back stack, then a builder with the texts and
 * a delete intent, and finally posts the notification under a fresh random id. The delete
 * receivers are kept in static fields, and the detected-calls one is shared with
 * ShowDetectedCallsNotificationTask, which posts the summary for the same detected-calls group.
 */
package me.lannolix.client.task;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.common.base.Strings;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.UUID;

import me.lannolix.client.R;
import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.receiver.ClearBlockedCallsBroadcastReceiver;
import me.lannolix.client.receiver.ClearDetectedCallsBroadcastReceiver;
import me.lannolix.client.ui.AppActivity;
import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;
import me.lannolix.orm.model.BlockedPhoneNumber;

public class ShowCallNotificationTask extends AsyncTask<Boolean, Void, Void> {

    /**
     * Optional image address; when non-null, and a contact is present, the expanded view becomes a
     * big picture loaded from it.
     */
    private String bannerPicUrl;
    private Contact contact;
    private Date date;
    private AppUtil appUtil = AppUtil.getInstance();
    /**
     * Non-null selects the blocked-call variant everywhere in this class; null selects the
     * detected-call variant.
     */
    private BlockedPhoneNumber blockedPhoneNumber;
    /**
     * Package-private so ShowDetectedCallsNotificationTask can check and set the same receiver;
     * both classes guard it with the ShowCallNotificationTask class lock, so the receiver is
     * registered at most once while the field stays set.
     */
    static ClearDetectedCallsBroadcastReceiver detectedCallsReceiver;
    /**
     * Private counterpart for the blocked-calls delete action, read and set only in
     * prepareBlockedNumberNotificationBuilder.
     */
    private static ClearBlockedCallsBroadcastReceiver blockedCallsReceiver;

    /**
     * contact may be null only when blockedPhoneNumber is non-null, because the detected-call path
     * reads the contact's name, phone and address without checks; date must be non-null on every
     * path, since every text variant calls date.toString().
     */
    public ShowCallNotificationTask(Contact contact, Date date, String bannerPicUrl, BlockedPhoneNumber blockedPhoneNumber) {
        this.contact = contact;
        this.date = date;
        this.bannerPicUrl = bannerPicUrl;
        this.blockedPhoneNumber = blockedPhoneNumber;
    }

    @Override
    protected Void doInBackground(Boolean... params) {
        // Raises the worker thread from AsyncTask's background priority to the default priority
        // before the image load and notification build.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        L.d("running show notification process");

        NotificationCompat.Style notiStyle;
        // The style is built before the builder because each builder method attaches it. The same
        // blockedPhoneNumber test decides both, so style and texts always belong to the same
        // variant.
        if (blockedPhoneNumber == null) {
            notiStyle = prepareDetectedNumberNotification();
        } else {
            notiStyle = prepareBlockedNumberNotification();
        }

        Intent resultIntent = new Intent(appUtil.getContext(), AppActivity.class);

        PendingIntent resultPendingIntent;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appUtil.getContext());

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(AppActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call notification reuse one
        // PendingIntent for this intent, updated in place. ShowDetectedCallsNotificationTask uses
        // request code -1, so its intent stays separate.
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder;
        if (blockedPhoneNumber == null) {
            mBuilder = prepareDetectedNumberNotificationBuilder(resultPendingIntent, notiStyle);
        } else {
            mBuilder = prepareBlockedNumberNotificationBuilder(resultPendingIntent, notiStyle);
        }
        NotificationManager mNotificationManager = (NotificationManager)
                appUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Hashing a random UUID gives each call its own notification id, so a new call adds an
        // entry to the group instead of replacing the previous one.
        mNotificationManager.notify(UUID.randomUUID().hashCode(), mBuilder.build());
        return null;
    }

    /**
     * The receiver for the delete action is registered once and shared by every later call, so
     * receivers do not pile up when many calls arrive.
     */
    private NotificationCompat.Builder prepareDetectedNumberNotificationBuilder(PendingIntent resultPendingIntent, NotificationCompat.Style notiStyle) {
        // Request code 0 and no flags make every detected-call notification reuse the same delete
        // PendingIntent, so the broadcast carries no per-call data.
        Intent deleteIntent = new Intent("DETECTED_CALLS_NOTIFICATION_DELETED");
        PendingIntent deletePendingIntent =
                PendingIntent.getBroadcast(appUtil.getContext(), 0, deleteIntent, 0);
        // The lock is the class, not this instance, because ShowDetectedCallsNotificationTask
        // checks and sets the same field under the same lock.
        synchronized (ShowCallNotificationTask.class) {
            if (detectedCallsReceiver == null) {
                detectedCallsReceiver = new ClearDetectedCallsBroadcastReceiver();
                appUtil.getContext().registerReceiver(detectedCallsReceiver, new IntentFilter("DETECTED_CALLS_NOTIFICATION_DELETED"));
            }
        }
        // Auto-cancel removes the entry when it is tapped. The group key matches the summary
        // posted by ShowDetectedCallsNotificationTask, so the system bundles these entries under
        // that summary.
        return new NotificationCompat.Builder(appUtil.getContext())
                .setSmallIcon(R.drawable.logo_notification)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(appUtil.getContext().getString(R.string.call_from) + " : " + contact.getName())
                .setContentText(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone() + " | " + date.toString())
                .setTicker(appUtil.getContext().getString(R.string.call_from) + " : " + contact.getName())
                .setStyle(notiStyle)
                .setGroup("TRUE_CONTACT_DETECTED_CALLS")
                .setDeleteIntent(deletePendingIntent);
    }

    /**
     * Same shape as the detected-call builder, but for the blocked-calls group. The texts come
     * from the blocked record when contact is null and from the contact otherwise.
     */
    private NotificationCompat.Builder prepareBlockedNumberNotificationBuilder(PendingIntent resultPendingIntent, NotificationCompat.Style notiStyle) {
        Intent deleteIntent = new Intent("BLOCKED_CALLS_NOTIFICATION_DELETED");
        PendingIntent deletePendingIntent =
                PendingIntent.getBroadcast(appUtil.getContext(), 0, deleteIntent, 0);
        // Same once-only registration as for detected calls, under the same class lock.
        synchronized (ShowCallNotificationTask.class) {
            if (blockedCallsReceiver == null) {
                blockedCallsReceiver = new ClearBlockedCallsBroadcastReceiver();
                appUtil.getContext().registerReceiver(blockedCallsReceiver, new IntentFilter("BLOCKED_CALLS_NOTIFICATION_DELETED"));
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appUtil.getContext())
                .setSmallIcon(R.drawable.logo_notification)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setStyle(notiStyle)
                .setGroup("TRUE_CONTACT_BLOCKED_CALLS")
                .setDeleteIntent(deletePendingIntent);
        // With no contact, the number and block reason come from blockedPhoneNumber, and the
        // ticker shows the reason instead of a name.
        if (contact == null) {
            builder.setContentTitle(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + blockedPhoneNumber.getPhone())
                    .setContentText(date.toString())
                    .setTicker(appUtil.getContext().getString(R.string.block_reason) + " : " + blockedPhoneNumber.getReason());
        } else {
            builder.setContentTitle(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + contact.getName())
                    .setContentText(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone() + " | " + date.toString())
                    .setTicker(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + contact.getName());
        }
        return builder;
    }

    /**
     * Chooses the expanded view for a detected call. A banner URL wins; otherwise an inbox list
     * includes the address line only when the address is neither null nor empty. For example, a
     * contact with no banner and an empty address falls to the last branch and shows three lines:
     * date, testimonials text and tap-to-view-more text.
     */
    private NotificationCompat.Style prepareDetectedNumberNotification() {
        NotificationCompat.Style notiStyle;
        if (bannerPicUrl != null) {
            // loadImageSync blocks this worker thread until the picture arrives, which is why
            // styles are built inside doInBackground and not on the UI thread.
            notiStyle = new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.call_from) + " : " + contact.getName())
                    .setSummaryText(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone() + " | " + date.toString())
                    .bigPicture(ImageLoader.getInstance().loadImageSync(bannerPicUrl));

        } else if (!Strings.isNullOrEmpty(contact.getAddress())){
            notiStyle = new NotificationCompat.InboxStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.call_from) + " : " + contact.getName())
                    .setSummaryText(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone())
                    .addLine(date.toString())
                    .addLine(appUtil.getContext().getString(R.string.address) + " : " + contact.getAddress())
                    .addLine(appUtil.getContext().getString(R.string.testimonials))
                    .addLine(appUtil.getContext().getString(R.string.tap_to_view_more));
        } else {
            notiStyle = new NotificationCompat.InboxStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.call_from) + " : " + contact.getName())
                    .setSummaryText(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone())
                    .addLine(date.toString())
                    .addLine(appUtil.getContext().getString(R.string.testimonials))
                    .addLine(appUtil.getContext().getString(R.string.tap_to_view_more));
        }
        return notiStyle;
    }

    /**
     * Chooses the expanded view for a blocked call. A null contact is checked first, so in that
     * case the banner is ignored and the summary shows the block reason. With a contact, the order
     * matches the detected case: banner, then address, then a plain list.
     */
    private NotificationCompat.Style prepareBlockedNumberNotification() {
        NotificationCompat.Style notiStyle;
        if (contact == null) {
            notiStyle = new NotificationCompat.InboxStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + blockedPhoneNumber.getPhone())
                    .setSummaryText(appUtil.getContext().getString(R.string.blocked_due_to_reason)  + " : " + blockedPhoneNumber.getReason())
                    .addLine(date.toString())
                    .addLine(appUtil.getContext().getString(R.string.tap_to_view_more));
        } else if (bannerPicUrl != null) {
            // The two-argument getString fills the phone and the block reason into the resource
            // text, and the date is appended after a bar.
            notiStyle = new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + contact.getName())
                    .setSummaryText(appUtil.getContext().getString(R.string.we_have_blocked_call_from_phone_due_to_reason, contact.getPhone(), blockedPhoneNumber.getReason()) + " | " + date.toString())
                    .bigPicture(ImageLoader.getInstance().loadImageSync(bannerPicUrl));

        } else if (!Strings.isNullOrEmpty(contact.getAddress())){
            notiStyle = new NotificationCompat.InboxStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + contact.getName())
                    .setSummaryText(appUtil.getContext().getString(R.string.blocked_due_to_reason)  + " : " + blockedPhoneNumber.getReason())
                    .addLine(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone())
                    .addLine(date.toString())
                    .addLine(appUtil.getContext().getString(R.string.address) + " : " + contact.getAddress())
                    .addLine(appUtil.getContext().getString(R.string.tap_to_view_more));
        } else {
            notiStyle = new NotificationCompat.InboxStyle()
                    .setBigContentTitle(appUtil.getContext().getString(R.string.blocked_call_from) + " : " + contact.getName())
                    .setSummaryText(appUtil.getContext().getString(R.string.blocked_due_to_reason)  + " : " + blockedPhoneNumber.getReason())
                    .addLine(appUtil.getContext().getString(R.string.phone_number) + " : " + contact.getPhone())
                    .addLine(date.toString())
                    .addLine(appUtil.getContext().getString(R.string.tap_to_view_more));
        }
        return notiStyle;
    }
}
