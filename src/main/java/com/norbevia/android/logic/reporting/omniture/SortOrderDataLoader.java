package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Loads the sort order info page into the reports: each load counts one view of the page.
 */
public class SortOrderDataLoader {

    private final ReportingService reportingService;

    public SortOrderDataLoader(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void load() {
        reportingService.report("PageName", "Sort order info");
    }
}
