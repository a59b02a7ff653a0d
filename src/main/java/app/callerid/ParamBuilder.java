/*
 * Builds request parameters by collecting values together with the caller's overrides, encrypting
 * the resulting map and tagging it with ENC=1; encodeParams only passes a map to the encryptor's
 * encode.
 */
package app.callerid;

import android.content.Context;

import java.util.Map;

public final class ParamBuilder {
    private final ParamCollector collector;
    private ParamEncryptor encryptor;

    public ParamBuilder(Context context) {
        this.encryptor = new ParamEncryptor(context);
        this.collector = new ParamCollector(context);
    }

    public Map<ParamKey, String> buildParams(final Map<ParamKey, String> overRides) {
        final Map<ParamKey, String> params = collector.collect(overRides);
        final Map<ParamKey, String> encryptedParams = encryptor.encrypt(params);

        // The flag is added after encryption, so it stays as a plain 1 in the returned map.
        encryptedParams.put(ParamKey.ENC, "1");

        return encryptedParams;
    }

    public Map<ParamKey, String> encodeParams(Map<ParamKey, String> params) {
        return encryptor.encode(params);
    }

}
