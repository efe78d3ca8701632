package com.norbevia.android.logic.omniture.tracking;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the view of one page, under the page name it is made with.
 */
public class OmnitureTracker2 {

    private final ReportingService reportingService;
    private final String pageName;

    public OmnitureTracker2(ReportingService reportingService, String pageName) {
        this.reportingService = reportingService;
        this.pageName = pageName;
    }

    public void trackPageView() {
        reportingService.report("PageName", pageName);
    }
}
