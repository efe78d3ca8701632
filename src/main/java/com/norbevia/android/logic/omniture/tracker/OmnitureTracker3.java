package com.norbevia.android.logic.omniture.tracker;

import com.norbevia.android.logic.reporting.ReportingService;

import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;

/**
 * Omniture tracking of the guest reviews pager: the tab the user sees, the site's own reviews
 * first and TripAdvisor's second, reported as the page with the tab id that the tracking data
 * holds.
 */
public class OmnitureTracker3 {

    private final ReportingService reportingService;

    public OmnitureTracker3(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackFirstTab(AboutHotelData data) {
        track("guest reviews", data);
    }

    public void trackSecondTab(AboutHotelData data) {
        track("guest reviews TripAdvisor", data);
    }

    private void track(String pageName, AboutHotelData data) {
        reportingService.report("Page", pageName);
        reportingService.report("Tab", String.valueOf(data.getSelectedTabId()));
    }
}
