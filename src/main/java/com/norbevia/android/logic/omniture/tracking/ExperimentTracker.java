/*
 * Each tracked view sends one report under the "PageName" key with the fixed name "Information".
 * The ReportingService is the only state held.
 */
package com.norbevia.android.logic.omniture.tracking;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the views of the information pages.
 */
public class ExperimentTracker {

    private final ReportingService reportingService;

    public ExperimentTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackInformationPageView() {
        reportingService.report("PageName", "Information");
    }
}
