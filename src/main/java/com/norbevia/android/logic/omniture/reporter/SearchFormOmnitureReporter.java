package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the home screen's search bar events to analytics.
 */
public class SearchFormOmnitureReporter {

    private final ReportingService reportingService;

    public SearchFormOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportSearchBarTapped() {
        reportingService.report("Event", "search bar tapped");
    }

    public void reportSqmIntlid() {
        reportingService.report("Event", "sqm intlid");
    }

    /**
     * The first suggestions request, with the service that answers it (EGTA once migrated, else SRS).
     */
    public void reportAutoSuggestRequested(boolean migratedToEgta) {
        reportingService.report("Auto suggest requested", migratedToEgta ? "EGTA" : "SRS");
    }

    public void reportAutoSuggestReturned() {
        reportingService.report("Auto suggest returned", "suggestions shown");
    }
}
