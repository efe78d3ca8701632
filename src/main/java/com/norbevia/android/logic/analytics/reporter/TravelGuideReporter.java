package com.norbevia.android.logic.analytics.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports what the user opens from the travel guide: the reservation's details, and each section.
 */
public class TravelGuideReporter {

    private final ReportingService reportingService;

    public TravelGuideReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportReservationOpened() {
        reportingService.report("TravelGuide", "Reservation opened");
    }

    public void reportSectionOpened(String sectionName) {
        reportingService.report("TravelGuide", "Section opened: " + sectionName);
    }
}
