/*
 * Used when no disk cache can be built: put discards everything and get returns null, so callers
 * see every lookup as a miss.
 */
package me.lannolix.client.cache;

import java.lang.reflect.Type;

class EmptyCache implements Cache {
    @Override
    public void put(final String key, final Object object, Duration expiryTime) {}

    @Override
    public <T> T get(final String key, final Class<T> cacheClass, Type type) {
        return null;
    }
}
