/*
 * A holder that pairs a public key with an insight configuration; both fields start as null.
 */
package app.callerid;

import com.alvonia.insight.InsightConfig;

import java.security.PublicKey;

public final class InsightKeyConfig {

    public PublicKey publicKey;

    public InsightConfig insightConfig;
}
