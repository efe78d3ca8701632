/*
 * Sends the More screen's reports through the given reporting service: one page view under the
 * PageName key, and one Event per tracked menu entry, each with a fixed label.
 */
package com.norbevia.android.tracking.more;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the More screen's page view and the menu entries it tracks.
 */
public class MorePageTracker {

    private final ReportingService reportingService;

    public MorePageTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackScreenView() {
        reportingService.report("PageName", "More");
    }

    public void trackListYourProperties() {
        reportingService.report("Event", "More :: List your property");
    }

    public void trackManagePrivacySettings() {
        reportingService.report("Event", "More :: Manage privacy settings");
    }
}
