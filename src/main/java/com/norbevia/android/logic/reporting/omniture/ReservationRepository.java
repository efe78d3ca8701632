package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports what the user taps on the reservation details page's hero card.
 */
public class ReservationRepository {

    private final ReportingService reportingService;

    public ReservationRepository(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportCheckInOutInstructionsClicked() {
        reportingService.report("Event", "reservation details: check-in/out instructions");
    }

    public void reportCallClicked() {
        reportingService.report("Event", "reservation details: call");
    }

    public void reportDirectionsClicked() {
        reportingService.report("Event", "reservation details: directions");
    }
}
