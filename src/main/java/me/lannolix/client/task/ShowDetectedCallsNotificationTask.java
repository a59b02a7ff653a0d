/*
 * Posts one summary notification for the detected-calls group, with one inbox line for each
 * detected call passed to execute. Each caller number is parsed with US as the default region and
 * shown in international format, and numbers that fail to parse are left out. The summary uses a
 * fixed id, so each run replaces the previous summary. It shares the group key and the
 * lock-guarded delete receiver with ShowCallNotificationTask.
 */
package me.lannolix.client.task;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.text.DateFormat;

import me.lannolix.client.R;
import me.lannolix.client.model.DetectedCallDAO;
import me.lannolix.client.receiver.ClearDetectedCallsBroadcastReceiver;
import me.lannolix.client.ui.AppActivity;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class ShowDetectedCallsNotificationTask extends AbstractAsyncTask<DetectedCallDAO.Entry, Void, Void> {

    @Override
    protected Void doInBackground(DetectedCallDAO.Entry... params) {
        Intent resultIntent = AppActivity.newShowDetectedCallsIntent(getContext());

        PendingIntent resultPendingIntent;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(AppActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        // Request code -1 keeps this PendingIntent apart from the one ShowCallNotificationTask
        // creates with request code 0, so neither overwrites the other's intent.
        resultPendingIntent = stackBuilder.getPendingIntent(-1, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        // The count is params.length, so it also includes calls whose number failed to parse and
        // got no line.
        style.setBigContentTitle(getContext().getString(R.string.detected_calls_notification_content_title, params.length));
        style.setSummaryText("Click to open in True Contact");

        for (DetectedCallDAO.Entry call : params) {

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                // US applies only to numbers without a leading plus and country code; a
                // NumberParseException drops that entry silently.
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(call.getCallerPhone(), "US");
                style.addLine(makeNotificationLine(call.getCallerName(),
                        PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
                        call.getDate()));
            } catch (NumberParseException ignored) {
            }
        }

        Intent deleteIntent = new Intent("DETECTED_CALLS_NOTIFICATION_DELETED");
        PendingIntent deletePendingIntent =
                PendingIntent.getBroadcast(getContext(), 0, deleteIntent, 0);
        // Same lock and same field as ShowCallNotificationTask, so the receiver for this action is
        // registered once, whichever task runs first.
        synchronized (ShowCallNotificationTask.class) {
            if (ShowCallNotificationTask.detectedCallsReceiver == null) {
                ShowCallNotificationTask.detectedCallsReceiver = new ClearDetectedCallsBroadcastReceiver();
                getContext().registerReceiver(ShowCallNotificationTask.detectedCallsReceiver, new IntentFilter("DETECTED_CALLS_NOTIFICATION_DELETED"));
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext())
                .setSmallIcon(R.drawable.logo_notification)
                .setContentTitle(getContext().getString(R.string.detected_calls_notification_content_title, params.length))
                .setContentText(getContext().getString(R.string.detected_calls_notification_content_text))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setStyle(style)
                .setGroup("TRUE_CONTACT_DETECTED_CALLS")
                .setGroupSummary(true)
                .setDeleteIntent(deletePendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id derived from the group name means each run replaces the earlier summary
        // instead of adding another.
        mNotificationManager.notify("TRUE_CONTACT_DETECTED_CALLS".hashCode(), mBuilder.build());

        return null;
    }

    /**
     * Builds one inbox line from the name, number and short local time, separated by two spaces.
     * The bold span starts right after the name and ends after the number, covering the two spaces
     * and the number: for a 3-character name and a 15-character number it covers indexes 3 to 20.
     * With an empty or null name, the line is just number and time, with no bold.
     */
    private SpannableString makeNotificationLine(String name, String number, long date) {
        SpannableString spannableString;
        final String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        if (!TextUtils.isEmpty(name)) {
            spannableString = new SpannableString(String.format("%s  %s  %s", name, number, time));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), name.length(), name.length() + number.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(String.format("%s  %s", number, time));
        }
        return spannableString;
    }
}
