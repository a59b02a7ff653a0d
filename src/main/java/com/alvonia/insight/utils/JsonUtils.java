package com.alvonia.insight.utils;

import com.alvonia.insight.enums.FileTypes;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * JSON form of results and stored entries.
 */
public final class JsonUtils {

    /**
     * One Gson serves every call. Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    /**
     * Parses json into an object of the class; null when json is null or not valid for it.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * JSON of a result, with its file type added as "FileType" so that an uploaded entry names
     * its kind.
     */
    public static String toJson(FileTypes type, Object result) {
        JsonElement tree = gson.toJsonTree(result);
        // Only an object can take a property. An array or primitive result goes out without
        // "FileType".
        if (tree.isJsonObject()) {
            tree.getAsJsonObject().addProperty("FileType", type.name());
        }
        return gson.toJson(tree);
    }
}
