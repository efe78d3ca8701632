/*
 * Reports each share to ReportingService as a "Share" event whose second value is the page's name,
 * such as "PDP" or "Trips".
 */
package com.norbevia.android.ui.feature.tracking.share;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports a share, by the page shared.
 */
public class ShareTracker {

    private final ReportingService reportingService;

    public ShareTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackShare(String target) {
        reportingService.report("Share", target);
    }
}
