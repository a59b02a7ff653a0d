package app.callerid;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ByteSerializer is a way to serialize bytes to objects
 * by adding all created objects into an objectpool that can be reused by next use
 * like a bytearray would for ex
 */
public abstract class ByteSerializer<T> {

    /**
     * Cache the objects used by different keys(properties)
     */
    Map<String, Queue<T>> pools = null;

    public ByteSerializer() {
        this.pools = new HashMap();
    }

    /**
     * @param key      The key(property) used to determine if the temporarily unused object should be reused
     * @param bytes    The property bytes to use
     * @param property A collection of properties of the object
     * @return Reusing object or create new if there isn't one to reuse
     */
    public synchronized T createRecord(String key, byte bytes[], byte property[]) {
        // Each key gets its own queue, created on first use.
        Queue<T> pool = this.pools.get(key);
        if (pool == null) {
            pool = new ConcurrentLinkedQueue<T>();
            this.pools.put(key, pool);
        }
        // A reused object gets only the property bytes; the bytes argument is used only when a new
        // object is created.
        T result = pool.poll();
        if (result == null) {
            result = newRecord(key, bytes, property);
        } else {
            save(result, property);
        }
        return result;
    }

    /**
     * @param key        The key(property) used to determine if the temporarily unused object should be reused
     * @param objectPool The temporarily unused object to put back into the pool
     */
    public synchronized void remove(String key, T objectPool) {
        // The key must already have a pool from an earlier obtain with that key. Otherwise get
        // returns null and offer throws NullPointerException.
        Queue<T> pool = this.pools.get(key);
        pool.offer(objectPool);
    }

    /**
     * @param objectPool The temporarily unused object to reset
     * @param bytes      The new property bytes to use
     */
    public abstract void save(T objectPool, byte bytes[]);

    /**
     * @param key      The key(property) to be temporarily unused object
     * @param bytes    The new property bytes to use
     * @param property The property of the new temporarily unused object
     * @return The newly created object
     */
    public abstract T newRecord(String key, byte bytes[], byte property[]);

}
