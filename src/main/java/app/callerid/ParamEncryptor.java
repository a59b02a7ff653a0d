package app.callerid;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Encrypts request parameters with the SDK's cipher (a fresh IV in front of each value, as
 * SecureCipher.decryptWithPrefixedIv reads it), or only encodes them; both in Base64.
 */
final class ParamEncryptor {

    ParamEncryptor(Context context) {
    }

    Map<ParamKey, String> encrypt(Map<ParamKey, String> params) {
        Map<ParamKey, String> out = new EnumMap<ParamKey, String>(ParamKey.class);
        for (Map.Entry<ParamKey, String> e : params.entrySet()) {
            // A fresh IV for each value, so equal values give different ciphertexts.
            byte[] iv = SecureCipher.newRandomBytes();
            byte[] crypt = SecureCipher.encrypt(e.getValue().getBytes(StandardCharsets.UTF_8), iv);
            // Layout: the IV bytes, then the ciphertext; the reader splits at the IV's length.
            byte[] prefixed = new byte[iv.length + crypt.length];
            System.arraycopy(iv, 0, prefixed, 0, iv.length);
            System.arraycopy(crypt, 0, prefixed, iv.length, crypt.length);
            out.put(e.getKey(), Base64Utils.encode(prefixed));
        }
        return out;
    }

    /**
     * Base64 of the UTF-8 bytes only, with no encryption.
     */
    Map<ParamKey, String> encode(Map<ParamKey, String> params) {
        Map<ParamKey, String> out = new EnumMap<ParamKey, String>(ParamKey.class);
        for (Map.Entry<ParamKey, String> e : params.entrySet()) {
            out.put(e.getKey(), Base64Utils.encode(e.getValue().getBytes(StandardCharsets.UTF_8)));
        }
        return out;
    }
}
