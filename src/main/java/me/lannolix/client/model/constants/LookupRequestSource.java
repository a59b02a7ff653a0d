package me.lannolix.client.model.constants;

/**
 * Where a lookup came from, sent as a plain int in LookupRequest; CALL_REALTIME is 0, the default
 * for an unset int.
 */
public interface LookupRequestSource {

    public static final int CALL_REALTIME = 0;
    public static final int CALL_HISTORY = 1;
    public static final int SMS_REALTIME = 2;
    public static final int SMS_HISTORY = 3;
    public static final int CONTACT_BOOK = 4;

}
