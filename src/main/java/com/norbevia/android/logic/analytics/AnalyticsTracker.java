package com.norbevia.android.logic.analytics;

import android.content.Context;

import com.norbevia.android.di.component.AppComponent;

/**
 * Reports tracked values with the app's reporting service, each under its key's name.
 */
public final class AnalyticsTracker {

    public enum TrackingKey {
        KEYLESS_RESERVATION_CONFIRMATION_NUMBER
    }

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(TrackingKey key, String value, Context context) {
        AppComponent.AppComponentHelper.get(context).reportingService().report(key.name(), value);
    }
}
