package com.alvonia.insight.utils;

import com.alvonia.insight.data.TimeInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Ids of tests and calls: a name-based UUID of the user's GUID and the test's start time, so
 * the same device and instant always give the same id.
 */
public final class LtrIdGenerator {

    private LtrIdGenerator() {
    }

    public static String generateId(TimeInfo timeInfo, String guid) {
        // The "/" separates the two parts: guid "abc" at 1000 ms gives the name "abc/1000".
        String name = guid + "/" + timeInfo.TimestampMillis;
        // This is a name-based (MD5, version 3) UUID, so equal names always give equal ids.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * This gives the same id as generateId, under a second name.
     */
    public static String generate(TimeInfo timeInfo, String guid) {
        return generateId(timeInfo, guid);
    }
}
