package app.callerid;

import javax.crypto.Cipher;

/**
 * The encrypting side of ElsSerializer: a pool of ciphers in mode 1 (Cipher.ENCRYPT_MODE).
 */
public final class CipherFactory extends ByteSerializer<SerializedRecord> {
    private static CipherFactory inst = null;

    @Override
    public void save(SerializedRecord record, byte[] iv) {
        SerializedRecord.write(record, iv, Cipher.ENCRYPT_MODE);
    }

    @Override
    public SerializedRecord newRecord(String key, byte[] salt, byte[] iv) {
        return SerializedRecord.create(key, salt, iv, Cipher.ENCRYPT_MODE);
    }

    public static synchronized SerializedRecord create(String key, byte[] salt, byte[] iv) {
        if (inst == null) inst = new CipherFactory();
        return inst.createRecord(key, salt, iv);
    }

    public static void delete(SerializedRecord record) {
        inst.remove(record.getKey(), record);
    }

    /**
     * Sets the record back to the start of a new message under its current IV.
     */
    public static void prepare(SerializedRecord record) {
        SerializedRecord.write(record, record.iv, record.mode);
    }
}
