/*
 * Sends property details page actions and the hotel error page to ReportingService as fixed texts.
 * Each call replaces the value kept under its key, so only the newest "PDP" report stays in the
 * values logged with exceptions, while Timber logs every one.
 */
package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * The property details page's deal, edit search and see-all reports, and the page of a hotel that
 * can't be shown.
 */
public class OmnitureReporter {

    private final ReportingService reportingService;

    public OmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * The value is appended straight after "Deal shown ", so "10%" gives "Deal shown 10%" and a
     * null value gives "Deal shown null".
     */
    public void reportDealAppearance(String value) {
        reportingService.report("PDP", "Deal shown " + value);
    }

    public void reportHeaderClicked() {
        reportingService.report("PDP", "Header clicked");
    }

    public void reportRecapModuleClicked() {
        reportingService.report("PDP", "Recap module clicked");
    }

    public void reportSeeAllRoomsClicked() {
        reportingService.report("PDP", "See all rooms clicked");
    }

    public void reportSeeAllOptionsClicked() {
        reportingService.report("PDP", "See all options clicked");
    }

    public void trackHotelErrorPage() {
        reportingService.report("Page", "Hotel details error");
    }
}
