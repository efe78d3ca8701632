package com.norbevia.android.tracking.favourites;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports what the user does on the favourites screen.
 */
public class FavouritesTracker {

    private final ReportingService reportingService;

    public FavouritesTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackUndo() {
        reportingService.report("Event", "Favourites :: Undo");
    }
}
