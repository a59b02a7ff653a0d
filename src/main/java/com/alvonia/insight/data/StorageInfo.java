package com.alvonia.insight.data;

/**
 * Internal storage in bytes.
 */
public class StorageInfo {

    /**
     * Bytes in a long, because storage sizes pass an int's 2 GiB range.
     */
    public long StorageInternalSize;
    public long StorageInternalAvailable;
}
