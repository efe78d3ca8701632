/*
 * Sends the results page's search events as "Event" reports, using "srp: " for list events and
 * "srp map: " for map events. Messages are built only from the fixed text and the flags, counts
 * and strings passed in, each appended after a single space in parameter order. Nothing is kept
 * between calls, so new-search, load-more and map reports can come in any order.
 */
package com.norbevia.android.logic.omniture.reporter.srp;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.mvt.feature.srp.config.FreeCancellationConfig;
import com.norbevia.android.logic.reporting.ReportingService;

import java.util.List;

/**
 * Reports the results page's searches (new, more, map, none) to analytics.
 */
public class SearchResultPageOmnitureManager {

    private final ReportingService reportingService;

    public SearchResultPageOmnitureManager(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportNewSearch(ListingResult listingResult, boolean hasMatchingSecondaryFilter, String hotelProducts) {
        // The flag comes first, then the products string: true and "h1,h2" give "srp: new search
        // true h1,h2".
        reportingService.report("Event", "srp: new search" + " " + hasMatchingSecondaryFilter + " " + hotelProducts);
    }

    public void reportFreeCancellation(List<Hotel> hotels, FreeCancellationConfig config) {
        reportingService.report("Event", "srp: free cancellation");
    }

    public void reportLoadMore(ListingResult listingResult, boolean hasMatchingSecondaryFilter) {
        // Only the flag is written, as in "srp: load more false".
        reportingService.report("Event", "srp: load more" + " " + hasMatchingSecondaryFilter);
    }

    public void reportNoResults(ListingResult listingResult) {
        reportingService.report("Event", "srp: no results");
    }

    public void reportUnavailableHotel() {
        reportingService.report("Event", "srp: unavailable hotel");
    }

    public void reportMapSearchRedo(ListingResult listingResult, int numberOfHotels, String sortAndFilterOrigin) {
        // The count comes first, then the origin: 25 hotels with origin "map" give "srp map:
        // search redo 25 map".
        reportingService.report("Event", "srp map: search redo" + " " + numberOfHotels + " " + sortAndFilterOrigin);
    }

    public void reportMapSearch(ListingResult listingResult, boolean isNewSearch, int numberOfHotels) {
        // The new-search flag comes first, then the count: "srp map: search true 40".
        reportingService.report("Event", "srp map: search" + " " + isNewSearch + " " + numberOfHotels);
    }

    public void reportListAppeared(ListingResult listingResult, String hotelProducts) {
        reportingService.report("Event", "srp: list appeared" + " " + hotelProducts);
    }

    public void reportMapAppeared(ListingResult listingResult, String originSearchId) {
        // A null origin id is written as "null".
        reportingService.report("Event", "srp: map appeared" + " " + originSearchId);
    }

    public void reportSearchThisArea(ListingResult listingResult) {
        reportingService.report("Event", "srp map: search this area");
    }
}
