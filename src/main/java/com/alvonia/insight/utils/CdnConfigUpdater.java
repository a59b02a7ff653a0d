package com.alvonia.insight.utils;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.InsightSettings;
import com.alvonia.insight.enums.CtCriteriaTypes;
import com.alvonia.insight.time.NtpTimeKeeper;

import java.io.IOException;

/**
 * Renews the connectivity test's host list from the CDN config at
 * InsightConfig.CONNECTIVITY_TEST_CDNCONFIG_URL: a JSON object with the "hosts" to test and the
 * "criteria" (a CtCriteriaTypes name) that orders them.
 */
public final class CdnConfigUpdater {

    private static final class CdnConfig {
        String[] hosts;
        String criteria;
    }

    private CdnConfigUpdater() {
    }

    /**
     * Throws when the config can't be had or is not valid; the settings then stay as they were.
     */
    public static void updateCdnConfig() throws IOException {
        // JsonUtils.fromJson fills only the fields named "hosts" and "criteria".
        CdnConfig config = JsonUtils.fromJson(HttpUtils.get(InsightCore.getInsightConfig().CONNECTIVITY_TEST_CDNCONFIG_URL()), CdnConfig.class);
        // Without a host list the update throws before any setting is written.
        if (config == null || config.hosts == null) {
            throw new IOException("the CDN config holds no host list");
        }
        InsightSettings settings = InsightCore.getInsightSettings();
        // A config without criteria keeps the stored criteria.
        if (config.criteria != null) {
            // An unknown criteria name makes valueOf throw IllegalArgumentException before the
            // hosts are written, so the settings stay as they were.
            settings.setConnectivityTestCriteria(CtCriteriaTypes.valueOf(config.criteria).name());
        }
        // An empty host array is accepted as it stands.
        settings.setConnectivityTestHosts(config.hosts);
        // The time of the last update is stamped only after the settings were written, using NTP
        // time.
        settings.setCdnConfigLastUpdate(NtpTimeKeeper.getTimeMillis());
    }
}
