/*
 * Each method sends one fixed "Event" report for the secret price module through the
 * ReportingService: one for an impression, one for a click and one for a dismissal. Nothing is
 * stored, so repeated calls report again.
 */
package com.norbevia.android.logic.omniture.tracking;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the home page modules' impressions, clicks and dismissals to analytics.
 */
public class HomePageTracker {

    private final ReportingService reportingService;

    public HomePageTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackSecretPriceImpression() {
        reportingService.report("Event", "secret price module impression");
    }

    public void trackSecretPriceClick() {
        reportingService.report("Event", "secret price module click");
    }

    public void trackSecretPriceDismissed() {
        reportingService.report("Event", "secret price module dismissed");
    }
}
