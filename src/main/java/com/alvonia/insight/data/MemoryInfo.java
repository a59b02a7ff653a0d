package com.alvonia.insight.data;

/**
 * Memory of the device in bytes.
 */
public class MemoryInfo {

    /**
     * Bytes in a long, because device memory can exceed an int's 2 GiB range.
     */
    public long MemoryTotal;
    public long MemoryAvailable;
    public boolean MemoryLow;
}
