package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the search form's calendar and occupancy events, each with the label of the page that
 * opened the form.
 */
public class SearchFormOmnitureReporter {

    private final ReportingService reportingService;

    public SearchFormOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportAddAnotherRoomTapped(String label) {
        reportingService.report("Event", "add another room: " + label);
    }

    public void reportCalendarDateSelected(String label) {
        reportingService.report("Event", "calendar date selected: " + label);
    }

    public void reportOccupancyChanged(String label) {
        reportingService.report("Event", "occupancy changed: " + label);
    }
}
