package com.norbevia.android.logic.support.callus;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Records the test variants that the user is in with the keys reported with crashes.
 */
public class CallUsPresenter {

    private final ReportingService reportingService;

    public CallUsPresenter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void recordVariant(String testName, String variantName) {
        reportingService.report("MVT " + testName, variantName);
    }
}
