/*
 * Two volatile timestamps that are read across threads, where zero means not yet recorded:
 * isStartupComplete stays false until onStartupComplete runs, and getStartupBegin returns 0 before
 * onStartupBegin.
 */
package com.norbevia.android.logic.appstate;

/**
 * Records when the launch screen's startup begins and completes.
 */
public class AppReadyStore {

    private volatile long startupBegin;
    private volatile long startupComplete;

    public void onStartupBegin() {
        startupBegin = System.currentTimeMillis();
    }

    public void onStartupComplete() {
        startupComplete = System.currentTimeMillis();
    }

    public boolean isStartupComplete() {
        return startupComplete != 0;
    }

    public long getStartupBegin() {
        return startupBegin;
    }
}
