package me.lannolix.client.receiver;

import com.google.i18n.phonenumbers.Phonenumber;

import me.lannolix.client.model.dto.Contact;
import me.lannolix.client.service.IncomingCallService;

/**
 * What the call receiver and the incoming-call services share about the current call: its number,
 * the service showing it, the contact found and its picture. Written so far only as far as the
 * app's graph and those services need to compile; the call's notification comes with [A4].
 */
public class CallReceiverSharedContext {

    public String phoneNumber;

    public Phonenumber.PhoneNumber parsedNumber;

    private IncomingCallService service;

    private Contact pendingContact;

    private String bannerPicUrl;

    public void setService(IncomingCallService service) {
        this.service = service;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public Contact getPendingContact() {
        return pendingContact;
    }

    public void publishNotificationForCall() {
        throw new UnsupportedOperationException("the call notification comes with [A4]");
    }
}
