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
}
