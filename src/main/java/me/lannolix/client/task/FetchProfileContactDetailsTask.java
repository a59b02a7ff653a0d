package me.lannolix.client.task;

import me.lannolix.client.framework.AsyncTaskListener;
import me.lannolix.client.model.CallLogEntry;
import me.lannolix.client.model.PhoneContact;
import me.lannolix.client.model.constants.LookupRequestDirection;
import me.lannolix.client.model.dto.Contact;

/**
 * The lookup of the contact screen: the number of a phone contact, with the direction of the call it
 * was opened from (incoming and missed calls look up as incoming).
 */
public class FetchProfileContactDetailsTask extends FetchContactDetailsTask {

    public FetchProfileContactDetailsTask(PhoneContact phoneContact, CallLogEntry.CallType callType, int source,
                                          AsyncTaskListener<Contact> listener) {
        super(phoneContact.getContact().getPhone(), source, direction(callType), listener);
    }

    private static int direction(CallLogEntry.CallType callType) {
        if (callType == CallLogEntry.CallType.INCOMING || callType == CallLogEntry.CallType.MISSED) {
            return LookupRequestDirection.IN;
        }
        return callType == CallLogEntry.CallType.OUTGOING ? LookupRequestDirection.OUT : LookupRequestDirection.UNDEFINED;
    }
}
