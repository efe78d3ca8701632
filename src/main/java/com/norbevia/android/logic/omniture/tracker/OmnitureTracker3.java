package com.norbevia.android.logic.omniture.tracker;

import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.reporting.ReportingService;

import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;

/**
 * Omniture tracking of the guest reviews pager: the tab the user sees, the site's own reviews
 * first and TripAdvisor's second, reported as the page with the tab id that the tracking data
 * holds; and of the property details page's load and its map subpage.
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

    public void trackFeaturedCoupon() {
        reportingService.report("PDP", "featured coupon");
    }

    public void trackSoldOut() {
        reportingService.report("PDP", "sold out");
    }

    public void trackFamilyFriendly() {
        reportingService.report("PDP", "family friendly");
    }

    public void trackSearchFromHistory() {
        reportingService.report("PDP", "search from history");
    }

    /**
     * The property details page's load: the property, its name and the page that opened it.
     */
    public void trackPageLoad(OmnitureData data) {
        reportingService.report("Page", "property details");
        reportingService.report("Property", data.getPropertyId() + " " + data.getPropertyName());
        reportingService.report("Page origin", String.valueOf(data.getPageOrigin()));
    }

    /**
     * The property page's map subpage showing the property.
     */
    public void trackMapView(OmnitureData data) {
        reportingService.report("Page", "property details map");
        reportingService.report("Property", String.valueOf(data.getPropertyId()));
    }

    private void track(String pageName, AboutHotelData data) {
        reportingService.report("Page", pageName);
        reportingService.report("Tab", String.valueOf(data.getSelectedTabId()));
    }
}
