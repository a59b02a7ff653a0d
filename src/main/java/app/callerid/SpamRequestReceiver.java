/*
 * Forms one link in a chain of intent receivers. While the receiver is enabled, a SPAM_REQUEST
 * intent becomes a SPAM event stored through Bo, and a communication service is then started with
 * a bundle built for spam-add. Any other intent, and any intent while disabled, goes to the next
 * receiver if there is one.
 */
package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.db.dao.Bo;
import com.calldorado.android.db.dao.EventModel;
import com.calldorado.android.service.CalldoradoCommunicationService;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Intent in which we inject spam statuses
 */

public final class SpamRequestReceiver extends BaseIntentReceiver {

    public SpamRequestReceiver(Context context) {
        super(context);
    }

    @Override
    public void handleIntent(Intent intent) {

        if (intent.getAction().equals("com.calldorado.android.intent.SPAM_REQUEST") && enabled) {
            pendingIntent = intent;
            // A missing screenType reads as 0, which, like any value outside 1 to 6, falls to the
            // default branch and leaves COMPLETED; for example, 3 gives MISSED.
            int screenType = intent.getIntExtra("screenType", 0);
            String msisdn = intent.getStringExtra("spam-number");
            String spamStatus = intent.getStringExtra("spam-status");

            // DATE_FORMAT is a shared static formatter, and its time zone is set to UTC on every
            // call before formatting, so createdTime is the current moment written in UTC.
            EventModel.DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            String createdTime = EventModel.DATE_FORMAT.format(Calendar.getInstance().getTime());

            EventModel.ScreenType eventScreen = EventModel.ScreenType.COMPLETED;
            switch (screenType) {
                case 1:
                    eventScreen = EventModel.ScreenType.SEARCH;
                    break;
                case 2:
                    eventScreen = EventModel.ScreenType.COMPLETED;
                    break;
                case 3:
                    eventScreen = EventModel.ScreenType.MISSED;
                    break;
                case 4:
                    eventScreen = EventModel.ScreenType.REDIAL;
                    break;
                case 5:
                    eventScreen = EventModel.ScreenType.AUTOSUGGEST;
                    break;
                case 6:
                    eventScreen = EventModel.ScreenType.UNKNOWN;
                    break;
                default:
                    break;
            }


            EventModel event = new EventModel(eventScreen, false,
                    false,
                    false,
                    EventModel.Category.SPAM,
                    createdTime,
                    spamStatus,
                    msisdn);
            Bo.getInstance(context).insertEvent(event);

            Bundle bundle = createBundle("spam-add");

            Intent serviceIntent = new Intent(context, CalldoradoCommunicationService.class);
            serviceIntent.putExtras(bundle);


            // The event is already stored before the service starts, so a failure here only prints
            // its stack trace and the stored event stays.
            try {
                context.startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (next != null) {
            next.handleIntent(intent);
        }
    }
}
