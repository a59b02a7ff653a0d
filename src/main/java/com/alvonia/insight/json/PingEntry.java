package com.alvonia.insight.json;

import com.alvonia.insight.utils.JsonUtils;

/**
 * A server of the ping test with its counters; stored as its JSON (toString).
 */
public class PingEntry {

    public String address = "";
    public int totalTests;
    public int successCount;

    @Override
    public String toString() {
        // The JSON is the stored form, so the field names must stay stable.
        return JsonUtils.toJson(this);
    }
}
