// Stand-in for the object cache (com.iainconnor.objectcache.CacheManager): no registry serves the library.
// Objects are stored as gson JSON in a DiskCache with their expiry time; an expired entry reads as missing
// (unless it was put with keepWhenExpired) and is removed.
package com.iainconnor.objectcache;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

public class CacheManager {

    private static CacheManager instance;

    private final DiskCache diskCache;
    private final Gson gson = new Gson();

    private CacheManager(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public static synchronized CacheManager getInstance(DiskCache diskCache) {
        if (instance == null || instance.diskCache != diskCache) {
            instance = new CacheManager(diskCache);
        }
        return instance;
    }

    public boolean put(String key, Object object, int expirySeconds, boolean keepWhenExpired) {
        JsonObject entry = new JsonObject();
        entry.addProperty("expires", System.currentTimeMillis() + expirySeconds * 1000L);
        entry.addProperty("keepWhenExpired", keepWhenExpired);
        entry.add("value", gson.toJsonTree(object));
        try {
            diskCache.put(key, entry.toString());
            return true;
        } catch (IOException e) {
            Log.w("CacheManager", "cannot store " + key, e);
            return false;
        }
    }

    public Object get(String key, Class<?> objectClass, Type objectType) {
        try {
            String json = diskCache.get(key);
            if (json == null) {
                return null;
            }
            JsonObject entry = JsonParser.parseString(json).getAsJsonObject();
            if (entry.get("expires").getAsLong() < System.currentTimeMillis()
                    && !entry.get("keepWhenExpired").getAsBoolean()) {
                diskCache.remove(key);
                return null;
            }
            return gson.fromJson(entry.get("value"), objectType != null ? objectType : objectClass);
        } catch (IOException | RuntimeException e) {
            Log.w("CacheManager", "cannot read " + key, e);
            return null;
        }
    }

    public enum ExpiryTimes {
        ONE_HOUR(60 * 60),
        ONE_DAY(24 * 60 * 60),
        ONE_WEEK(7 * 24 * 60 * 60),
        ONE_YEAR(365 * 24 * 60 * 60);

        private final int seconds;

        ExpiryTimes(int seconds) {
            this.seconds = seconds;
        }

        public int asSeconds() {
            return seconds;
        }
    }
}
