/*
 * Turns the CCPA page view and each consent change into fixed texts handed to the shared
 * ReportingService, which logs them and keeps only the latest value under each key.
 */
package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the CCPA do-not-sell page and the changes of the user's consent.
 */
public class CcpaOmnitureReporter {

    private final ReportingService reportingService;

    public CcpaOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Uses the "Page" key, so it leaves the last "Event" value kept for exception logs in place.
     */
    public void reportCcpaPage() {
        reportingService.report("Page", "ccpa");
    }

    public void reportConsentStatusOn() {
        reportingService.report("Event", "ccpa consent: on");
    }

    public void reportConsentStatusOff() {
        reportingService.report("Event", "ccpa consent: off");
    }
}
