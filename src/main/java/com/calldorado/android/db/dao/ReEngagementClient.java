package com.calldorado.android.db.dao;

import java.util.Date;

/**
 * One row of "re_engagement_client" (ReEngagementTable), built by ReEngagementHelper: the name is
 * the row id, the key a deep link, the value the message, the payload an image and the type its
 * image id. A missing start or end date means open-ended, stored as Long.MIN_VALUE or
 * Long.MAX_VALUE, which ReEngagementWriter writes as NULL.
 */
public class ReEngagementClient {

    private final String name;
    private final String deepLink;
    private final String message;
    private final byte[] image;
    private final long imageId;
    private final Date startDate;
    private final Date endDate;

    public ReEngagementClient(String name, String key, String value, byte[] payload, int type, Date start, Date end) {
        this.name = name;
        this.deepLink = key;
        this.message = value;
        this.image = payload;
        // The int type is widened to the long image id.
        this.imageId = type;
        // A missing start becomes the earliest representable date, so the entry is active from the
        // beginning. ReEngagementWriter turns it into NULL.
        this.startDate = start != null ? start : new Date(Long.MIN_VALUE);
        // A missing end becomes the latest representable date, stored as NULL.
        this.endDate = end != null ? end : new Date(Long.MAX_VALUE);
    }

    public String getName() {
        return name;
    }

    /**
     * This is the same value as getName. The name is the row id that
     * removeReEngagementClientWithName deletes by.
     */
    public String getId() {
        return name;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getMessage() {
        return message;
    }

    public byte[] getImage() {
        return image;
    }

    public long getImageId() {
        return imageId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Override
    public String toString() {
        return "ReEngagementClient{name=" + name + ", deepLink=" + deepLink + ", message=" + message + ", imageId="
                + imageId + ", startDate=" + startDate + ", endDate=" + endDate + "}";
    }
}
