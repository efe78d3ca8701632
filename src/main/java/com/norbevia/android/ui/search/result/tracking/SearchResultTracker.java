package com.norbevia.android.ui.search.result.tracking;

import android.content.Context;

import com.norbevia.android.aspect.srp.SearchResultPageShortlistAspect;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Reports the search results page's views and key filter taps.
 */
public class SearchResultTracker {

    private final ReportingService reportingService;

    public SearchResultTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackPage() {
        reportingService.report("Page", "srp");
    }

    /**
     * Reports a key filter tag tapped: what it filters by, or null when it was unselected.
     */
    public void trackKeyFilterTag(String keyFilterTag) {
        reportingService.report("Key filter tag", keyFilterTag);
    }

    /**
     * Reports a hotel saved to the shortlist from the list or the map.
     */
    public void addToShortlist(Context context, Hotel hotel, SearchModel searchModel, boolean isMapFragment) {
        SearchResultPageShortlistAspect.aspectOf().reportHotelSaved(context, hotel, searchModel, isMapFragment);
    }

    public void removeFromShortlist(Context context, Hotel hotel, SearchModel searchModel, boolean isMapFragment) {
        SearchResultPageShortlistAspect.aspectOf().reportHotelRemoved(context, hotel, searchModel, isMapFragment);
    }

    /**
     * Reports that a sponsored card was shown, with its impression tracking address.
     */
    public void sendImpressionTracking(String impressionTrackingUrl) {
        reportingService.report("Sponsored impression", impressionTrackingUrl);
    }

    public void sendClickTracking(String clickTrackingUrl) {
        reportingService.report("Sponsored click", clickTrackingUrl);
    }
}
