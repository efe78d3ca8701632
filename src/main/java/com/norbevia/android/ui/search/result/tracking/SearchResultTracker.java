package com.norbevia.android.ui.search.result.tracking;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the search results page's views.
 */
public class SearchResultTracker {

    private final ReportingService reportingService;

    public SearchResultTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackPage() {
        reportingService.report("Page", "srp");
    }
}
