package com.norbevia.android.logic.omniture.reporter;

import androidx.core.util.Pair;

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

    /**
     * A hotel removed from the page's header, with the names of the sections in sight.
     */
    public void reportHotelRemoved(String products, String pageName, Pair<String, String> sections) {
        reportingService.report("Event", "trip planner: hotel removed" + " " + products + " " + pageName + " " + sections.first + " " + sections.second);
    }

    /**
     * A hotel saved from the page's header, with the names of the sections in sight.
     */
    public void reportHotelSaved(String products, String pageName, Pair<String, String> sections) {
        reportingService.report("Event", "trip planner: hotel saved" + " " + products + " " + pageName + " " + sections.first + " " + sections.second);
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
