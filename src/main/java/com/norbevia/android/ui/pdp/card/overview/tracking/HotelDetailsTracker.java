/*
 * Reports the hotel that the property page shows to the reporting service.
 */
package com.norbevia.android.ui.pdp.card.overview.tracking;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Tracks the hotel that the page shows.
 */
public class HotelDetailsTracker {

    private final ReportingService reportingService;

    public HotelDetailsTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackHotel(String hotelId, SearchModel searchModel) {
        // Reports under "PDP" with the id appended, so hotel "42" gives "Hotel 42" and a null id
        // gives "Hotel null" by string concatenation.
        reportingService.report("PDP", "Hotel " + hotelId);
    }
}
