package com.norbevia.android.feature.marketing.push.cloud;

import android.content.Context;

/**
 * Stand-in for the Salesforce Marketing Cloud push client, which can't be had here: it only
 * records that it was initialized.
 */
public class MarketingCloudClient {

    private static volatile boolean initialized;

    public MarketingCloudClient(Context context) {
    }

    public void initialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
