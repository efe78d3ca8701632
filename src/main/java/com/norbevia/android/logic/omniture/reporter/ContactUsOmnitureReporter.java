/*
 * Sends one fixed page-name report, "Contact us", through ReportingService on each call to
 * reportContactUsPage().
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the views of the contact us pages.
 */
public class ContactUsOmnitureReporter {

    private final ReportingService reportingService;

    public ContactUsOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Takes no arguments, and each call makes its own report call.
     */
    public void reportContactUsPage() {
        reportingService.report("PageName", "Contact us");
    }
}
