package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the sort and filter page's events.
 */
public class SortFilterOmnitureReporter {

    private final ReportingService reportingService;

    public SortFilterOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * The rewards filter's test value, as the page shows.
     */
    public void reportRewardsFilter(String value) {
        reportingService.report("Event", "rewards filter: " + value);
    }
}
