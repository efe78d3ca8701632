package com.norbevia.android.logic.app;

/**
 * Whether the app's last screen was paused, and whether it was left for another app.
 */
public class LifecycleTracker {

    private volatile boolean paused;
    private volatile boolean forAnotherApp;

    public void notifyPaused(boolean forAnotherApp) {
        paused = true;
        this.forAnotherApp = forAnotherApp;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isForAnotherApp() {
        return forAnotherApp;
    }
}
