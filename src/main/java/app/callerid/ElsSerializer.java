/*
 * Creates and writes SerializedRecord objects, with static helpers that share one lazily created
 * instance.
 */
package app.callerid;

import javax.crypto.Cipher;

/**
 * Record serializer that always passes Cipher.DECRYPT_MODE as the last argument when writing and creating records.
 */
public final class ElsSerializer extends ByteSerializer {
    /**
     * Assigned only inside create, so delete needs create to have run at least once before it.
     */
    private static ElsSerializer inst = null;

    public ElsSerializer() {
    }

    @Override
    public void save(final Object obj, byte[] data) {
        SerializedRecord.write((SerializedRecord) obj, data, Cipher.DECRYPT_MODE);
    }

    @Override
    public SerializedRecord newRecord(String key, byte[] cache, byte[] payload) {
        return SerializedRecord.create(key, cache, payload, Cipher.DECRYPT_MODE);
    }

    public static synchronized SerializedRecord create(String key, byte[] cache, byte[] payload) {
        if (inst == null) inst = new ElsSerializer();
        return (SerializedRecord) inst.createRecord(key, cache, payload);
    }

    public static void delete(SerializedRecord obj) {
        inst.remove(obj.getKey(), obj);
    }
}
