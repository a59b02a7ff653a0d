package me.lannolix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

import me.lannolix.client.LannoLixBaseApp;
import me.lannolix.client.framework.AsyncTaskExecutor;
import me.lannolix.client.model.constants.LookupRequestDirection;
import me.lannolix.client.model.constants.LookupRequestSource;
import me.lannolix.client.service.BlockingCallService;
import me.lannolix.client.service.PopupDialogService;
import me.lannolix.client.task.FetchContactDetailsTask;
import me.lannolix.client.utils.L;
import me.lannolix.client.utils.PhoneNumberHelper;
import me.lannolix.orm.model.BlockedPhoneNumber;

/**
 * Receives the phone's call states (PHONE_STATE). When a call rings, it starts the popup that shows
 * the caller, or the blocking service for a number the user blocked, and looks the number up; the
 * lookup's outcome reaches that service through CallReceiverSharedContext. When the call ends, the
 * popup goes.
 */
public class CallReceiver extends BroadcastReceiver {

    @Inject
    PhoneNumberHelper phoneNumberHelper;

    @Inject
    CallReceiverSharedContext callReceiverSharedContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected on every broadcast: Android makes a new receiver instance for each one.
        LannoLixBaseApp.getGraph().inject(this);
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The number is absent when the caller is hidden; such rings are ignored.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) && !TextUtils.isEmpty(number)) {
            Phonenumber.PhoneNumber parsedNumber = null;
            // A number that cannot be parsed is still handled; parsedNumber then stays null.
            try {
                parsedNumber = phoneNumberHelper.parse(number);
            } catch (NumberParseException e) {
                L.w(e);
            }
            // Matched on the raw number as received, so a block saved in another format of the
            // same number does not match.
            BlockedPhoneNumber blocked = new Select().from(BlockedPhoneNumber.class)
                    .where(Condition.column("phone").eq(number)).querySingle();
            // Must come before the service starts and the lookup runs, since both read and write
            // this shared state.
            callReceiverSharedContext.newCall(number, parsedNumber, blocked);
            context.startService(new Intent(context, blocked == null ? PopupDialogService.class : BlockingCallService.class));
            AsyncTaskExecutor.executeConcurrently(new FetchContactDetailsTask(number, LookupRequestSource.CALL_REALTIME,
                    LookupRequestDirection.IN, callReceiverSharedContext));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Only the popup is stopped here; the blocking service is left as it is.
            context.stopService(new Intent(context, PopupDialogService.class));
        }
    }
}
