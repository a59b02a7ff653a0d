package me.lannolix.client.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Base of outgoing requests. Each instance takes the next value of a process-wide counter as its
 * sq, serialized as "sq".
 */
public class LannoLixRequest {
    /**
     * Shared by all instances and starts at 0 in each process, so sq is unique only within one
     * process run.
     */
    private static int SQ = 0;

    @SerializedName("sq")
    private int sq = SQ++;

    /**
     * Package-private, so only classes in this package can create instances.
     */
    LannoLixRequest() {}

    public final int getSq() {
        return sq;
    }
}
