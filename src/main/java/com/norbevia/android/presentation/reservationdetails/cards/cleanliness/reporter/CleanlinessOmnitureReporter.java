/*
 * Sends two "Event" reports for the reservation details page's cleanliness card, one for the
 * targeting variant shown and one for a click on more details.
 */
package com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the cleanliness card of the reservation details page.
 */
public class CleanlinessOmnitureReporter {

    private final ReportingService reportingService;

    public CleanlinessOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportVrpTargeting(String variant) {
        // The variant is appended as it is. For example, "B" gives "reservation details:
        // cleanliness targeting B", and null gives "... targeting null".
        reportingService.report("Event", "reservation details: cleanliness targeting " + variant);
    }

    public void reportMoreDetailsClicked() {
        reportingService.report("Event", "reservation details: cleanliness more details");
    }
}
