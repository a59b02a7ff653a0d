package com.alvonia.insight.utils;

import android.content.Context;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.InsightSettings;
import com.alvonia.insight.time.NtpTimeKeeper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's own truststore: the PEM certificates served at
 * InsightConfig.CONNECTIVITY_TEST_TRUSTSTORE_URL, kept in the app's files. Only servers these
 * certificates vouch for pass the connectivity test.
 */
public final class TruststoreLoader {

    static final String FILE_NAME = "insight_truststore.pem";

    private TruststoreLoader() {
    }

    /**
     * Downloads the truststore and keeps it when it holds certificates; returns whether it
     * differs from the one kept before. Throws when it can't be had, and the old one stays.
     */
    public static boolean checkAndLoadTruststore(Context context) throws IOException, CertificateException {
        // The download and the parse come first, so a failed request or a bad PEM throws before
        // the kept file is touched.
        byte[] pem = HttpUtils.get(InsightCore.getInsightConfig().CONNECTIVITY_TEST_TRUSTSTORE_URL()).getBytes("UTF-8");
        List<X509Certificate> certificates = parse(pem);
        // An empty or certificate-free answer is refused, so the kept truststore is never replaced
        // by one that trusts nothing.
        if (certificates.isEmpty()) {
            throw new CertificateException("the truststore holds no certificate");
        }
        // This is the newest notBefore: for certificates valid from 1000 and 5000 ms, 5000 is
        // stored.
        long timestamp = 0;
        for (X509Certificate certificate : certificates) {
            timestamp = Math.max(timestamp, certificate.getNotBefore().getTime());
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        // The raw bytes are compared, so a change in whitespace alone also counts as a change.
        boolean changed = !Arrays.equals(pem, read(file));
        if (changed) {
            // The bytes are written to a ".new" file and then renamed, so a failed write leaves
            // the kept truststore whole.
            File temp = new File(context.getFilesDir(), FILE_NAME + ".new");
            FileOutputStream out = new FileOutputStream(temp);
            try {
                out.write(pem);
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        }
        InsightSettings settings = InsightCore.getInsightSettings();
        settings.setTruststoreTimestamp(timestamp);
        // Both settings are updated even when nothing changed, which records that the check
        // succeeded.
        settings.setTruststoreLastUpdate(NtpTimeKeeper.getTimeMillis());
        return changed;
    }

    /**
     * The certificates of the kept truststore; none before the first download.
     */
    public static List<X509Certificate> loadCertificates(Context context) throws IOException, CertificateException {
        return parse(read(new File(context.getFilesDir(), FILE_NAME)));
    }

    private static List<X509Certificate> parse(byte[] pem) throws CertificateException {
        List<X509Certificate> certificates = new ArrayList<X509Certificate>();
        // No bytes (no file yet) gives an empty list instead of a CertificateFactory error.
        if (pem.length > 0) {
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(pem))) {
                certificates.add((X509Certificate) certificate);
            }
        }
        return certificates;
    }

    private static byte[] read(File file) throws IOException {
        if (!file.exists()) {
            // A missing file reads as empty. parse turns that into no certificates, and
            // checkAndLoadTruststore counts it as a change.
            return new byte[0];
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
