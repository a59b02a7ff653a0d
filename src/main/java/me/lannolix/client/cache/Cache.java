/*
 * Defines a key-value object store with expiry, implemented by a disk-backed cache and by a no-op
 * fallback. Duration turns named lifetimes into the second counts that put passes on.
 */
package me.lannolix.client.cache;

import com.iainconnor.objectcache.CacheManager;

import java.lang.reflect.Type;

public interface Cache {

    void put(final String key, final Object object, Duration expiryTime);

    <T> T get(final String key, final Class<T> cacheClass, Type type);

    enum Duration {
        FOREVER(CacheManager.ExpiryTimes.ONE_YEAR.asSeconds()),
        WEEK(CacheManager.ExpiryTimes.ONE_WEEK.asSeconds()),
        SHORT(CacheManager.ExpiryTimes.ONE_HOUR.asSeconds()),
        LONG(CacheManager.ExpiryTimes.ONE_DAY.asSeconds());
        /**
         * Seconds taken from the library's expiry presets; FOREVER is one year, not unlimited.
         */
        public final int val;

        Duration(int val) {
            this.val = val;
        }
    }
}
