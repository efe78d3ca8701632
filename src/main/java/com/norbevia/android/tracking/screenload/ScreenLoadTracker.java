package com.norbevia.android.tracking.screenload;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports that a screen was loaded, by its page name.
 */
public class ScreenLoadTracker {

    private final ReportingService reportingService;
    private final String pageName;

    public ScreenLoadTracker(ReportingService reportingService, String pageName) {
        this.reportingService = reportingService;
        this.pageName = pageName;
    }

    public void trackScreenLoad() {
        reportingService.report("Page", pageName);
    }
}
