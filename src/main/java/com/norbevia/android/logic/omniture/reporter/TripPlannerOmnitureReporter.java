package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the trip planner (saved hotels) to analytics.
 */
public class TripPlannerOmnitureReporter {

    private final ReportingService reportingService;

    public TripPlannerOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportHotelRemoved(String products, String pageName) {
        reportingService.report("Event", "trip planner: hotel removed" + " " + products + " " + pageName);
    }

    public void reportHotelSaved(String products, String pageName) {
        reportingService.report("Event", "trip planner: hotel saved" + " " + products + " " + pageName);
    }

    public void reportPdpFromSameDestination() {
        reportingService.report("Event", "trip planner: pdp from same destination");
    }

    public void reportPdpFromOtherDestination() {
        reportingService.report("Event", "trip planner: pdp from other destination");
    }

    public void reportMapOpened() {
        reportingService.report("Event", "trip planner: map opened");
    }

    public void reportTabOpened() {
        reportingService.report("Event", "trip planner: tab opened");
    }
}
