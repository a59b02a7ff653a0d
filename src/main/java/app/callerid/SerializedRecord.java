package app.callerid;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One AES/CBC cipher of the pools kept by ElsSerializer (mode 2, decrypt) and CipherFactory
 * (mode 1, encrypt). The AES key is derived from the key string and the salt when the record is
 * created; write sets a new IV, which is all a reused record changes.
 */
public final class SerializedRecord {

    private final String key;
    private final SecretKeySpec secret;
    private final Cipher cipher;
    byte[] iv;
    int mode;

    private SerializedRecord(String key, SecretKeySpec secret, Cipher cipher) {
        this.key = key;
        this.secret = secret;
        this.cipher = cipher;
    }

    /**
     * mode is a Cipher constant: 1 is ENCRYPT_MODE, 2 is DECRYPT_MODE.
     */
    public static SerializedRecord create(String key, byte[] salt, byte[] iv, int mode) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // PBKDF2 with 1000 iterations gives a 128-bit (16-byte) AES key. The same key string
            // and salt always give the same key.
            byte[] raw = factory.generateSecret(new PBEKeySpec(key.toCharArray(), salt, 1000, 128)).getEncoded();
            SerializedRecord record = new SerializedRecord(key, new SecretKeySpec(raw, "AES"),
                    Cipher.getInstance("AES/CBC/PKCS5Padding"));
            write(record, iv, mode);
            return record;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void write(SerializedRecord record, byte[] iv, int mode) {
        try {
            // Re-initialising resets the cipher, so a reused record starts fresh with the new IV.
            // AES/CBC needs a 16-byte IV.
            record.cipher.init(mode, record.secret, new IvParameterSpec(iv));
            record.iv = iv;
            record.mode = mode;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * Encrypts or decrypts, as the record was made for. Returns null when the data does not
     * decrypt with this key and IV.
     */
    public byte[] process(byte[] data) {
        try {
            // doFinal returns the cipher to its state after init, so the next call uses the same
            // IV again. The cipher holds state, so one record serves one thread at a time.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * encrypt and decrypt do the same thing; the direction is the mode last given to write.
     */
    public byte[] encrypt(byte[] data) {
        return process(data);
    }

    public byte[] decrypt(byte[] data) {
        return process(data);
    }
}
