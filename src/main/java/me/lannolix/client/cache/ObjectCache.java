/*
 * Adapts the library's CacheManager to Cache. put passes the Duration's seconds through, and each
 * put and get is logged under the class-name tag.
 */
package me.lannolix.client.cache;

import android.util.Log;

import com.iainconnor.objectcache.CacheManager;

import java.lang.reflect.Type;

class ObjectCache implements Cache {
    private static final String TAG = ObjectCache.class.getSimpleName();
    private final CacheManager cacheManager;

    ObjectCache(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        Log.d(TAG, "Created");
    }

    @Override
    public void put(final String key, final Object object, Duration expiryTime) {
        cacheManager.put(key, object, expiryTime.val, false);
        Log.d(TAG, String.format("Put key %s for duration %s", key, expiryTime.name()));
    }

    @Override
    public <T> T get(final String key, final Class<T> cacheClass, Type type) {
        Log.d(TAG, "Getting key: " + key);
        // The cast to T is unchecked, so a stored value of another type surfaces as a
        // ClassCastException at the caller's assignment.
        return (T) cacheManager.get(key, cacheClass, type);
    }
}
