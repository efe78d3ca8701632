// Stand-in for the clickstream analytics SDK's entry point (com.eg.clickstream), which the served
// packages lack. The SDK publishes the app's events to its collector at the base URL, which can't
// be reached: initialize only marks the SDK started, and it sends nothing.
package com.eg.clickstream;

import android.content.Context;

public class Clickstream {

    private final String baseUrl;
    private volatile boolean initialized;

    public Clickstream(String baseUrl, Context context) {
        this.baseUrl = baseUrl;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
