package com.norbevia.android.presentation.travelguide.model;

/**
 * What the hub shows: the reservation's summary, or the error that kept it from loading (one of
 * the two is set).
 */
public class HubState {

    private final HubSummary summary;
    private final Throwable error;

    public HubState(HubSummary summary, Throwable error) {
        this.summary = summary;
        this.error = error;
    }

    public HubSummary getSummary() {
        return summary;
    }

    public Throwable getError() {
        return error;
    }
}
