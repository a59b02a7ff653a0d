package app.callerid;

/**
 * The source tags a device-id sync (CDOID) starts from; DeviceIdSync trusts these and the job
 * service's.
 */
public final class SyncSources {

    /** The sync that SDK init starts (InitReceiver's tag). */
    public static final String PRIMARY_SOURCE = "InitReceiver";

    /**
     * Constants only; the private constructor prevents instances.
     */
    private SyncSources() {
    }
}
