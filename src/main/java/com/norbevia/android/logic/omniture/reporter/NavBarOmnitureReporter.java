/*
 * Sends one fixed report, with category "Nav bar" and message "item selected", on each call to
 * reportNavItemSelected().
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the nav bar's item selections to analytics.
 */
public class NavBarOmnitureReporter {

    private final ReportingService reportingService;

    public NavBarOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Which item was picked is not passed in and does not appear in the report.
     */
    public void reportNavItemSelected() {
        reportingService.report("Nav bar", "item selected");
    }
}
