package com.norbevia.android.logic.omniture.tracker;

import com.norbevia.android.logic.omniture.tracking.OmnitureTracker2;
import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the views of the find-booking form page.
 */
public class ReservationTracker extends OmnitureTracker2 {

    public ReservationTracker(ReportingService reportingService) {
        super(reportingService, "Find booking");
    }
}
