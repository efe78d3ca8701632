package com.norbevia.android.settings;

/**
 * The application's run-time settings: whether the app is in low-bandwidth mode. One instance per
 * process; the mode starts off.
 */
public final class ApplicationSettings {

    private static final ApplicationSettings INSTANCE = new ApplicationSettings();

    private volatile boolean lowBandwidthMode;

    private ApplicationSettings() {
    }

    public static ApplicationSettings getInstance() {
        return INSTANCE;
    }

    public boolean isLowBandwidthMode() {
        return lowBandwidthMode;
    }

    public void setLowBandwidthMode(boolean lowBandwidthMode) {
        this.lowBandwidthMode = lowBandwidthMode;
    }
}
