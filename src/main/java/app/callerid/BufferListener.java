package app.callerid;

/**
 * Hears that a waterfall's result went into AdLoadingService's ad buffer.
 */
public interface BufferListener {
    /**
     * Only signals; no result is passed with it.
     */
    void onBufferIncoming();
}
