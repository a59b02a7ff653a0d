package com.alvonia.insight.data;

import com.alvonia.insight.enums.TimeSources;
import com.alvonia.insight.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A point in time as Insight knows it: the millisecond timestamp, its local form, where it came
 * from and how far the device clock is off.
 */
public class TimeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TimestampMillis;
    /** Local time, "yyyy-MM-dd HH:mm:ss.SSS". */
    public String TimestampTableau = "";
    /** Offset of the local time zone from UTC in hours. */
    public double TimestampOffset;
    /** Device clock minus this time. */
    public long DeviceDriftMillis;
    public long MillisSinceLastSync;
    public TimeSources TimeSource = TimeSources.Device;
    public boolean IsSynced;

    /**
     * Sets the timestamp and the local values derived from it.
     */
    public void setMillis(long millis) {
        TimestampMillis = millis;
        // Offset at this instant, so daylight saving is applied as it was at the given time.
        int offset = TimeZone.getDefault().getOffset(millis);
        // In hours: 7200000 ms gives 2.0, 19800000 ms gives 5.5.
        TimestampOffset = offset / 3600000.0;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Shifting by the offset and reading in UTC yields local wall-clock fields: 12:00 UTC at
        // +2 h reads 14:00.
        c.setTimeInMillis(millis + offset);
        // Calendar.MONTH counts from 0, hence the +1.
        TimestampTableau = TimeUtils.formatTimestampBin(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND), false, offset);
    }
}
