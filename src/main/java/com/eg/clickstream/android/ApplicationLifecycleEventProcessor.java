package com.eg.clickstream.android;

/**
 * Sends the application's lifecycle events to the clickstream.
 */
public class ApplicationLifecycleEventProcessor {

    private volatile boolean started;

    public void applicationStarted() {
        started = true;
        timber.log.Timber.d("Clickstream: application started");
    }

    public boolean isStarted() {
        return started;
    }
}
