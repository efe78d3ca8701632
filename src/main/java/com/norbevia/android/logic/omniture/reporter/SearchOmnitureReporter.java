package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports searches opened from the home screen to analytics.
 */
public class SearchOmnitureReporter {

    private final ReportingService reportingService;

    public SearchOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackPdpWithAlternativeAvailability() {
        reportingService.report("Event", "pdp with alternative availability");
    }
}
