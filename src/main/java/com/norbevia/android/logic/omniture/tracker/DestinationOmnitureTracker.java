/*
 * Holds one mutable destination name and writes each trip details page view or action to the debug
 * log through Timber, not to ReportingService. Every public method passes a fixed label to the
 * private track() helper.
 */
package com.norbevia.android.logic.omniture.tracker;

import timber.log.Timber;

/**
 * Omniture tracking of the trip details screens: the page views and actions of a trip's
 * destination. Each call logs the tracked page or action with the destination name set last.
 */
public class DestinationOmnitureTracker {

    /**
     * Null until setDestinationName() is called, so tracking before that logs "destination null".
     */
    private String destinationName;

    /**
     * The value is not checked, and a later call overwrites it for every log that follows.
     */
    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void trackView() {
        track("Trip Details");
    }

    public void trackRefresh() {
        track("Trip Details Refresh");
    }

    public void trackLocationObtained() {
        track("Trip Details Location Obtained");
    }

    public void trackCancellationPolicyPage() {
        track("Trip Details Cancellation Policy");
    }

    public void trackMoreRoomInformationPage() {
        track("Trip Details More Room Information");
    }

    public void trackPriceBreakdownPage() {
        track("Trip Details Price Breakdown");
    }

    public void trackTaxiCardPage() {
        track("Trip Details Taxi Card");
    }

    public void trackPhoneCallClick() {
        track("Trip Details Taxi Card Call");
    }

    public void trackCheckInInstructionsClick() {
        track("Trip Details Check-in Instructions");
    }

    public void trackAddressCopy() {
        track("Trip Details Address Copy");
    }

    public void trackCancellationPolicyExpand() {
        track("Trip Details Cancellation Policy Expand");
    }

    public void trackForecastScroll() {
        track("Trip Details Weather Forecast Scroll");
    }

    /**
     * All twelve public methods end here, so a change to the log format changes every entry.
     */
    private void track(String name) {
        // Timber fills the placeholders in order, so "Trip Details" with "Paris" logs "Omniture:
        // Trip Details (destination Paris)".
        Timber.d("Omniture: %s (destination %s)", name, destinationName);
    }
}
