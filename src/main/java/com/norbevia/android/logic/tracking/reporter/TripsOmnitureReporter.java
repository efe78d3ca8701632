/*
 * Implements ReservationRepository by sending each page view or user action on the reservation
 * details pages as one report of a kind and a label. Page views use the kind "Page", taps and
 * scrolls use "Event", the confirmation id goes as "Confirmation", and a shared trip goes as
 * "Trips". Beyond the reporting service it keeps no state, so calls may come in any order.
 */
package com.norbevia.android.logic.tracking.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the reservation details pages to the reporting service.
 */
public class TripsOmnitureReporter implements ReservationRepository {

    private final ReportingService reportingService;

    public TripsOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    @Override
    public void reportConfirmationId(String confirmationId) {
        // The confirmation id itself is the report's label.
        reportingService.report("Confirmation", confirmationId);
    }

    @Override
    public void reportCheckInInstructionsPage() {
        reportingService.report("Page", "reservation details: check-in instructions");
    }

    @Override
    public void reportMapPage() {
        reportingService.report("Page", "reservation details: map");
    }

    @Override
    public void reportAboutThisLocationPage() {
        reportingService.report("Page", "reservation details: about this location");
    }

    @Override
    public void trackMoreRoomInfoView() {
        // Named track rather than report, but sent like the other page views, under "Page".
        reportingService.report("Page", "reservation details: more room information");
    }

    @Override
    public void trackTaxiCardView() {
        reportingService.report("Page", "reservation details: taxi card");
    }

    @Override
    public void reportCheckInOutInstructionsClicked() {
        reportingService.report("Event", "reservation details: check-in/out instructions");
    }

    @Override
    public void reportCallClicked() {
        reportingService.report("Event", "reservation details: call");
    }

    @Override
    public void reportDirectionsClicked() {
        reportingService.report("Event", "reservation details: directions");
    }

    @Override
    public void reportForecastScrolled() {
        reportingService.report("Event", "reservation details: weather forecast scrolled");
    }

    @Override
    public void onTripShared() {
        // The only report with its own kind rather than "Page" or "Event".
        reportingService.report("Trips", "Trip shared");
    }
}
