package com.alvonia.insight.utils;

import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.utils.time.TimeParts;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time helpers for results.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A copy of timeInfo moved by millis; the source stays as it is.
     */
    public static TimeInfo addMillis(TimeInfo timeInfo, long millis) {
        // Only the fields listed here carry over; any other TimeInfo field keeps its default in
        // the copy.
        TimeInfo moved = new TimeInfo();
        moved.DeviceDriftMillis = timeInfo.DeviceDriftMillis;
        // MillisSinceLastSync moves with the time, because the moved instant lies that much
        // further from the last sync.
        moved.MillisSinceLastSync = timeInfo.MillisSinceLastSync + millis;
        moved.TimeSource = timeInfo.TimeSource;
        moved.IsSynced = timeInfo.IsSynced;
        moved.setMillis(timeInfo.TimestampMillis + millis);
        return moved;
    }

    /**
     * Calendar fields of the UTC time millis shifted by offsetMillis.
     */
    public static TimeParts toTimeParts(long millis, int offsetMillis) {
        // The calendar runs in UTC and the offset is added to the instant, so the fields come out
        // as local time whatever the device's zone. For example, 0 with offset 3600000 gives
        // 1970-01-01 01:00.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(millis + offsetMillis);
        TimeParts parts = new TimeParts();
        parts.year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is 0 + 1 = 1.
        parts.month = c.get(Calendar.MONTH) + 1;
        parts.day = c.get(Calendar.DAY_OF_MONTH);
        parts.hour = c.get(Calendar.HOUR_OF_DAY);
        parts.minute = c.get(Calendar.MINUTE);
        return parts;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss.SSS", followed by the UTC offset (" +01:00") when withOffset is set.
     */
    public static String formatTimestampBin(int year, int month, int day, int hour, int minute, int second,
                                            int millis, boolean withOffset, int offsetMillis) {
        String s = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d.%03d", year, month, day, hour, minute, second, millis);
        if (withOffset) {
            // Sign and size are handled apart so that a negative offset prints one minus: -5400000
            // is 90 minutes, which prints " -01:30". Leftover seconds are dropped.
            int minutes = Math.abs(offsetMillis) / 60000;
            s += String.format(Locale.US, " %s%02d:%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
        }
        return s;
    }
}
