package com.alvonia.insight.json;

import com.alvonia.insight.utils.JsonUtils;

/**
 * A host of the connectivity test's list with its counters; stored as its JSON (toString).
 */
public class HostEntry {

    public String hostname = "";
    public int totalTests;
    public int dnsSuccessful;
    public int tcpSuccessful;
    public int fullSuccessful;

    @Override
    public String toString() {
        // The field names are the stored form; renaming one changes what is written and read.
        return JsonUtils.toJson(this);
    }
}
