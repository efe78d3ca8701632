package com.norbevia.android.logic.analytics.tracker;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Counts the user's visits of a section of the app as sessions of it.
 */
public class SessionTracker {

    private final ReportingService reportingService;
    private final String section;

    public SessionTracker(ReportingService reportingService, String section) {
        this.reportingService = reportingService;
        this.section = section;
    }

    public void track() {
        reportingService.report("Session", section);
    }

    /**
     * A sale of the section was opened: a secret prices sale, or any other sale.
     */
    public void trackSecretPrices() {
        reportingService.report("Sale", "secret-prices");
    }

    public void trackSale() {
        reportingService.report("Sale", section);
    }
}
