package com.alvonia.insight.data;

/**
 * A failed connectivity test attempt on a host of the list: its place in the list (from 1), the
 * host and file, and what DNS gave.
 */
public class MultiCdnInfo {

    /**
     * Counts from 1: the first host of the list is Try 1.
     */
    public int Try;
    public String HostFile = "";
    public String ServerIp = "";
    public long DurationDNS;
}
