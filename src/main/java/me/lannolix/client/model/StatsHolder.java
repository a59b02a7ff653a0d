/*
 * Counts processed and resolved incoming calls in memory and mirrors every new value into
 * StatisticsPrefs through the setters. Both counters start at zero; the constructor does not read
 * stored values.
 */
package me.lannolix.client.model;

import me.lannolix.client.StatisticsPrefs;

public class StatsHolder {

    private final StatisticsPrefs appStats;
    private int totalProcessed;
    private int totalResolved;

    public StatsHolder(StatisticsPrefs appStats) {
        this.appStats = appStats;
    }

    public int getTotalProcessed() {
        return totalProcessed;
    }

    public void setTotalProcessed(int totalProcessed) {
        this.totalProcessed = totalProcessed;
        appStats.total_processed(totalProcessed);
    }

    public int getTotalResolved() {
        return totalResolved;
    }

    public void setTotalResolved(int totalResolved) {
        this.totalResolved = totalResolved;
        appStats.total_resolved(totalResolved);
    }

    /**
     * Each call adds one processed; a resolved call also adds one resolved, e.g. 4 and 2 become 5
     * and 3.
     */
    public void updateIncomingCounter(boolean resolved) {
        setTotalProcessed(totalProcessed+1);
        if (resolved) {
            setTotalResolved(totalResolved + 1);
        }
    }
}
