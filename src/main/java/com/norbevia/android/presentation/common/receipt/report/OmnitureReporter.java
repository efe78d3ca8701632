/*
 * Sends fixed analytics events about receipt links through the reporting service, one method per
 * case: a receipt viewed, or no PDF reader found, on either the reservation details page or its
 * price breakdown.
 */
package com.norbevia.android.presentation.common.receipt.report;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the receipt links of the reservation details page and its price breakdown.
 */
public class OmnitureReporter {

    private final ReportingService reportingService;

    public OmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportPDFReaderNotInstalled() {
        // All four events go out under the same "Event" type; only the second string tells them
        // apart.
        reportingService.report("Event", "reservation details: receipt, no PDF reader");
    }

    public void reportViewReceiptCTAOnVRP() {
        reportingService.report("Event", "reservation details: view receipt");
    }

    public void reportPDFReaderNotInstalledPriceBreakdown() {
        reportingService.report("Event", "price breakdown: receipt, no PDF reader");
    }

    public void reportViewReceiptCTAOnPriceBreakdown() {
        reportingService.report("Event", "price breakdown: view receipt");
    }
}
