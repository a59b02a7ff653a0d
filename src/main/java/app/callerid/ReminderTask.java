package app.callerid;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.calldorado.android.contact.ContactApi;
import com.calldorado.data.Search;

/**
 * The caller window's reminder: at the chosen time a notification asks to call the caller back
 * ("Call back <name>"); tapping it opens the dialler with the number. One reminder per number: a
 * new one replaces the earlier.
 */
public class ReminderTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = ReminderTask.class.getSimpleName();

    private final Context context;
    private final String phone;
    private final long when;
    private final Search search;

    public ReminderTask(Context context, String phone, long when, Search search) {
        // The application context, so the task holds no activity while it runs.
        this.context = context.getApplicationContext();
        this.phone = phone;
        this.when = when;
        this.search = search;
    }

    @Override
    protected Void doInBackground(Void... nothing) {
        // The name of the server's result or of the phone book, else the number.
        String name = Search.isValid(search) ? search.getItems().get(0).getName() : null;
        if (TextUtils.isEmpty(name)) {
            name = ContactApi.getApi().getName(context, phone);
        }
        Intent remind = new Intent(context, ReminderReceiver.class).putExtra("phone", phone)
                .putExtra("name", TextUtils.isEmpty(name) ? phone : name);
        // The request code is the number's hash, and FLAG_UPDATE_CURRENT reuses a matching intent.
        // A new reminder for the same number therefore replaces the earlier alarm. A null phone
        // hashes as "null".
        PendingIntent operation = PendingIntent.getBroadcast(context, String.valueOf(phone).hashCode(), remind,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, when, operation);
        Logger.d(TAG, "reminder for " + phone + " at " + when);
        return null;
    }

    @Override
    protected void onPostExecute(Void nothing) {
        // Runs on the main thread, which Toast needs.
        Toast.makeText(context, LocalizedStrings2.getInstance(context).reminderSetToast, Toast.LENGTH_SHORT).show();
    }

    /** The reminder's alarm: shows the notification. */
    public static class ReminderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String phone = intent.getStringExtra("phone");
            LocalizedStrings2.AdListener2 strings = LocalizedStrings2.getInstance(context);
            PendingIntent dial = PendingIntent.getActivity(context, 0,
                    new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The name replaces ### in the template. The notification id is the number's hash too,
            // so a later reminder for the same number replaces the one shown.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(android.R.drawable.ic_menu_call)
                    .setContentTitle(strings.reminderLabel)
                    .setContentText(strings.callBackTemplate.replace("###", intent.getStringExtra("name")))
                    .setContentIntent(dial)
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(String.valueOf(phone).hashCode(), notification);
        }
    }
}
