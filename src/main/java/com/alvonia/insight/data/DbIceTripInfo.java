package com.alvonia.insight.data;

/**
 * The train trip as the on-board portal names it: train number (Vzn), train type and the final
 * station; empty when unknown.
 */
public class DbIceTripInfo {

    /**
     * Empty rather than null: IceTripTracker maps missing portal fields to empty text.
     */
    public String Vzn = "";
    public String TrainType = "";
    public String FinalStationName = "";
}
