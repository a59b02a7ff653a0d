package com.alvonia.insight.utils.time;

/**
 * Calendar fields of a local time; month counts from 1.
 */
public class TimeParts {

    /**
     * These fields hold Calendar's values: hour runs 0 to 23, and there is no field for seconds.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
}
