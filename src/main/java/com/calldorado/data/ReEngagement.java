package com.calldorado.data;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One re-engagement message of the server's "reengage" command, tagged with the command's reid.
 * Equal when all fields are, so that two replies compare by their messages.
 */
public class ReEngagement implements Serializable {

    private String reid;
    private String id;
    private String deepLink;
    private String message;
    private long imageId;
    private long startDate;
    private long endDate;

    public static ReEngagement fromJson(JSONObject json, String reid) {
        ReEngagement engagement = new ReEngagement();
        // The reid comes from the command, not from the message, so every message of one command
        // shares it.
        engagement.reid = reid;
        engagement.id = json.optString("id", null);
        engagement.deepLink = json.optString("deep_link", null);
        engagement.message = json.optString("message", null);
        // An absent image_id gives 0.
        engagement.imageId = json.optLong("image_id", 0);
        // Missing dates give the widest range a long allows, from Long.MIN_VALUE to
        // Long.MAX_VALUE.
        engagement.startDate = json.optLong("start_date", Long.MIN_VALUE);
        engagement.endDate = json.optLong("end_date", Long.MAX_VALUE);
        return engagement;
    }

    /** A row of the "re_engagement" table (ReEngagementTable2). */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        // The message's id becomes the row's _id.
        values.put("_id", id);
        values.put("reid", reid);
        values.put("deep_link", deepLink);
        values.put("message", message);
        values.put("image_id", imageId);
        values.put("start_date", startDate);
        values.put("end_date", endDate);
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReEngagement)) return false;
        ReEngagement other = (ReEngagement) o;
        // Compares all seven fields. hashCode hashes the same seven, so equal objects hash alike.
        return imageId == other.imageId && startDate == other.startDate && endDate == other.endDate
                && Objects.equals(reid, other.reid) && Objects.equals(id, other.id)
                && Objects.equals(deepLink, other.deepLink)
                && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reid, id, deepLink, message, imageId, startDate, endDate);
    }

    @Override
    public String toString() {
        return "ReEngagement{reid=" + reid + ", id=" + id + ", message=" + message + "}";
    }
}
