/*
 * Sends one "Event" report per call, with the disclaimer variant after the fixed text.
 */
package com.norbevia.android.logic.omniture.reporter.srp;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the sort order disclaimer to analytics.
 */
public class SortOrderDisclaimerOmnitureReporter {

    private final ReportingService reportingService;

    public SortOrderDisclaimerOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Variant "A" gives "srp: sort order disclaimer shown A", and a null variant gives "srp: sort
     * order disclaimer shown null".
     */
    public void reportDisclaimerShown(String variant) {
        reportingService.report("Event", "srp: sort order disclaimer shown" + " " + variant);
    }
}
