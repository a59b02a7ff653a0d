package app.callerid;

/**
 * Told by CallController.readCallDurationFromLog when it has written the call's duration and
 * outcome from the call log into PhoneStateData.
 */
public interface MetadataListener {
    void onMetadataReady();
}
